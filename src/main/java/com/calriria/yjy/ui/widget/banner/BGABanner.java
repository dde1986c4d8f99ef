/*
 * Wraps a ViewPager that fills the banner and, on setData, gives it an adapter over the caller's
 * list, each page being one of the given views. A page is added to the pager when the pager
 * creates it and removed when the pager drops it. A view that already has another parent therefore
 * fails when added.
 */
package com.calriria.yjy.ui.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * A banner that pages through the given views by swiping.
 */
public class BGABanner extends RelativeLayout {

    private final ViewPager mViewPager;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter reads the given list on each call, not a copy, so the list's size and order
     * decide the pages.
     */
    public void setData(final List<View> views) {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its view, as instantiateItem returns the view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
