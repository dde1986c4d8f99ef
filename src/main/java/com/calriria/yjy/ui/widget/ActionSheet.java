/*
 * Builds its views in code. The root is a vertical LinearLayout holding a white panel. The title
 * and the regular buttons go into the panel, and a cancel button goes into the root below the
 * panel. The window is transparent, full width and pinned to the bottom, and it closes on a touch
 * outside. Regular and cancel buttons draw their indexes from one counter, and their texts from
 * one set.
 */
package com.calriria.yjy.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * A menu of buttons at the bottom of the screen. Each button reports its index (in the order the
 * buttons were added, the cancel button included) to the OnButtonClickListener; the cancel button
 * also closes the sheet. A text the sheet already lists is not added again.
 */
public class ActionSheet extends Dialog {

    private final LinearLayout mRoot;
    private final LinearLayout mPanel;
    private TextView mTitleView;
    /**
     * Advances only when a button is actually created, so a skipped duplicate takes no index. For
     * example, adding "A", "B", "A" and then cancel "C" gives indexes 0, 1 and 2.
     */
    private int mButtonCount;
    /**
     * Shared by both kinds of button, so a cancel button whose text matches a regular one is
     * dropped. The title is not in this set.
     */
    private final Set<String> mTexts = new HashSet<>();
    private OnButtonClickListener mListener;

    private ActionSheet(Context context) {
        super(context);
        // Must come before setContentView, which Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(Color.WHITE);
        mRoot.addView(mPanel);
        setContentView(mRoot);
        setCanceledOnTouchOutside(true);
        // Transparent window background, so only the white panel and the cancel button show
        // against the screen.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public static ActionSheet createMenuSheet(Activity activity) {
        return new ActionSheet(activity);
    }

    /**
     * The title view is created once and put at index 0, above any buttons already added. Later
     * calls only change its text.
     */
    public void setMainTitle(String title) {
        if (mTitleView == null) {
            mTitleView = createItem(title, Color.GRAY);
            mPanel.addView(mTitleView, 0);
        }
        mTitleView.setText(title);
    }

    public void addButton(String text) {
        if (mTexts.add(text)) {
            mPanel.addView(createButton(text, false));
        }
    }

    public void addButton(int textRes) {
        addButton(getContext().getString(textRes));
    }

    public void addCancelButton(String text) {
        if (!mTexts.add(text)) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 8dp gap between the panel and the cancel button; at density 2 that is 16px.
        params.topMargin = (int) (8 * getContext().getResources().getDisplayMetrics().density);
        mRoot.addView(createButton(text, true), params);
    }

    public void addCancelButton(int textRes) {
        addCancelButton(getContext().getString(textRes));
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    private TextView createButton(String text, final boolean cancel) {
        // Each button keeps its own final copy of the index, taken when it is created.
        final int index = mButtonCount++;
        TextView button = createItem(text, cancel ? Color.GRAY : Color.parseColor("#1e88e5"));
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes the sheet first, then still reports its index to the
                // listener.
                if (cancel) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.OnClick(v, index);
                }
            }
        });
        return button;
    }

    private TextView createItem(String text, int color) {
        TextView view = new TextView(getContext());
        // 14dp of padding on every side; at density 3 that is 42px.
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    public interface OnButtonClickListener {
        void OnClick(View clickedView, int which);
    }
}
