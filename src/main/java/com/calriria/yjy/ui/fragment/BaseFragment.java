/*
 * Gives fragments layout inflation from getLayoutId, show and hide callbacks, a lazily created
 * progress dialog, and shortcuts for hiding the keyboard and starting activities.
 * setUserVisibleHint and onHiddenChanged both go through changeVisible, which records isVisible
 * and calls onVisible or onInvisible. By default onVisible calls lazyLoad. mContext and mActivity
 * are set in onAttach, so the helpers that use them need the fragment to be attached first.
 */
package com.calriria.yjy.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calriria.yjy.ui.widget.CommonProgressDialog;
import com.calriria.yjy.utils.DialogUtil;

/**
 * Base of the app's fragments. onVisible/onInvisible follow the ViewPager's user-visible hint and
 * hide/show; onVisible may come before the view exists.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Created from mActivity on the first getProgressDlg call and reused after that.
     */
    private CommonProgressDialog mProgressDlg;

    public abstract int getLayoutId();

    public String tag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    /**
     * A hint of true and hidden being false both mean visible, so the two sources share one flag.
     */
    private void changeVisible(boolean visible) {
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * A subclass that overrides this without calling super gets no lazyLoad.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    public void refreshData() {
    }

    public CommonProgressDialog getProgressDlg() {
        if (mProgressDlg == null) {
            mProgressDlg = DialogUtil.showCommonProgressDialog(mActivity);
        }
        return mProgressDlg;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    public void hideKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mActivity, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(mActivity, clazz).putExtras(bundle));
    }
}
