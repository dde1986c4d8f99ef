/*
 * Shows recharge options as a RecyclerView list in which one row is marked selected. The adapter
 * keeps the selected index in mSelectPosition. setSelectPosition, updateData and a row click
 * change that index and then trigger a full rebind. onBindViewHolder styles each row by comparing
 * its position with that index. A click reports the row to the registered OnItemClickListener
 * before the selection moves.
 */
package com.calriria.yjy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.selvalin.protocol.ModelPROTO;

import java.util.List;

/**
 * 支付列表
 */
public class PayListAdapter extends RecyclerView.Adapter<PayListAdapter.StateHolder> {


    private final Context context;
    /**
     * Index of the selected row. It starts at 0, so the first row shows as selected until
     * something changes it.
     */
    private int mSelectPosition;
    private List<ModelPROTO.RechargeSetting> mRechargeSettings;

    public PayListAdapter(@NonNull List<ModelPROTO.RechargeSetting> rechargeSettings, Context context) {
        this.context = context;
        this.mRechargeSettings = rechargeSettings;
    }

    public void setSelectPosition(int position) {
        this.mSelectPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        // The selected row gets the app colour, a selected root and the checked icon. Every other
        // row is reset explicitly, because a recycled holder keeps the look of the row it last
        // showed.
        holder.itemView.setSelected(mSelectPosition == position ? true : false);
        if (mSelectPosition == position) {
            holder.mItemPayCount.setTextColor(context.getResources().getColor(R.color.app_color));
            holder.mLlRoot.setSelected(true);
            holder.mItemPayIv.setImageResource(R.drawable.pay_checked);
        } else {
            holder.mItemPayCount.setTextColor(context.getResources().getColor(R.color.textC2));
            holder.mLlRoot.setSelected(false);
            holder.mItemPayIv.setImageResource(R.drawable.pay_unchecked);
        }
        ModelPROTO.RechargeSetting rechargeSetting = mRechargeSettings.get(position);
        holder.mItemPayCount.setText(rechargeSetting.getFeeStr() + "  元");
        holder.mItemPayDesc.setText(rechargeSetting.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener is called with the holder's current adapter position, before
                    // mSelectPosition is moved to this row.
                    onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
                }
                // This uses the position captured at bind time. The notifyDataSetChanged that
                // follows rebinds every row, so the previously selected row also loses its
                // highlight.
                mSelectPosition = position;
                notifyItemChanged(mSelectPosition);
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return mRechargeSettings.size() == 0 ? 0 : mRechargeSettings.size();
    }

    public void updateData(List<ModelPROTO.RechargeSetting> rechargeSettings) {
        // Data is replaced only when a list was already set. The selection is reset to the first
        // row so that an old index does not point past a shorter new list.
        if (mRechargeSettings != null) {
            mSelectPosition = 0;
            mRechargeSettings = null;
            mRechargeSettings = rechargeSettings;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(View view, StateHolder holder, int position);
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_pay_iv)
        ImageView mItemPayIv;
        @Bind(R.id.item_pay_count)
        TextView mItemPayCount;
        @Bind(R.id.item_pay_desc)
        TextView mItemPayDesc;
        @Bind(R.id.ll_root)
        LinearLayout mLlRoot;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
