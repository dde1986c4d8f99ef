/*
 * Shows an application's progress as a list of time-stamped entries passed in through the intent;
 * nothing is fetched from the network. init binds the views, sets up the title bar, then hands the
 * intent's "mList" to an adapter. The back arrow posts an OnMessageRead event on the default
 * EventBus before finishing. The first row is drawn in the app colour so it stands out from the
 * later ones.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.event.OnMessageRead;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.TitleBar;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：申请进度
 */
public class InApplicationProgressHealthManagerActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private Adapter mAdapter;
    /**
     * Whatever list the caller serialized under "mList"; it goes straight to the adapter, so its
     * order is the display order.
     */
    private List<SaasModelPROTO.InsureNODetailVO> mList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_in_application_progress_health_manager;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "申请进度", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before finish so any subscriber is told when the user leaves by the
                // arrow.
                EventBus.getDefault().post(new OnMessageRead());
                finish();
            }
        }, null);
    }

    private void initData() {
        mList = (ArrayList<SaasModelPROTO.InsureNODetailVO>) getIntent().getSerializableExtra("mList");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new Adapter(R.layout.item_ch_record, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.InsureNODetailVO> {

        public Adapter(int layoutResId, List<SaasModelPROTO.InsureNODetailVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureNODetailVO item) {
            TextView item_time = helper.getView(R.id.item_time);
            TextView item_content = helper.getView(R.id.item_content);
            // Position 0 gets the highlight colour and later rows the normal text colours; both
            // branches set colours because rows are recycled.
            if (helper.getPosition() == 0) {
                item_time.setTextColor(getResources().getColor(R.color.app_color));
                item_content.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                item_time.setTextColor(getResources().getColor(R.color.textC2_new));
                item_content.setTextColor(getResources().getColor(R.color.textC1_new));
            }
            item_time.setText(item.getCreateTime());
            // The content is parsed as HTML, so markup in it is rendered as styled text rather
            // than shown literally.
            item_content.setText(Html.fromHtml(item.getContent()));
        }
    }

}
