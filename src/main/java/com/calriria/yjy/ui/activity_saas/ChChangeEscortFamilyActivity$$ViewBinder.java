/*
 * Wires the views of the change-escort-family screen into its activity's fields, and releases them
 * again. bind looks up each view in the source by resource id, casts it to the field's type and
 * stores it on the target. The sure button and the time-select label also get click listeners that
 * forward to the activity's single onClick handler. unbind clears the same nine fields. bind must
 * run before the activity touches any of these fields.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it.
 */
public class ChChangeEscortFamilyActivity$$ViewBinder<T extends ChChangeEscortFamilyActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is a required one, so a layout that lacks any of these ids makes binding fail
     * at once instead of leaving a null field. The quoted text names the field in that failure
     * message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.cet_contact_phone, "field 'mCetContactPhone'");
        target.mCetContactPhone = (ClearEditText) finder.castView(view, R.id.cet_contact_phone, "field 'mCetContactPhone'");
        view = finder.findRequiredView(source, R.id.edt_zz_name, "field 'mEdtZzName'");
        target.mEdtZzName = (ClearEditText) finder.castView(view, R.id.edt_zz_name, "field 'mEdtZzName'");
        view = finder.findRequiredView(source, R.id.edt_zz_idcard, "field 'mEdtZzIdcard'");
        target.mEdtZzIdcard = (ClearEditText) finder.castView(view, R.id.edt_zz_idcard, "field 'mEdtZzIdcard'");
        view = finder.findRequiredView(source, R.id.edt_zz_relation, "field 'mEdtZzRelation'");
        target.mEdtZzRelation = (ClearEditText) finder.castView(view, R.id.edt_zz_relation, "field 'mEdtZzRelation'");
        view = finder.findRequiredView(source, R.id.tv_bottom_btn_sure, "field 'mTvBottomBtnSure' and method 'onClick'");
        target.mTvBottomBtnSure = (TextView) finder.castView(view, R.id.tv_bottom_btn_sure, "field 'mTvBottomBtnSure'");
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled. onClick tells the two buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_zi_zhi_get_time_layout, "field 'll_zi_zhi_get_time_layout'");
        target.ll_zi_zhi_get_time_layout = (LinearLayout) finder.castView(view, R.id.ll_zi_zhi_get_time_layout, "field 'll_zi_zhi_get_time_layout'");
        view = finder.findRequiredView(source, R.id.tv_zi_zhi_get_time, "field 'tv_zi_zhi_get_time'");
        target.tv_zi_zhi_get_time = (TextView) finder.castView(view, R.id.tv_zi_zhi_get_time, "field 'tv_zi_zhi_get_time'");
        view = finder.findRequiredView(source, R.id.tv_zi_zhi_get_time_select, "field 'tv_zi_zhi_get_time_select' and method 'onClick'");
        target.tv_zi_zhi_get_time_select = (TextView) finder.castView(view, R.id.tv_zi_zhi_get_time_select, "field 'tv_zi_zhi_get_time_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the field references are dropped; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mCetContactPhone = null;
        target.mEdtZzName = null;
        target.mEdtZzIdcard = null;
        target.mEdtZzRelation = null;
        target.mTvBottomBtnSure = null;
        target.ll_zi_zhi_get_time_layout = null;
        target.tv_zi_zhi_get_time = null;
        target.tv_zi_zhi_get_time_select = null;
    }
}
