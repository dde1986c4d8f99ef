/*
 * Builds a title bar in code from three TextViews: a left button, a bold single-line title centred
 * in the bar, and a right button. Each is vertically centred with 12dp padding. The full setTitle
 * fills all three in one call and sends each side through setButton, which sets icon, text, click
 * listener and visibility together. The other setters change only the title or the right side. The
 * bar is at least 48dp tall, and it is white unless the layout gave it a background.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a left button (icon and/or text), a centred title and a right button.
 */
public class TitleBar extends RelativeLayout {

    private final float mDensity;
    private TextView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLeftView = addText(ALIGN_PARENT_LEFT, 15);
        mTitleView = addText(CENTER_IN_PARENT, 18);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is at most 220dp wide, e.g. 660px at density 3; longer titles end in an
        // ellipsis.
        mTitleView.setMaxWidth((int) (220 * mDensity));
        mRightView = addText(ALIGN_PARENT_RIGHT, 15);
        setMinimumHeight((int) (48 * mDensity));
        // A background from the layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * An icon id of 0 means no icon; a side with neither icon nor text is hidden.
     */
    public void setTitle(int leftIconRes, String leftText, String title, int rightIconRes, String rightText,
                         View.OnClickListener leftClick, View.OnClickListener rightClick) {
        setButton(mLeftView, leftIconRes, leftText, leftClick);
        mTitleView.setText(title);
        setButton(mRightView, rightIconRes, rightText, rightClick);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        mRightView.setTextColor(color);
    }

    /**
     * The size is read in sp, matching the size set in addText.
     */
    public void setRightTextSize(int sp) {
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * A later full setTitle shows the button again if it has an icon or text.
     */
    public void setRightTextDismiss() {
        mRightView.setVisibility(GONE);
    }

    public void setCenterClickListener(View.OnClickListener listener) {
        mTitleView.setOnClickListener(listener);
    }

    /**
     * The view is added at once; the rule sets its horizontal anchor, and sp is its text size.
     */
    private TextView addText(int rule, int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setCompoundDrawablePadding((int) (4 * mDensity));
        int padding = (int) (12 * mDensity);
        view.setPadding(padding, padding, padding, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    private void setButton(TextView view, int iconRes, String text, View.OnClickListener listener) {
        // An icon id of 0 clears the drawable, so a reused bar drops an earlier icon.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setText(text);
        view.setVisibility(iconRes == 0 && TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // A null listener leaves taps on this side with no action.
        view.setOnClickListener(listener);
    }
}
