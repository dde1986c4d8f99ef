/*
 * Looks up every view the add/edit relative screen needs inside a given source, casts each into
 * the matching field of the target activity, and attaches click listeners that all forward to the
 * target's single onClick, so that method tells the sources apart by view id. bind must run after
 * the layout exists in source, because ButterKnife's findRequiredView fails with the quoted
 * description when an id is absent. unbind reverses the field half of the work, nulling every
 * field bind assigned, while the listeners stay on the views themselves.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import com.calriria.yjy.R;

/**
 * Binder typed on the activity or a subclass, so it can write the activity's package-private
 * fields directly and call its public onClick.
 */
public class AddOrEditForksSaasActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity.AddOrEditForksSaasActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each findRequiredView result is cast into its
        // field, and where a click is needed the same view gets its listener before the next
        // lookup overwrites the local.
        View view;
        // The description text is only used in ButterKnife's error message, naming both the field
        // and the method that needed this view if the id cannot be found.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    // DebouncingOnClickListener drops clicks that arrive right after another one,
                    // so a quick double tap on back or the photo calls onClick once instead of
                    // twice.
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The ID-card picture is both stored in a field and made clickable; onClick opens the
        // album/camera sheet from it.
        view = finder.findRequiredView(source, R.id.iv_idcard_pic, "field 'mIvIdcardPic' and method 'onClick'");
        target.mIvIdcardPic = finder.castView(view, R.id.iv_idcard_pic, "field 'mIvIdcardPic'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // From here on, views are only cast into fields with no listener; castView fails with the
        // quoted description if the view in the layout is not of the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_toedit_name, "field 'mTvToeditName'");
        target.mTvToeditName = finder.castView(view, R.id.tv_toedit_name, "field 'mTvToeditName'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.tv_idcard, "field 'mTvIdcard'");
        target.mTvIdcard = finder.castView(view, R.id.tv_idcard, "field 'mTvIdcard'");
        view = finder.findRequiredView(source, R.id.tv_toedit_idcard, "field 'mTvToeditIdcard'");
        target.mTvToeditIdcard = finder.castView(view, R.id.tv_toedit_idcard, "field 'mTvToeditIdcard'");
        view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
        target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
        view = finder.findRequiredView(source, R.id.tv_medical_type, "field 'mTvMedicalType'");
        target.mTvMedicalType = finder.castView(view, R.id.tv_medical_type, "field 'mTvMedicalType'");
        view = finder.findRequiredView(source, R.id.tv_toedit_medicare_type, "field 'mTvToeditMedicareType'");
        target.mTvToeditMedicareType = finder.castView(view, R.id.tv_toedit_medicare_type, "field 'mTvToeditMedicareType'");
        view = finder.findRequiredView(source, R.id.medical_card_num, "field 'mMedicalCardNum'");
        target.mMedicalCardNum = finder.castView(view, R.id.medical_card_num, "field 'mMedicalCardNum'");
        view = finder.findRequiredView(source, R.id.tv_medical_card_num, "field 'mTvMedicalCardNum'");
        target.mTvMedicalCardNum = finder.castView(view, R.id.tv_medical_card_num, "field 'mTvMedicalCardNum'");
        view = finder.findRequiredView(source, R.id.tv_toedit_medical, "field 'mTvToeditMedical'");
        target.mTvToeditMedical = finder.castView(view, R.id.tv_toedit_medical, "field 'mTvToeditMedical'");
        view = finder.findRequiredView(source, R.id.health, "field 'mHealth'");
        target.mHealth = finder.castView(view, R.id.health, "field 'mHealth'");
        view = finder.findRequiredView(source, R.id.tv_health_card_num, "field 'mTvHealthCardNum'");
        target.mTvHealthCardNum = finder.castView(view, R.id.tv_health_card_num, "field 'mTvHealthCardNum'");
        view = finder.findRequiredView(source, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard'");
        target.mTvToeditHealthCard = finder.castView(view, R.id.tv_toedit_health_card, "field 'mTvToeditHealthCard'");
        view = finder.findRequiredView(source, R.id.heightweight, "field 'mHeightweight'");
        target.mHeightweight = finder.castView(view, R.id.heightweight, "field 'mHeightweight'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'mTvHeight'");
        target.mTvHeight = finder.castView(view, R.id.tv_height, "field 'mTvHeight'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
        target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
        view = finder.findRequiredView(source, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight'");
        target.mTvToeditWeightHeight = finder.castView(view, R.id.tv_toedit_weight_height, "field 'mTvToeditWeightHeight'");
        view = finder.findRequiredView(source, R.id.language, "field 'mLanguage'");
        target.mLanguage = finder.castView(view, R.id.language, "field 'mLanguage'");
        view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
        target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
        view = finder.findRequiredView(source, R.id.tv_toedit_language, "field 'mTvToeditLanguage'");
        target.mTvToeditLanguage = finder.castView(view, R.id.tv_toedit_language, "field 'mTvToeditLanguage'");
        // tv_extra_info is declared as an EditText in the activity, so the layout must hold an
        // editable view under this id or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
        target.mTvExtraInfo = finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
        view = finder.findRequiredView(source, R.id.tv_ic_desc, "field 'mTvIcDesc'");
        target.mTvIcDesc = finder.castView(view, R.id.tv_ic_desc, "field 'mTvIcDesc'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        // The bottom button is kept as a field because the activity disables and re-enables it
        // around a submit, and it also gets a click listener to start that submit.
        view = finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
        target.mBottomBtn = finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.appbar_layout, "field 'mAppbarLayout'");
        target.mAppbarLayout = finder.castView(view, R.id.appbar_layout, "field 'mAppbarLayout'");
        // The row layouts from here to the end have no field, only a listener, so they are looked
        // up and wired but never stored on the target and need no clearing in unbind.
        view = finder.findRequiredView(source, R.id.rl_toedit_medical_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_toedit_health_card_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_toedit_weight_height_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_toedit_idcard_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_toedit_name_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The language row, like the other rows, relies on onClick switching on its id to open the
        // matching editing screen.
        view = finder.findRequiredView(source, R.id.rl_toedit_language_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_toedit_medicare_type_layout, "method 'onClick'");
        ((View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Releases the view references so the activity no longer holds them after unbinding; it nulls
     * exactly the 29 fields bind assigned and leaves listeners attached to the views.
     */
    @Override
    public void unbind(final T target) {
        target.mIvBack = null;
        target.mIvIdcardPic = null;
        target.mTvName = null;
        target.mTvToeditName = null;
        target.mType = null;
        target.mTvIdcard = null;
        target.mTvToeditIdcard = null;
        target.mTv = null;
        target.mTvMedicalType = null;
        target.mTvToeditMedicareType = null;
        target.mMedicalCardNum = null;
        target.mTvMedicalCardNum = null;
        target.mTvToeditMedical = null;
        target.mHealth = null;
        target.mTvHealthCardNum = null;
        target.mTvToeditHealthCard = null;
        target.mHeightweight = null;
        target.mTvHeight = null;
        target.mTvWeight = null;
        target.mTvToeditWeightHeight = null;
        target.mLanguage = null;
        target.mTvLanguage = null;
        target.mTvToeditLanguage = null;
        target.mTvExtraInfo = null;
        target.mTvIcDesc = null;
        target.mTitleBar = null;
        target.mToolbar = null;
        target.mBottomBtn = null;
        // The appbar layout is cleared last, matching the order in which bind assigned it, the
        // last field before the listener-only rows.
        target.mAppbarLayout = null;
    }
}
