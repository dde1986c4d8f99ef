/*
 * A RecyclerView subclass that adds no behaviour; its three constructors pass straight through for
 * creation from code, from layout XML, and from XML with a default style attribute.
 */
package com.calriria.yjy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The RecyclerView of the schedule and order lists.
 */
public class ScrollRecycler extends RecyclerView {

    public ScrollRecycler(Context context) {
        super(context);
    }

    public ScrollRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecycler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
