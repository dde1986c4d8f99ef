package com.calriria.yjy.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A BaseQuickAdapter whose items are section beans: an item with isHeader set shows the section
 * head layout through convertHead(), the others the row layout through convert().
 */
public abstract class BaseSectionQuickAdapter<T> extends BaseQuickAdapter<T> {
    private static final int SECTION_HEADER_VIEW = 1;
    private int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    @Override
    public int getItemViewType(int position) {
        // The section beans share no type; each has a public boolean field isHeader.
        try {
            T item = mData.get(position);
            return item.getClass().getField("isHeader").getBoolean(item) ? SECTION_HEADER_VIEW : 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != SECTION_HEADER_VIEW) {
            return super.onCreateViewHolder(parent, viewType);
        }
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mSectionHeadResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, mData.get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    protected abstract void convertHead(BaseViewHolder helper, T item);
}
