/*
 * Shows a list of Price items as rows in a RecyclerView, with one row highlighted at a time. The
 * adapter keeps its own list of prices and a selected index, and onBindViewHolder colors each row
 * from that index and fills in the service name and a price-per-unit label. Clicking a row calls
 * the registered OnItemClickListener, moves the selection and redraws, while tapping the detail
 * icon only shows a toast. getItem returns the Price at the selected index, and updateData
 * replaces the list and resets the selection to the first row.
 */
package com.calriria.yjy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.SaasModelPROTO.Price;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器
 */
public class TaoCanAdapter extends RecyclerView.Adapter<TaoCanAdapter.StateHolder> {
    private final Context context;
    private List<Price> mPrice = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected before any click,
     * and getItem reads from this index.
     */
    private int mSelectPosition;
    private OnItemClickListener onItemClickListener;

    public TaoCanAdapter(@NonNull List<Price> price, Context context) {
        super();
        this.context = context;
        // Copies the items into the adapter's own list, so later changes to the caller's list are
        // not shown until updateData is called.
        mPrice.addAll(price);
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StateHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_taocan, parent, false));
    }

    @Override
    public void onBindViewHolder(final StateHolder holder, final int position) {
        // Selection is shown both as the item view's selected state and as explicit colors. Both
        // branches set all three colors because a recycled holder keeps the colors of the row it
        // showed before.
        holder.itemView.setSelected(mSelectPosition == position);
        if (mSelectPosition == position) {
            holder.mItemTaocan.setBackgroundColor(context.getResources().getColor(R.color.app_color));
            holder.mItemTaocanName.setTextColor(context.getResources().getColor(R.color.white_color));
            holder.mItemTaocanPrice.setTextColor(context.getResources().getColor(R.color.white_color));
        } else {
            holder.mItemTaocanName.setTextColor(context.getResources().getColor(R.color.textC2));
            holder.mItemTaocanPrice.setTextColor(context.getResources().getColor(R.color.textC2));
            holder.mItemTaocan.setBackgroundColor(context.getResources().getColor(R.color.white_color));
        }
        final Price price = mPrice.get(position);
        holder.mItemTaocanName.setText(price.getServiceItem());
        String serviceUnit = "";
        // Codes 1 to 4 choose the unit word, and any other code leaves it empty. For example,
        // price 100 with code 2 gives the label 100元/小时, and code 0 gives 100元/.
        if (price.getServiceUnit() == 1) {
            serviceUnit = "次";
        } else if (price.getServiceUnit() == 2) {
            serviceUnit = "小时";
        } else if (price.getServiceUnit() == 3) {
            serviceUnit = "天";
        } else if (price.getServiceUnit() == 4) {
            serviceUnit = "月";

        }
        holder.mItemTaocanPrice.setText(price.getPrice() + "元/" + serviceUnit);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the selection moves, so getItem called inside it still
                // returns the previously highlighted Price. The new index is the position this row
                // was bound with.
                onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
                mSelectPosition = position;
                notifyItemChanged(mSelectPosition);
                notifyDataSetChanged();
            }
        });
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomToast.makeAndShow("详情");
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPrice == null || mPrice.size() == 0 ? 0 : mPrice.size();
    }

    public Price getItem() {
        return mPrice.get(mSelectPosition);
    }

    public void updateData(List<Price> prices) {
        mSelectPosition = 0;
        mPrice.clear();
        for (Price price : prices) {
            mPrice.add(price);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 通过回调处理的监听
    public interface OnItemClickListener {
        void OnItemClick(View itemView, TaoCanAdapter.StateHolder currentHolder, int position);
    }

    public class StateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_taocan_name)
        TextView mItemTaocanName;
        @Bind(R.id.item_taocan_price)
        TextView mItemTaocanPrice;
        @Bind(R.id.item_taocan)
        RelativeLayout mItemTaocan;
        @Bind(R.id.item_taocan_detail)
        ImageView mImageView;

        public StateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
