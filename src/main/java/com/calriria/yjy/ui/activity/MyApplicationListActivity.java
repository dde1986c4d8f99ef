/*
 * Shows a list of insurance applications in a pull-to-refresh RecyclerView and opens a detail
 * screen for a tapped row. init binds the views and registers a Callback with UserEngine and the
 * activity with the default EventBus. It then builds the list, sends the first request and wires
 * the listeners. The first load, pull-to-refresh and a ForcePayEVent all go through
 * initAndRefreshData. The Callback's success and failure paths dismiss the progress dialog, stop
 * the spring refresh and pick the loading page. onDestroy undoes the binding and both
 * registrations.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.event.ForcePayEVent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 长护险我的申请
 */
public class MyApplicationListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar          mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout      mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView      mRecyclerView;
    @Bind(R.id.springview)
    SpringView        mSpringview;
    @Bind(R.id.loading)
    LoadingLayout     mLoading;
    private final String        TAG = getClass().getSimpleName();
    private       InsureAdapter mAdapter;
    private       UserEngine    mEngine;
    /**
     * Created and registered in init and unregistered in onDestroy. The same instance must be
     * passed to both calls.
     */
    private       UserCallback  mCallback;
    private       EventBus      mEventBus;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_application;
    }

    @Override
    protected void init() {
        // Must run before initView, which reads mRecyclerView, mSpringview, mTitleBar and
        // mLoading.
        ButterKnife.bind(this);

        mEngine = new UserEngine();
        mCallback = new Callback();
        // Registered before initData sends the first request, so that request's result has a
        // receiver.
        mEngine.register(mCallback);

        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        // initView must come first, because initEvent sets a listener on mAdapter, which initView
        // creates.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setNewData.
                SaasModelPROTO.InsureVO item = mAdapter.getItem(position);
                Intent in = new Intent(mContext, ApplicationDetailActivity.class);
                // The detail screen receives the application number under the key "insure_no".
                in.putExtra("insure_no", item.getInsureNO());
                startActivity(in);

            }
        });
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initAndRefreshData();
            }

            // Left empty: each request replaces the whole list through setNewData, so nothing is
            // appended.
            @Override
            public void onLoadmore() {

            }
        });
    }

    private void initData() {

        initAndRefreshData();
    }

    /**
     * Any ForcePayEVent posted on the default bus while the activity is registered reloads the
     * list.
     */
    @Subscribe
    public void onEvent(ForcePayEVent eVent) {
        initAndRefreshData();
    }

    private void initAndRefreshData() {
        // Each Callback path dismisses this dialog, including the error branch inside the success
        // callback.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureList();
    }

    private void initView() {
        // 布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSpringview.setHeader(new DefaultHeader(mContext));

        // adapter
        mAdapter = new InsureAdapter(R.layout.item_insure_list, null);
        mRecyclerView.setAdapter(mAdapter);

        getIntent().getIntExtra("flag", -1);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "我的长护险申请", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        }, null);

        // The empty page is built from add_empty_view with its description text set. Status 1 is
        // the state used for empty or failed results, and status 0 is used once rows arrive.
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        ((TextView) findViewById(emptyView, R.id.empty_text_desc)).setText("暂无数据");
        mLoading.setEmptyPage(emptyView);
        mLoading.setStatus(1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. The engine and bus registrations are removed next, so no
        // further results or events reach this activity.
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    /**
     * Fills one item_insure_list row per InsureVO with its number, person served, creation time
     * and progress text.
     */
    private class InsureAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureVO> {
        public InsureAdapter(int layoutResId, List<SaasModelPROTO.InsureVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureVO item) {
            helper.setText(R.id.item_insure_list_no, "申请编号: " + item.getInsureNO());
            helper.setText(R.id.item_insure_list_servedman, "被服务人: " + item.getKinsName());
            helper.setText(R.id.item_insure_list_time, "申请时间: " + item.getCreateTime());
            TextView tvDesc = helper.getView(R.id.item_insure_list_progressdesc);
            // Statuses 50, 51 and 52 colour the progress text item_order_red, and every other
            // status uses app_color. For example, 51 is shown red and 10 is shown in app_color.
            if (item.getStatus() == 50 || item.getStatus() == 51 || item.getStatus() == 52) {
                tvDesc.setTextColor(getResources().getColor(R.color.item_order_red));
            } else {
                tvDesc.setTextColor(getResources().getColor(R.color.app_color));
            }
            tvDesc.setText("申请进度: " + item.getStatusDesc());
        }
    }

    private class Callback extends UserCallback.Stub {

        //-------------- 获取长护险列表 --------------
        @Override
        public void onGetInsureListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureListSuccess(rsp);
            // ResponseEngine sorts the response into onError or onComplete. A reply can therefore
            // reach the success callback and still end in onError.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // The empty page is shown on error. Rows from an earlier load stay in the
                    // adapter behind it.
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // If parsing fails, only the stack trace is printed. The dialog and
                        // refresh are already finished, and the loading status stays as it was.
                        AppInterfaceProto.GetInsureListRsp insureListRsp = AppInterfaceProto.GetInsureListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureVO> insureListList = insureListRsp.getInsureListList();
                        // With zero items, the empty page is shown without calling setNewData. For
                        // example, after an earlier list of 3 rows, those rows stay in the adapter
                        // but are hidden.
                        if (insureListRsp.getInsureListCount() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            // setNewData replaces the adapter's list rather than adding to it.
                            mAdapter.setNewData(insureListList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }


        @Override
        public void onGetInsureListFail(int errCode) {
            // Resets the same UI state as the error branch in onGetInsureListSuccess, then turns
            // errCode into a message through ResultMessage for the toast.
            super.onGetInsureListFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            mLoading.setStatus(1);
            ULog.e("onGetUserAddrListFail", "" + errCode);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

}
