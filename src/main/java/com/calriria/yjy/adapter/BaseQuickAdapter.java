/*
 * Binds a list of items to RecyclerView rows that all share one layout. onCreateViewHolder
 * inflates that layout into a BaseViewHolder, and onBindViewHolder passes the holder and the item
 * at that position to the subclass's convert(). An optional listener is told about row clicks. The
 * list is held by reference, so setNewData and the load-more append change what getItemCount
 * reports, and both then ask for a full rebind.
 */
package com.calriria.yjy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: one row layout, filled by convert().
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Set from the parent on each onCreateViewHolder call, so it is null until the first row has
     * been created.
     */
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // A null list becomes an empty one so getItemCount and getItem need no null checks; a
        // non-null list is kept as given, not copied.
        mData = data == null ? new ArrayList<T>() : data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
        if (mOnRecyclerViewItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position when the click happens rather than using the
                    // bound position, so a row that has moved since binding reports where it is
                    // now.
                    mOnRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page.
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
