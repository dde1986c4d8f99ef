/*
 * Builds a bottom sheet from a Dialog. A vertical white container fills the window's width, and
 * the window sits at the bottom of the screen with a transparent background. Callers stack their
 * own views in it in the order of addView. Instances come only from create.
 */
package com.calriria.yjy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * A sheet at the bottom of the screen that shows the views given to addView, full width.
 */
public class MyActionSheet extends Dialog {

    private final LinearLayout mContainer;

    private MyActionSheet(Context context) {
        super(context);
        // Must come before setContentView, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        setContentView(mContainer);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A transparent window background removes the dialog's own frame and padding, so only the
        // white container shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public static MyActionSheet create(Context context) {
        return new MyActionSheet(context);
    }

    public void addView(View view) {
        mContainer.addView(view);
    }

    public void setOutsideDismissEnable(boolean enable) {
        setCanceledOnTouchOutside(enable);
    }

    /**
     * Wraps the callback in the platform's listener. This overloads Dialog's method with this
     * class's parameterless interface.
     */
    public void setOnDismissListener(final OnDismissListener listener) {
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
