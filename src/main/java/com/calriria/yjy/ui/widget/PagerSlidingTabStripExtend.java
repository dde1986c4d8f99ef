package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The PagerSlidingTabStrip of the list screens with several tabs.
 */
public class PagerSlidingTabStripExtend extends PagerSlidingTabStrip {

    public PagerSlidingTabStripExtend(Context context) {
        super(context);
    }

    public PagerSlidingTabStripExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
