/*
 * Shows the return-visit records of one order, whose id comes from the "orderId" intent extra.
 * Records are loaded through CHEngine, and the results arrive in the inner Callback. Each onResume
 * registers that callback and requests the list again, and onDestroy unregisters it. The Adapter
 * draws each record by its status. A not-started record can be deleted after confirmation, and a
 * successful delete reloads the list. A progress dialog is shown before each request and dismissed
 * in every response handler.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

/**
 * 回访记录页面
 *
 */
public class ReturnVisitRecordListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    @Bind(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    private Adapter mAdapter;
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * This id is passed unchanged to every request and to every screen launched from here. It is
     * null if the extra is absent.
     */
    private String mOrderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_return_visit_record_list;
    }

    @Override
    protected void init() {
        // Views must be bound before initView configures the title bar, the list and the loading
        // layout.
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback ();
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
        // Because the list is reloaded on each resume, returning from the add or detail screens
        // shows current data.
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "回访记录", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置初始状态界面，待请求数据来到之后，根据不同情况进行更改状态界面
        mLoading.setStatus(0);
        // The adapter starts with no data and is filled by setNewData when the list response
        // arrives.
        mAdapter = new Adapter(R.layout.item_return_visit_record, null);
        mRecyclerView.setAdapter(mAdapter);
        //设置数据为空时候显示的界面
        View v = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView) findViewById(v, R.id.empty_text_desc)).setText("当前没有回访记录");
        ((TextView) findViewById(v, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        // Status 1 on mLoading is used both here for offline and for an empty result, so both
        // cases show this "no records" page.
        mLoading.setEmptyPage(v);

        // Going offline only changes the page shown. onResume still sends the request.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }

    }
    @OnClick({R.id.ll_bottom_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_bottom_layout:
                // The add-visit screen receives the same order id this list was opened with.
                intent.putExtra("orderId",mOrderId);
                intent.setClass(this,CHNurseAddInsureOrderVisitActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initData(){
        getProgressDlg().setMessage(R.string.loading).show();
        // The response comes back asynchronously in Callback.onGetInsureOrderVisitListSuc, which
        // dismisses the dialog shown above.
        mEngine.getInsureOrderVisitList(mOrderId,0);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Status chooses the target screen: 0 or 1 opens
                // NurseImplementReturnVisitRecordDetailsActivity, and 2 opens
                // ReturnVisitRecordDetailsActivity. Both receive orderId and visitId. Any other
                // status does nothing.
                OrderModelPROTO.InsureOrderVisitVO bean = mAdapter.getItem(position);
                //分为未开始、进行中、已完成三种状态
                long status = bean.getStatus();
                //未开始、进行中
                if(0 ==  status || 1 == status){
                    Intent intent = new Intent();
                    intent.putExtra("orderId",mOrderId);
                    intent.putExtra("visitId",bean.getVisitId());
                    intent.setClass(mContext,NurseImplementReturnVisitRecordDetailsActivity.class);
                    startActivity(intent);

                }else  if(2 == status){
                    //已完成
                    Intent intent = new Intent();
                    intent.putExtra("orderId",mOrderId);
                    intent.putExtra("visitId",bean.getVisitId());
                    intent.setClass(mContext,ReturnVisitRecordDetailsActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops CHEngine from delivering results to an activity that is being
        // destroyed.
        mEngine.unregister(mCallback);
    }

    /**
     * 接口请求回调
     */
    class Callback extends CHCallBack.Stub{
        /**
         * ResponseEngine splits the raw response into onError or onComplete. The listener must
         * therefore be built before response(rsp) is called.
         */
        @Override
        public void onGetInsureOrderVisitListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderVisitListSuc(rsp);
            ResponseEngine mResponseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {


                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    //dismiss dialog
                    getProgressDlg().dismiss();
                    // The server's error text is shown as is, and the list and loading status are
                    // left unchanged.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If parsing fails, only the stack trace is printed. The dialog is already
                        // dismissed, and the loading status stays as it was.
                        AppInterfaceProto.GetInsureOrderVisitListRsp mRsp = AppInterfaceProto.GetInsureOrderVisitListRsp.parseFrom(binBody);
                        List<OrderModelPROTO.InsureOrderVisitVO> voList = mRsp.getVisitVOList();
                        // Example: three records set status 0 and replace the adapter data. Zero
                        // records switch to the empty page set up in initView.
                        if(voList.size() != 0) {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(voList);
                        }else {
                            //如果返回数据是空的话设置界面无数据提示页面
                            mLoading.setStatus(1);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });

            mResponseEngine.response(rsp);
        }

        @Override
        public void onDeleteInsureOrderVisitSuc(InterfaceProto.ResponseItem  rsp) {
            // This is the result of the delete request sent from the adapter's confirm dialog.
            super.onDeleteInsureOrderVisitSuc(rsp);
            ResponseEngine mResponseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    //dismiss dialog
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    // Reloading shows the progress dialog again and fetches the list, so the
                    // deleted record disappears.
                    initData();

                }
            });

            mResponseEngine.response(rsp);

        }

    }

    /**
     * Renders one record per row. The time is shown with a label, and the status text is coloured
     * by the status code.
     */
    private  class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderVisitVO> {

        public Adapter(@LayoutRes int layoutResId, @Nullable List<OrderModelPROTO.InsureOrderVisitVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.InsureOrderVisitVO bean) {
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_time.setText("回访时间："+bean.getVisitTimeStr());
            TextView tv_type = helper.getView(R.id.tv_type);
            tv_type.setText(bean.getStatusStr());
            TextView tv_line = helper.getView(R.id.tv_line);
            LinearLayout ll_delete_layout = helper.getView(R.id.ll_delete_layout);
            // Holders are reused, so every known status sets the colour and the visibility of both
            // the divider and the delete area explicitly. Only status 0 shows delete.
            long status = bean.getStatus();
            //未开始
            if(0 ==  status){
                tv_type.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
                tv_line.setVisibility(View.VISIBLE);
                ll_delete_layout.setVisibility(View.VISIBLE);
                //设置点击删除事件
                ll_delete_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertView("是否确定删除？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only the single "确认" button has a position other than the cancel
                                // position, so any such position confirms the delete.
                                if(position != AlertView.CANCELPOSITION){
                                    //显示加载框并请求删除
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // bean is captured as final, so the request deletes the record
                                    // bound when this row was drawn. The result arrives in
                                    // onDeleteInsureOrderVisitSuc.
                                    mEngine.deleteInsureOrderVisit(mOrderId,bean.getVisitId());
                                }

                            }
                        }).show();


                    }
                });

            }else if(1 == status){
                //进行中
                tv_type.setTextColor(getResources().getColor(R.color.app_color));
                tv_line.setVisibility(View.GONE);
                ll_delete_layout.setVisibility(View.GONE);

            }else  if(2 == status){
                //已完成
                tv_type.setTextColor(getResources().getColor(R.color.app_color));
                tv_line.setVisibility(View.GONE);
                ll_delete_layout.setVisibility(View.GONE);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind with the activity as target runs the generated ViewBinder, which throws
        // if any required view is missing from the content view.
        ButterKnife.bind(this);
    }
}
