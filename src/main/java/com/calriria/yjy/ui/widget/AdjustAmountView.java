/*
 * Counts exactly as AmountView does; setBtnText only replaces the labels of the inherited + and -
 * views, which still change the count by one.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An AmountView whose two buttons can be relabelled.
 */
public class AdjustAmountView extends AmountView {

    public AdjustAmountView(Context context) {
        this(context, null);
    }

    public AdjustAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBtnText(String increaseText, String decreaseText) {
        mIncreaseButton.setText(increaseText);
        mDecreaseButton.setText(decreaseText);
    }
}
