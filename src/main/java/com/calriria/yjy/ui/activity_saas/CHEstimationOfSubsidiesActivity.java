/*
 * Lists the estimated subsidy entries for one order, each showing a month description, an amount
 * with 元 appended and how the amount was calculated. init reads the order ID from the intent and
 * prepares the view, and each onResume registers the callback and requests the list again for that
 * ID. Callback parses the reply and either fills the adapter or, for an empty list, sets the
 * loading layout to status 1 with its empty page. The title bar's second listener opens the
 * explanation screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InsurePROTO;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

/**
 * 估算补贴款
 */
public class CHEstimationOfSubsidiesActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    private Adapter mAdapter;
    /**
     * Set on each successful parse; only the subsidy list is read from it.
     */
    private AppInterfaceProto.GetReckonSubsidyRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chestimation_of_subsidies;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // The intent must carry this extra, since it is the only input to the request in initData.
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before initData sends the request, so the reply has a
        // callback to reach. The request is repeated on every resume.
        mEngine.register(mCallback);
        initData();
    }

    //初始化界面
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "估算补贴款", 0, "补贴款说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CHEstimationOfSubsidiesExplainActivity.class));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Status 0 is set before the adapter exists and is switched to 1 when offline. The
        // callback sets one of these two values again once the reply arrives.
        mLoading.setStatus(0);
        mAdapter = new Adapter(R.layout.item_ch_estimation_of_subsidies, null);
        mRecyclerView.setAdapter(mAdapter);

        View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
        TextView emptyMessage = findViewById(emptyView, R.id.empty_text_desc);
        // The empty page says that no service eligible for a subsidy was found. Its button is made
        // INVISIBLE so it keeps its space without showing.
        emptyMessage.setText("未查找到可补贴的服务");
        TextView emptyBtn = findViewById(emptyView, R.id.empty_text_btn);
        emptyBtn.setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(emptyView);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // The progress dialog shown here is dismissed on both the error path and the success path
        // of Callback.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getReckonSubsidyList(mOrderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetReckonSubsidyListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetReckonSubsidyListSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE errcode, String errmsg, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errmsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // An empty list leaves the adapter's earlier rows in place and sets the
                        // loading layout to status 1. A parse failure only prints the stack trace,
                        // with the dialog already dismissed.
                        mRsp = AppInterfaceProto.GetReckonSubsidyRsp.parseFrom(binBody);
                        List<InsurePROTO.SubsidyVO> voList = mRsp.getSubsidyListList();
                        if (voList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(voList);
                        } else {
                            mLoading.setStatus(1);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });

            engine.response(rsp);
        }
    }

    private class Adapter extends BaseQuickAdapter<InsurePROTO.SubsidyVO> {
        public Adapter(int layoutResId, List<InsurePROTO.SubsidyVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InsurePROTO.SubsidyVO bean) {
            TextView tv_month = helper.getView(R.id.tv_month);
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_calculation_method = helper.getView(R.id.tv_calculation_method);
            tv_month.setText(bean.getMonthDesc());
            // The amount string is shown as is with 元 appended; no number formatting happens here.
            tv_money.setText(bean.getAmountStr()+"元");
            tv_calculation_method.setText(bean.getSubsidyDesc());
        }
    }
}
