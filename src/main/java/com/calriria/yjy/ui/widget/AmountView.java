/*
 * Builds four TextViews in code, in this order: the decrease button, the count, the increase
 * button and the description. Only the two buttons get this view as their click listener. onClick
 * moves mAmount by one, redraws it and notifies the listener. mMinAmount is protected so
 * subclasses can lower the floor.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A count between - and + buttons, with a description after it. The buttons change the count by
 * one (never below the minimum, 0 here) and report it; setAmount changes it silently.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {

    /**
     * The floor is checked only when decreasing; setAmount is not held to it.
     */
    protected int mMinAmount = 0;
    private int mAmount;
    private OnAmountChangeListener mListener;
    protected TextView mDecreaseButton;
    protected TextView mIncreaseButton;
    private TextView mAmountView;
    private TextView mDescView;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mDecreaseButton = addText("-", true);
        mAmountView = addText("0", false);
        mIncreaseButton = addText("+", true);
        mDescView = addText("", false);
        mDescView.setTextColor(Color.parseColor("#999999"));
    }

    public void setAmount(String amount) {
        // Null or empty gives 0, and " 5 " gives 5. Text that is not a number throws
        // NumberFormatException.
        mAmount = TextUtils.isEmpty(amount) ? 0 : Integer.parseInt(amount.trim());
        mAmountView.setText(String.valueOf(mAmount));
    }

    public void setAmountTextColor(int color) {
        mAmountView.setTextColor(color);
    }

    public void setTvDesc(String desc) {
        mDescView.setText(desc);
    }

    /**
     * A disabled button receives no clicks, and its alpha of 0.4 shows that.
     */
    public void setDecreaseBthEnable(boolean enable) {
        mDecreaseButton.setEnabled(enable);
        mDecreaseButton.setAlpha(enable ? 1f : 0.4f);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any other view is treated as the increase button; only the two buttons are registered in
        // addText.
        if (v == mDecreaseButton) {
            // For example, with an amount of 0 and a minimum of 0, a tap on - returns here, and
            // the listener is not called.
            if (mAmount <= mMinAmount) {
                return;
            }
            mAmount--;
        } else {
            mAmount++;
        }
        mAmountView.setText(String.valueOf(mAmount));
        if (mListener != null) {
            mListener.onAmountChange(this, mAmount);
        }
    }

    private TextView addText(String text, boolean button) {
        float density = getResources().getDisplayMetrics().density;
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        // Buttons are at least 32dp wide, and the count and description at least 40dp.
        view.setMinWidth((int) ((button ? 32 : 40) * density));
        int padding = (int) (4 * density);
        view.setPadding(padding, padding, padding, padding);
        if (button) {
            view.setBackgroundColor(Color.parseColor("#e0e0e0"));
            view.setOnClickListener(this);
        }
        addView(view);
        return view;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
