/*
 * Lets the user pick a replacement service from a price response carried in the launching intent,
 * then passes the choice on. initData splits the response's two price lists into one sectioned
 * list, and each non-empty list gets a header row before it. The inner Adapter draws check marks
 * according to mPosition, and onItemClicked records the tapped price. The bottom button reuses the
 * incoming intent, adds the pick as item_price and opens ConfirmNewOrderActivity. The activity
 * finishes when the string "close" arrives on the default EventBus, which ConfirmNewOrderActivity
 * posts after it creates an order.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.view.View;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseSectionQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.ServiceBean;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeNewServiceActivity extends BaseListActivity {
    private Adapter mAdapter;
    private SaasModelPROTO.BranchModel mBranchModel;
    private SaasModelPROTO.OrgVO mOrgModel;
    private long mPriceId;
    /**
     * Price passed on by the bottom button. A tap sets it, or, before any tap, binding the row
     * whose default status is 1 sets it.
     */
    private SaasModelPROTO.Price mSelectedPrice;
    /**
     * Adapter position of the tapped row. -1 means nothing has been tapped yet, which makes
     * convert fall back to the default price.
     */
    private int mPosition = -1;

    @Override
    protected void onItemClicked(View view, int position) {
        // Example: with two staff prices and one 121 price the rows are header, p1, p2, header,
        // p3, so position 2 yields p2.
        ServiceBean bean = mAdapter.getItem(position);
        this.mSelectedPrice = bean.t;
        this.mPosition = position;
        // Redraws every row so that convert moves the check mark to the new position.
        this.mAdapter.notifyDataSetChanged();
    }

    protected BaseQuickAdapter initAdater() {
        this.mAdapter = new Adapter(R.layout.item_new_service, R.layout.item_new_service_head, null);
        this.mRecyclerView.setAdapter(this.mAdapter);
        return this.mAdapter;
    }

    public void initView() {
        isEnableRefresh(false);
        showBottomBtn(true);
        this.mBottomBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The incoming intent is reused, so its extras, including the orderId and branch
                // that ConfirmNewOrderActivity reads, travel with the chosen price.
                Intent intent = ChangeNewServiceActivity.this.getIntent();
                if (ChangeNewServiceActivity.this.mSelectedPrice == null) {
                    CustomToast.makeAndShow("请选择服务");
                    return;
                }
                intent.putExtra("item_price", ChangeNewServiceActivity.this.mSelectedPrice);
                intent.setClass(ChangeNewServiceActivity.this.mContext, ConfirmNewOrderActivity.class);
                ChangeNewServiceActivity.this.startActivity(intent);
            }
        });
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(String event) {
        if (event.equals("close")) {
            finish();
        }
    }

    public void initData() {
        Intent data = getIntent();
        this.mBranchModel = (SaasModelPROTO.BranchModel) data.getSerializableExtra("branch");
        this.mOrgModel = (SaasModelPROTO.OrgVO) data.getSerializableExtra("org");
        AppInterfaceProto.GetPriceRsp priceRsp = (AppInterfaceProto.GetPriceRsp) data.getSerializableExtra("price");
        List<SaasModelPROTO.Price> list121 = priceRsp.getPList121List();
        List<SaasModelPROTO.Price> listStaff = priceRsp.getPList12NList();
        List<ServiceBean> datas = new ArrayList<>();
        // A header row is added only for a non-empty list, so an empty list leaves no heading
        // without items.
        if (listStaff.size() != 0) {
            datas.add(new ServiceBean(true, "普陪服务"));
        }
        for (SaasModelPROTO.Price price : listStaff) {
            datas.add(new ServiceBean(price));
        }
        if (list121.size() != 0) {
            datas.add(new ServiceBean(true, "专陪服务"));
        }
        for (SaasModelPROTO.Price price : list121) {
            datas.add(new ServiceBean(price));
        }
        // Status 1 is set only when both lists are empty, after the adapter has been handed the
        // empty list. setEmptyView supplies the page for that case.
        boolean isNoData = listStaff.size() == 0 && list121.size() == 0;
        this.mLoading.setStatus(0);
        this.mAdapter.setNewData(datas);
        if (isNoData) {
            this.mLoading.setStatus(1);
        }
    }

    protected void setEmptyView(LoadingLayout loading) {
        this.mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(this.mContext, "暂无服务"));
    }

    /**
     * Does nothing because refresh is turned off in initView and every row comes from the intent.
     */
    public void refresh() {
    }

    /**
     * No paging: the whole list arrives in the intent.
     */
    public void loadMore() {
    }

    public String setTitle() {
        return "选择新服务";
    }

    private class Adapter extends BaseSectionQuickAdapter<ServiceBean> {
        public Adapter(int layoutResId, int sectionHeadResId, List<ServiceBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        /**
         * Header rows show only their title text.
         */
        protected void convertHead(BaseViewHolder helper, ServiceBean item) {
            helper.setText(R.id.tv_title, item.header);
        }

        protected void convert(BaseViewHolder helper, ServiceBean item) {
            SuperTextView stvItem = helper.getView(R.id.stv_new_service_item);
            SaasModelPROTO.Price price = item.t;
            stvItem.setLeftString("    " + price.getServiceItem());
            stvItem.setRightString(price.getPriceStr());
            // Compared with mPosition, which onItemClicked stores from the same adapter positions.
            int position = helper.getPosition();
            if (ChangeNewServiceActivity.this.mPosition == position) {
                stvItem.setLeftIcon(R.drawable.check_true);
            } else {
                stvItem.setLeftIcon(R.drawable.check_false);
            }
            // Before any tap, binding the row whose price has default status 1 checks it and also
            // stores it as mSelectedPrice, so the bottom button works without a tap. Other rows
            // are forced to unchecked.
            if (ChangeNewServiceActivity.this.mPosition == -1) {
                if (price.getDefaultStatus() == 1) {
                    ChangeNewServiceActivity.this.mSelectedPrice = price;
                    stvItem.setLeftIcon(R.drawable.check_true);
                    return;
                }
                stvItem.setLeftIcon(R.drawable.check_false);
            }
        }
    }
}
