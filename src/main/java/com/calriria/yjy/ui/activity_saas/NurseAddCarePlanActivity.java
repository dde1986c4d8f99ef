/*
 * Shows one care-plan record for an order, either to create it or to approve or reject it, driven
 * by the intent extras orderId, flag, tendId and vFlag. For a first-time create (flag 1, no
 * positive tendId, empty vFlag) it asks the engine to save a new record, then takes the returned
 * id into mOrderTendId and loads that record's detail. Whenever mOrderTendId is positive, onResume
 * reloads the detail, so edits made in EditCarePlanActivity appear on return. Every request goes
 * through one CHEngine, and each answer comes back to the inner Callback, which unwraps it with
 * ResponseEngine. The detail response is kept in mRsp and drawn by refreshUI into header fields
 * and a list of category cards.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.UIUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class NurseAddCarePlanActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.stv_create_person)
    SuperTextView mStvCreatePerson;
    @Bind(R.id.stv_create_time)
    SuperTextView mStvCreateTime;
    @Bind(R.id.tv_last_remark)
    TextView mTvLastRemark;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.tv_bottom_btn1)
    TextView mTvBottomBtn1;
    @Bind(R.id.tv_bottom_btn2)
    TextView mTvBottomBtn2;
    @Bind(R.id.tv_word_num)
    TextView mTvWordNum;
    @Bind(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @Bind(R.id.activity_chself_care_details)
    LinearLayout mActivityChselfCareDetails;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;

    /**
     * Holds the rows the adapter shows. The adapter is handed this same list on every refresh, so
     * the list is cleared and refilled rather than replaced.
     */
    private List<OrderModelPROTO.InsureOrderTendDetailBO> mItemVOListLocal;
    private int mFlag;//0:审核1：新增
    /**
     * All requests go through this engine. mCallback is registered on it in init, so the responses
     * arrive in the Callback methods.
     */
    private CHEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    /**
     * Id of the care-plan record. It is -1 when the extra is missing and is set from the save
     * response on first create. Any positive value makes onResume reload the detail.
     */
    private long mOrderTendId;
    /**
     * This builder is reused for every detail request; the order id and record id are written into
     * it just before each send.
     */
    AppInterfaceProto.GetOrderTendDetailReq.Builder mBuilder = AppInterfaceProto.GetOrderTendDetailReq.newBuilder();
    private Adapter mAdapter;
    private AppInterfaceProto.GetOrderTendDetailRsp mRsp;
    private AlertView mAllert;

    /**
     * The category most recently opened from the list. It is written on a header click and sent as
     * order_tend_type.
     */
    private long mDetailTypeId;
    /**
     * Never null after init. An absent or empty extra becomes "", and only the value "update"
     * changes the title and the behaviour of close.
     */
    private String mVFlag;


    /**
     * 审核参数
     * setOrderTendId
     * setRejectReason 驳回原因
     * setType(1 审核成功，2 驳回重审)
     */
    AppInterfaceProto.CheckInsureOrderTendReq.Builder mCheckBuilder = AppInterfaceProto.CheckInsureOrderTendReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_boss_audited_care_plan;
    }

    @Override
    protected void init() {
        // Binding must come first, because initView and initEvent use the bound views.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mItemVOListLocal = new ArrayList<>();
        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        mFlag = getIntent().getIntExtra("flag", -1);//1:新增
        mOrderTendId = getIntent().getLongExtra("tendId", -1);
        mVFlag = getIntent().getStringExtra("vFlag");
        // Normalising to "" lets initView call mVFlag.equals without a null check.
        if(TextUtils.isEmpty(mVFlag)){
            mVFlag="";
        }
        if(mFlag!=1){


        }
        initView();
        // Only a brand-new record is saved here; an existing one (positive tendId) is loaded by
        // onResume. Example: flag 1 with tendId -1 and no vFlag calls saveOrderTend, while flag 1
        // with tendId 42 saves nothing and record 42 is loaded on resume.
        if (mFlag == 1 && mOrderTendId <= 0&&TextUtils.isEmpty(mVFlag)) {//第一次新增，发请求
            initData();
        }
        initEvent();
    }

    private void initEvent() {
        mTvBottomBtn1.setOnClickListener(new View.OnClickListener() {//提交
            @Override
            public void onClick(View v) {
                // In audit mode this first button rejects: after confirmation the reason dialog
                // collects the text. In create mode it submits the current record.
                if (mFlag != 1) {//审核不通过
                    AlertView alert = new AlertView("是否确定审核不通过？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {//点击确认
                            // Any button other than cancel counts as confirmation.
                            if (position != AlertView.CANCELPOSITION) {
                                showDontPassReason();
                            }
                        }
                    });
                    alert.show();

                } else {
                    getProgressDlg().show();
                    mEngine.submitOrderTend(mOrderTendId);
                }

            }
        });
        mTvBottomBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertView alert = new AlertView("是否确定审核通过？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {//点击确认
                        if (position != AlertView.CANCELPOSITION) {
                            // Type 1 is set on the approve path; the reject path sets 2 in
                            // showDontPassReason.
                            mCheckBuilder.setType(1);
                            doCheckInresueTendReq();
                        }
                    }
                });
                alert.show();


            }
        });
    }

    /**
     * Shared by approve and reject. The type and any reject reason are already on mCheckBuilder,
     * and this step adds the current record id before sending. The answer arrives in
     * onCheckInsureOrderTendSuc, which closes the screen on success.
     */
    private void doCheckInresueTendReq() {
        mCheckBuilder.setOrderTendId(mOrderTendId);
        getProgressDlg().show();
        mEngine.CheckInsureOrderTend(mCheckBuilder);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including return from EditCarePlanActivity, so the edited contents
        // and the word count are refreshed. Nothing is requested while there is no record id.
        if (mOrderTendId > 0) {
            initOrderTendDetail();
        }
    }

    private void initData() {
        getProgressDlg().show();
        // The new id is taken from the response in onsaveOrderTendSuc, which then loads the
        // detail.
        mEngine.saveOrderTend(mOrderId);
    }

    private void initOrderTendDetail() {
        mBuilder.setOrderId(mOrderId);
        mBuilder.setTendId(mOrderTendId);
        mBuilder.setIsAll(true);
        getProgressDlg().show();
        mEngine.getOrderTendDetail(this.mBuilder);
    }

    private void initView() {
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        // The back arrow goes through close, so create mode still asks about the draft. The
        // right-hand action does nothing.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "新增照护计划", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {//返回
                close();

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Create mode hides the top section and keeps a single submit button. Audit mode keeps
        // both buttons: the first rejects and the second approves.
        if (mFlag == 1) {
            setViewGone(mLlTop);
            mTvBottomBtn2.setVisibility(View.GONE);
            mTvBottomBtn1.setText("提  交");
        } else {
            mTitleBar.setTitle("照护计划审核");
        }
        // This check comes after the flag branch, so the update title replaces whichever title was
        // set above.
        if(mVFlag.equals("update")){
            mTitleBar.setTitle("修改照护计划");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts empty; its rows arrive through setNewData in refreshUI.
        mAdapter = new Adapter(R.layout.item_nurse_add_plan, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showDontPassReason() {
        View view = View.inflate(this, R.layout.dialog_not_pass_ch, null);
        Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        EditText editText = findViewById(view, R.id.edit_text);
        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the latest input is used. Trimming means a
                // reason made only of spaces counts as empty.
                String rejectReason = editText.getText().toString().trim();
                switch (v.getId()) {
                    case R.id.dialog_assess_submit:

                        // This button only closes the dialog; nothing is sent.
                        dialog.dismiss();
                        break;
                    case R.id.dialog_assess_reevaluate://审核不通过
                        // An empty reason keeps the dialog open and shows a hint. Otherwise type 2
                        // and the reason go onto the shared check builder and are sent.
                        if (TextUtils.isEmpty(rejectReason)) {
                            CustomToast.makeAndShow("请输入驳回原因");
                            return;
                        } else {
                            mCheckBuilder.setType(2);
                            mCheckBuilder.setRejectReason(rejectReason);
                            doCheckInresueTendReq();
                            dialog.dismiss();
                        }


                        break;
                }
            }
        };
        tvSubmit.setOnClickListener(click);
        tvReEvaluate.setOnClickListener(click);
        // Not cancelable, so the dialog can only be left through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void refreshUI() {

        // The count is checked against 500. A count of 0 hides the hint, and 1 to 500 shows it in
        // the app colour with the first button enabled. Above 500, for example 520, it shows "520
        // / 500" in red and disables the first bottom button.
        int wordNum = mRsp.getWordNum();
        mTvWordNum.setVisibility(wordNum > 0 ? View.VISIBLE : View.GONE);
        mTvWordNum.setText("当前照护计划字数提醒: " + wordNum + " / 500");
        if (wordNum <= 500) {
            mTvWordNum.setTextColor(UIUtil.getColorResId(R.color.app_color));
            mTvBottomBtn1.setEnabled(true);
        } else if (wordNum > 500) {
            mTvBottomBtn1.setEnabled(false);
            mTvWordNum.setTextColor(UIUtil.getColorResId(R.color.item_order_red));
        }
        mStvCreatePerson.setCenterString(mRsp.getHgName());
        mStvCreateTime.setCenterString(mRsp.getCreateTimeStr());
        mTvLastRemark.setText(mRsp.getRejectReason());
        List<OrderModelPROTO.InsureOrderTendDetailBO> itemVOList = mRsp.getDetailBOListList();
        // The list is cleared first, so a reload replaces the rows instead of appending to them.
        mItemVOListLocal.clear();
        for (int i = 0; i < itemVOList.size(); i++) {
            mItemVOListLocal.add(itemVOList.get(i));
        }
        mAdapter.setNewData(mItemVOListLocal);
    }


    /**
     * Each handler dismisses the progress dialog shown before its request. ResponseEngine then
     * sends an error message to a toast, or passes the payload to onComplete.
     */
    private class Callback extends CHCallBack.Stub {
        @Override
        public void onGetOrderTendDetailSuc(InterfaceProto.ResponseItem resp) {
            getProgressDlg().dismiss();
            super.onGetOrderTendDetailSuc(resp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String message, ByteString binData) {
                    CustomToast.makeAndShow(message);
                }

                @Override
                public void onComplete(ByteString binData) {
                    try {
                        // The parsed response is kept for refreshUI. A parse failure is only
                        // logged, and the screen stays as it was.
                        mRsp = AppInterfaceProto.GetOrderTendDetailRsp.parseFrom(binData);
                        refreshUI();

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(resp);
        }

        @Override
        public void onsaveOrderTendSuc(InterfaceProto.ResponseItem resp) {
            super.onsaveOrderTendSuc(resp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String message, ByteString binData) {
                    CustomToast.makeAndShow(message);
                }

                @Override
                public void onComplete(ByteString binData) {
                    try {
                        AppInterfaceProto.SaveOrderTendRsp rsp = AppInterfaceProto.SaveOrderTendRsp.parseFrom(binData);
                        // From here on, submit, delete, edit and the onResume reload all address
                        // this new record.
                        mOrderTendId = rsp.getOrderTendId();
                        initOrderTendDetail();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(resp);
        }

        @Override
        public void onDelOrderTendSuc(InterfaceProto.ResponseItem resp) {
            super.onDelOrderTendSuc(resp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String message, ByteString binData) {
                    CustomToast.makeAndShow(message);
                }

                @Override
                public void onComplete(ByteString binData) {
                    // Reached after the user chose not to keep the draft; the screen closes once
                    // the delete succeeds.
                    finish();
                }
            }).response(resp);
        }

        @Override
        public void onSubmitOrderTendSuc(InterfaceProto.ResponseItem resp) {
            super.onSubmitOrderTendSuc(resp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String message, ByteString binData) {
                    CustomToast.makeAndShow(message);
                }

                @Override
                public void onComplete(ByteString binData) {
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "照护计划保存成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }).response(resp);
        }

        @Override
        public void onCheckInsureOrderTendSuc(InterfaceProto.ResponseItem resp) {
            super.onCheckInsureOrderTendSuc(resp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE code, String message, ByteString binData) {
                    CustomToast.makeAndShow(message);
                }

                @Override
                public void onComplete(ByteString binData) {
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "操作成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }).response(resp);
        }
    }


    /**
     * The back key is consumed and routed to close, so the system does not finish the activity
     * directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }


    /**
     * Update mode and audit mode leave at once; only create mode asks about the draft. The
     * cancel-position button deletes the record, and finishing waits for onDelOrderTendSuc. The
     * other button finishes and leaves the record in place.
     */
    private void close() {
        if(TextUtils.equals("update",mVFlag)){
            finish();
            return;
        }
        if (mFlag != 1) {
            finish();
            return;
        }
        // The dialog is built once and reused on later back presses.
        if (mAllert == null) {
            mAllert = new AlertView("是否保存为草稿？", "", "不保存", new String[]{"保存"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == AlertView.CANCELPOSITION) {
                        getProgressDlg().show();
                        mEngine.delOrderTend(mOrderTendId);
                    } else {
                        finish();
                    }
                }
            });
        }
        mAllert.show();
    }

    /**
     * Renders each detail category as a card: a header with the category name, followed by one
     * numbered row per entry.
     */
    class Adapter extends BaseQuickAdapter<OrderModelPROTO.InsureOrderTendDetailBO> {
        public Adapter(int layoutResId, List<OrderModelPROTO.InsureOrderTendDetailBO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final OrderModelPROTO.InsureOrderTendDetailBO item) {
            SuperTextView tvHead = helper.getView(R.id.tv_head);
            tvHead.setLeftString(item.getDetailTypeName());
            LinearLayout container = helper.getView(R.id.ll_container);
            // Holders are recycled, so rows left from a previously bound item are removed before
            // this item's rows are added.
            container.removeAllViews();
            List<OrderModelPROTO.OrderTendDetail> voList = item.getTendDetailListList();
            for (int i = 0; i < voList.size(); i++) {
                View rowView = View.inflate(mContext, R.layout.item_item_add_plan, null);
                TextView tvContent = (TextView) rowView.findViewById(R.id.tv_content);
                TextView divider = (TextView) rowView.findViewById(R.id.tv_divider);
                // Numbering is 1-based, so entries "a" and "b" show as "1.a" and "2.b".
                int num = i + 1;
                tvContent.setText(num + "." + voList.get(i).getContent().trim());
                container.addView(rowView);
                // Only the last row's divider is made visible; earlier rows keep the layout's own
                // setting.
                if (i == voList.size() - 1) {
                    divider.setVisibility(View.VISIBLE);
                }


            }
            // Opening a category passes the item, the record id, the category id and the order id
            // to EditCarePlanActivity. Any changes show after return through the onResume reload.
            tvHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    mDetailTypeId = item.getDetailTypeId();
                    bundle.putSerializable("item", item);
                    bundle.putLong("order_tend_id", mOrderTendId);
                    bundle.putLong("order_tend_type", mDetailTypeId);
                    bundle.putString("orderId", mOrderId);
                    startActivity(EditCarePlanActivity.class, bundle);
                }
            });
        }
    }
}
