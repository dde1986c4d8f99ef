/*
 * Connects every view field and click handler of AddNormalOrderActivity to its inflated layout,
 * and releases the fields again. bind looks up each view by resource id in the source, casts it to
 * the field's declared type and stores it on the target. The bottom button and the four editable
 * rows also get a click listener that forwards to target.onClick, so one method handles all of
 * those clicks. unbind clears the same fields. It does not detach the listeners, so views that are
 * still alive keep a reference to the target.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * T is bounded to the activity because bind writes straight into its package-visible fields and
 * calls its onClick, which only that class provides.
 */
public class AddNormalOrderActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.AddNormalOrderActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs before the activity reads any of these fields; every later use of a view field depends
     * on this having completed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup: the raw View from the finder is kept for the click
        // listener, and the cast copy goes into the field.
        View view;
        // findRequiredView treats the id as mandatory, so a layout without it stops binding at
        // that point. The quoted text names the field and is used only when reporting the failure.
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        // castView turns the found view into the field's type, so if the layout uses another
        // widget class for this id, binding fails here and not later at a field access.
        target.mTitleBar = (TitleBar) finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        target.mTitleBarRoot1 = (LinearLayout) finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = (View) finder.findRequiredView(source, R.id.medical_card_num, "field 'mMedicalCardNum'");
        target.mMedicalCardNum = (TextView) finder.castView(view, R.id.medical_card_num, "field 'mMedicalCardNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_kins_name, "field 'mTvKinsName'");
        target.mTvKinsName = (TextView) finder.castView(view, R.id.tv_kins_name, "field 'mTvKinsName'");
        view = (View) finder.findRequiredView(source, R.id.tv_toedit_kins, "field 'mTvToeditKins'");
        target.mTvToeditKins = (TextView) finder.castView(view, R.id.tv_toedit_kins, "field 'mTvToeditKins'");
        view = (View) finder.findRequiredView(source, R.id.tv, "field 'mTv'");
        target.mTv = (TextView) finder.castView(view, R.id.tv, "field 'mTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_toedit_address, "field 'mTvToeditAddress'");
        target.mTvToeditAddress = (TextView) finder.castView(view, R.id.tv_toedit_address, "field 'mTvToeditAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = (TextView) finder.castView(view, R.id.time, "field 'mTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_toedit_time, "field 'mTvToeditTime'");
        target.mTvToeditTime = (TextView) finder.castView(view, R.id.tv_toedit_time, "field 'mTvToeditTime'");
        view = (View) finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = (TextView) finder.castView(view, R.id.type, "field 'mType'");
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = (View) finder.findRequiredView(source, R.id.tv_toedit_type, "field 'mTvToeditType'");
        target.mTvToeditType = (TextView) finder.castView(view, R.id.tv_toedit_type, "field 'mTvToeditType'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // The description names both the field and the method because this view serves both: it
        // fills mBottomBtn and also receives the onClick listener.
        view = (View) finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
        target.mBottomBtn = (ImageView) finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession before
        // doClick hands off to the activity. The view parameter is passed on unchanged, so onClick
        // can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_prepay_amount, "field 'mTvPrepayAmount'");
        target.mTvPrepayAmount = (TextView) finder.castView(view, R.id.tv_prepay_amount, "field 'mTvPrepayAmount'");
        view = (View) finder.findRequiredView(source, R.id.ll_prepay, "field 'mLlPrepay'");
        target.mLlPrepay = (LinearLayout) finder.castView(view, R.id.ll_prepay, "field 'mLlPrepay'");
        // Same pattern as the bottom button: this row is stored as a field and its clicks go to
        // onClick, which branches on R.id.rl_type.
        view = (View) finder.findRequiredView(source, R.id.rl_type, "field 'mRlType' and method 'onClick'");
        target.mRlType = (RelativeLayout) finder.castView(view, R.id.rl_type, "field 'mRlType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
        target.mLlTop = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'mLlTop'");
        view = (View) finder.findRequiredView(source, R.id.ll_items, "field 'mLlItems'");
        target.mLlItems = (LinearLayout) finder.castView(view, R.id.ll_items, "field 'mLlItems'");
        view = (View) finder.findRequiredView(source, R.id.rl_toedit_kins, "field 'mRlToeditKins' and method 'onClick'");
        target.mRlToeditKins = (RelativeLayout) finder.castView(view, R.id.rl_toedit_kins, "field 'mRlToeditKins'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress' and method 'onClick'");
        target.mRlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'mRlAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_toedit_time, "field 'mRlToeditTime' and method 'onClick'");
        target.mRlToeditTime = (RelativeLayout) finder.castView(view, R.id.rl_toedit_time, "field 'mRlToeditTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the only EditText; the activity reads its trimmed text when building a normal
        // order.
        view = (View) finder.findRequiredView(source, R.id.tv_extra_info, "field 'mTvExtraInfo'");
        target.mTvExtraInfo = (EditText) finder.castView(view, R.id.tv_extra_info, "field 'mTvExtraInfo'");
        view = (View) finder.findRequiredView(source, R.id.security, "field 'mSecurity'");
        target.mSecurity = (TextView) finder.castView(view, R.id.security, "field 'mSecurity'");
        view = (View) finder.findRequiredView(source, R.id.ll_security_info, "field 'mLlSecurityInfo'");
        target.mLlSecurityInfo = (RelativeLayout) finder.castView(view, R.id.ll_security_info, "field 'mLlSecurityInfo'");
        view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    }

    /**
     * Sets each field that bind assigned to null, so the activity no longer holds the views.
     * Listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mTvPhone = null;
        target.mMedicalCardNum = null;
        target.mTvKinsName = null;
        target.mTvToeditKins = null;
        target.mTv = null;
        target.mTvToeditAddress = null;
        target.mTvAddress = null;
        target.mTime = null;
        target.mTvTime = null;
        target.mTvToeditTime = null;
        target.mType = null;
        target.mTvType = null;
        target.mTvToeditType = null;
        target.mRecyclerView = null;
        target.mBottomBtn = null;
        target.mTvPrepayAmount = null;
        target.mLlPrepay = null;
        target.mRlType = null;
        target.mLlTop = null;
        target.mLlItems = null;
        target.mRlToeditKins = null;
        target.mRlAddress = null;
        target.mRlToeditTime = null;
        target.mTvExtraInfo = null;
        target.mSecurity = null;
        target.mLlSecurityInfo = null;
        target.mScrollView = null;
    }
}
