/*
 * A home-tab fragment that inflates fragment_ask_dr, binds its button and title bar with
 * ButterKnife, sets the title text, and unbinds when its view is destroyed. Its tabIndex returns
 * -1.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class AskDrFragment extends HomeTabFragment {

    private static final String TAG = "AskDrFragment";
    @Bind(R.id.btn)
    Button mBtn;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    @Override
    public int tabIndex() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_dr;
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must precede initView, which uses mTitleBar.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        mTitleBar.setTitle("问诊");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields once the view hierarchy is gone.
        ButterKnife.unbind(this);
    }
    /**
     * The generated binder calls this for clicks on R.id.btn; the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:

                break;
        }
    }


}
