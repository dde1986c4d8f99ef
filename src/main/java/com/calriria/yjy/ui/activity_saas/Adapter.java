/*
 * Renders a sectioned list of service items. Header rows show the section's header text. Content
 * rows show one InsureTendItemContentVO, styled by whether its status marks the item as finished.
 */
package com.calriria.yjy.ui.activity_saas;

import android.widget.ImageView;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseSectionQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.SectionBeanCH;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

class Adapter extends BaseSectionQuickAdapter<SectionBeanCH> {
    public Adapter(int layoutResId, int sectionHeadResId, List<SectionBeanCH> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionBeanCH item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionBeanCH item) {
        // 状态 1 表示服务已完成
        OrderModelPROTO.InsureTendItemContentVO vo = item.t;
        TextView dot = helper.getView(R.id.tv_dot);
        TextView time = helper.getView(R.id.tv_time);
        TextView service = helper.getView(R.id.tv_service);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        // Only status 1 counts as finished and shows the finish time, a gray dot, time in the app
        // colour and the finish icon. Every other value shows 未完成 with a yellow dot, yellow time
        // and the waiting icon.
        int status = vo.getStatus();
        // The content is trimmed, so any leading or trailing whitespace is not displayed.
        service.setText(vo.getContent().trim());
        time.setText(status == 1 ? vo.getFinishTimeStr() : "未完成");
        // Both branches set the dot, time colour, text colour and icon, because reused rows would
        // otherwise keep the previous item's styling.
        if (status == 1) {
            dot.setBackgroundResource(R.drawable.service_item_dot_gray);
            time.setTextColor(mContext.getResources().getColor(R.color.app_color));
            service.setTextColor(mContext.getResources().getColor(R.color.textC2));
            ivStatus.setImageResource(R.drawable.finish);
        } else {
            dot.setBackgroundResource(R.drawable.service_item_dot_yellow);
            ivStatus.setImageResource(R.drawable.await);
            time.setTextColor(mContext.getResources().getColor(R.color.item_order_yellow));
            service.setTextColor(mContext.getResources().getColor(R.color.textC1));
        }
    }
}
