/*
 * Binds the four views of a pay-list row to the fields of a StateHolder, and clears them again on
 * unbind.
 */
package com.calriria.yjy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calriria.yjy.R;

public class PayListAdapter$StateHolder$$ViewBinder<T extends PayListAdapter.StateHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the row layout lacks the id, and the quoted field name goes
        // into that error message; castView then casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.item_pay_iv, "field 'mItemPayIv'");
        target.mItemPayIv =  finder.castView(view, R.id.item_pay_iv, "field 'mItemPayIv'");
        view = finder.findRequiredView(source, R.id.item_pay_count, "field 'mItemPayCount'");
        target.mItemPayCount =  finder.castView(view, R.id.item_pay_count, "field 'mItemPayCount'");
        view = finder.findRequiredView(source, R.id.item_pay_desc, "field 'mItemPayDesc'");
        target.mItemPayDesc =  finder.castView(view, R.id.item_pay_desc, "field 'mItemPayDesc'");
        view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
        target.mLlRoot =  finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each bound field drops the holder's references to the row views.
        target.mItemPayIv = null;
        target.mItemPayCount = null;
        target.mItemPayDesc = null;
        target.mLlRoot = null;
    }
}
