package com.calriria.yjy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.utils.DialogUtil;

/**
 * A dialog with a title, a message title, a message (or a custom view) and up to three buttons,
 * on the layout given to setContentView. That layout holds the views with the ids
 * widget_split_title, widget_split_message_title, widget_split_message, widget_split_content
 * (a ViewGroup), widget_split_negative, widget_split_positive and (three buttons only)
 * widget_split_middle. A button runs its listener, then closes the dialog.
 */
public class CustomSplitDialog extends Dialog {

    public CustomSplitDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        showText(R.id.widget_split_title, title);
    }

    /**
     * Shows the title with the icon DialogUtil gives for the type.
     */
    public void setTitle(String title, int type) {
        setTitle(title);
        ((TextView) findViewById(R.id.widget_split_title))
                .setCompoundDrawablesWithIntrinsicBounds(DialogUtil.getIconRes(type), 0, 0, 0);
    }

    public void setMessageTitle(String messageTitle) {
        showText(R.id.widget_split_message_title, messageTitle);
    }

    public void setMessageIconTitle(String messageTitle, int color) {
        showText(R.id.widget_split_message_title, messageTitle).setTextColor(color);
    }

    public void setMessage(String message) {
        showText(R.id.widget_split_message, message);
    }

    public void setView(View view) {
        findViewById(R.id.widget_split_message).setVisibility(View.GONE);
        ViewGroup content = (ViewGroup) findViewById(R.id.widget_split_content);
        content.removeAllViews();
        content.addView(view);
        content.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        setButton(R.id.widget_split_positive, text, listener, BUTTON_POSITIVE);
    }

    public void setPositiveButton(int textRes, OnClickListener listener) {
        setPositiveButton(getContext().getString(textRes), listener);
    }

    public void setNegativeButton(String text, OnClickListener listener) {
        setButton(R.id.widget_split_negative, text, listener, BUTTON_NEGATIVE);
    }

    public void setNegativeButton(int textRes, OnClickListener listener) {
        setNegativeButton(getContext().getString(textRes), listener);
    }

    public void setMiddleButton(String text, OnClickListener listener) {
        setButton(R.id.widget_split_middle, text, listener, BUTTON_NEUTRAL);
    }

    public void setMiddleButton(int textRes, OnClickListener listener) {
        setMiddleButton(getContext().getString(textRes), listener);
    }

    private TextView showText(int id, CharSequence text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    private void setButton(int id, String text, final OnClickListener listener, final int which) {
        showText(id, text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomSplitDialog.this, which);
                }
                dismiss();
            }
        });
    }
}
