package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An AmountView whose count may go below 0 (an adjustment that takes items back).
 */
public class AmountViewNegative extends AmountView {

    public AmountViewNegative(Context context) {
        this(context, null);
    }

    public AmountViewNegative(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMinAmount = Integer.MIN_VALUE;
    }
}
