/*
 * Builds the shared picker chrome in code: a white vertical root with a 44dp grey top bar holding
 * cancel, title and submit texts, above an 8dp-padded row for wheels. The root is the content of a
 * title-less Dialog whose window spans the screen width and sits at the bottom. Subclasses put
 * their wheels into mWheels, wire the submit text and restyle the texts. show and dismiss only
 * forward to the dialog.
 */
package com.calriria.yjy.ui.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * What the pickers share: a sheet at the bottom of the screen with a top bar (cancel, title,
 * submit) over a row of wheels.
 */
class BasePickerView {

    /**
     * Owns the whole sheet; subclasses may change its window gravity after this constructor has
     * set it to the bottom.
     */
    final Dialog mDialog;
    final LinearLayout mRoot;
    final RelativeLayout mTopBar;
    final TextView mCancelView;
    final TextView mTitleView;
    final TextView mSubmitView;
    /**
     * Horizontal row that is empty here; subclasses add their wheels to it.
     */
    final LinearLayout mWheels;

    BasePickerView(Context context, boolean outSideCancelable) {
        float density = context.getResources().getDisplayMetrics().density;
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        mTopBar = new RelativeLayout(context);
        mTopBar.setBackgroundColor(Color.parseColor("#eeeeee"));
        // mTopBar must already exist at this point, because addTopBarText adds each text view to
        // it.
        mCancelView = addTopBarText(context, "取消", RelativeLayout.ALIGN_PARENT_LEFT);
        // Starts with no text; subclasses set the title.
        mTitleView = addTopBarText(context, null, RelativeLayout.CENTER_IN_PARENT);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mSubmitView = addTopBarText(context, "确定", RelativeLayout.ALIGN_PARENT_RIGHT);
        // Only cancel gets a handler here; the submit text does nothing until a subclass sets its
        // listener.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 44 dp converted to pixels, e.g. 44 × 3.0 = 132 px on a density-3 screen.
        mRoot.addView(mTopBar, LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * density));
        mWheels = new LinearLayout(context);
        int padding = (int) (8 * density);
        mWheels.setPadding(padding, padding, padding, padding);
        mRoot.addView(mWheels);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRoot);
        mDialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = mDialog.getWindow();
        // A transparent window background leaves only the root's white visible; the width and
        // gravity below are applied after setContentView.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Creates a 16sp blue text with 16dp side padding that fills the bar's height, places it by
     * the given RelativeLayout rule, adds it to mTopBar and returns it for later styling.
     */
    private TextView addTopBarText(Context context, String text, int rule) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#1e88e5"));
        view.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        mTopBar.addView(view, params);
        return view;
    }
}
