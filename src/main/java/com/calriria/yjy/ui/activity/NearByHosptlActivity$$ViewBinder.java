/*
 * Wires the views of the nearby-hospital screen into the activity's fields and its click handler.
 * bind looks up each id in the source through the finder, casts the view to the field's type and
 * stores it. The two hospital rows also get a debouncing click listener that forwards to the
 * activity's onClick. unbind nulls the same ten fields so the activity no longer holds the views.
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

public class NearByHosptlActivity$$ViewBinder<T extends NearByHosptlActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the id is absent, so every id
		// bound here must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
		target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
		view = finder.findRequiredView(source, R.id.anim_innner, "field 'mAnimInnner'");
		target.mAnimInnner = finder.castView(view, R.id.anim_innner, "field 'mAnimInnner'");
		view = finder.findRequiredView(source, R.id.anim_center, "field 'mAnimCenter'");
		target.mAnimCenter = finder.castView(view, R.id.anim_center, "field 'mAnimCenter'");
		view = finder.findRequiredView(source, R.id.anim_outer, "field 'mAnimOuter'");
		target.mAnimOuter = finder.castView(view, R.id.anim_outer, "field 'mAnimOuter'");
		view = finder.findRequiredView(source, R.id.anim_text, "field 'mAnimText'");
		target.mAnimText = finder.castView(view, R.id.anim_text, "field 'mAnimText'");
		view = finder.findRequiredView(source, R.id.tv_nearest_hosp, "field 'mTvNearestHosp'");
		target.mTvNearestHosp = finder.castView(view, R.id.tv_nearest_hosp, "field 'mTvNearestHosp'");
		// This row both fills a field and takes clicks, which is why its description names the
		// field and the method.
		view = finder.findRequiredView(source, R.id.nearest_hosp, "field 'mNearestHosp' and method 'onClick'");
		target.mNearestHosp = finder.castView(view, R.id.nearest_hosp, "field 'mNearestHosp'");
		// DebouncingOnClickListener drops a repeat click that comes before the previous one has
		// settled, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_nearby_hosp, "field 'mTvNearbyHosp'");
		target.mTvNearbyHosp = finder.castView(view, R.id.tv_nearby_hosp, "field 'mTvNearbyHosp'");
		view = finder.findRequiredView(source, R.id.nearby_hosp, "field 'mNearbyHosp' and method 'onClick'");
		target.mNearbyHosp = finder.castView(view, R.id.nearby_hosp, "field 'mNearbyHosp'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
		target.mDataLayout = finder.castView(view, R.id.data_layout, "field 'mDataLayout'");
	}

	/**
	 * The click listeners set in bind stay on the views; only the field references are cleared
	 * here.
	 */
	@Override public void unbind(T target) {
		target.mTitleBar = null;
		target.mAnimInnner = null;
		target.mAnimCenter = null;
		target.mAnimOuter = null;
		target.mAnimText = null;
		target.mTvNearestHosp = null;
		target.mNearestHosp = null;
		target.mTvNearbyHosp = null;
		target.mNearbyHosp = null;
		target.mDataLayout = null;
	}
}
