/*
 * Shows one row per string in a RecyclerView and marks one of them as selected. The adapter holds
 * the caller's list itself rather than a copy, so that list's size drives getItemCount. Binding
 * only sets the date view's selected state and a click handler. Clicking the date view calls the
 * registered listener, stores the bound position as the selection and redraws all rows.
 */
package com.calriria.yjy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;

import java.util.List;

/**
 * 适配器
 */
public class TimeLeftAdapter extends RecyclerView.Adapter<TimeLeftAdapter.StateHolder> {

    private final Context context;
    private List<String> mDays;

    private int mSelectPosition;
    private TimeLeftAdapter.OnItemClickListener onItemClickListener;

    public TimeLeftAdapter(@NonNull List<String> days, Context context) {
        super();
        this.context = context;
        mDays = days;
    }

    /**
     * Sets the highlighted row, for example from the caller's initial choice, and rebinds every
     * row so that both the old and the new selection update.
     */
    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_daylist, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        // The list's strings are not written into mToday or mDate here; binding only toggles the
        // date view's selected state from mSelectPosition.
        holder.mDate.setSelected(mSelectPosition == position);
        holder.mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
                mSelectPosition = position;
                notifyItemChanged(mSelectPosition);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDays.size() == 0 ? 0 : mDays.size();
    }

    public void setOnItemClickListener(TimeLeftAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 通过回调处理的监听
    public interface OnItemClickListener {
        void OnItemClick(View itemView, TimeLeftAdapter.StateHolder currentHolder, int position);
    }

    public class StateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.today)
        public TextView mToday;
        @Bind(R.id.date)
        public TextView mDate;

        StateHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
