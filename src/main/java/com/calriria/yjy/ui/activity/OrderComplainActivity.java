/*
 * Shows an order complaint screen: a title bar with a back action, a RecyclerView inside a
 * pull-down SpringView, a LoadingLayout with an empty page, and a bottom button. init binds the
 * views through the generated ViewBinder, then runs initView and initData in that order. initView
 * configures the list and fills MyAdapter with the strings from DataUtil.getTestDatas(10).
 * onDestroy releases the bound views with ButterKnife.unbind.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.DataUtil;

import java.util.List;

public class OrderComplainActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    private MyAdapter mAdapter;

    @Override
    protected void init() {
        // Binding must come first because initView uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow,"","订单投诉",0,"",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);

        // The list needs a layout manager before it can lay out rows; DefaultHeader provides the
        // pull-down header for the SpringView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSpringview.setHeader(new DefaultHeader(mContext));

        // Each row is inflated from item_complain_list and handed to convert with its string.
        mAdapter = new MyAdapter(R.layout.item_complain_list, DataUtil.getTestDatas(10));
        mRecyclerView.setAdapter(mAdapter);

        // The empty page is inflated with no parent and its text set before LoadingLayout takes
        // it; setStatus(0) then picks which of its pages is shown.
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView emptyText = findViewById(emptyView, R.id.empty_text_desc);
        emptyText.setText("暂无数据");
        mLoading.setEmptyPage(emptyView);
        mLoading.setStatus(0);

    }

    private void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_complain;
    }

    @OnClick(R.id.bottom_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view references through the generated ViewBinder's unbind after the
        // superclass teardown.
        ButterKnife.unbind(this);
    }

    private class MyAdapter extends BaseQuickAdapter<String> {

        public MyAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {

        }
    }

}
