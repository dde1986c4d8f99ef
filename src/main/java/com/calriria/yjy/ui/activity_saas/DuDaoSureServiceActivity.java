/*
 * Screen for confirming one service order: the user either confirms the service as completed or
 * records an absence (personal, sick or annual leave, absenteeism, client outing, transfer to ICU)
 * for a half or full day, then submits it. The order id, service date and worker name come from
 * the launching Intent and go into a single SaveOrderItemReq builder, which collects the choice as
 * a mold (category) and a type (duration). Each row's click handler opens an action sheet, writes
 * mold and type into the builder, and shows only that row's description and check mark. The bottom
 * button reads mold and type back from the builder to word a confirmation dialog and then sends
 * the builder through ServiceEngine. The Callback, registered with the engine between onResume and
 * onPause, closes the progress dialog and either reports an error or shows success and finishes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * getLayoutResId and init are overrides the base activity calls; init runs once the layout is in
 * place, which is why it can bind views right away.
 */
public class DuDaoSureServiceActivity extends BaseActivity {


    /**
     * Each row has three views: a clickable RelativeLayout, a TextView showing the chosen duration
     * and an ImageView check mark. Only one row's pair is visible at a time.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.rl_finish_service_layout)
    RelativeLayout rl_finish_service_layout;
    @Bind(R.id.tv_day_desc)
    TextView tv_day_desc;
    @Bind(R.id.iv_check)
    ImageView iv_check;


    @Bind(R.id.rl_shi_jia_layout)
    RelativeLayout rl_shi_jia_layout;
    @Bind(R.id.tv_shi_jia_day_desc)
    TextView tv_shi_jia_day_desc;
    @Bind(R.id.iv_shi_jia_check)
    ImageView iv_shi_jia_check;


    @Bind(R.id.rl_bing_jia_layout)
    RelativeLayout rl_bing_jia_layout;
    @Bind(R.id.tv_bing_jia_day_desc)
    TextView tv_bing_jia_day_desc;
    @Bind(R.id.iv_bing_jia_check)
    ImageView iv_bing_jia_check;

    @Bind(R.id.rl_xiu_jia_layout)
    RelativeLayout rl_xiu_jia_layout;
    @Bind(R.id.tv_xiu_jia_day_desc)
    TextView tv_xiu_jia_day_desc;
    @Bind(R.id.iv_xiu_jia_check)
    ImageView iv_xiu_jia_check;

    @Bind(R.id.rl_kuang_gong_layout)
    RelativeLayout rl_kuang_gong_layout;
    @Bind(R.id.tv_kuang_gong_day_desc)
    TextView tv_kuang_gong_day_desc;
    @Bind(R.id.iv_kuang_gong_check)
    ImageView iv_kuang_gong_check;

    @Bind(R.id.rl_customer_out_layout)
    RelativeLayout rl_customer_out_layout;
    @Bind(R.id.tv_customer_out_day_desc)
    TextView tv_customer_out_day_desc;
    @Bind(R.id.iv_customer_out_check)
    ImageView iv_customer_out_check;

    @Bind(R.id.rl_icu_layout)
    RelativeLayout rl_icu_layout;
    @Bind(R.id.tv_icu_desc)
    TextView tv_icu_desc;
    @Bind(R.id.iv_icu_check)
    ImageView iv_icu_check;


    /**
     * Submit control; its listener is set in initEvent.
     */
    @Bind(R.id.bottom_btn)
    ImageView bottom_btn;


    /**
     * The request that is sent, built up field by field over the screen's lifetime. The
     * confirmation wording in initEvent reads mold and type from here, not from the mold and type
     * fields below, so the builder is the authoritative copy of the selection.
     */
    AppInterfaceProto.SaveOrderItemReq.Builder builder =AppInterfaceProto.SaveOrderItemReq.newBuilder();


    /**
     * Read from the Intent in initView; mSettleDate also goes into the request as the affirm time
     * and appears in every dialog message.
     */
    private String mOrderId;
    private String mSettleDate;
    /**
     * Worker's name, used only in the leave and absenteeism dialog texts.
     */
    private String mServiceName;
    /**
     * Kept in step with builder.setMold on every change, but nothing in this class reads it back.
     */
    private int mold=1;//类型，1完成服务，2事假、3病假、4休假、5旷工、6客户外出、7转ICU
    /**
     * Same as mold: set alongside builder.setType, never read back. Leave and absenteeism sheets
     * use 1 to 4, the client-outing sheet 5 and 6, and the ICU sheet reuses 2 and 4.
     */
    private int type;//时长，1/2半天(有人/无人顶班)，3/4全天(有人/无人顶班)，5/6客户外出半天/全天
    /**
     * Rebuilt on each submit tap before the confirmation dialog is shown; it holds the last
     * message built.
     */
    private String dialogMsg;


    /**
     * Sends the request; results return asynchronously through cb.
     */
    private ServiceEngine mEngine;
    /**
     * One instance for the activity's lifetime, so the same object is registered and unregistered.
     */
    private Callback cb;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_du_dao_sure_service;
    }

    @Override
    protected void init() {
        // The engine and the callback are created before anything else so onResume, which runs
        // after init, has non-null objects to register.
        mEngine = new ServiceEngine();
        cb = new Callback();
        // Must come before initView, initData and initEvent, all of which use the bound view
        // fields.
        ButterKnife.bind(this);
        // initView copies the Intent extras into the builder, initData sets the default selection
        // and row listeners, and initEvent wires the submit button, which reads the builder state
        // the first two set up.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means cb is attached to the engine only
        // while the screen is in the foreground.
        mEngine.register(cb);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the register call in onResume so the engine keeps no reference to cb once the
        // activity is paused.
        mEngine.unregister(cb);
    }

    private void initView() {
        // The left-hand back arrow's listener only finishes the activity; the trailing null passes
        // no second listener.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "确认服务", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // getStringExtra returns null for an absent key; the protobuf builder setters below reject
        // null with a NullPointerException, so the caller must supply orderId and serviceTime.
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mSettleDate = intent.getStringExtra("serviceTime");
        // serviceName is only concatenated into dialog text, so a missing extra appears there as
        // the text "null" rather than failing.
        mServiceName = intent.getStringExtra("serviceName");
        // Order id and affirm time are set once here; the row handlers later change only mold and
        // type.
        builder.setOrderId(mOrderId);
        builder.setAffirmTime(mSettleDate);

    }
    private void initEvent() {
        // Each tap builds the confirmation text from the builder's current mold and type, then
        // asks before sending anything.
        bottom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Duration codes: 1 and 2 are half days and 3 and 4 full days, the pairs differing
                // only in cover (有人/无人顶班), which the wording here does not mention; 5 and 6 belong
                // to client outings.
                int mType  = builder.getType();

                // Mold 1 ignores type, so the text does not depend on what a previous leave pick
                // left in the builder.
                if (1 == builder.getMold()) {
                    dialogMsg = "是否确认已完成" + mSettleDate + "服务？";
                } else if (2 == builder.getMold()) {

                    // Example: after choosing the second item in the personal-leave sheet, mold is
                    // 2 and type 2, which selects the half-day text; type 3 or 4 would select the
                    // full-day text.
                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假半天?";
                    } else if (2 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假半天?";
                    } else if (3 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假全天?";
                    } else if (4 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假全天?";
                    }

                } else if (3 == builder.getMold()) {

                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假半天?";
                    } else if (2 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假半天?";
                    } else if (3 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假全天?";
                    } else if (4 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假全天?";
                    }
                } else if (4 == builder.getMold()) {

                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假半天?";
                    } else if (2 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假半天?";
                    } else if (3 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假全天?";
                    } else if (4 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假全天?";
                    }
                } else if (5 == builder.getMold()) {

                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工半天?";
                    } else if (2 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工半天?";
                    } else if (3 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工全天?";
                    } else if (4 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工全天?";
                    }
                } else if (6 == builder.getMold()) {

                    // The client-outing sheet sets only types 5 and 6, so these two branches cover
                    // every value that row can produce.
                    if (5 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "客户外出半天?";
                    } else if (6 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "客户外出全天?";
                    }
                } else if (7 == builder.getMold()) {

                    // The ICU sheet maps its two items to types 2 and 4, the same codes the leave
                    // sheets use for half and full day without cover.
                    if (2 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "转ICU半天?";
                    } else if (4 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "转ICU全天?";
                    }
                }

                // Alert with a cancel button ("取消") and a single confirm button ("确认"); the
                // message is whatever dialogMsg holds at this point.
                new AlertView(dialogMsg, "", "取消", new String[]{"确认"}, null,
                        mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any position other than the cancel position counts as confirm, and only
                        // then is the request sent.
                        if (position != AlertView.CANCELPOSITION) {
                            // Sends the shared builder with its current fields; the same builder
                            // stays in use, so a repeat submission sends the same values unless a
                            // row has been changed.
                            mEngine.getSureService(builder);
                            // Shown after the request is issued and dismissed only by the two
                            // Callback methods, so a response that never reaches cb leaves it
                            // showing.
                            getProgressDlg().setMessage(R.string.loading).show();
                        }
                    }
                }).show();
            }
        });
    }
    /**
     * Sets the default selection, "service completed", and then installs one click listener per
     * row. Each listener performs the same show-one-hide-the-rest visibility update for its own
     * row.
     */
    private void initData() {

        // Default mold 1 is written into the builder here, so submitting without touching any row
        // confirms completion.
        mold = 1;
        builder.setMold(mold);
        // In the completed row only the check mark is shown; its description stays hidden because
        // that choice has no duration.
        tv_day_desc.setVisibility(View.INVISIBLE);
        iv_check.setVisibility(View.VISIBLE);
        tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_shi_jia_check.setVisibility(View.INVISIBLE);
        tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_shi_jia_check.setVisibility(View.INVISIBLE);
        tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_bing_jia_check.setVisibility(View.INVISIBLE);
        tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_xiu_jia_check.setVisibility(View.INVISIBLE);
        tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
        iv_kuang_gong_check.setVisibility(View.INVISIBLE);
        tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
        iv_customer_out_check.setVisibility(View.INVISIBLE);
        tv_icu_desc.setVisibility(View.INVISIBLE);
        iv_icu_check.setVisibility(View.INVISIBLE);

        // Restores the default completed choice. Only mold is written; the builder's type keeps
        // the value from the last duration picked.
        rl_finish_service_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mold = 1;
                builder.setMold(mold);
                tv_day_desc.setVisibility(View.INVISIBLE);
                iv_check.setVisibility(View.VISIBLE);
                tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                iv_shi_jia_check.setVisibility(View.INVISIBLE);
                tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                iv_shi_jia_check.setVisibility(View.INVISIBLE);
                tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                iv_bing_jia_check.setVisibility(View.INVISIBLE);
                tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                iv_customer_out_check.setVisibility(View.INVISIBLE);
                tv_icu_desc.setVisibility(View.INVISIBLE);
                iv_icu_check.setVisibility(View.INVISIBLE);
            }
        });

        // Personal leave (mold 2). The mold is stored with the duration picked; closing the sheet
        // without a pick keeps the previous selection.
        rl_shi_jia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action sheet with four items and no title or cancel text; the item index arrives
                // as position in onItemClick.
                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)","全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Mold is written only for positions 0 to 3, the four items; any other
                        // position leaves both mold and type unchanged.
                        if (position >= 0 && position < 4) {
                            mold = 2;
                            builder.setMold(mold);
                        }

                        // Each item writes a distinct type (position 0 → 1, 1 → 2, 2 → 3, 3 → 4),
                        // copies the item text into this row's description, and then makes this
                        // row's pair the only visible one.
                        if (position == 0){

                            type = 1;
                            builder.setType(type);
                            tv_shi_jia_day_desc.setText("半天(有人顶班)");

                            // The same visibility block appears in every branch of every row; the
                            // only difference is which row's description and check mark are
                            // VISIBLE. A row added to the layout needs hiding lines in all of
                            // them.
                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_shi_jia_check.setVisibility(View.VISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (1 == position){
                            type = 2;
                            builder.setType(type);
                            tv_shi_jia_day_desc.setText("半天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_shi_jia_check.setVisibility(View.VISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if ( 2 == position){
                            type = 3;
                            builder.setType(type);
                            tv_shi_jia_day_desc.setText("全天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_shi_jia_check.setVisibility(View.VISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (3 == position){
                            type = 4;
                            builder.setType(type);
                            tv_shi_jia_day_desc.setText("全天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_shi_jia_check.setVisibility(View.VISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);
                        }
                    }
                }).setCancelable(true).show();

            }
        });

        // Sick leave (mold 3): the same four-item sheet and type mapping as personal leave, but
        // shown in the sick-leave row.
        rl_bing_jia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)","全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Setting mold only inside this range means that dismissing the sheet
                        // keeps whatever was chosen before, including another row's mold.
                        if (position >= 0 && position < 4) {
                            mold = 3;
                            builder.setMold(mold);
                        }

                        // Example: position 2 gives type 3, and the submit dialog then uses the
                        // full-day sick-leave text.
                        if (position == 0){

                            type = 1;
                            builder.setType(type);
                            tv_bing_jia_day_desc.setText("半天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_bing_jia_check.setVisibility(View.VISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (1 == position){
                            type = 2;
                            builder.setType(type);
                            tv_bing_jia_day_desc.setText("半天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_bing_jia_check.setVisibility(View.VISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if ( 2 == position){
                            type = 3;
                            builder.setType(type);
                            tv_bing_jia_day_desc.setText("全天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_bing_jia_check.setVisibility(View.VISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (3 == position){
                            type = 4;
                            builder.setType(type);
                            tv_bing_jia_day_desc.setText("全天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_bing_jia_check.setVisibility(View.VISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);
                        }
                    }
                }).setCancelable(true).show();

            }
        });

        // Annual leave (mold 4): same four-item sheet and position-to-type mapping as the other
        // leave rows.
        rl_xiu_jia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)","全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The range bound of 4 matches the four sheet items; adding an item means
                        // changing both this check and the branches below.
                        if (position >= 0 && position < 4) {
                            mold = 4;
                            builder.setMold(mold);
                        }

                        if (position == 0){
                            type = 1;
                            builder.setType(type);
                            tv_xiu_jia_day_desc.setText("半天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_xiu_jia_check.setVisibility(View.VISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (1 == position){
                            type = 2;
                            builder.setType(type);
                            tv_xiu_jia_day_desc.setText("半天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_xiu_jia_check.setVisibility(View.VISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if ( 2 == position){
                            type = 3;
                            builder.setType(type);
                            tv_xiu_jia_day_desc.setText("全天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_xiu_jia_check.setVisibility(View.VISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (3 == position){
                            type = 4;
                            builder.setType(type);
                            tv_xiu_jia_day_desc.setText("全天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.VISIBLE);
                            iv_xiu_jia_check.setVisibility(View.VISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);
                        }
                    }
                }).setCancelable(true).show();

            }
        });

        // Absenteeism (mold 5): uses the same four duration options as leave, and its submit text
        // likewise distinguishes only half day from full day.
        rl_kuang_gong_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)","全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // As with the other rows, mold changes only when a real item index is
                        // delivered.
                        if (position >= 0 && position < 4) {
                            mold = 5;
                            builder.setMold(mold);
                        }

                        if (position == 0){
                            type = 1;
                            builder.setType(type);
                            tv_kuang_gong_day_desc.setText("半天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.VISIBLE);
                            iv_kuang_gong_check.setVisibility(View.VISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (1 == position){
                            type = 2;
                            builder.setType(type);
                            tv_kuang_gong_day_desc.setText("半天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.VISIBLE);
                            iv_kuang_gong_check.setVisibility(View.VISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);
                        }else if ( 2 == position){
                            type = 3;
                            builder.setType(type);
                            tv_kuang_gong_day_desc.setText("全天(有人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.VISIBLE);
                            iv_kuang_gong_check.setVisibility(View.VISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (3 == position){
                            type = 4;
                            builder.setType(type);
                            tv_kuang_gong_day_desc.setText("全天(无人顶班)");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.VISIBLE);
                            iv_kuang_gong_check.setVisibility(View.VISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);
                        }
                    }
                }).setCancelable(true).show();

            }
        });

        // Client outing (mold 6): a two-item sheet whose items map to types 5 and 6, outside the
        // range the leave rows use.
        rl_customer_out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                new AlertView(null, null, null, null,
                        new String[]{"客户外出半天", "客户外出全天"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The bound is 2 here because this sheet has two items.
                        if (position >= 0 && position < 2) {
                            mold = 6;
                            builder.setMold(mold);
                        }

                        if (position == 0){
                            // Position 0 → type 5 (half day) and position 1 → type 6 (full day);
                            // initEvent's mold-6 branch checks exactly these values.
                            type = 5;
                            builder.setType(type);
                            tv_customer_out_day_desc.setText("客户外出半天");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.VISIBLE);
                            iv_customer_out_check.setVisibility(View.VISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }else if (1 == position){
                            type = 6;
                            builder.setType(type);
                            tv_customer_out_day_desc.setText("客户外出全天");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.VISIBLE);
                            iv_customer_out_check.setVisibility(View.VISIBLE);
                            tv_icu_desc.setVisibility(View.INVISIBLE);
                            iv_icu_check.setVisibility(View.INVISIBLE);

                        }
                    }
                }).setCancelable(true).show();
            }
        });


        // Transfer to ICU (mold 7): a two-item sheet that maps half day to type 2 and full day to
        // type 4.
        rl_icu_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertView(null, null, null, null,
                        new String[]{"半天", "全天"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Mold 7 is set only for positions 0 and 1, so dismissing the sheet leaves
                        // the earlier choice in place.
                        if (position >= 0 && position < 2) {
                            mold = 7;
                            builder.setMold(mold);
                        }

                        if (position == 0){
                            // Type 2 reuses the leave code for a half day without cover;
                            // initEvent's mold-7 branch checks only 2 and 4, so these values must
                            // stay in step with it.
                            type = 2;
                            builder.setType(type);
                            tv_icu_desc.setText("半天");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.VISIBLE);
                            iv_icu_check.setVisibility(View.VISIBLE);

                        }else if (1 == position){
                            // Full day maps to 4; the description shows just "全天" with no cover
                            // wording.
                            type = 4;
                            builder.setType(type);
                            tv_icu_desc.setText("全天");

                            tv_day_desc.setVisibility(View.INVISIBLE);
                            iv_check.setVisibility(View.INVISIBLE);
                            tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_shi_jia_check.setVisibility(View.INVISIBLE);
                            tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_bing_jia_check.setVisibility(View.INVISIBLE);
                            tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
                            iv_xiu_jia_check.setVisibility(View.INVISIBLE);
                            tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
                            iv_kuang_gong_check.setVisibility(View.INVISIBLE);
                            tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
                            iv_customer_out_check.setVisibility(View.INVISIBLE);
                            tv_icu_desc.setVisibility(View.VISIBLE);
                            iv_icu_check.setVisibility(View.VISIBLE);
                        }
                    }
                }).setCancelable(true).show();
            }
        });
    }

    /**
     * Receives the engine's results for the sure-service request. Both outcomes close the progress
     * dialog that the submit confirmation opened.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onSureServiceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSureServiceSuccess(rsp);
            // Created per response, with a listener that closes over this activity's dialog, toast
            // and finish.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // The server error path dismisses the dialog and toasts the error text it was
                    // given; the activity stays open so the user can change the choice and
                    // resubmit.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // On success the dialog is dismissed before finish so it does not outlive the
                    // activity.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    // Closes the screen after a successful save; the body in binBody is not used.
                    finish();

                }
            });
            // Triggers exactly one of the listener's two callbacks for this response.
            responseEngine.response(rsp);
        }


        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // ResultMessage turns the numeric code into display text using the activity context;
            // the screen stays open after the toast.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
