/*
 * Draws its own red pill background, white 11sp text and an 18dp height. Its default layout params
 * place it at the top right of a FrameLayout. setBadgeCount sets the text and hides the badge for
 * counts of 0 or less. setTargetView moves the badge next to a target view inside a FrameLayout,
 * wrapping the target when it is not already in one. The gravity and margin setters change those
 * same FrameLayout params.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A red round count badge. It hides itself for a count of 0 or less. setTargetView pins it on
 * another view's corner (the target is wrapped in a FrameLayout that also holds the badge).
 */
public class BadgeView extends TextView {

    private final float mDensity;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#e53935"));
        // A 9dp radius is half the 18dp height, so the ends are fully round.
        background.setCornerRadius(9 * mDensity);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(11);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (18 * mDensity));
        setPadding((int) (4 * mDensity), 0, (int) (4 * mDensity), 0);
        // Giving FrameLayout params here lets setBadgeGravity and setBadgeMargin cast them before
        // the badge has been added anywhere.
        if (getLayoutParams() == null) {
            setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (18 * mDensity), Gravity.RIGHT | Gravity.TOP));
        }
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // A count of 0 still sets the text "0", but the badge is GONE; 12 shows "12".
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setBadgeGravity(int gravity) {
        // The cast needs FrameLayout.LayoutParams, which the constructor default provides.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    /**
     * Margins in dp.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // For example, a top of 4 at density 2 becomes a 8px margin.
        params.setMargins((int) (left * mDensity), (int) (top * mDensity), (int) (right * mDensity),
                (int) (bottom * mDensity));
        setLayoutParams(params);
    }

    public void setTargetView(View target) {
        // A view can have only one parent, so the badge leaves its old one before it is added
        // again.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // If the target already sits in a FrameLayout, the badge joins it and is drawn over the
        // target with its own gravity.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        // The wrapper takes the target's index and layout params, so the layout around the target
        // keeps its shape; the target itself is set to wrap content inside it.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(this);
    }
}
