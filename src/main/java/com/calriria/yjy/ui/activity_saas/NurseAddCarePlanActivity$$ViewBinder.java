/*
 * Binds the thirteen annotated view fields of NurseAddCarePlanActivity to views in its layout, and
 * clears them again. bind pairs each resource id with one field: findRequiredView looks the view
 * up in the given source, and castView converts it to the field's declared type. The quoted field
 * name describes that field if the lookup or the cast fails. unbind sets the same fields back to
 * null, so the target holds no views after release.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * The type bound T lets one binder serve NurseAddCarePlanActivity and any subclass of it.
 */
public class NurseAddCarePlanActivity$$ViewBinder<T extends NurseAddCarePlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so each id must exist in the inflated layout. Removing one of these
   * views from the layout makes binding fail instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup; each value is only held until the
    // following cast.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    target.mTitleBarRoot1 = finder.castView(view, R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
    view = finder.findRequiredView(source, R.id.stv_create_person, "field 'mStvCreatePerson'");
    target.mStvCreatePerson = finder.castView(view, R.id.stv_create_person, "field 'mStvCreatePerson'");
    view = finder.findRequiredView(source, R.id.stv_create_time, "field 'mStvCreateTime'");
    target.mStvCreateTime = finder.castView(view, R.id.stv_create_time, "field 'mStvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_last_remark, "field 'mTvLastRemark'");
    target.mTvLastRemark = finder.castView(view, R.id.tv_last_remark, "field 'mTvLastRemark'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'mSvContainer'");
    target.mSvContainer = finder.castView(view, R.id.sv_container, "field 'mSvContainer'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    target.mTvBottomBtn1 = finder.castView(view, R.id.tv_bottom_btn1, "field 'mTvBottomBtn1'");
    view = finder.findRequiredView(source, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    target.mTvBottomBtn2 = finder.castView(view, R.id.tv_bottom_btn2, "field 'mTvBottomBtn2'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'mTvWordNum'");
    target.mTvWordNum = finder.castView(view, R.id.tv_word_num, "field 'mTvWordNum'");
    view = finder.findRequiredView(source, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    target.mLlBottomLayout = finder.castView(view, R.id.ll_bottom_layout, "field 'mLlBottomLayout'");
    view = finder.findRequiredView(source, R.id.activity_chself_care_details, "field 'mActivityChselfCareDetails'");
    target.mActivityChselfCareDetails = finder.castView(view, R.id.activity_chself_care_details, "field 'mActivityChselfCareDetails'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
  }

  /**
   * This must null exactly the fields that bind assigns. A field added to bind but not here would
   * keep its view after unbind.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTitleBarRoot1 = null;
    target.mStvCreatePerson = null;
    target.mStvCreateTime = null;
    target.mTvLastRemark = null;
    target.mRecyclerView = null;
    target.mSvContainer = null;
    target.mTvBottomBtn1 = null;
    target.mTvBottomBtn2 = null;
    target.mTvWordNum = null;
    target.mLlBottomLayout = null;
    target.mActivityChselfCareDetails = null;
    target.mLlTop = null;
  }
}
