/*
 * Compound view that inflates the bottom_button layout into itself and lets callers set the text
 * of the TextView inside it.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calriria.yjy.R;

/**
 * Every constructor runs init(), so each sets mTvText.
 */
public class BottomBtn extends LinearLayout {

    private TextView mTvText;
    private final Context mContext;

    public void setTvText(String tvText) {
        mTvText.setText(tvText);
    }

    public BottomBtn(Context context) {
        super(context);
        // mContext must be assigned before init(), which inflates using it.
        mContext = context;
        init();
    }

    public BottomBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Passing this as root attaches the layout's views as children, so findViewById on this
        // view can find tv_text; setTvText depends on that lookup.
        View.inflate(mContext, R.layout.bottom_button, this);
        mTvText = (TextView) findViewById(R.id.tv_text);

    }
}
