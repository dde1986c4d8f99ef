/*
 * Binds TestMainActivity's annotated views and click handler. For each id, bind looks up the view
 * in source, casts it, stores it in the matching field and attaches a debouncing listener that
 * forwards to target.onClick. btn_alert_dialog gets only the listener and has no field. unbind
 * clears the ten view fields but leaves the listeners attached.
 */
package com.calriria.yjy.fortest;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ShapeTextView;

/**
 * T lets the same binder also serve subclasses of TestMainActivity.
 */
public class TestMainActivity$$ViewBinder<T extends TestMainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error if the id is missing from source; the description
        // string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.btn_test_login, "field 'mBtnTestLogin' and method 'onClick'");
        // castView checks the view against the field's type, so a layout that uses a different
        // widget class for this id fails here instead of at a later use.
        target.mBtnTestLogin = finder.castView(view, R.id.btn_test_login, "field 'mBtnTestLogin'");
        // ButterKnife's debouncing listener ignores a click that arrives before its shared
        // re-enable runs, so rapid taps on any of these views start at most one action.
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        // Every bound view forwards to the same onClick, which tells them apart by
                        // view id.
                        target.onClick(doClickView);
                    }
                });
        // The local view variable is reused for each id; the listeners capture target rather than
        // view, so reassigning it does not affect earlier listeners.
        view = finder.findRequiredView(source, R.id.btn_test_jsbridge, "field 'mBtnTestJsbridge' and method 'onClick'");
        target.mBtnTestJsbridge = finder.castView(view, R.id.btn_test_jsbridge, "field 'mBtnTestJsbridge'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_test_jsbridge1, "field 'mBtnTestJsbridge1' and method 'onClick'");
        target.mBtnTestJsbridge1 = finder.castView(view, R.id.btn_test_jsbridge1, "field 'mBtnTestJsbridge1'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_test_zing, "field 'mBtnTestZing' and method 'onClick'");
        target.mBtnTestZing = finder.castView(view, R.id.btn_test_zing, "field 'mBtnTestZing'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_test_pay, "field 'mBtnTestPay' and method 'onClick'");
        target.mBtnTestPay = finder.castView(view, R.id.btn_test_pay, "field 'mBtnTestPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_test_main, "field 'mBtnTestMain' and method 'onClick'");
        target.mBtnTestMain = finder.castView(view, R.id.btn_test_main, "field 'mBtnTestMain'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_test_qr_code_pay, "field 'mBtnTestQrCodePay' and method 'onClick'");
        target.mBtnTestQrCodePay = finder.castView(view, R.id.btn_test_qr_code_pay, "field 'mBtnTestQrCodePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_bill_detials, "field 'mBtnBillDetials' and method 'onClick'");
        target.mBtnBillDetials = finder.castView(view, R.id.btn_bill_detials, "field 'mBtnBillDetials'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_home_page_layout, "field 'mBtnHomePageLayout' and method 'onClick'");
        target.mBtnHomePageLayout = finder.castView(view, R.id.btn_home_page_layout, "field 'mBtnHomePageLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        view = finder.findRequiredView(source, R.id.stv_tv, "field 'mStvTv' and method 'onClick'");
        target.mStvTv = finder.castView(view, R.id.stv_tv, "field 'mStvTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
        // Only a click handler is bound here; the activity has no field for this button.
        view = finder.findRequiredView(source, R.id.btn_alert_dialog, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View doClickView) {
                        target.onClick(doClickView);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Dropping the field references lets the views be collected; the click listeners set in
        // bind are not removed.
        target.mBtnTestLogin = null;
        target.mBtnTestJsbridge = null;
        target.mBtnTestJsbridge1 = null;
        target.mBtnTestZing = null;
        target.mBtnTestPay = null;
        target.mBtnTestMain = null;
        target.mBtnTestQrCodePay = null;
        target.mBtnBillDetials = null;
        target.mBtnHomePageLayout = null;
        target.mStvTv = null;
    }
}
