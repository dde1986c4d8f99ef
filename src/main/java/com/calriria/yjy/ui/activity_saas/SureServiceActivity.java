/*
 * Shows a screen where the user picks one outcome for a service day on an order and submits it as
 * a SaveOrderItemReq. The order id, date and service name arrive as intent extras and are written
 * into one request builder that lives as long as the activity. Each row's click handler writes the
 * builder's mold, and for five rows also its type, chosen from an action sheet. The handler then
 * shows that row's description and check mark and hides the marks of the other five rows. The
 * bottom button builds a confirmation text from the builder's mold and type and, on confirm,
 * passes the builder to ServiceEngine. The inner Callback, registered only while the activity is
 * resumed, dismisses the progress dialog and then either finishes the activity or shows an error
 * toast.
 */
package com.calriria.yjy.ui.activity_saas;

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
 * @包 com.calriria.yjy.ui.activity_saas
 * @类描述 确认服务
 */
public class SureServiceActivity extends BaseActivity {

    /**
     * The generated ViewBinder assigns these fields directly, which is why they are
     * package-visible. They are null until ButterKnife.bind runs in init.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * The six choice rows share one pattern: a clickable RelativeLayout, a TextView that shows the
     * chosen option label, and an ImageView that marks the row as selected. The mold 1 row's text
     * view is never shown and never given text.
     */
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
    /**
     * Declared as an ImageView and used only as the clickable submit control that opens the
     * confirmation dialog.
     */
    @Bind(R.id.bottom_btn)
    ImageView bottom_btn;

    /**
     * Created once in init. The same instance is passed to both register and unregister, so the
     * engine can match the two calls.
     */
    private Callback cb;
    /**
     * Created in init before onResume first runs, because onResume calls register on it straight
     * away.
     */
    private ServiceEngine mEngine;
    /**
     * All three fields are read from intent extras once in initView. mOrderId and mSettleDate are
     * also copied into the request. mSettleDate and mServiceName are later joined into the
     * confirmation text.
     */
    private String mOrderId;//接单id
    private String mSettleDate;//日期
    private String mServiceName;//服务名称

    /**
     * The single request builder that every handler shares. initView fixes orderId and affirmTime,
     * the row handlers overwrite mold and type, and the bottom button reads both values before
     * sending the builder itself. Because the builder is reused, a value stays until a later
     * choice overwrites it. For example, choosing type 4 for mold 2 and then tapping the mold 1
     * row leaves mold 1 with type 4 in the builder.
     */
    AppInterfaceProto.SaveOrderItemReq.Builder builder = AppInterfaceProto.SaveOrderItemReq.newBuilder();
    /**
     * Tracks the mold last written to the builder. The bottom button reads builder.getMold()
     * instead, so the builder is the value that decides the text and the request.
     */
    private int mold = 1;// 1完成服务  2事假 3病假 4 休假 5 旷工 6 客户外出
    /**
     * Tracks the builder's type. The four sheets for molds 2 to 5 produce types 1 to 4, and only
     * the mold 6 sheet produces types 5 and 6.
     */
    private int type;// 1 半（有人顶班）  2 半（无人顶班）  3全（有人顶班） 4 全（无人顶班） 5 客户外出半天 6 客户外出全天
    /**
     * Set on each bottom-button press. If the current mold and type match none of the branches,
     * the text from the previous press is kept.
     */
    private String dialogMsg;


    @Override
    protected int getLayoutResId() {
        // The layout returned here must contain every id that the binder looks up.
        // findRequiredView is used for every field, so none of them may be missing.
        return R.layout.activity_sure_service;
    }

    /**
     * The order of calls matters. The engine and callback must exist before onResume registers
     * them. ButterKnife.bind must fill the view fields before initView and initData touch them.
     * initEvent only attaches a listener, which reads the builder later when the button is
     * clicked.
     */
    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        cb = new Callback();

        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with onPause, so the callback is attached only while the screen
        // is in the foreground, and repeated pause and resume cycles do not stack registrations.
        mEngine.register(cb);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.unregister(cb);
    }

    private void initView() {
        // The left click listener closes the screen without sending anything. The final null
        // passes no second listener.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "确认服务", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);


        // The caller must supply the orderId and serviceTime extras. Generated protobuf setters
        // throw NullPointerException for a null string, so a missing extra stops initView at the
        // two builder calls below.
        mOrderId = getIntent().getStringExtra("orderId");
        mSettleDate = getIntent().getStringExtra("serviceTime");
        mServiceName = getIntent().getStringExtra("serviceName");
        builder.setOrderId(mOrderId);
        builder.setAffirmTime(mSettleDate);
    }

    private void initEvent() {
        // The confirmation text is chosen from the builder's mold and type at the moment of the
        // click, so it follows the latest row choice. Choosing a row alone never sends anything.
        bottom_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no type has ever been set, getType returns the protobuf default, which
                // happens when only the mold 1 row has been used. The mold 1 branch does not read
                // mType.
                int mType = builder.getType();
                // Mold 1 needs only the date. Molds 2 to 5 each give types 1 and 2 the same
                // half-day sentence and types 3 and 4 the same full-day sentence, so the
                // substitute choice never appears in the text. For example, mold 3 with type 4
                // uses the full-day sentence of the mold 3 branch.
                if (1 == builder.getMold()) {
                    dialogMsg = "是否确认已完成" + mSettleDate + "服务？";
                }else if (2 == builder.getMold()){
                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假半天?";
                    } else if (2 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假半天?";

                    } else if (3 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假全天?";
                    } else if (4 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请事假全天?";
                    }
                } else if (3 == builder.getMold()) {
                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假半天?";
                    } else if (2 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假半天?";

                    } else if (3 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假全天?";
                    } else if (4 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "请病假全天?";
                    }
                } else if (4 == builder.getMold()) {
                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假半天?";
                    } else if (2 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假半天?";

                    } else if (3 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假全天?";
                    } else if (4 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "休假全天?";
                    }
                } else if (5 == builder.getMold()) {
                    if (1 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工半天?";
                    } else if (2 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工半天?";

                    } else if (3 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工全天?";
                    } else if (4 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "护工" + mServiceName + "旷工全天?";
                    }
                } else if (6 == builder.getMold()) {
                    // Mold 6 checks only types 5 and 6, the two values its own sheet can set.
                    if (5 == mType) {
                        dialogMsg = "是否确认" + mSettleDate + "客户外出半天?";
                    } else if (6 == mType){
                        dialogMsg = "是否确认" + mSettleDate + "客户外出全天?";

                    }
                }

                // Alert-style dialog with a cancel button and a single confirm entry, showing the
                // dialogMsg chosen above.
                new AlertView(dialogMsg, "", "取消", new String[]{"确认"}, null,
                        mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any position other than AlertView.CANCELPOSITION counts as confirmation.
                        // The request is sent before the progress dialog is shown, and in this
                        // class only the Callback methods dismiss that dialog.
                        if (position != AlertView.CANCELPOSITION) {
                            // The builder itself is passed, so whatever orderId, affirmTime, mold
                            // and type it holds right now are what gets sent.
                            mEngine.getSureService(builder);
                            getProgressDlg().setMessage(R.string.loading).show();
                        }
                    }
                }).show();
            }
        });
    }


    private void initData() {
        // Starts with mold 1 selected: its check is visible and every other row's text and check
        // are hidden. The rest of the method attaches one click handler per row.
        mold = 1;
        //完成服务
        builder.setMold(mold);
        // The mold 1 row only ever toggles its check icon. Its description stays invisible in
        // every handler.
        tv_day_desc.setVisibility(View.INVISIBLE);
        iv_check.setVisibility(View.VISIBLE);

        //事假
        tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_shi_jia_check.setVisibility(View.INVISIBLE);

        tv_shi_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_shi_jia_check.setVisibility(View.INVISIBLE);
        //病假
        tv_bing_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_bing_jia_check.setVisibility(View.INVISIBLE);
        //休假
        tv_xiu_jia_day_desc.setVisibility(View.INVISIBLE);
        iv_xiu_jia_check.setVisibility(View.INVISIBLE);
        //旷工
        tv_kuang_gong_day_desc.setVisibility(View.INVISIBLE);
        iv_kuang_gong_check.setVisibility(View.INVISIBLE);
        //客户外出
        tv_customer_out_day_desc.setVisibility(View.INVISIBLE);
        iv_customer_out_check.setVisibility(View.INVISIBLE);

        //完成服务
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
            }
        });

        //事假
        rl_shi_jia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a four-option action sheet with no title or buttons. Positions 0 to 3 map
                // to types 1 to 4, that is, type = position + 1. The chosen label is copied into
                // this row's text view.
                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)", "全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The mold is written only for positions 0 to 3. Any other reported
                        // position falls through every branch below, so mold, type and all views
                        // keep the earlier selection.
                        if (position >= 0 && position < 4) {
                            mold = 2;
                            builder.setMold(mold);
                        }
                        // Every branch follows one pattern: set the type, put the option label in
                        // this row's text view, show this row's text and check, and hide the other
                        // five rows' views. For example, position 2 sets type 3 and shows the
                        // label at index 2.
                        if (position == 0) {//半天(有人顶班)
                            type = 1;
                            builder.setType(type);
                            tv_shi_jia_day_desc.setText("半天(有人顶班)");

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
                        } else if (1 ==position){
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
                        } else if (2 ==position){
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
                        } else if (3 ==position){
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
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        //病假
        rl_bing_jia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same four options and the same type = position + 1 mapping as the mold
                // 2 sheet, but writes mold 3 and marks only its own row as selected.
                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)", "全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The same range guard as the other sheets: out-of-range positions leave
                        // the mold 3 state unapplied.
                        if (position >= 0 && position < 4) {
                            mold = 3;
                            builder.setMold(mold);
                        }
                        // Example: position 0 sets type 1, which the bottom button later turns
                        // into the half-day sentence for mold 3.
                        if (position == 0) {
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
                        } else if (1 ==position){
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
                        } else if (2 ==position){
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
                        } else if (3 ==position){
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
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        //休假
        rl_xiu_jia_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same option list and mapping as the earlier sheets, but writes mold 4
                // and shows only its own row's text and check.
                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)", "全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // If a position is out of range, an earlier selection from another row
                        // stays in the builder.
                        if (position >= 0 && position < 4) {
                            mold = 4;
                            builder.setMold(mold);
                        }
                        if (position == 0) {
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
                        } else if (1 ==position){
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
                        } else if (2 ==position){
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
                        } else if (3 ==position){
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
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        //旷工
        rl_kuang_gong_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same option list and mapping again, this time writing mold 5 and
                // marking its own row.
                new AlertView(null, null, null, null,
                        new String[]{"半天(有人顶班)", "半天(无人顶班)", "全天(有人顶班)", "全天(无人顶班)"},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Out-of-range positions change nothing, as in the other sheets.
                        if (position >= 0 && position < 4) {
                            mold = 5;
                            builder.setMold(mold);
                        }
                        if (position == 0) {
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
                        } else if (1 ==position){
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
                        } else if (2 ==position){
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
                        } else if (3 ==position){
                            // Position 3 gives type 4, which the bottom button maps to the
                            // full-day sentence for mold 5, the same text as type 3.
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
                        }
                    }
                }).setCancelable(true).show();
            }
        });

        //客户外出
        rl_customer_out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing comma inside the array initializer adds no element, so this sheet
                // offers two options. Position 0 gives type 5 and position 1 gives type 6, that
                // is, type = position + 5, so these types never overlap with those of the other
                // sheets.
                new AlertView(null, null, null, null,
                        new String[]{"客户外出半天", "客户外出全天",},
                        mContext, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // The upper bound is 2, matching this sheet's two options rather than the
                        // four of the other sheets.
                        if (position >= 0 && position < 2) {
                            mold = 6;
                            builder.setMold(mold);
                        }
                        if (position == 0) {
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
                        } else if (1 == position){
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
                        }
                    }
                }).setCancelable(true).show();
            }
        });

    }

    /**
     * Receives the engine's results for the submitted request. Both paths dismiss the progress
     * dialog shown on confirm. Only a completed response closes the activity; otherwise the screen
     * stays open and the user can change the choice and submit again with the same builder.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onSureServiceSuccess(InterfaceProto.ResponseItem rsp) {
            // rsp is handed to a ResponseEngine, whose listener handles the error outcome and the
            // completed outcome separately.
            super.onSureServiceSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Dismisses the dialog and shows the error text passed in. The activity stays
                    // open and the builder keeps its current values.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Dismisses the dialog before finish, so it is not left showing over a closing
                    // activity. Then a success toast is shown and the screen returns to its
                    // caller.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow("操作成功!");
                    finish();
                }
            }).response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // No ResponseEngine is involved on this path. errCode is turned into display text by
            // ResultMessage.getErrorCodeMessage using the activity context, and the screen stays
            // open.
            getProgressDlg().dismiss();
            final String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

}
