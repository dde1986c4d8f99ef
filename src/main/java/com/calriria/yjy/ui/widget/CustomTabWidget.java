/*
 * Adds nothing to TabWidget: both constructors pass straight through, and the two-argument one is
 * the one layout inflation calls.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabWidget;

/**
 * The tab strip of NewCustomTabHost (id android:id/tabs).
 */
public class CustomTabWidget extends TabWidget {

    public CustomTabWidget(Context context) {
        super(context);
    }

    public CustomTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
