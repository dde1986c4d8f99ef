package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment shown as one tab of the home tab host. Its view is inflated once into mView and
 * reused when the tab's view is created again.
 */
public abstract class HomeTabFragment extends BaseFragment {
    protected View mView;

    public abstract int tabIndex();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater);
    }

    protected View inflateView(LayoutInflater inflater) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), null);
        }
        return mView;
    }
}
