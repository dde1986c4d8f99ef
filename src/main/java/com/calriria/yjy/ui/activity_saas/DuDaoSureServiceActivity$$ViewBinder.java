/*
 * Binds the confirm-service screen's views to the target activity's fields and clears them again.
 * bind looks up each view id in the source through the ButterKnife Finder and casts it to the
 * field's declared type; unbind sets the same fields to null. Every field that bind assigns is
 * also cleared in unbind, so a field added to one method must be added to the other.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;

/**
 * Parameterised on the activity type so it can write straight into that class's package-visible
 * fields; the fields must therefore not be private.
 */
public class DuDaoSureServiceActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.DuDaoSureServiceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same two steps: findRequiredView gets the view by id from source, and
   * castView converts it to the field's type. The quoted field description is only used in the
   * exception message when the id is missing from the inflated layout or the view has an
   * incompatible type, so a layout that drops any of these ids fails here rather than later with a
   * null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for every lookup; its value matters only between a find
    // call and the cast that follows it.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.rl_finish_service_layout, "field 'rl_finish_service_layout'");
    target.rl_finish_service_layout = finder.castView(view, R.id.rl_finish_service_layout, "field 'rl_finish_service_layout'");
    view = finder.findRequiredView(source, R.id.tv_day_desc, "field 'tv_day_desc'");
    target.tv_day_desc = finder.castView(view, R.id.tv_day_desc, "field 'tv_day_desc'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
    view = finder.findRequiredView(source, R.id.rl_shi_jia_layout, "field 'rl_shi_jia_layout'");
    target.rl_shi_jia_layout = finder.castView(view, R.id.rl_shi_jia_layout, "field 'rl_shi_jia_layout'");
    view = finder.findRequiredView(source, R.id.tv_shi_jia_day_desc, "field 'tv_shi_jia_day_desc'");
    target.tv_shi_jia_day_desc = finder.castView(view, R.id.tv_shi_jia_day_desc, "field 'tv_shi_jia_day_desc'");
    view = finder.findRequiredView(source, R.id.iv_shi_jia_check, "field 'iv_shi_jia_check'");
    target.iv_shi_jia_check = finder.castView(view, R.id.iv_shi_jia_check, "field 'iv_shi_jia_check'");
    view = finder.findRequiredView(source, R.id.rl_bing_jia_layout, "field 'rl_bing_jia_layout'");
    target.rl_bing_jia_layout = finder.castView(view, R.id.rl_bing_jia_layout, "field 'rl_bing_jia_layout'");
    view = finder.findRequiredView(source, R.id.tv_bing_jia_day_desc, "field 'tv_bing_jia_day_desc'");
    target.tv_bing_jia_day_desc = finder.castView(view, R.id.tv_bing_jia_day_desc, "field 'tv_bing_jia_day_desc'");
    view = finder.findRequiredView(source, R.id.iv_bing_jia_check, "field 'iv_bing_jia_check'");
    target.iv_bing_jia_check = finder.castView(view, R.id.iv_bing_jia_check, "field 'iv_bing_jia_check'");
    view = finder.findRequiredView(source, R.id.rl_xiu_jia_layout, "field 'rl_xiu_jia_layout'");
    target.rl_xiu_jia_layout = finder.castView(view, R.id.rl_xiu_jia_layout, "field 'rl_xiu_jia_layout'");
    view = finder.findRequiredView(source, R.id.tv_xiu_jia_day_desc, "field 'tv_xiu_jia_day_desc'");
    target.tv_xiu_jia_day_desc = finder.castView(view, R.id.tv_xiu_jia_day_desc, "field 'tv_xiu_jia_day_desc'");
    view = finder.findRequiredView(source, R.id.iv_xiu_jia_check, "field 'iv_xiu_jia_check'");
    target.iv_xiu_jia_check = finder.castView(view, R.id.iv_xiu_jia_check, "field 'iv_xiu_jia_check'");
    view = finder.findRequiredView(source, R.id.rl_kuang_gong_layout, "field 'rl_kuang_gong_layout'");
    target.rl_kuang_gong_layout = finder.castView(view, R.id.rl_kuang_gong_layout, "field 'rl_kuang_gong_layout'");
    view = finder.findRequiredView(source, R.id.tv_kuang_gong_day_desc, "field 'tv_kuang_gong_day_desc'");
    target.tv_kuang_gong_day_desc = finder.castView(view, R.id.tv_kuang_gong_day_desc, "field 'tv_kuang_gong_day_desc'");
    view = finder.findRequiredView(source, R.id.iv_kuang_gong_check, "field 'iv_kuang_gong_check'");
    target.iv_kuang_gong_check = finder.castView(view, R.id.iv_kuang_gong_check, "field 'iv_kuang_gong_check'");
    view = finder.findRequiredView(source, R.id.rl_customer_out_layout, "field 'rl_customer_out_layout'");
    target.rl_customer_out_layout = finder.castView(view, R.id.rl_customer_out_layout, "field 'rl_customer_out_layout'");
    view = finder.findRequiredView(source, R.id.tv_customer_out_day_desc, "field 'tv_customer_out_day_desc'");
    target.tv_customer_out_day_desc = finder.castView(view, R.id.tv_customer_out_day_desc, "field 'tv_customer_out_day_desc'");
    view = finder.findRequiredView(source, R.id.iv_customer_out_check, "field 'iv_customer_out_check'");
    target.iv_customer_out_check = finder.castView(view, R.id.iv_customer_out_check, "field 'iv_customer_out_check'");
    view = finder.findRequiredView(source, R.id.rl_icu_layout, "field 'rl_icu_layout'");
    target.rl_icu_layout = finder.castView(view, R.id.rl_icu_layout, "field 'rl_icu_layout'");
    view = finder.findRequiredView(source, R.id.tv_icu_desc, "field 'tv_icu_desc'");
    target.tv_icu_desc = finder.castView(view, R.id.tv_icu_desc, "field 'tv_icu_desc'");
    view = finder.findRequiredView(source, R.id.iv_icu_check, "field 'iv_icu_check'");
    target.iv_icu_check = finder.castView(view, R.id.iv_icu_check, "field 'iv_icu_check'");
    // bottom_btn is declared as an ImageView in the activity, so the view with this id must be an
    // ImageView or a subclass of it, or the cast fails.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottom_btn'");
    target.bottom_btn = finder.castView(view, R.id.bottom_btn, "field 'bottom_btn'");
  }

  /**
   * Nulls the 23 fields bind assigned and nothing else; after this call, any listener that still
   * touches one of these fields on the activity will hit a null reference.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.rl_finish_service_layout = null;
    target.tv_day_desc = null;
    target.iv_check = null;
    target.rl_shi_jia_layout = null;
    target.tv_shi_jia_day_desc = null;
    target.iv_shi_jia_check = null;
    target.rl_bing_jia_layout = null;
    target.tv_bing_jia_day_desc = null;
    target.iv_bing_jia_check = null;
    target.rl_xiu_jia_layout = null;
    target.tv_xiu_jia_day_desc = null;
    target.iv_xiu_jia_check = null;
    target.rl_kuang_gong_layout = null;
    target.tv_kuang_gong_day_desc = null;
    target.iv_kuang_gong_check = null;
    target.rl_customer_out_layout = null;
    target.tv_customer_out_day_desc = null;
    target.iv_customer_out_check = null;
    target.rl_icu_layout = null;
    target.tv_icu_desc = null;
    target.iv_icu_check = null;
    target.bottom_btn = null;
  }
}
