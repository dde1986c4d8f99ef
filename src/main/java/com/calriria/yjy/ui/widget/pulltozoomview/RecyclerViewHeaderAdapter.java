/*
 * Puts an optional header row in front of a subclass's content rows. getItemCount and
 * getItemViewType both go through headerCount, so a set header adds one row of TYPE_HEADER at
 * position 0, which onCreateViewHolder wraps and onBindViewHolder leaves unbound. Every other row
 * is created and bound by the subclass with its position shifted down by the header count, and a
 * click on it reaches the listener with that shifted position.
 */
package com.calriria.yjy.ui.widget.pulltozoomview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose first row (view type 0) is a header view, when one is set, and
 * whose other rows (view type 1) are the subclass's content. Content positions start at 0 below
 * the header.
 */
public abstract class RecyclerViewHeaderAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;

    protected Context mContext;
    private View mHeaderView;
    private OnItemClickListener mOnItemClickListener;

    public RecyclerViewHeaderAdapter(Context context) {
        mContext = context;
    }

    public abstract int getCount();

    public abstract VH onCreateContentView(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, int position);

    /**
     * Refreshes the whole list because adding or removing the header changes the row count and
     * shifts every content row.
     */
    void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getCount() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The holder wraps the exact view given to setHeaderView rather than inflating a new
            // one.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return onCreateContentView(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, adapter position 3 binds content position 2; without one, it
        // binds content position 3.
        final int contentPosition = position - headerCount();
        onBindView((VH) holder, contentPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still gets clicks,
                // and with none set a click does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, contentPosition);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
