package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for message bodies, plain or styled (Spanned), with line spacing set in dp.
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineSpacingDP(int dp) {
        setLineSpacing(dp * getResources().getDisplayMetrics().density, 1f);
    }

    public void setMText(CharSequence text) {
        setText(text);
    }
}
