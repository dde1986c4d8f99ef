/*
 * Builds a dialog's content in code and wraps it in a Dialog. The constructor merges the
 * destructive and other labels into one list, so a button reports its index in that list: with two
 * destructive labels and one other, the other button reports 2. The white panel holds the optional
 * title and message, then the buttons. The cancel button goes first in a two-button alert row, or
 * else into its own rounded panel below. Each button closes the dialog before calling the
 * listener. The style sets the side margin, 40dp or 8dp, and whether the window is centred or at
 * the bottom.
 */
package com.calriria.yjy.ui.widget.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A message box (Style.Alert, centred) or a list of choices (Style.ActionSheet, at the bottom).
 * The destructive buttons come first, then the others; a tap closes the view and reports the
 * button's index, or CANCELPOSITION for the cancel button.
 */
public class AlertView {

    /**
     * -1 cannot clash with a list index, which starts at 0.
     */
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    /**
     * Destructive labels use COLOR_DESTRUCTIVE, the other list labels COLOR_BUTTON, and cancel
     * gray.
     */
    private static final int COLOR_BUTTON = Color.parseColor("#1e88e5");
    private static final int COLOR_DESTRUCTIVE = Color.parseColor("#e53935");

    private final Dialog mDialog;
    private final OnItemClickListener mListener;
    private final float mDensity;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
        mDensity = context.getResources().getDisplayMetrics().density;
        List<String> items = new ArrayList<>();
        if (destructive != null) {
            items.addAll(Arrays.asList(destructive));
        }
        // Indexes below this count are destructive labels.
        int destructiveCount = items.size();
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackground(roundRect(Color.WHITE));
        // A null or empty title or message is left out.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = text(context, title, Color.parseColor("#333333"), 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            panel.addView(titleView);
        }
        if (!TextUtils.isEmpty(msg)) {
            panel.addView(text(context, msg, Color.parseColor("#666666"), 15));
        }

        LinearLayout buttons = new LinearLayout(context);
        // Two buttons of an alert sit side by side, cancel first; otherwise they are stacked.
        boolean row = style == Style.Alert && items.size() + (cancel == null ? 0 : 1) == 2;
        buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // Example: an Alert with one other label and a cancel has 2 buttons, so they share a row
        // with cancel first. One more label makes 3, which are stacked, and cancel moves to its
        // own panel.
        if (row && cancel != null) {
            addButton(buttons, cancel, Color.GRAY, CANCELPOSITION, row);
        }
        for (int i = 0; i < items.size(); i++) {
            addButton(buttons, items.get(i), i < destructiveCount ? COLOR_DESTRUCTIVE : COLOR_BUTTON, i, row);
        }
        panel.addView(buttons);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(panel);
        // Stacked layouts put cancel in a separate rounded panel 8dp below the main one.
        if (!row && cancel != null) {
            LinearLayout cancelPanel = new LinearLayout(context);
            cancelPanel.setBackground(roundRect(Color.WHITE));
            // row is true here so the button gets width 0 and weight 1, filling the horizontal
            // cancel panel.
            addButton(cancelPanel, cancel, Color.GRAY, CANCELPOSITION, true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            root.addView(cancelPanel, params);
        }
        // The padding insets the full-width window from the screen edges.
        int margin = dp(style == Style.Alert ? 40 : 8);
        root.setPadding(margin, dp(8), margin, dp(8));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        // Only a button closes the dialog unless setCancelable(true) is called.
        mDialog.setCancelable(false);
        Window window = mDialog.getWindow();
        // A transparent window leaves only the rounded panels visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(style == Style.Alert ? Gravity.CENTER : Gravity.BOTTOM);
    }

    /**
     * Whether the back key and a touch outside close the view (without a callback).
     */
    public AlertView setCancelable(boolean cancelable) {
        // Back or an outside touch then closes the dialog without calling the listener.
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    private void addButton(LinearLayout parent, String label, int color, final int position, boolean row) {
        TextView button = text(parent.getContext(), label, color, 16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs.
                mDialog.dismiss();
                if (mListener != null) {
                    mListener.onItemClick(AlertView.this, position);
                }
            }
        });
        // In a row each button takes an equal share of the width; stacked ones take the full
        // width.
        parent.addView(button, row
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private TextView text(Context context, String text, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp(8));
        return drawable;
    }

    /**
     * Truncates: at density 2.75, dp(8) is 22.
     */
    private int dp(int value) {
        return (int) (value * mDensity);
    }
}
