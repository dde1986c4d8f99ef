/*
 * Builds five wheels for year, month, day, hour and minute in the order of FIELDS, but adds to the
 * sheet only those the Type shows: the first three for date types and the last two for time types.
 * The wheels start from a base calendar, taken from setDate or the time of build, and the year
 * wheel spans the years of setRangDate, defaulting to 1900 to 2100. Every wheel move rebuilds the
 * day list to fit the picked year and month. On submit, getTime writes the shown wheels into a
 * copy of the base calendar, so hidden fields keep its values, clamps the result to the range and
 * passes the Date to the OnTimeSelectListener.
 */
package com.calriria.yjy.ui.widget.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a date and/or time on wheels (year, month, day, hour, minute, as the Type shows), in a
 * sheet at the bottom. Fields the Type hides keep the value of the start date (setDate). Submit
 * reports the picked time, kept within setRangDate's range, and closes the picker.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY_HOUR_MIN, YEAR_MONTH_DAY, HOURS_MINS
    }

    private final Builder mBuilder;
    /**
     * Base for every result; the shown code never changes it, and getTime works on a clone.
     */
    private final Calendar mCalendar;
    /**
     * Year at index 0 of the year wheel, so index i means mStartYear + i.
     */
    private final int mStartYear;
    /**
     * Indexed like FIELDS. All five wheels exist even when hidden, so any column can be read
     * safely.
     */
    private final WheelView[] mColumns = new WheelView[5];
    // The Calendar field of each column, in order.
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private TimePickerView(Builder builder) {
        super(builder.mContext, builder.mOutSideCancelable);
        mBuilder = builder;
        Context context = builder.mContext;
        // Cloned so later changes to the caller's Calendar do not shift the picker's base.
        mCalendar = (Calendar) (builder.mDate == null ? Calendar.getInstance() : builder.mDate.clone());
        // Only the years of the range bound the year wheel; months and days outside the range are
        // still offered and get clamped in getTime.
        mStartYear = builder.mStartDate == null ? 1900 : builder.mStartDate.get(Calendar.YEAR);
        int endYear = builder.mEndDate == null ? 2100 : builder.mEndDate.get(Calendar.YEAR);

        boolean showDate = builder.mType != Type.HOURS_MINS;
        boolean showTime = builder.mType != Type.YEAR_MONTH_DAY;
        for (int i = 0; i < mColumns.length; i++) {
            WheelView wheel = new WheelView(context);
            // The Builder has no text size, outer colour or line spacing options, so those stay at
            // WheelView's defaults.
            wheel.setCyclic(builder.mCyclic);
            wheel.setGravity(builder.mGravity);
            wheel.setTextColorCenter(builder.mTextColorCenter);
            wheel.setDividerColor(builder.mDividerColor);
            wheel.setDividerType(builder.mDividerType);
            // Every column, including hour and minute, triggers updateDays; it only rebuilds the
            // day list.
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    updateDays();
                }
            });
            mColumns[i] = wheel;
            // Columns 0 to 2 are the date and 3 to 4 the time; e.g. HOURS_MINS adds only hour and
            // minute. Wheels left out have no parent, which getTime uses to skip them.
            if (i < 3 ? showDate : showTime) {
                mWheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // One item per year, inclusive; e.g. the default range gives 201 items, from "1900" to
        // "2100", each followed by the year label.
        mColumns[0].setItems(numbers(mStartYear, endYear, "%d", builder.mLabels[0]));
        mColumns[1].setItems(numbers(1, 12, "%d", builder.mLabels[1]));
        mColumns[3].setItems(numbers(0, 23, "%02d", builder.mLabels[3]));
        mColumns[4].setItems(numbers(0, 59, "%02d", builder.mLabels[4]));
        // The wheel clamps an out-of-range index, e.g. a base year of 1850 with a start of 1900
        // gives -50 and selects 1900.
        mColumns[0].setCurrentItem(mCalendar.get(Calendar.YEAR) - mStartYear);
        // Calendar.MONTH is 0-based like the wheel index, so March is index 2 and shows "3".
        mColumns[1].setCurrentItem(mCalendar.get(Calendar.MONTH));
        mColumns[3].setCurrentItem(mCalendar.get(Calendar.HOUR_OF_DAY));
        mColumns[4].setCurrentItem(mCalendar.get(Calendar.MINUTE));
        // The day list must match the selected year and month before the day index is set; against
        // the old list the index would be clamped wrongly.
        updateDays();
        // Day d sits at index d - 1.
        mColumns[2].setCurrentItem(mCalendar.get(Calendar.DAY_OF_MONTH) - 1);

        mTitleView.setText(builder.mTitleText);
        mTitleView.setTextSize(builder.mTitleSize);
        mTitleView.setTextColor(builder.mTitleColor);
        mCancelView.setTextColor(builder.mCancelColor);
        mSubmitView.setTextColor(builder.mSubmitColor);
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getTime runs on every click even without a listener, and the picker closes
                // either way.
                if (mBuilder.mSelectListener != null) {
                    mBuilder.mSelectListener.onTimeSelect(getTime(), v);
                }
                dismiss();
            }
        });
    }

    /**
     * Both ends are inclusive; e.g. numbers(0, 23, "%02d", "h") gives "00h" to "23h".
     */
    private List<String> numbers(int from, int to, String format, String label) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(String.format(format, i) + label);
        }
        return items;
    }

    /**
     * Gives the day wheel as many days as the picked month has.
     */
    private void updateDays() {
        // clear() unsets every field, so only the year, month and day 1 set next decide the month
        // length.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mStartYear + mColumns[0].getCurrentItem(), mColumns[1].getCurrentItem(), 1);
        // getActualMaximum gives 28 to 31, e.g. 29 for February 2024. setItems clamps the current
        // day, so index 30 (day 31) becomes index 29 in a 30-day month.
        mColumns[2].setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH), "%d", mBuilder.mLabels[2]));
    }

    private Date getTime() {
        Calendar time = (Calendar) mCalendar.clone();
        // Seconds are zeroed; the fields of hidden columns keep mCalendar's values.
        time.set(Calendar.SECOND, 0);
        for (int i = 0; i < mColumns.length; i++) {
            // getParent is null only for wheels the Type kept out of mWheels.
            if (mColumns[i].getParent() != null) {
                int value = mColumns[i].getCurrentItem();
                // Year is offset by mStartYear and day by 1; the month, hour and minute indices
                // equal their Calendar values.
                time.set(FIELDS[i], i == 0 ? mStartYear + value : i == 2 ? value + 1 : value);
            }
        }
        // The range clamps the whole instant, not each field: any time before the start returns
        // the start date itself, and any time after the end returns the end date.
        if (mBuilder.mStartDate != null && time.before(mBuilder.mStartDate)) {
            return mBuilder.mStartDate.getTime();
        }
        if (mBuilder.mEndDate != null && time.after(mBuilder.mEndDate)) {
            return mBuilder.mEndDate.getTime();
        }
        return time.getTime();
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mSelectListener;
        private Type mType = Type.YEAR_MONTH_DAY_HOUR_MIN;
        /**
         * null means now, read when build runs.
         */
        private Calendar mDate;
        /**
         * Either bound may be null; the year wheel then uses 1900 or 2100 and getTime skips that
         * bound.
         */
        private Calendar mStartDate;
        private Calendar mEndDate;
        private String[] mLabels = {"", "", "", "", "", ""};
        private boolean mCyclic;
        private int mGravity = Gravity.CENTER;
        private String mTitleText;
        private int mTitleSize = 18;
        private int mTitleColor = Color.parseColor("#333333");
        private int mSubmitColor = Color.parseColor("#1e88e5");
        private int mCancelColor = Color.parseColor("#1e88e5");
        private int mTextColorCenter = Color.parseColor("#2a2a2a");
        private int mDividerColor = Color.parseColor("#d5d5d5");
        private WheelView.DividerType mDividerType = WheelView.DividerType.FILL;
        private boolean mOutSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mSelectListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            mStartDate = startDate;
            mEndDate = endDate;
            return this;
        }

        /**
         * Units shown after the year, month, day, hours, minutes and seconds.
         */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            // numbers appends these by string concatenation, so a null label shows as "null" after
            // every number.
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /**
         * Applies to all five wheels.
         */
        public Builder isCyclic(boolean cyclic) {
            mCyclic = cyclic;
            return this;
        }

        /**
         * Horizontal placement of the wheel texts.
         */
        public Builder gravity(int gravity) {
            mGravity = gravity;
            return this;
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

        public Builder setTextColorCenter(int textColorCenter) {
            mTextColorCenter = textColorCenter;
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

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            mOutSideCancelable = outSideCancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
