package com.calriria.yjy.ui.widget;

/**
 * The kinds of link LinkTextView recognises, one for each of its *_URLS types.
 */
public enum AutoLinkMode {
    HTTP, PHONE, USER, TITLE, SEARCH, EMAIL, AGREEMENT, ZHUAZHUA
}
