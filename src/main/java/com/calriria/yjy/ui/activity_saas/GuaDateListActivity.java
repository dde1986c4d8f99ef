/*
 * Shows a read-only list of strings passed in the launching intent under "key_item", one row per
 * string. initAdater builds an adapter with no data and attaches it to the recycler view. initView
 * then disables refresh, sets the loading layout's status and fills the adapter with the intent's
 * list. Nothing is fetched, so the data, refresh, load-more and click hooks are left empty.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.ui.activity.BaseListActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SuperTextView;

import java.util.ArrayList;
import java.util.List;

public class GuaDateListActivity extends BaseListActivity {

    @Override
    protected void onItemClicked(View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // Starts with null data. The rows are supplied later by initView from the intent.
        mAdapter = new Adapter(R.layout.item_gua_list, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    /**
     * Assigned only in initAdater, so initView depends on that method having run first.
     */
    private Adapter mAdapter;

    @Override
    public void initView() {
        // Refresh is turned off because the list comes only from the intent and there is nothing
        // to reload.
        isEnableRefresh(false);
        ArrayList<String> list = getIntent().getStringArrayListExtra("key_item");
        mLoading.setStatus(0);
        mAdapter.setNewData(list);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String setTitle() {
        return "挂床详情";
    }

    private class Adapter extends BaseQuickAdapter<String> {

        public Adapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            SuperTextView stv_gua = helper.getView(R.id.stv_item_gua);
            // Each string goes straight into the row's center text, with no formatting.
            stv_gua.setCenterString(item);
        }
    }
}
