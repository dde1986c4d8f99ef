/*
 * Connects the view fields of AddInsureOrderAct to the views in its layout and sends taps on six
 * views to the activity's single onClick handler. bind looks up each id with findRequiredView,
 * casts it to the field's declared type with castView, and stores it on the target. unbind later
 * clears the same fields. The quoted strings passed with each id only tell the finder which field
 * or method needs that view, so a missing or mistyped view can be named when the lookup fails.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The type parameter lets the same binder serve AddInsureOrderAct or any subclass, since every
 * field and onClick it touches is declared there.
 */
public class AddInsureOrderAct$$ViewBinder<T extends AddInsureOrderAct> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views and target is the object that receives them; with
     * ButterKnife.bind(this) both are the activity. The layout must already be set, because every
     * lookup here is a required one and fails when its id is absent.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for every lookup: each pair of lines finds a view by
        // id and then casts it into the matching field.
        View view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = (LinearLayout) finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = (View) finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
        target.mLlTop = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'mLlTop'");
        view = (View) finder.findRequiredView(source, R.id.tv_man, "field 'mTvMan'");
        target.mTvMan = (TextView) finder.castView(view, R.id.tv_man, "field 'mTvMan'");
        view = (View) finder.findRequiredView(source, R.id.tv_toedit_man, "field 'mTvToeditMan'");
        target.mTvToeditMan = (TextView) finder.castView(view, R.id.tv_toedit_man, "field 'mTvToeditMan'");
        view = (View) finder.findRequiredView(source, R.id.tv_man_info, "field 'mTvManInfo'");
        target.mTvManInfo = (TextView) finder.castView(view, R.id.tv_man_info, "field 'mTvManInfo'");
        // This description names both the field and 'onClick' because this view gets a field and
        // also a click listener.
        view = (View) finder.findRequiredView(source, R.id.rl_toedit_man_layout, "field 'mRlToeditManLayout' and method 'onClick'");
        target.mRlToeditManLayout = (RelativeLayout) finder.castView(view, R.id.rl_toedit_man_layout, "field 'mRlToeditManLayout'");
        // DebouncingOnClickListener filters out a rapid second tap, so a quick double tap on a row
        // reaches onClick once rather than starting the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Every listener forwards to the same target.onClick, which switches on the view's
                // id, so the view passed through here is the only thing that tells the cases
                // apart.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'mTv'");
        target.mTv = (TextView) finder.castView(view, R.id.tv, "field 'mTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_toedit_address, "field 'mTvToeditAddress'");
        target.mTvToeditAddress = (TextView) finder.castView(view, R.id.tv_toedit_address, "field 'mTvToeditAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = (View) finder.findRequiredView(source, R.id.rl_toedit_address_layout, "field 'mRlToeditAddressLayout' and method 'onClick'");
        target.mRlToeditAddressLayout = (RelativeLayout) finder.castView(view, R.id.rl_toedit_address_layout, "field 'mRlToeditAddressLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edt_proxy_name, "field 'mEdtProxyName'");
        target.mEdtProxyName = (ClearEditText) finder.castView(view, R.id.edt_proxy_name, "field 'mEdtProxyName'");
        view = (View) finder.findRequiredView(source, R.id.edt_proxy_relation, "field 'mEdtProxyRelation'");
        target.mEdtProxyRelation = (ClearEditText) finder.castView(view, R.id.edt_proxy_relation, "field 'mEdtProxyRelation'");
        view = (View) finder.findRequiredView(source, R.id.edt_proxy_phone, "field 'mEdtProxyPhone'");
        target.mEdtProxyPhone = (ClearEditText) finder.castView(view, R.id.edt_proxy_phone, "field 'mEdtProxyPhone'");
        view = (View) finder.findRequiredView(source, R.id.textView14, "field 'mTextView14'");
        target.mTextView14 = (TextView) finder.castView(view, R.id.textView14, "field 'mTextView14'");
        view = (View) finder.findRequiredView(source, R.id.tv_see_adl, "field 'mTvSeeAdl'");
        target.mTvSeeAdl = (TextView) finder.castView(view, R.id.tv_see_adl, "field 'mTvSeeAdl'");
        view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
        target.mTvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'mTvScore'");
        // The bottom image button is the form's confirm action; it gets both a field and the
        // shared click listener.
        view = (View) finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
        target.mBottomBtn = (ImageView) finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.cb_item_life, "field 'mCbItemLife'");
        // cb_item_life is cast to TextView, so any TextView subclass the layout uses for this id
        // is accepted.
        target.mCbItemLife = (TextView) finder.castView(view, R.id.cb_item_life, "field 'mCbItemLife'");
        view = (View) finder.findRequiredView(source, R.id.cb_item_medical, "field 'mCbItemMedical'");
        target.mCbItemMedical = (CheckBox) finder.castView(view, R.id.cb_item_medical, "field 'mCbItemMedical'");
        view = (View) finder.findRequiredView(source, R.id.treatment_type_jigou, "field 'mTreatmentTypeJigou'");
        target.mTreatmentTypeJigou = (RadioButton) finder.castView(view, R.id.treatment_type_jigou, "field 'mTreatmentTypeJigou'");
        view = (View) finder.findRequiredView(source, R.id.treatment_type_jujia, "field 'mTreatmentTypeJujia'");
        target.mTreatmentTypeJujia = (RadioButton) finder.castView(view, R.id.treatment_type_jujia, "field 'mTreatmentTypeJujia'");
        view = (View) finder.findRequiredView(source, R.id.rgp_teatment_type, "field 'mRgpTeatmentType'");
        // The three radio groups are stored as fields because the activity attaches checked-change
        // listeners to the groups, not to the single buttons.
        target.mRgpTeatmentType = (RadioGroup) finder.castView(view, R.id.rgp_teatment_type, "field 'mRgpTeatmentType'");
        view = (View) finder.findRequiredView(source, R.id.assess_type_first, "field 'mAssessTypeFirst'");
        target.mAssessTypeFirst = (RadioButton) finder.castView(view, R.id.assess_type_first, "field 'mAssessTypeFirst'");
        view = (View) finder.findRequiredView(source, R.id.assess_type_reassess, "field 'mAssessTypeReassess'");
        target.mAssessTypeReassess = (RadioButton) finder.castView(view, R.id.assess_type_reassess, "field 'mAssessTypeReassess'");
        view = (View) finder.findRequiredView(source, R.id.assess_type_change, "field 'mAssessTypeChange'");
        target.mAssessTypeChange = (RadioButton) finder.castView(view, R.id.assess_type_change, "field 'mAssessTypeChange'");
        view = (View) finder.findRequiredView(source, R.id.rgp_assess_type, "field 'mRgpAssessType'");
        target.mRgpAssessType = (RadioGroup) finder.castView(view, R.id.rgp_assess_type, "field 'mRgpAssessType'");
        view = (View) finder.findRequiredView(source, R.id.fetch_way_mail, "field 'mFetchWayMail'");
        target.mFetchWayMail = (RadioButton) finder.castView(view, R.id.fetch_way_mail, "field 'mFetchWayMail'");
        view = (View) finder.findRequiredView(source, R.id.fetch_way_get, "field 'mFetchWayGet'");
        target.mFetchWayGet = (RadioButton) finder.castView(view, R.id.fetch_way_get, "field 'mFetchWayGet'");
        view = (View) finder.findRequiredView(source, R.id.rgp_fetch_way, "field 'mRgpFetchWay'");
        target.mRgpFetchWay = (RadioGroup) finder.castView(view, R.id.rgp_fetch_way, "field 'mRgpFetchWay'");
        view = (View) finder.findRequiredView(source, R.id.edt_client_status, "field 'mEdtClientStatus'");
        target.mEdtClientStatus = (EditText) finder.castView(view, R.id.edt_client_status, "field 'mEdtClientStatus'");
        view = (View) finder.findRequiredView(source, R.id.edt_security_assess, "field 'mEdtSecurityAssess'");
        target.mEdtSecurityAssess = (EditText) finder.castView(view, R.id.edt_security_assess, "field 'mEdtSecurityAssess'");
        // The signature and entrust-photo rows are SuperTextView fields so the activity can later
        // change their right-hand text once an image exists.
        view = (View) finder.findRequiredView(source, R.id.stv_user_sign, "field 'mStvUserSign' and method 'onClick'");
        target.mStvUserSign = (SuperTextView) finder.castView(view, R.id.stv_user_sign, "field 'mStvUserSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.stv_entrust_pic, "field 'mStvEntrustPic' and method 'onClick'");
        target.mStvEntrustPic = (SuperTextView) finder.castView(view, R.id.stv_entrust_pic, "field 'mStvEntrustPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_adl_assess_layout, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The ADL assessment row is looked up only to attach this listener and has no field,
            // so unbind has nothing to clear for it.
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null every field that bind assigned, in the same order, so the activity holds no
     * view references after teardown; the click listeners set in bind stay on the views.
     */
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mTvPhone = null;
        target.mLlTop = null;
        target.mTvMan = null;
        target.mTvToeditMan = null;
        target.mTvManInfo = null;
        target.mRlToeditManLayout = null;
        target.mTv = null;
        target.mTvToeditAddress = null;
        target.mTvAddress = null;
        target.mRlToeditAddressLayout = null;
        target.mEdtProxyName = null;
        target.mEdtProxyRelation = null;
        target.mEdtProxyPhone = null;
        target.mTextView14 = null;
        target.mTvSeeAdl = null;
        target.mTvScore = null;
        target.mBottomBtn = null;
        target.mCbItemLife = null;
        target.mCbItemMedical = null;
        target.mTreatmentTypeJigou = null;
        target.mTreatmentTypeJujia = null;
        target.mRgpTeatmentType = null;
        target.mAssessTypeFirst = null;
        target.mAssessTypeReassess = null;
        target.mAssessTypeChange = null;
        target.mRgpAssessType = null;
        target.mFetchWayMail = null;
        target.mFetchWayGet = null;
        target.mRgpFetchWay = null;
        target.mEdtClientStatus = null;
        target.mEdtSecurityAssess = null;
        target.mStvUserSign = null;
        target.mStvEntrustPic = null;
    }
}
