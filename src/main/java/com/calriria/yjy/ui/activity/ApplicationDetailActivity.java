/*
 * Loads and shows one application record, chosen by the insure_no intent extra, and offers the
 * next step for it. init registers a UserEngine callback and the event bus, shows a progress
 * dialog and requests the record. Callback parses the reply into mGetInsureRsp, and refreshUI
 * fills the header fields, the timeline list and the bottom button label. The click handlers read
 * mGetInsureRsp and lead to the deposit payment screen, the customer-service phone or the
 * self-evaluation screen. A ForcePayEVent or a successful self-evaluation result requests the
 * record again.
 */
package com.calriria.yjy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.XRichText;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApplicationDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.bottom_btn)
    TextView mBottomBtn;
    @Bind(R.id.item_order_no)
    TextView mItemOrderNo;
    @Bind(R.id.item_order_time)
    TextView mItemOrderTime;
    @Bind(R.id.item_order_name)
    TextView mItemOrderName;
    @Bind(R.id.item_order_id)
    TextView mItemOrderId;
    @Bind(R.id.item_order_score)
    TextView mItemOrderScore;
    @Bind(R.id.textView13)
    TextView mTextView13;
    /**
     * Created with no data in initView; refreshUI replaces its list with each parsed reply's
     * detail list.
     */
    private TimeLineAdapter mAdapter;
    /**
     * Latest parsed reply: null until the first successful response, and replaced on every reload.
     */
    private AppInterfaceProto.GetInsureRsp mGetInsureRsp;
    private Callback mCallback;
    private UserEngine mEngine;
    private String mInsureNo;
    private EventBus mEventBus;
    /**
     * Request code for the self-evaluation screen, matched in onActivityResult before reloading.
     */
    private static final int REQ_CODE = 100;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_application_detail;
    }

    @Override
    protected void init() {
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new Callback();
        // The callback is registered before initData sends the request, so the reply has a
        // receiver.
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        // initView runs first because initData may overwrite the title bar configured there.
        initView();
        initData();
        initEvent();


    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "申请详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TimeLineAdapter(R.layout.item_time_line, null);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initData() {
        // A missing flag reads as -1; only flag 1 swaps the back arrow for a link to the
        // application list.
        int flag = getIntent().getIntExtra("flag", -1);
        mInsureNo = getIntent().getStringExtra("insure_no");
        if (flag == 1) {
            mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
            // No left icon or listener is given here, so this title bar has no back action; its
            // right text opens the list and closes this screen.
            mTitleBar.setTitle(0, "", "申请详情", 0, "申请列表", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyApplicationListActivity.class));
                    finish();
                }
            });
        }
        //请求申请详情
        initAndRefreshData();

    }

    private void initAndRefreshData() {
        // The dialog is dismissed in Callback on the error path, on completion and on request
        // failure.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getInsureReq(mInsureNo);
    }

    @Subscribe
    public void onEvent(ForcePayEVent eVent) {
        initAndRefreshData();
    }

    @OnClick({R.id.bottom_btn, R.id.item_order_score})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn:
                // Clicks before the first reply arrives do nothing.
                if (mGetInsureRsp!=null){
                    String descText="";
                    int flag = mGetInsureRsp.getForceFlag();
                    // forceFlag 3 shows a confirmation first. Status 50 and 51 pick different
                    // deposit texts, so status 51 gets the wording about forwarding the
                    // applicant's data.
                    if (flag == 3) {//继续申请
                        if (mGetInsureRsp.getStatus() == 50)
                            descText="继续提交需缴纳400.00元保证金, 我们会派专业护士上门为您评估";
                        else if (mGetInsureRsp.getStatus() == 51)
                            descText="继续提交需缴纳400.00元保证金, 我们会直接将申请人资料直接提交至终审机构";
                        showAlertDialog(descText);
                    } else if (flag==2){//支付保证金
                        // forceFlag 2 goes straight to payment; every other value, including 1,
                        // dials the support number from the reply.
                        startForceApplicationActivity();
                    } else {
                        //联系客服
                        PhoneUtils.dial(mContext, mGetInsureRsp.getKfPhone());
                    }
                }
                break;
            case R.id.item_order_score:
                // Only a score of -1 leads to self-evaluation; refreshUI disables this view for
                // other scores.
                if (mGetInsureRsp != null && mGetInsureRsp.getScore() == -1){
                    //自评
                    startSelfEvaluateActivity();
                }
                break;
        }
    }

    private void showAlertDialog(String descText) {

        View view = View.inflate(this, R.layout.dialog_force_to_application, null);
        // Both dialog buttons dismiss it, but only the re-evaluate button goes on to the payment
        // screen.
        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        TextView tv = findViewById(view, R.id.dialog_assess_score);
        tv.setText(descText);
        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_assess_reevaluate:
                        startForceApplicationActivity();
                        break;
                }


            }
        };
        tvSubmit.setOnClickListener(onClickListener);
        tvReEvaluate.setOnClickListener(onClickListener);
        dialog.show();
    }

    private void startForceApplicationActivity() {
        Intent intent = new Intent(mContext, ForceApplicationActivity.class);
        // The deposit fee, wallet flag, wallet balance and application number all come from the
        // current reply.
        intent.putExtra("money", mGetInsureRsp.getDepositFee());
        intent.putExtra("usePurse", mGetInsureRsp.getUsePurse());
        intent.putExtra("purse_money", mGetInsureRsp.getPurse());
        intent.putExtra("insure_no", mGetInsureRsp.getInsureNO());
        startActivity(intent);
    }

    private void initEvent() {
        // Long-pressing the application number copies the raw number, without the label prefix
        // refreshUI adds.
        mItemOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mGetInsureRsp != null) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mGetInsureRsp.getInsureNO());
                    CustomToast.makeText(ApplicationDetailActivity.this, CustomToast.ICON_SUCCESS, "复制成功", Toast.LENGTH_SHORT).show();
                }
                // Returns true even with no data loaded, so the long press never also triggers a
                // click.
                return true;
            }
        });

    }
    /*自评*/
    private void startSelfEvaluateActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, SelfEvaluateActivity.class);
        // Flag 2 and the ID card number tell the self-evaluation screen which applicant it serves.
        intent.putExtra("flag", 2);
        intent.putExtra("id_card_no", mGetInsureRsp.getIdcard());
        intent.putExtra("insure_no", mGetInsureRsp.getInsureNO());
        startActivityForResult(intent, REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result or request code leaves the shown data as it is.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE) {
            initAndRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the engine callback and the event bus stops replies and events from
        // reaching this activity after it is destroyed.
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
        mEventBus.unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the binding done in init once super.onCreate returns; both calls write the same
        // fields.
        ButterKnife.bind(this);
    }

    /**
     * Renders each timeline entry as a dot between an upper and a lower connecting line, with its
     * time and rich-text content.
     */
    private class TimeLineAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureNODetailVO> {

        public TimeLineAdapter(int layoutResId, List<SaasModelPROTO.InsureNODetailVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureNODetailVO item) {
            TextView tvTopLine = helper.getView(R.id.tvTopLine);
            TextView tvDot = helper.getView(R.id.tvDot);
            TextView tvBottomLine = helper.getView(R.id.tvBottomLine);
            XRichText tvDesc = helper.getView(R.id.tv_desc);
            TextView tvTime = helper.getView(R.id.tv_time);
            tvTime.setText(item.getCreateTime());
            // The dot colour cycles every five rows: position 7 gives 7 % 5 = 2, so it is blue.
            int position = helper.getPosition();
            int resId = R.drawable.timelline_dot_appcolor;
            switch (position % 5) {
                case 0:
                    resId = R.drawable.timelline_dot_red;
                    break;
                case 1:
                    resId = R.drawable.timelline_dot_green;
                    break;
                case 2:
                    resId = R.drawable.timelline_dot_blue;
                    break;
                case 3:
                    resId = R.drawable.timelline_dot_green;
                    break;
                case 4:
                    resId = R.drawable.timelline_dot_orange;
                    break;
            }
            tvDot.setBackgroundResource(resId);
            // The first row has no upper line and is drawn in the app colour to mark the newest
            // entry.
            if (position == 0) {
                tvTopLine.setVisibility(View.INVISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.app_color));
                tvDesc.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvTopLine.setVisibility(View.VISIBLE);
            }
            // The last row hides its lower line: with 3 entries, position 2 has none.
            if (mAdapter.getData().size() - 1 == position) {
                tvBottomLine.setVisibility(View.INVISIBLE);
            } else {
                tvBottomLine.setVisibility(View.VISIBLE);
            }
            // The content goes through ToDBC before rendering, so full-width letters and digits
            // show as normal ASCII.
            tvDesc.callback(new XRichText.BaseClickCallback() {
                @Override
                public boolean onLinkClick(String url) {
                    // A link containing "tel" is dialled with the text after the first colon:
                    // "tel:12345" dials 12345. Any other link opens in the self-evaluation screen
                    // with flag 20.
                    if (url.contains("tel")) {
                        String number = url.split(":")[1];
                        PhoneUtils.dial(mContext, number);
                    } else {
                        Intent intent = new Intent(mContext, SelfEvaluateActivity.class);
                        intent.putExtra("flag", 20);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                    return true;
                }
            }).text(ToDBC(item.getContent()));
        }
    }

    /**
     * 半角转全角
     *
     * @param input String.
     * @return 全角字符串.
     */
    public static String ToSBC(String input) {
        //半角转全角：
        char[] c = input.toCharArray();
        // Turns a space into U+3000 and shifts every other char below 127 up by 65248: 'A' (65)
        // becomes 65313, the full-width A.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串
     */

    public static String ToDBC(String input) {
        //全角转半角：
        char[] c = input.toCharArray();
        // Turns U+3000 into a space and shifts full-width chars from 0xFF01 to 0xFF5E down by
        // 0xFEE0: 0xFF21 becomes 0x41, 'A'. Other chars are kept; input must be non-null, because
        // toCharArray on null throws.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] == '　') {
                c[i] = ' ';
            } else if (((int) c[i] > 0xFF00) && ((int) c[i] < 0xFF5F)) {
                c[i] = (char) ((int) c[i] - 0xfee0);
            }
        }
        return new String(c);
    }

    /**
     * Needs mGetInsureRsp set; it is called only right after a successful parse.
     */
    private void refreshUI() {
        mItemOrderNo.setText("申请编号:  " + mGetInsureRsp.getInsureNO());
        mItemOrderTime.setText("提交时间:  " + mGetInsureRsp.getCreateTime());
        mItemOrderName.setText("被服务人:  " + mGetInsureRsp.getKinsName());
        mItemOrderId.setText("身份证号:  " + mGetInsureRsp.getIdcard());
        // Score -1 invites self-evaluation and keeps the view clickable; -2 means none, and any
        // other value shows the score. In both of those cases the view is disabled.
        if (mGetInsureRsp.getScore() == -1) {
            mItemOrderScore.setText("去自评");
            mItemOrderScore.setTextColor(getResources().getColor(R.color.app_color));
        } else if (mGetInsureRsp.getScore() == -2) {
            mItemOrderScore.setText("无自评");
            mItemOrderScore.setTextColor(getResources().getColor(R.color.textC2));
            mItemOrderScore.setEnabled(false);
        } else {
            mItemOrderScore.setText(mGetInsureRsp.getScore() + "分");
            mItemOrderScore.setTextColor(getResources().getColor(R.color.textC2));
            mItemOrderScore.setEnabled(false);
        }
        // Replaces the whole timeline, so a reload never appends duplicates.
        List<SaasModelPROTO.InsureNODetailVO> timeLineList = mGetInsureRsp.getDetailListList();
        mAdapter.setNewData(timeLineList);
        int flag = mGetInsureRsp.getForceFlag();
        // A forceFlag outside 1 to 3 leaves the button text as it was.
        switch (flag) {
            case 1:
                mBottomBtn.setText("联系客服");
                break;
            case 2:
                mBottomBtn.setText("支付保证金");
                break;
            case 3:
                mBottomBtn.setText("继续申请");
                break;
        }
    }

    /**
     * Receives UserEngine results and turns them into UI updates or error toasts.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void ongetInsureDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.ongetInsureDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The progress dialog is closed before parsing, so a parse failure still does
                    // not leave it showing.
                    getProgressDlg().dismiss();
                    try {
                        mGetInsureRsp = AppInterfaceProto.GetInsureRsp.parseFrom(binBody);
                        refreshUI();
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
            ULog.e("onGetUserAddrListFail", errCode + "");
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
