/*
 * Binds the twenty annotated view fields of SureServiceActivity to views in its layout, and
 * releases them again. bind runs one find-then-cast pair per field against the given source.
 * unbind sets the same twenty fields back to null. The activity's init reaches this binder through
 * ButterKnife.bind(this), so the fields can be used only after that call and stop being usable
 * once unbind runs.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

/**
 * The bound T accepts SureServiceActivity or any subclass. The binder writes straight into the
 * target's fields from another class in the same package, so those fields must stay
 * package-visible rather than private.
 */
public class SureServiceActivity$$ViewBinder<T extends com.calriria.yjy.ui.activity_saas.SureServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field takes the same two steps. findRequiredView locates the view with the given id
    // inside source, and castView converts it to the field's declared type. The quoted text names
    // the target field, so a failed lookup or cast can say which field it was.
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
    // castView's result type is inferred from the field it is assigned to, here an ImageView.
    // Changing a field's declared type needs no edit in this binder, but the layout must hold a
    // view of that type under the id.
    view = finder.findRequiredView(source, R.id.bottom_btn, "field 'bottom_btn'");
    target.bottom_btn = finder.castView(view, R.id.bottom_btn, "field 'bottom_btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the twenty fields that bind assigns, so the activity drops its view
    // references. A field added to bind must also be added here, or it keeps pointing at its old
    // view.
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
    target.bottom_btn = null;
  }
}
