/*
 * Shows the change history of one order, whose id arrives as the "orderId" intent extra. Each time
 * the screen resumes it registers a service callback and, if the user is logged in and online,
 * sends one order-process request and shows a progress dialog. The callback hands the response to
 * a ResponseEngine: a parsed list replaces the adapter's data, while an empty list, an error or a
 * request failure switch the loading layout to status 1. Each row is drawn by the inner adapter.
 * Its title comes from the record's extend type, and its time, operator and content come straight
 * from the record.
 */
package com.calriria.yjy.ui.activity_saas;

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
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 功能：变更记录
 */

public class ChangeRecordActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Created once in init and registered or unregistered with serviceEngine as the screen resumes
     * and pauses.
     */
    private ChangeRecordCallback crc;
    private ServiceEngine serviceEngine;
    private int mPage = 1;
    private boolean isLoadMore = false;
    private boolean canLoadMore = true;
    private RecordAdapter mAdapter;
    private String mOrderId;
    /**
     * Single request builder reused by every request; only the order id is set on it before each
     * send.
     */
    AppInterfaceProto.GetOrderProcessReq.Builder mBuild = AppInterfaceProto.GetOrderProcessReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_record;
    }

    /**
     * Callback and engine are created before any resume can register them; views are bound before
     * initView uses the fields.
     */
    @Override
    protected void init() {
        serviceEngine = new ServiceEngine();
        crc = new ChangeRecordCallback();
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registration comes before initData so the reply to the request it sends reaches crc; data is
     * fetched again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        serviceEngine.register(crc);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        serviceEngine.unregister(crc);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "变更记录", 0,"", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        // A missing extra leaves mOrderId null, and that value is later put into the request
        // builder.
        mOrderId = getIntent().getStringExtra("orderId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLoading.setStatus(0);
        mAdapter = new RecordAdapter(R.layout.item_record,null);
        mRecyclerView.setAdapter(mAdapter);
        // The empty page carries its own message, and its button is hidden, so the empty state
        // offers no action.
        View inflate = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView)findViewById(inflate,R.id.empty_text_desc)).setText("当前没有变更记录");
        ((TextView)findViewById(inflate,R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        // Offline at creation means status 1 is shown at once; initData repeats the check on each
        // resume.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    /**
     * Both login and connectivity are required; if either is missing, no request is sent and
     * status 1 is shown.
     */
    private void initData() {
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            initAndRefreshDatas(mPage);
        } else mLoading.setStatus(1);
    }

    /**
     * The progress dialog shown here is dismissed by whichever callback path answers: error,
     * complete or universal failure.
     */
    private void initAndRefreshDatas(int page) {
        mBuild.setOrderId(mOrderId);
        serviceEngine.getChangeRecord(mBuild);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    private class ChangeRecordCallback extends ServiceCallback.Stub {
        @Override
        public void onGetChangeRecordSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetChangeRecordSuccess(rsp);
            // ResponseEngine decides from rsp whether onError or onComplete runs; both first
            // dismiss the dialog.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    getProgressDlg().dismiss();
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, only the stack trace is printed, and the loading
                        // status keeps whatever value it had.
                        AppInterfaceProto.GetOrderProcessRsp mRsp = AppInterfaceProto.GetOrderProcessRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderProcess> opListList = mRsp.getOpListList();
                        // On an empty list the adapter is not touched, so rows from an earlier
                        // load stay in it behind status 1.
                        if (opListList.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(opListList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mLoading.setStatus(1);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    private class RecordAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderProcess> {

        public RecordAdapter(int layoutResId, List<OrderModelPROTO.OrderProcess> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderProcess bean) {
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_order_create = helper.getView(R.id.tv_order_create);
            TextView tv_operate_name = helper.getView(R.id.tv_operate_name);
            TextView tv_extras = helper.getView(R.id.tv_extras);
            // Extend types 1, 2 and 3 pick one of three titles; any other value leaves the title
            // view with the text it already had.
            long extendType = bean.getExtendType();
            if (1 == extendType){
                tv_title.setText("变更联系信息");
            }else if (2 == extendType){
                tv_title.setText("变更服务项目");
            }else if (3 == extendType){
                tv_title.setText("变更服务人员");
            }

            tv_order_create.setText(bean.getProcessTimeStr());
            tv_operate_name.setText(bean.getUserName());
            tv_extras.setText(bean.getContent());
        }
    }
}
