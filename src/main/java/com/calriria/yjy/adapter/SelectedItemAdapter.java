/*
 * Fills one row per chosen priced item with its name, its quantity followed by the unit, and its
 * line total formatted as money.
 */
package com.calriria.yjy.adapter;

import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.datas.PriceModel;
import com.calriria.yjy.utils.DecimaUtil;

import java.util.List;

/**
 * 已选项目的适配器
 */
public class SelectedItemAdapter extends BaseQuickAdapter<PriceModel> {
    public SelectedItemAdapter(int layoutResId, List<PriceModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceModel item) {
        TextView tvService = helper.getView(R.id.tv_item_selected_service);
        TextView tvDays = helper.getView(R.id.tv_item_selected_days);
        TextView tvPrice = helper.getView(R.id.tv_item_selected_price);
        tvService.setText(item.getServiceItem());
        // The line total is quantity times unit price. For example, 3 × 150 gives 450, in the
        // model's units, before DecimaUtil formats it.
        long price = item.getNumber() * item.getPrice();
        String priceStr = DecimaUtil.formatMoney2y(price);
        tvPrice.setText(priceStr + "元");
        tvDays.setText(item.getNumber() + item.getUnit());
        // Items whose unit is 服务 hide the quantity text but keep its space. The else branch
        // restores visibility, because a recycled row may have been hidden.
        if (item.getUnit().equals("服务")) {
            tvDays.setVisibility(View.INVISIBLE);
        }else {
            tvDays.setVisibility(View.VISIBLE);

        }

    }
}
