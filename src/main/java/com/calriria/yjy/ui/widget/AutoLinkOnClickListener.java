/*
 * Single-method callback receiving an AutoLinkMode value and the matched text string.
 */
package com.calriria.yjy.ui.widget;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
