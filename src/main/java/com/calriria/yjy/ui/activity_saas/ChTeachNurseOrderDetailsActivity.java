/*
 * Shows one order fetched by the id in the launching intent and turns the server's list of button
 * ids into the actions along the bottom of the screen. init binds the views and creates the
 * request engine and its Callback. onResume registers that callback and requests the details; the
 * reply is parsed into mRsp and drawn by refreshUI, which also builds the bottom buttons. Each
 * button opens another screen, confirms and sends an order request, or opens a picker whose result
 * onActivityResult turns into an assignment request. Each successful action reply reloads the
 * details, so the screen is redrawn from fresh server data.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

public class ChTeachNurseOrderDetailsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_top_name)
    TextView mTvTopName;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.ll_service_time_layout)
    LinearLayout mLlServiceTimeLayout;
    @Bind(R.id.tv_service_time)
    TextView mTvServiceTime;
    @Bind(R.id.tv_service_people_name)
    TextView mTvServicePeopleName;
    @Bind(R.id.tv_service_people_right_adl_score)
    TextView mTvServicePeopleRightAdlScore;
    @Bind(R.id.tv_servant_look)
    TextView mTvServantLook;
    @Bind(R.id.tv_contact_name)
    TextView mTvContactName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.tv_contact_address)
    TextView mTvContactAddress;
    @Bind(R.id.tv_teach_object)
    TextView mTvTeachObject;
    @Bind(R.id.tv_teach_name)
    TextView mTvTeachName;
    @Bind(R.id.tv_teach_name_look)
    TextView mTvTeachNameLook;
    @Bind(R.id.ll_teache_people_layout)
    LinearLayout mLlTeachePeopleLayout;
    @Bind(R.id.tv_customer_manager_name)
    TextView mTvCustomerManagerName;
    @Bind(R.id.ll_server_history_layout)
    LinearLayout mLlServerHistoryLayout;
    @Bind(R.id.tv_completed_count)
    TextView mTvCompletedCount;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;

    /**
     * Sends order requests. Replies come back asynchronously in mCallback once it is registered.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Last parsed detail reply. It stays null until the first reply parses, and the bottom-button
     * handlers and onClick read order fields from it.
     */
    private AppInterfaceProto.GetInsureOrderDetailRsp mRsp;
    private ActionSheet mActionSheet;
    /**
     * Role of the signed-in account, read once in init. Button ids 18 and 20 use it to choose
     * which staff list to open and which request code to use.
     */
    private long mRoleId;
    /**
     * Order status from the last reply. A value of 4 or 7 makes the service-history row visible.
     */
    private int mStatus;
    private String mOrderId;
    /**
     * These builders are shared across sends. Each send sets every field it uses before the
     * builder is handed to the engine.
     */
    AppInterfaceProto.CancelOrderNewReq.Builder mCancelOrderNewBuild = AppInterfaceProto.CancelOrderNewReq.newBuilder();
    AppInterfaceProto.AssignInsureHGReq.Builder mAssignInsureBuild = AppInterfaceProto.AssignInsureHGReq.newBuilder();
    AppInterfaceProto.GuideStaffReq.Builder mGuideStaffBuild = AppInterfaceProto.GuideStaffReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_teach_nurse_order_details;
    }

    @Override
    protected void init() {
        // Views are bound before initView because initView uses mTitleBar and mSvContainer.
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mRoleId = AccountManager.getInstance().getRoleId();
        // Every request and every screen launched from here uses this id. If the extra is missing,
        // getStringExtra leaves it null.
        mOrderId = getIntent().getStringExtra("orderId");
        // One sheet is created here and reused each time the cancel button is pressed.
        mActionSheet = ActionSheet.createMenuSheet(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before initData ensures the detail reply reaches mCallback. Because the
        // request runs here, returning from any screen this one opened reloads the order.
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {
        // The left back icon closes the screen. There is no right-hand action, since its listener
        // is null.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "订单详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        // 滚动到顶部
        mSvContainer.smoothScrollTo(0, 0);
    }

    private void initData() {
        // The dialog shown here is dismissed in both the error and complete branches of the detail
        // reply handler.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureOrderDetail(mOrderId);
    }

    /**
     * Every handler follows one pattern. ResponseEngine routes the raw reply either to onError,
     * which hides the progress dialog and toasts the server's message, or to onComplete with the
     * binary body. The detail reply is parsed and drawn; every other reply shows a success toast
     * and calls initData to reload.
     */
    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetInsureOrderDetailSuc(final InterfaceProto.ResponseItem rsp) {
            super.onGetInsureOrderDetailSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // If the body does not parse, mRsp keeps its earlier value and the screen
                        // is not redrawn. The dialog has already been dismissed just above.
                        mRsp = AppInterfaceProto.GetInsureOrderDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCancelOrderNewSuc(final InterfaceProto.ResponseItem rsp) {
            super.onCancelOrderNewSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    // initData shows the progress dialog again and fetches the order, so the
                    // status, assignee and buttons are redrawn after the change.
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetAssignInsureHGSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetAssignInsureHGSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onAcceptInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onAcceptInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGrantInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onGrantInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onOpenInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onOpenInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onFinishInsureOrderSuc(InterfaceProto.ResponseItem rsp) {
            super.onFinishInsureOrderSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onOrderJPushSuc(InterfaceProto.ResponseItem rsp) {
            super.onOrderJPushSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onCHOrderDetailsGuideStaffSuc(InterfaceProto.ResponseItem rsp) {
            super.onCHOrderDetailsGuideStaffSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功");
                    initData();
                }
            });
            engine.response(rsp);
        }
    }

    /**
     * Copies the fields of mRsp into the views and then rebuilds the bottom buttons. mRsp must be
     * set before this runs.
     */
    private void refreshUI() {
        mTvTopName.setText(mRsp.getOrder().getServiceItem());
        mTvStatus.setText(mRsp.getConditionStr());
        // Colours the status badge by condition: -1, 3 and 10 are yellow, 9 is red, and 0 to 2 and
        // 4 to 8 are green. Any other value leaves the badge with whatever background it already
        // had, for example one set from an earlier reply.
        int mCondition = mRsp.getCondition();
        switch (mCondition) {
            case -1:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case 0:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 1:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 2:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 3:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
            case 4:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 5:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 6:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 7:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 8:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_green);
                break;
            case 9:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                break;
            case 10:
                mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                break;
        }
        // Status comes from the order itself rather than from the condition above, and it decides
        // whether the history row is shown.
        mStatus = mRsp.getOrder().getStatus();
        mTvServiceTime.setText(mRsp.getCreateTimeStr());
        mTvServicePeopleName.setText(mRsp.getOrder().getFullName());
        // An ADL score of 35 is shown as (ADL 35分).
        mTvServicePeopleRightAdlScore.setText("(ADL " + mRsp.getAdlScore() + "分)");
        mTvContactName.setText(mRsp.getOrder().getContacts());
        mTvContactPhone.setText(mRsp.getOrder().getPhone());
        mTvContactAddress.setText(mRsp.getAddrDetail());
        mTvTeachObject.setText(mRsp.getOrder().getRelationName());
        // The hg id is checked before the insure-hs id, the same order onClick uses to choose a
        // details screen. When neither id is above zero, a placeholder name is shown and the look
        // link is hidden.
        if(mRsp.getOrder().getHgId() >0){
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getHgName());
        }else if(mRsp.getOrder().getInsureHsId() >0){
            mTvTeachNameLook.setVisibility(View.VISIBLE);
            mTvTeachName.setText(mRsp.getOrder().getInsureHsName());
        }else {
            mTvTeachNameLook.setVisibility(View.GONE);
            mTvTeachName.setText("待指派");
        }
        // An empty manager name falls back to a fixed placeholder text.
        if(!TextUtils.isEmpty(mRsp.getOrder().getManagerName())){
            mTvCustomerManagerName.setText(mRsp.getOrder().getManagerName());
        }else {
            mTvCustomerManagerName.setText("无");
        }
        // For 3 service dates this reads 已服务3次.
        mTvCompletedCount.setText("已服务"+mRsp.getServiceDateNum()+"次");
        if(4 == mStatus || 7 == mStatus){
            mLlServerHistoryLayout.setVisibility(View.VISIBLE);
        }else {
            mLlServerHistoryLayout.setVisibility(View.GONE);
        }
        // Runs last, after mRsp has been fully applied, because the button handlers it attaches
        // read order fields from mRsp.
        initBottomButtons();

    }

    /**
     * Rebuilds the bottom bar from the server's button ids, inflating one bottom_button view for
     * each id, in list order.
     */
    private void initBottomButtons() {
        List<Integer> buttons = mRsp.getButtonsList();
        // The bar is hidden and cleared first. A reply with no buttons then leaves it hidden, and
        // a reload never keeps buttons from the previous reply. The loop makes the bar visible
        // again as soon as it adds a button.
        setViewGone(mLlBottomLayout);
        mLlBottomLayout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            setViewVisible(mLlBottomLayout);
            View root = View.inflate(mContext, R.layout.bottom_button, null);
            LinearLayout llRoot = (LinearLayout) root.findViewById(R.id.ll_root);
            // Weight 1 with wrap-content width shares the bar's spare width equally among the
            // buttons, with a 2-pixel left margin before each one.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.weight = 1;
            params.leftMargin = 2;
            llRoot.setLayoutParams(params);
            TextView tv_text = (TextView) root.findViewById(R.id.tv_text);
            TextView line = (TextView) root.findViewById(R.id.tv_bottom_line1);
            final int buttonId = buttons.get(i);
            // The label comes from DataUtil for this id, and initListener picks the click action
            // for the same id.
            tv_text.setText(DataUtil.getBtnMessageById(buttonId));
            initListener(buttonId, root);
            // Only the last button hides its trailing divider. For ids [1, 6], the divider appears
            // after the first button only.
            if (i == buttons.size() - 1) {
                setViewGone(line);
            }
            mLlBottomLayout.addView(root);
        }

    }

    /**
     * Adds four cancel reasons and a cancel entry to the shared sheet and sets its click handler.
     * Choosing a reason asks for confirmation before a cancel request is sent.
     */
    protected ActionSheet getActionSheet() {
        mActionSheet.addButton("上门不及时");
        mActionSheet.addButton("病情变化不需要了");
        mActionSheet.addButton("订单填写错误");
        mActionSheet.addButton("其他原因");
        mActionSheet.addCancelButton("取消");
        mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
            @Override
            public void OnClick(View clickedView, int which) {
                // Sheet indexes 0 to 3 map to cancel reason ids 1 to 4, and each is sent with the
                // same text as its sheet entry. Any other index sends nothing.
                if(which ==0){
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null,mContext,
                            AlertView.Style.Alert, new OnItemClickListener(){
                        @Override
                        public void onItemClick(Object o,int position){
                            // Any position other than AlertView.CANCELPOSITION means confirm was
                            // chosen. The reply then arrives in onCancelOrderNewSuc, which reloads
                            // the order.
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(1);
                                mCancelOrderNewBuild.setCancelOrderDesc("上门不及时");
                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                      }else if(which ==1){
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null,mContext,
                            AlertView.Style.Alert, new OnItemClickListener(){
                        @Override
                        public void onItemClick(Object o,int position){
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(2);
                                mCancelOrderNewBuild.setCancelOrderDesc("病情变化不需要了");
                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                }else if(which ==2){
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null,mContext,
                            AlertView.Style.Alert, new OnItemClickListener(){
                        @Override
                        public void onItemClick(Object o,int position){
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(3);
                                mCancelOrderNewBuild.setCancelOrderDesc("订单填写错误");
                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                }else if(which ==3){
                    new AlertView("是否确定取消服务？", "", "等等", new String[]{"确认"}, null,mContext,
                            AlertView.Style.Alert, new OnItemClickListener(){
                        @Override
                        public void onItemClick(Object o,int position){
                            if (position != AlertView.CANCELPOSITION) {
                                mCancelOrderNewBuild.setOrderId(mOrderId);
                                mCancelOrderNewBuild.setCancelOrderId(4);
                                mCancelOrderNewBuild.setCancelOrderDesc("其他原因");
                                getProgressDlg().setMessage(R.string.loading).show();
                                mEngine.cancelOrderNew(mCancelOrderNewBuild);
                            }
                        }
                    }).show();
                }
                // The sheet closes whatever was chosen, while a confirmation dialog it opened
                // stays on screen.
                mActionSheet.dismiss();
            }
        });
        return mActionSheet;
    }
    /**
     * Attaches the action for one server button id to its inflated view. These views exist only
     * after refreshUI, so mRsp is already set when the handlers read order fields. Ids with no
     * case, such as 19, do nothing.
     */
    private void initListener(final int buttonId, View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One Intent is prepared for every click, but only the cases that start a screen
                // use it.
                Intent intent = new Intent();
                switch (buttonId) {
                    case 0:
                        // Id 0 opens the cancel-reason sheet, which is rebuilt by getActionSheet
                        // on each press.
                        getActionSheet().show();
                        break;
                    case 1:
                        // Each confirmation dialog sends its request only on the confirm button.
                        // The matching reply handler then reloads the details.
                        new AlertView("是否确定接单？", "", "等等", new String[]{"确认"}, null,mContext,
                                AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o,int position){
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.acceptInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 2:
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("insureNO", mRsp.getOrder().getInsureNO());
                        intent.setClass(mContext, CHAddNewTeachingOrderCustomerManagerActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChModifyOrderActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        new AlertView("是否确定该陪护家属已领取陪护资质？", "", "等等", new String[]{"确认"}, null,mContext,
                                AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o,int position){
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.grantInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 5:
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("phone",mRsp.getOrder().getRelationPhone());
                        intent.putExtra("name",mRsp.getOrder().getRelationName());
                        intent.putExtra("idCard",mRsp.getOrder().getRelationIdcard());
                        intent.putExtra("relation",mRsp.getOrder().getRelation());
                        intent.setClass(mContext, ChChangeEscortFamilyActivity.class);
                        startActivity(intent);
                        break;
                    case 6:
                        new AlertView("是否确定开启服务？", "", "取消", new String[]{"确认"}, null,mContext,
                                AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o,int position){
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.openInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 7:
                        new AlertView("是否确定结束订单？", "", "取消", new String[]{"确认"}, null,mContext,
                                AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o,int position){
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    mEngine.finishInsureOrder(mOrderId);
                                }
                            }
                        }).show();
                        break;
                    case 8:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, CHEstimationOfSubsidiesActivity.class);
                        startActivity(intent);
                        break;
                    case 9:
                        Bundle bundle = new Bundle();
                        bundle.putString("insure_no", mRsp.getOrder().getInsureNO());
                        bundle.putLong("priceId", mRsp.getOrder().getPriceId());
                        bundle.putString("service", mRsp.getOrder().getServiceItem());
                        bundle.putInt("flag", 100);
                        // Id 9 passes its extras as a Bundle through startActivity(Class, Bundle),
                        // with flag fixed at 100.
                        startActivity(NewlyAddChOrderActivity.class, bundle);
                        break;
                    case 10:
                        // 按服务类别跳转不同界面
                        int serviceAddr = mRsp.getServiceAddr();
                        // A serviceAddr of -1, 1 or 2 opens a screen with the order id, and 0
                        // opens one without it. Any other value does nothing.
                        if (-1 == serviceAddr) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceConfirmationActivity.class);
                            startActivity(intent);
                        } else if (0 == serviceAddr) {
                            intent.setClass(mContext, HuGongDailyServiceConfirmationVacationActivity.class);
                            startActivity(intent);
                        } else if (1 == serviceAddr || 2 == serviceAddr) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, HuGongDailyServiceDetailsActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 11:
                        new AlertView("是否向客户经理发送结束订单的申请？", "", "取消", new String[]{"确认"}, null,mContext,
                                AlertView.Style.Alert, new OnItemClickListener(){
                            @Override
                            public void onItemClick(Object o,int position){
                                if (position != AlertView.CANCELPOSITION) {
                                    getProgressDlg().setMessage(R.string.loading).show();
                                    // This request builds a new builder each time instead of using
                                    // one of the shared fields.
                                    AppInterfaceProto.OrderJPushReq.Builder mBuild = AppInterfaceProto.OrderJPushReq.newBuilder();
                                    mBuild.setOrderId(mOrderId);
                                    mEngine.orderJPush(mBuild);
                                }
                            }
                        }).show();
                        break;
                    case 12:
                        // Ids 12 and 13 both open the nurse list with request code 100.
                        // onActivityResult turns the picked entry into an assignment request.
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 13:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseNewListActivity.class);
                        startActivityForResult(intent, 100);
                        break;
                    case 14:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 15:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, NurseAuditedCarePlanListActivity.class);
                        startActivity(intent);
                        break;
                    case 16:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ReturnVisitRecordListActivity.class);
                        startActivity(intent);
                        break;
                    case 17:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, ChNurseAddProbationPeriodAssessmentActivity.class);
                        startActivity(intent);
                        break;
                    case 18:
                        // Ids 18 and 20 choose the list by role: a customer manager gets the list
                        // for code 200, and a nurse boss gets the nurse list for code 300. Any
                        // other role does nothing.
                        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChHuGongNewListActivity.class);
                            startActivityForResult(intent, 200);
                        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChNurseNewListActivity.class);
                            startActivityForResult(intent, 300);
                        }
                        break;
                    case 20:
                        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChHuGongNewListActivity.class);
                            startActivityForResult(intent, 200);
                        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
                            intent.putExtra("orderId", mOrderId);
                            intent.setClass(mContext, ChNurseNewListActivity.class);
                            startActivityForResult(intent, 300);
                        }

                        break;
                    case 21:
                        intent.putExtra("orderId", mOrderId);
                        intent.setClass(mContext, RecordTeachDetails.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. Each request code reads the picked InsureHGListVO from
     * the item extra and sends one request with its id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                // Code 100 sends the picked id as hgId without checking its value.
                mAssignInsureBuild.setOrderId(mOrderId);
                mAssignInsureBuild.setHgId(item.getId());
                getProgressDlg().setMessage(R.string.loading).show();
                mEngine.getAssignInsureNurse(mAssignInsureBuild);
            }
            if (requestCode == 200) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long mStaffId = item.getId();
                // Codes 200 and 300 send only for an id above zero and differ only in guide type:
                // 3 for the customer-manager pick and 1 for the nurse-boss pick.
                if (mStaffId > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);
                    mGuideStaffBuild.setStaffId(mStaffId);
                    mGuideStaffBuild.setGuideType(3);
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }
            if (requestCode == 300) {
                SaasModelPROTO.InsureHGListVO item = (SaasModelPROTO.InsureHGListVO) data.getSerializableExtra("item");
                long mStaffId = item.getId();
                if (mStaffId > 0) {
                    mGuideStaffBuild.setOrderId(mOrderId);
                    mGuideStaffBuild.setStaffId(mStaffId);
                    mGuideStaffBuild.setGuideType(1);
                    getProgressDlg().setMessage(R.string.loading).show();
                    mEngine.cHTeachingOrderDetailsGuideStaff(mGuideStaffBuild);
                }
            }
        }
    }

    /**
     * Handles the three views the binder wires for clicks, telling them apart by id.
     */
    @OnClick({R.id.tv_servant_look, R.id.ll_teache_people_layout, R.id.ll_server_history_layout})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_servant_look:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ServantPeopleDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_teache_people_layout:
                // The row can be tapped before the first detail reply arrives. While mRsp is still
                // null, the tap does nothing.
                if (mRsp == null) {
                    break;
                }
                // An hg id above zero opens the first details screen, and otherwise an insure-hs
                // id above zero opens the second. With neither id set, no screen opens.
                if(mRsp.getOrder().getHgId() >0){
                    intent.putExtra("orderId", mOrderId);
                    intent.setClass(this, HuGongInfoDetailsActivity.class);
                    startActivity(intent);
                }else if(mRsp.getOrder().getInsureHsId() >0){
                    intent.putExtra("orderId", mOrderId);
                    intent.setClass(this, NurseInfoDetailsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_server_history_layout:
                intent.putExtra("orderId", mOrderId);
                intent.setClass(this, ChTeachingRecordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * Removes the callback that onResume registered, so replies no longer reach this activity
     * after it is destroyed.
     */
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
}
