// Stands in for lib_zxing's CaptureFragment, the camera scanner. There is no camera here: it shows the
// given layout (or an empty frame), and a scan result arrives only when a caller (a test) hands one in
// with deliverResult.
package com.uuzuche.lib_zxing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        if (layoutId == 0) {
            return new FrameLayout(getActivity());
        }
        return inflater.inflate(layoutId, container, false);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    /** Hands a scanned text to the callback, without a picture of the code. */
    public void deliverResult(String result) {
        if (mAnalyzeCallback != null) {
            mAnalyzeCallback.onAnalyzeSuccess(null, result);
        }
    }
}
