/*
 * Renders each service with its name and total cost. It then rebuilds a nested list of sub-rows
 * inside the row's container, inflating one item_hu_gong_add_area view for each entry of the
 * item's service list and filling it from that entry.
 */
package com.calriria.yjy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 服务项目的适配器
 */

public class ServiceItemAdaper extends BaseQuickAdapter<OrderModelPROTO.OrderItemVO3> {

    public ServiceItemAdaper(int layoutResId, List<OrderModelPROTO.OrderItemVO3> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderItemVO3 item) {
        TextView tvFuWu = helper.getView(R.id.tv_service_name);
        TextView tvPrice = helper.getView(R.id.tv_service_total_cost);
        tvFuWu.setText(item.getService());
        tvPrice.setText(item.getTotalCostStr() + " 元");
        LinearLayout ll = helper.getView(R.id.ll_service_container);
        // 动态添加布局

        List<OrderModelPROTO.OrderItemVO2> servicelist = item.getServiceListList();


        /**
         * 利用布局解析器，将要显示的布局转换为view,然后，将其添加到容器里面
         */
        ll.removeAllViews();
        // The container was cleared above, so a recycled row never keeps sub-rows from an earlier
        // item. With an empty list the container stays empty and its visibility is left unchanged.
        if (servicelist.size() > 0) {
            ll.setVisibility(View.VISIBLE);

            for (int i = 0; i < servicelist.size(); i++) {
                // The view is inflated without a parent, so the layout root's own layout params
                // are not applied, and addView gives it the container's default params.
                View view = View.inflate(mContext, R.layout.item_hu_gong_add_area, null);
                TextView tv_add_fu_wu_xiang = findViewById(view, R.id.tv_add_fu_wu_xiang);
                TextView tv_add_service_count_and_day = findViewById(view, R.id.tv_add_service_count_and_day);
                TextView tv_add_unit_price = findViewById(view, R.id.tv_add_unit_price);
                TextView tv_add_service_total_money = findViewById(view, R.id.tv_add_service_total_money);
                TextView tvAddLine = findViewById(view, R.id.item_add_line);
                OrderModelPROTO.OrderItemVO2 itemVO2 = servicelist.get(i);
                // The four text views receive, in order, the start date, the end date, the day
                // count followed by 天, and the price description.
                tv_add_fu_wu_xiang.setText(itemVO2.getServiceStartDate() + "");
                tv_add_service_count_and_day.setText(itemVO2.getServiceEndDate() + "");
                tv_add_unit_price.setText(itemVO2.getServiceDays() + "天");
                tv_add_service_total_money.setText(itemVO2.getPriceDesc() + "");
                ll.addView(view);
            }
        }
    }

    /**
     * Unchecked generic cast to whatever view type the caller assigns to. A wrong type fails with
     * ClassCastException at the caller's assignment.
     */
    public static <T extends View> T findViewById(View v, int id) {
        return (T) v.findViewById(id);
    }


}
