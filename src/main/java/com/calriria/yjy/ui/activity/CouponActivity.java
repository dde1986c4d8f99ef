/*
 * Shows a coupon list under a back-enabled title bar. init binds views through ButterKnife before
 * initView uses them, and onDestroy releases them.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.DataUtil;

public class CouponActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.common_empty_view)
    LinearLayout mCommonEmptyView;

    @Override
    protected void init() {
        // Binding must come first because initView uses mTitleBar and mRecyclerView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_coupon;
    }

    private void initView() {
        this.mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "优惠劵", 0, "", new View.OnClickListener() {
            public void onClick(View view) {
                CouponActivity.this.finish();
            }
        }, null);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        // Ten strings from DataUtil.getTestDatas fill the list. convert sets nothing, so every row
        // shows the item_coupon layout as inflated.
        this.mRecyclerView.setAdapter(new BaseQuickAdapter<String>(R.layout.item_coupon, DataUtil.getTestDatas(10)) {
            protected void convert(BaseViewHolder helper, String item) {
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references through the matching ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
