/*
 * Shows a clear icon as the right compound drawable, sized to the text size. updateClearButton
 * recomputes the icon at creation, on every text change and on every focus change. onTouchEvent
 * treats a finger lifted in the right padding area as a tap on the icon, but only while the icon
 * is shown.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear button at its right end, shown while it has focus and text; tapping
 * the button empties the field. Every text change is reported to the OnTextChangeListener.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;
    private OnTextChangeListener mOnTextChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // setCompoundDrawables uses the drawable's own bounds, so they must be set here; the icon
        // is a square the size of the text.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs before the listener, so the icon is up to date when the listener sees the
                // new text.
                updateClearButton();
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearButton();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon's width. For example, with a width of 400 and a
        // total right padding of 60, a lift at x > 340 clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // This fires onTextChanged, so the listener receives "" and the icon hides.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        // A disabled, unfocused or empty field shows no icon.
        boolean show = isEnabled() && hasFocus() && length() > 0;
        // The left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }
}
