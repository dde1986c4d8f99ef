/*
 * Connects the views of ConfirmNewOrderActivity to its fields and routes three of those views'
 * taps to its onClick. bind looks up each required view by id in the source, casts it to the
 * field's type and assigns it. The quoted field descriptions appear in the error ButterKnife
 * raises when a required view is missing. unbind clears all twelve fields so that the activity no
 * longer holds the views.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class ConfirmNewOrderActivity$$ViewBinder<T extends ConfirmNewOrderActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTvKinsName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_kins_name, "field 'mTvKinsName'"), R.id.tv_kins_name, "field 'mTvKinsName'");
        target.mTvOrgno = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orgno, "field 'mTvOrgno'"), R.id.tv_orgno, "field 'mTvOrgno'");
        target.mTvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mTvOrgName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_org_name, "field 'mTvOrgName'"), R.id.tv_org_name, "field 'mTvOrgName'");
        target.mTvBranchName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_branch_name, "field 'mTvBranchName'"), R.id.tv_branch_name, "field 'mTvBranchName'");
        target.mTvServiceItem = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_service_item, "field 'mTvServiceItem'"), R.id.tv_service_item, "field 'mTvServiceItem'");
        target.mTvNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice'"), R.id.tv_notice, "field 'mTvNotice'");
        // bottom_btn is both stored in a field and given a listener, so the local view is kept for
        // the second step.
        View view = (View) finder.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onClick'");
        target.mBottomBtn = (TextView) finder.castView(view, R.id.bottom_btn, "field 'mBottomBtn'");
        // DebouncingOnClickListener drops taps that follow too closely on another, so a double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleBar = (TitleBar) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBarRoot1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar_root_1, "field 'mTitleBarRoot1'"), R.id.title_bar_root_1, "field 'mTitleBarRoot1'");
        // iv_check also forwards to onClick, but the activity's switch has no case for it, so it
        // reaches default and nothing happens.
        view = (View) finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onClick'");
        target.mIvCheck = (ImageView) finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This tap opens the user-knowing page with the order, price and branch ids.
        view = (View) finder.findRequiredView(source, R.id.tv_user_konwing, "field 'mTvUserKonwing' and method 'onClick'");
        target.mTvUserKonwing = (TextView) finder.castView(view, R.id.tv_user_konwing, "field 'mTvUserKonwing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must mirror bind: every field assigned there is set back to null here.
     */
    public void unbind(T target) {
        target.mTvKinsName = null;
        target.mTvOrgno = null;
        target.mTvPhone = null;
        target.mTvOrgName = null;
        target.mTvBranchName = null;
        target.mTvServiceItem = null;
        target.mTvNotice = null;
        target.mBottomBtn = null;
        target.mTitleBar = null;
        target.mTitleBarRoot1 = null;
        target.mIvCheck = null;
        target.mTvUserKonwing = null;
    }
}
