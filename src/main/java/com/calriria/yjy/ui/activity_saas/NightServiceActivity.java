/*
 * Shows the night-care service records of one order and lets the user add, reassign or delete
 * them. Each resume or pull-to-refresh asks ServiceEngine for the order's night list. Callback
 * parses the reply, fills the price list and the record list, and then requests the helper list
 * for the reply's org, branch and work type. Adding (tapping a price) and updating (a record's
 * edit view) both open a helper picker, whose confirm sends the shared mBuilder with the chosen
 * type; deleting sends it straight after a confirm dialog. Each successful change reloads the
 * list, and leaving goes through showFinishAlert and then the flag extra decides where to go.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.RvUtil;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class NightServiceActivity extends BaseActivity implements SpringView.OnFreshListener {

    // Operation types sent with the save/update request
    public static final int TYPE_ADD = 0;
    public static final int TYPE_DEL = 1;
    public static final int TYPE_UPDATE = 2;

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.recycler_view_record)
    RecyclerView mRecyclerViewRecord;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.stv_add)
    SuperTextView mStvAdd;
    private TopAdapter mTopAdapter;
    private ServiceAdapter mServiceAdapter;
    /**
     * One request builder is shared by every add, update and delete. orderId is set in init and
     * again on confirm, priceId by a price tap, itemId by a record's edit or delete, and hgId by
     * the picker. Fields that are not cleared keep their earlier values.
     */
    AppInterfaceProto.SaveOrUpdateOrderItemNighReq.Builder mBuilder =AppInterfaceProto.SaveOrUpdateOrderItemNighReq.newBuilder();

    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Holds the "flag" extra, which init turns into an empty string when absent so the equals
     * calls here never see null. It decides whether the add section shows and which screen leaving
     * opens.
     */
    private String mFlag = "";
    /**
     * Last parsed night list reply, null until the first one arrives; showFinishAlert checks for
     * null before reading its helper status.
     */
    private AppInterfaceProto.OrderItemNightRsp mRsp;
    private String mOrderId;
    @Bind(R.id.tv_empty_view)
    TextView mTvEmptyView;
    @Bind(R.id.stv_record_count)
    SuperTextView mStvRecordCount;
    /**
     * Helpers from the latest helper list reply; the picker uses this list both as its rows and to
     * turn a tapped position into an id.
     */
    private List<SaasModelPROTO.HgVO> mHgVOList;
    /**
     * Index of the helper picked in the open picker, -1 for none; HgAdapger compares each row's
     * position to it to choose the highlight.
     */
    private int mPosition=-1;
    /**
     * Set true when a delete is sent and reset to false by either outcome of the night list
     * request, so the update reply can pick the delete toast.
     */
    private boolean isDelete;
    private void initTitle() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "夜陪服务记录", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFinishAlert();
            }
        }, null);
    }

    private void initData() {
        // The first load (through onResume), every pull-to-refresh and every successful change all
        // use this one request; its reply arrives in Callback.onGetNightListSuccess.
        mEngine.getNightList(mOrderId);
    }

    private void initEvent() {
        mTopAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.PriceVO data = mTopAdapter.getItem(position);
                // Stores the tapped price's id before the picker opens; the picker's confirm then
                // sends it with type TYPE_ADD.
                mBuilder.setPriceId(data.getPriceId());
                assign(TYPE_ADD);

            }

        });

    }

    private void assign(int type) {
        showHgListDialog(type);
    }

    private void initView() {
        // Any flag other than "bill", including the empty default, hides the price list and the
        // add button, leaving only the record list and its row actions.
        if(mFlag!=null&&!mFlag.equals("bill")){
            setViewGone(mRecyclerView);
            setViewGone(mStvAdd);
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        // Both adapters start with null data; rows appear only once refreshUI hands them a reply's
        // lists.
        mTopAdapter = new TopAdapter(R.layout.item_service_add, null);
        mRecyclerView.setAdapter(mTopAdapter);

        mRecyclerViewRecord.setNestedScrollingEnabled(false);
        mRecyclerViewRecord.setLayoutManager(RvUtil.getLinearLayoutManager(this, LinearLayoutManager.VERTICAL));
        mServiceAdapter = new ServiceAdapter(R.layout.item_service_record, null);
        mRecyclerViewRecord.setAdapter(mServiceAdapter);
        // This activity is the refresh listener, so a pull calls onRefresh and requests the list
        // again.
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(mContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_night_service;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // The callback is registered here, before the first request goes out in onResume;
        // onDestroy unregisters it.
        mEngine.register(mCallback);
        mFlag = getIntent().getStringExtra("flag");
        if(mFlag==null){
            mFlag="";
        }
        // The caller's order id goes into the shared builder once here, and the picker's confirm
        // sets it again before each send.
        mOrderId = getIntent().getStringExtra("orderId");
        mBuilder.setOrderId(mOrderId);
        initTitle();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting on every resume keeps the records current after the user returns from another
        // screen.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onLoadmore() {

    }

    private void refreshUI() {
        // An empty price list leaves the earlier price rows in place, while the record list below
        // is always replaced.
        List<SaasModelPROTO.PriceVO> priceVOListList = mRsp.getPriceVOListList();
        if (priceVOListList.size() != 0) {
            mTopAdapter.setNewData(priceVOListList);
        }
        List<OrderModelPROTO.OrderItemNightVO> nightVOListList = mRsp.getOrderItemNightVOListList();
        if (nightVOListList.size() != 0) {
            mServiceAdapter.setNewData(nightVOListList);
            setViewGone(mTvEmptyView);
        }else {
            // With no records the adapter gets an empty list so rows from an earlier load
            // disappear, and the empty text shows in their place.
            mServiceAdapter.setNewData(new ArrayList<OrderModelPROTO.OrderItemNightVO>());
            setViewVisible(mTvEmptyView);
        }
        long nightNumber = mRsp.getNightNumber();
        // The total comes from the reply's night number, not from the row count; a value of 3
        // gives "合计 3 次".
        mStvRecordCount.setRightString("合计 " + nightNumber + " 次");
    }

    private class TopAdapter extends BaseQuickAdapter<SaasModelPROTO.PriceVO> {

        public TopAdapter(int layoutResId, List<SaasModelPROTO.PriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.PriceVO item) {
            SuperTextView stv = helper.getView(R.id.stv_service);
            stv.setLeftTopString(item.getServiceItem());
            stv.setLeftBottomString(item.getPriceDesc());

        }
    }

    private class ServiceAdapter extends BaseQuickAdapter<OrderModelPROTO.OrderItemNightVO> {

        public ServiceAdapter(int layoutResId, List<OrderModelPROTO.OrderItemNightVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderItemNightVO item) {
            helper.setText(R.id.tv_service_name, item.getServiceItem());
            helper.setText(R.id.tv_time, item.getCreateTimeStr());
            helper.setText(R.id.tv_price, item.getPriceDesc());
            helper.setText(R.id.tv_service_man, item.getHgName());
            TextView tvUpdate = helper.getView(R.id.item_addr_update);
            TextView TvDel = helper.getView(R.id.item_addr_delete);
            TvDel.setTextColor(getResources().getColor(R.color.app_color));
            // Paid records can no longer be edited or deleted
            if(item.getStatus()==1){
                // A paid row (status 1) hides the edit view and turns the delete view into a
                // notice in the muted color.
                setViewGone(tvUpdate);
                TvDel.setText("已支付，不可调整");
                TvDel.setTextColor(getResources().getColor(R.color.textC2_new));
            }else {

                // Rows are reused by RecyclerView, so this branch must restore the edit view's
                // visibility and the delete view's text and color that a paid row may have
                // changed.
                TvDel.setText("删除");
                setViewVisible(tvUpdate);
                TvDel.setTextColor(getResources().getColor(R.color.app_color));
                // Editing a record opens the same helper picker as adding; the picker's confirm
                // then sends TYPE_UPDATE.
                tvUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBuilder.setItemId(item.getItemId());
                        // The builder's itemId now names the record to change.
                        assign(TYPE_UPDATE);

                    }
                });
                TvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A delete asks for confirmation and then sends at once, without the
                        // helper picker.
                        new AlertView("是否删除？", "", "不删除",
                                new String[]{"删除"},
                                null,
                                mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int p) {
                            // Position -1 returns without sending anything; any other button sends
                            // the delete.
                            if(p==-1){
                                return;
                            }
                            // This progress dialog is closed by the update reply's outcome or by
                            // onUniversalRequestFail.
                            getProgressDlg().show();
                            isDelete=true;
                            mBuilder.setItemId(item.getItemId());
                            // The type is set here because deletes skip the picker's confirm
                            // handler, which is where the type is set for adds and updates.
                            mBuilder.setType(TYPE_DEL);
                            mEngine.updateOrderItemNight(mBuilder);
                        }
                    }).show();
                }
                });
            }
        }
    }
    /**
     * Opens a bottom sheet listing helpers, with a height of half the screen. On confirm it sends
     * the request with the given type.
     */
    private void showHgListDialog(int type) {

        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View root = View.inflate(mContext, R.layout.dialog_hg_list, null);
        // The sheet content is half the screen height, for example 960 px on a 1920 px screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtil.getScreenHeight(mContext) / 2);
        root.setLayoutParams(params);
        // Each opening starts with nothing picked: the highlight index is reset and any helper id
        // left in the builder is cleared, so confirming without a tap sends no helper id.
        mPosition=-1;
        mBuilder.clearHgId();
        TextView stvCancel = findViewById(root, R.id.tv_cancel);
        TextView stvConfirm = findViewById(root, R.id.tv_confirm);
        RecyclerView rv = findViewById(root, R.id.recycler_view);
        rv.setLayoutManager(RvUtil.getLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL));
        final HgAdapger adapter = new HgAdapger(R.layout.item_branch, null);
        rv.setAdapter(adapter);
        // The rows come from the last helper reply, so the picker shows whatever list was loaded
        // at that time.
        adapter.setNewData(mHgVOList);
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes mHgVOList directly, which is the same list handed to the
                // adapter.
                SaasModelPROTO.HgVO data = mHgVOList.get(position);
                mPosition = position;
                mBuilder.setHgId(data.getId());
                // Redrawing every row moves the highlight: tapping row 2 sets mPosition to 2, and
                // convert then colors only that row.
                adapter.notifyDataSetChanged();
            }
        });
        stvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();

            }
        });
        stvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request goes out; the update reply dismisses the
                // progress dialog and, on success, reloads the list.
                sheet.dismiss();
                getProgressDlg().show();

                // type is the value passed to assign: TYPE_ADD after a price tap, TYPE_UPDATE
                // after a record's edit.
                mBuilder.setType(type);
                mBuilder.setOrderId(mOrderId);
                mEngine.updateOrderItemNight(mBuilder);

            }
        });
        sheet.addView(root);
        sheet.show();

    }
    private class HgAdapger extends BaseQuickAdapter<SaasModelPROTO.HgVO> {

        public HgAdapger(int layoutResId, List<SaasModelPROTO.HgVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.HgVO item) {
            TextView stv = helper.getView(R.id.item_branch_text);
            stv.setText(item.getFullName());
            // The default color is set first because rows are reused; without it a row highlighted
            // earlier could keep the accent color.
            stv.setTextColor(getResources().getColor(R.color.textC1_new));
            int position = helper.getPosition();
            if (mPosition == position) {
                stv.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }

    /**
     * Receives ServiceEngine replies for the night list, update and helper list requests, plus a
     * general failure. Each success handler passes the response to a ResponseEngine, whose
     * listener splits it into onError and onComplete.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetNightListSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetNightListSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // Selection and delete state are reset on error as well as on success, so a
                    // failed reload also clears them.
                    mPosition=-1;
                    isDelete=false;
                }

                @Override
                public void onComplete(ByteString binBody) {
                    mPosition=-1;
                    isDelete=false;
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // If parsing fails, the stack trace is printed and mRsp keeps its earlier
                        // value; neither the screen nor the helper list is updated then.
                        mRsp = AppInterfaceProto.OrderItemNightRsp.parseFrom(binBody);
                        refreshUI();
                        // The helper list is requested after every parsed night list, using the
                        // org, branch and work type from that reply.
                        AppInterfaceProto.GetStaffListReq.Builder builder= AppInterfaceProto.GetStaffListReq.newBuilder();
                        builder.setOrgId(mRsp.getOrgId());
                        builder.setBranchId(mRsp.getBranchId());
                        builder.setWorkType(mRsp.getWorkType());
                        mEngine.getHglist(builder);

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUpdateNightSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onUpdateNightSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();

                }

                @Override
                public void onComplete(ByteString binBody) {

                    getProgressDlg().dismiss();
                    // isDelete is still true here after a delete, because only the night list
                    // handlers reset it.
                    if(isDelete){
                        CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "删除成功", Toast.LENGTH_SHORT).show();
                    }else {

                        CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    }
                    // The reload shows the change and, through the night list handlers, also
                    // resets isDelete and the picker index.
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetHgListSuccess(final InterfaceProto.ResponseItem rsp) {
            super.onGetHgListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {

                    try {
                        AppInterfaceProto.GetHgRsp getHgRsp=AppInterfaceProto.GetHgRsp.parseFrom(binBody);
                        // Replaces the picker's list; after a parse failure the previous list
                        // stays.
                        mHgVOList = getHgRsp.getHgVOList();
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
            // Unlike the per-request handlers, this one stops both the progress dialog and the
            // refresh animation, then shows the text ResultMessage gives for errCode.
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
    private void showFinishAlert() {
        // Warn before leaving while some services are still unassigned
        if(mRsp!=null&&mRsp.getNightHgStatus()==1){
            // Only the cancel position leaves; the other button just closes the alert and keeps
            // the user here to assign. With no reply yet, the else branch leaves at once.
            new AlertView("仍有未指派的服务\n是否返回去指派", "", "不指派",
                    new String[]{"去指派"},
                    null,
                    mContext,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                    if (position == AlertView.CANCELPOSITION) {
                        jumpToDestActivity();
                    }
                }
            }).show();

        }else {
            jumpToDestActivity();
        }

    }

    private void jumpToDestActivity() {
        // Reusing this screen's intent carries its extras, such as orderId and flag, to the next
        // screen.
        Intent intent=getIntent();

        // These two flags, and any flag not listed below, start nothing; the finish call alone
        // closes this screen.
        if(mFlag.equals("from_bill_details")||mFlag.equals("close_order")){

        }else if(mFlag.equals("jigou_hg_to_change_service")){
            intent.setClass(mContext,JiGouAccompanyHuGongChangeServiceActivity.class);
            startActivity(intent);
        }else if(mFlag.equals("dudao_to_change_service")){
            intent.setClass(mContext,DuDaoChangeServiceActivity.class);
            startActivity(intent);
        }else if(mFlag.equals("jigou_hg_to_settle")){
            intent.setClass(mContext,DuDaoAndHealthManagerSettlementDetailsActivity.class);
            startActivity(intent);
        }else if(mFlag.equals("dudao_to_settle")){
            intent.setClass(mContext,DuDaoAndHealthManagerSettlementDetailsActivity.class);
            startActivity(intent);

        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the same check as the title bar's arrow, and returning true stops the
        // default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
