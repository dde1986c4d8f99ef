/*
 * Builds a settings-style row entirely in code. On the left sits an optional icon beside a column
 * of top, main and bottom texts. A text is centred in the whole row. On the right sit a text, an
 * optional icon and an optional switch, with each group vertically centred. The constructor
 * creates every child up front, hides the optional ones with GONE, then fills the left and right
 * texts from the layout's attributes. Setters change a text or image and, for optional parts, make
 * them visible; none of them hides a part again. Sizes are given in dp and multiplied by mDensity.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.calriria.yjy.R;

/**
 * A settings-style row: left icon and text (with optional top and bottom lines), a centre text,
 * and on the right a text, an icon or a switch. The layout's android:text is the left text and
 * app:rightText the right one. The switch shows once it is set or listened to.
 */
public class SuperTextView extends RelativeLayout {

    /**
     * Pixels per dp; each size below is a dp value times this and truncated to int.
     */
    private final float mDensity;
    private ImageView mLeftIcon;
    private TextView mLeftTopView;
    private TextView mLeftView;
    private TextView mLeftBottomView;
    private TextView mCenterView;
    private TextView mRightView;
    private ImageView mRightIcon;
    private Switch mSwitch;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Layout padding is kept when its left or top is non-zero. Otherwise all four sides become
        // 12dp, e.g. 36px at density 3, replacing any right or bottom padding given.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            int padding = (int) (12 * mDensity);
            setPadding(padding, padding, padding, padding);
        }
        LinearLayout left = row(context);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        mLeftIcon.setPadding(0, 0, (int) (8 * mDensity), 0);
        left.addView(mLeftIcon);
        LinearLayout leftTexts = new LinearLayout(context);
        leftTexts.setOrientation(LinearLayout.VERTICAL);
        // Text sizes passed to text are in sp.
        mLeftTopView = text(12, "#999999");
        mLeftTopView.setVisibility(GONE);
        mLeftView = text(15, "#333333");
        // Gap between the main left text and a drawable set by setLeftTvDrawableLeft.
        mLeftView.setCompoundDrawablePadding((int) (6 * mDensity));
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftBottomView = text(12, "#999999");
        mLeftBottomView.setVisibility(GONE);
        leftTexts.addView(mLeftTopView);
        leftTexts.addView(mLeftView);
        leftTexts.addView(mLeftBottomView);
        left.addView(leftTexts);
        addView(left, params(ALIGN_PARENT_LEFT));

        mCenterView = text(15, "#333333");
        // Centred in the whole row, whatever the widths of the side groups.
        addView(mCenterView, params(CENTER_IN_PARENT));

        LinearLayout right = row(context);
        mRightView = text(14, "#999999");
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        mRightIcon.setPadding((int) (8 * mDensity), 0, 0, 0);
        // A row's icon, e.g. a signature picture, is scaled down to the row's height, not laid over its texts.
        mRightIcon.setAdjustViewBounds(true);
        // With adjustViewBounds the two caps keep the picture's shape. Example at density 2: caps
        // 240x80px, so a 600x300 picture scales by min(0.4, 0.267) to 160x80.
        mRightIcon.setMaxHeight((int) (40 * mDensity));
        mRightIcon.setMaxWidth((int) (120 * mDensity));
        mSwitch = new Switch(context);
        mSwitch.setVisibility(GONE);
        // Left to right: text, icon, switch; GONE parts take no space.
        right.addView(mRightView);
        right.addView(mRightIcon);
        right.addView(mSwitch);
        addView(right, params(ALIGN_PARENT_RIGHT));

        // android:text is not in the custom styleable, so it is read on its own. A missing
        // attribute gives null, which leaves the text empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftView.setText(a.getText(0));
        // Each TypedArray is recycled before the next one is obtained.
        a.recycle();
        a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        mRightView.setText(a.getText(R.styleable.SuperTextView_rightText));
        a.recycle();
    }

    public void setLeftString(String text) {
        mLeftView.setText(text);
    }

    public void setLeftTopString(String text) {
        mLeftTopView.setText(text);
        // Showing the line is part of setting it; it stays visible even if later set to empty
        // text.
        mLeftTopView.setVisibility(VISIBLE);
    }

    public void setLeftBottomString(String text) {
        mLeftBottomView.setText(text);
        mLeftBottomView.setVisibility(VISIBLE);
    }

    public void setLeftTextColor(int color) {
        mLeftView.setTextColor(color);
    }

    public void setLeftIcon(int resId) {
        mLeftIcon.setImageResource(resId);
        mLeftIcon.setVisibility(VISIBLE);
    }

    /**
     * A null drawable removes the one shown before.
     */
    public void setLeftTvDrawableLeft(Drawable drawable) {
        mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setCenterString(String text) {
        mCenterView.setText(text);
    }

    public void setRightString(String text) {
        mRightView.setText(text);
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setRightIcon(Drawable drawable) {
        mRightIcon.setImageDrawable(drawable);
        mRightIcon.setVisibility(VISIBLE);
    }

    public void setSwitchIsChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
    }

    public void setSwitchCheckedChangeListener(final OnSwitchCheckedChangeListener listener) {
        mSwitch.setVisibility(VISIBLE);
        // A null listener clears the switch's listener, but the switch still becomes visible.
        // setChecked reports to the listener when it changes the state, so setSwitchIsChecked
        // after this call also reaches the listener.
        mSwitch.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }

    /**
     * Only the main left text is clickable, not the whole row. The listener must not be null, as
     * the click calls it unchecked. Returns this for chaining.
     */
    public SuperTextView setLeftTvClickListener(final OnLeftTvClickListener listener) {
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    /**
     * Only the right text is clickable, and the listener must not be null.
     */
    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener();
            }
        });
        return this;
    }

    private LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    /**
     * Color.parseColor throws on a malformed colour string.
     */
    private TextView text(int sp, String color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /**
     * The rule picks the horizontal anchor; every group is also centred vertically.
     */
    private LayoutParams params(int rule) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    public interface OnLeftTvClickListener {
        void onClickListener();
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
