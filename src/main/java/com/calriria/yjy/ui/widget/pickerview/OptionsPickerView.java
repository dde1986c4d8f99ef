/*
 * Shows a single wheel of list items in the BasePickerView sheet, configured by a Builder whose
 * settings the private constructor copies onto the wheel and the top bar. setPicker turns each
 * item into a string and then selects the builder's setSelectOptions index, so the wheel stays
 * empty until it is called. Wheel moves go to the OnMoveItemListener and submit goes through
 * returnData to the OnOptionsSelectListener, both with the second and third indices fixed at 0. A
 * layout resource, if set, replaces the top bar with an inflated view.
 */
package com.calriria.yjy.ui.widget.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.ui.widget.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one entry of a list on a wheel, in a sheet at the bottom (or a centred dialog). Each item
 * shows as its toString(). Submit reports the wheel's index to the OnOptionsSelectListener
 * (options2 and options3 are always 0); turning the wheel reports to the OnMoveItemListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    /**
     * Kept after construction because setPicker reads the initial selection from it and returnData
     * reads the select listener.
     */
    private final Builder mBuilder;
    private final WheelView mWheel;

    private OptionsPickerView(final Builder builder) {
        super(builder.mContext, builder.mOutSideCancelable);
        mBuilder = builder;
        Context context = builder.mContext;
        // The Builder's text size is in sp; WheelView scales it by scaledDensity.
        mWheel = new WheelView(context);
        mWheel.setTextSize(builder.mContentTextSize);
        mWheel.setTextColorCenter(builder.mTextColorCenter);
        mWheel.setTextColorOut(builder.mTextColorOut);
        mWheel.setDividerColor(builder.mDividerColor);
        mWheel.setDividerType(builder.mDividerType);
        mWheel.setLineSpacingMultiplier(builder.mLineSpacingMultiplier);
        // WheelView calls this once per item step while the finger is still dragging, not on
        // release.
        mWheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (builder.mMoveItemListener != null) {
                    builder.mMoveItemListener.onMoveItem(index, 0, 0);
                }
            }
        });
        // Width 0 with weight 1 makes the single wheel fill the row's width.
        mWheels.addView(mWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // 0 means no custom layout. Otherwise the built-in bar is removed and the inflated view is
        // inserted at index 0, above the wheel row. Cancel and submit then exist only detached, so
        // buttons in the custom layout have to be wired in customLayout, where they can call
        // returnData or dismiss.
        if (builder.mLayoutRes != 0) {
            mRoot.removeView(mTopBar);
            View custom = View.inflate(context, builder.mLayoutRes, null);
            mRoot.addView(custom, 0);
            if (builder.mCustomListener != null) {
                builder.mCustomListener.customLayout(custom);
            }
        }
        // Styling still runs when a custom layout replaced the bar; it then affects only the
        // detached views.
        mTitleView.setText(builder.mTitleText);
        mTitleView.setTextSize(builder.mTitleSize);
        mTitleView.setTextColor(builder.mTitleColor);
        mCancelView.setTextColor(builder.mCancelColor);
        mSubmitView.setTextColor(builder.mSubmitColor);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(mSubmitView);
            }
        });
        // Only the gravity changes; the window keeps the full width BasePickerView gave it.
        if (builder.mIsDialog) {
            mDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * String.valueOf renders a null item as "null". WheelView clamps the builder's index to the
     * list, e.g. setSelectOptions(9) with 4 items selects index 3. Calling this again re-applies
     * the builder's index, not the user's last pick.
     */
    public void setPicker(List<T> items) {
        List<String> texts = new ArrayList<>();
        for (T item : items) {
            texts.add(String.valueOf(item));
        }
        mWheel.setItems(texts);
        mWheel.setCurrentItem(mBuilder.mSelectOption);
    }

    /**
     * Reports the current selection, with v as the clicked view, and closes the picker.
     */
    public void returnData(TextView v) {
        // getCurrentItem is the index shown between the dividers; it is 0 when the list is empty.
        if (mBuilder.mSelectListener != null) {
            mBuilder.mSelectListener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0, v);
        }
        dismiss();
    }

    /**
     * The defaults match WheelView's own. build can be called more than once, each call creating a
     * new picker from the same settings.
     */
    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mSelectListener;
        private final OnMoveItemListener mMoveItemListener;
        private String mTitleText;
        private int mTitleSize = 18;
        private int mTitleColor = Color.parseColor("#333333");
        private int mSubmitColor = Color.parseColor("#1e88e5");
        private int mCancelColor = Color.parseColor("#1e88e5");
        private int mContentTextSize = 18;
        private int mTextColorCenter = Color.parseColor("#2a2a2a");
        private int mTextColorOut = Color.parseColor("#a8a8a8");
        private int mDividerColor = Color.parseColor("#d5d5d5");
        private WheelView.DividerType mDividerType = WheelView.DividerType.FILL;
        private float mLineSpacingMultiplier = 2f;
        /**
         * 0 by default, so the first item starts selected.
         */
        private int mSelectOption;
        private boolean mOutSideCancelable = true;
        private boolean mIsDialog;
        /**
         * 0 means no custom top bar.
         */
        private int mLayoutRes;
        private CustomListener mCustomListener;

        public Builder(Context context, OnOptionsSelectListener selectListener, OnMoveItemListener moveItemListener) {
            mContext = context;
            mSelectListener = selectListener;
            mMoveItemListener = moveItemListener;
        }

        public Builder setTitleText(String titleText) {
            mTitleText = titleText;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            mTitleSize = titleSize;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            mTitleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            mSubmitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            mCancelColor = cancelColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            mContentTextSize = contentTextSize;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            mTextColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            mTextColorOut = textColorOut;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            mDividerColor = dividerColor;
            return this;
        }

        public Builder setDividerType(WheelView.DividerType dividerType) {
            mDividerType = dividerType;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            mLineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setSelectOptions(int option) {
            mSelectOption = option;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            mOutSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * true: a centred dialog instead of a sheet at the bottom.
         */
        public Builder isDialog(boolean isDialog) {
            mIsDialog = isDialog;
            return this;
        }

        /**
         * Replaces the top bar (cancel, title, submit) with this layout; the listener wires it up.
         */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            mLayoutRes = layoutRes;
            mCustomListener = customListener;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    /**
     * Only options1 carries data from this class; options2 and options3 are passed as 0.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    /**
     * Called during the drag with the new index as options1 and 0 for the other two.
     */
    public interface OnMoveItemListener {
        void onMoveItem(int options1, int options2, int options3);
    }
}
