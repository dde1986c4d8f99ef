/*
 * Generated Butter Knife binder for AddOrEditAddressActivity. bind looks up each required view by
 * id in the source, casts it to the type of the matching field and stores it there. Three of those
 * views also get a debouncing click listener that forwards to the activity's onClick. unbind
 * clears the same fields, so the activity must not touch them after unbinding. Any id missing from
 * the inflated layout makes findRequiredView fail with an exception, naming the field from the
 * description string.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;

// Generated code from Butter Knife. Do not modify!
public class AddOrEditAddressActivity$$ViewBinder<T extends AddOrEditAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Each field is filled in two steps: a required
   * lookup by id, then a cast to the field's declared type, such as TitleBar, ClearEditText or
   * LinearLayout. The quoted text is used only in error messages when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = finder.castView(view, R.id.tv, "field 'mTv'");
    view = finder.findRequiredView(source, R.id.addr_contact, "field 'mAddrContact'");
    target.mAddrContact = finder.castView(view, R.id.addr_contact, "field 'mAddrContact'");
    view = finder.findRequiredView(source, R.id.tv_toedit_contact, "field 'mTvToeditContact'");
    target.mTvToeditContact = finder.castView(view, R.id.tv_toedit_contact, "field 'mTvToeditContact'");
    view = finder.findRequiredView(source, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    target.mRlHistoryIllness = finder.castView(view, R.id.rl_history_illness, "field 'mRlHistoryIllness'");
    view = finder.findRequiredView(source, R.id.addr_phone, "field 'mAddrPhone'");
    target.mAddrPhone = finder.castView(view, R.id.addr_phone, "field 'mAddrPhone'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.addr_location, "field 'mAddrLocation'");
    target.mAddrLocation = finder.castView(view, R.id.addr_location, "field 'mAddrLocation'");
    view = finder.findRequiredView(source, R.id.tv_toedit_location, "field 'mTvToeditLocation'");
    target.mTvToeditLocation = finder.castView(view, R.id.tv_toedit_location, "field 'mTvToeditLocation'");
    // rl_location is bound both as a field and as a click source, which is why its description
    // names the field and the onClick method.
    view = finder.findRequiredView(source, R.id.rl_location, "field 'mRlLocation' and method 'onClick'");
    target.mRlLocation = finder.castView(view, R.id.rl_location, "field 'mRlLocation'");
    // Butter Knife's debouncing listener ignores repeat taps that arrive before the current click
    // has been handled. It then passes the tapped view to target.onClick, which switches on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv3, "field 'mTv3'");
    // addr_detail is wired to the same onClick, which has no case for this id, so a tap on it goes
    // through the switch without effect.
    view = finder.findRequiredView(source, R.id.addr_detail, "field 'mAddrDetail' and method 'onClick'");
    target.mAddrDetail = finder.castView(view, R.id.addr_detail, "field 'mAddrDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_toedit_detail, "field 'mTvToeditDetail'");
    target.mTvToeditDetail = finder.castView(view, R.id.tv_toedit_detail, "field 'mTvToeditDetail'");
    // The confirm image forwards here, and onClick submits the address request from it.
    view = finder.findRequiredView(source, R.id.add_addr_comfirm, "field 'mAddAddrComfirm' and method 'onClick'");
    target.mAddAddrComfirm = finder.castView(view, R.id.add_addr_comfirm, "field 'mAddAddrComfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'mLlPhone'");
    target.mLlPhone = finder.castView(view, R.id.ll_phone, "field 'mLlPhone'");
  }

  /**
   * Sets all sixteen fields filled in bind back to null. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mTv = null;
    target.mAddrContact = null;
    target.mTvToeditContact = null;
    target.mRlHistoryIllness = null;
    target.mAddrPhone = null;
    target.mTv2 = null;
    target.mAddrLocation = null;
    target.mTvToeditLocation = null;
    target.mRlLocation = null;
    target.mTv3 = null;
    target.mAddrDetail = null;
    target.mTvToeditDetail = null;
    target.mAddAddrComfirm = null;
    target.mScrollView = null;
    target.mLlPhone = null;
  }
}
