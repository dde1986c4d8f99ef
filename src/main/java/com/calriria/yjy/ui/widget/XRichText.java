/*
 * Turns an HTML string into styled text and swaps every link span for a ClickableSpan over the
 * same characters, so link taps run this view's handler. The handler reads mCallback at tap time,
 * so callback may be set before or after text. LinkMovementMethod is installed after setText so
 * the spans receive taps.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.utils.JumpUtil;

/**
 * Shows HTML text with tappable links. A tapped link goes to the BaseClickCallback first; when it
 * returns false the link opens in the app's browser.
 */
public class XRichText extends TextView {

    private BaseClickCallback mCallback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this so it can be chained with text.
     */
    public XRichText callback(BaseClickCallback callback) {
        mCallback = callback;
        return this;
    }

    public void text(String html) {
        // A null string shows as empty text.
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // it.
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // With the URLSpan gone, the new span is the only click target on that range.
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The browser opens only when there is no callback or it returns false.
                    if (mCallback == null || !mCallback.onLinkClick(url)) {
                        JumpUtil.jumpCommonBrowser(getContext(), url);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(builder);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface BaseClickCallback {
        /**
         * @return true when the link was handled
         */
        boolean onLinkClick(String url);
    }
}
