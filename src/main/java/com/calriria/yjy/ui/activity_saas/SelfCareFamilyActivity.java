/*
 * Shows the details of a self-care family member for one order id passed in the starting Intent.
 * init binds the views, creates a CHEngine, registers a Callback with it, reads the order id and
 * styles the title bar, then requests the data behind a progress dialog. The engine answers
 * through Callback.onGetHgApplySuc, whose ResponseEngine routes the response item either to an
 * error path that shows a toast or to a success path. The success path parses a GetHgAppRsp into
 * mRsp and fills the text views in refreshUI. onDestroy unregisters the callback from the engine.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.StatusBarUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * @描述： 自照家属 orderId
 */

public class SelfCareFamilyActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_mobile_number)
    TextView mTvMobileNumber;
    @Bind(R.id.tv_state_of_qualification)
    TextView mTvStateOfQualification;
    @Bind(R.id.tv_get_date)
    TextView mTvGetDate;
    @Bind(R.id.tv_in_service_count)
    TextView mTvInServiceCount;
    @Bind(R.id.tv_id_number)
    TextView mTvIdNumber;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;

    /**
     * Read from the Intent extra "orderId"; if the extra is absent this is null and is passed to
     * the request unchanged.
     */
    private String mOrderId;

    /**
     * Last parsed reply; refreshUI reads only this field, so it must be set before that call.
     */
    private AppInterfaceProto.GetHgAppRsp mRsp;
    private CHEngine mEngine;
    private Callback mCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_care_family;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        mEngine = new CHEngine();
        mCallback = new Callback();
        // Registered before initData sends the request; onDestroy removes this same instance.
        mEngine.register(mCallback);

        mOrderId = getIntent().getStringExtra("orderId");

        initView();
        initData();
    }

    private void initData() {
        // The dialog stays up until one of the ResultProc handlers dismisses it.
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getSelfCareFamilyInfo(mOrderId);
    }

    class Callback extends CHCallBack.Stub {
        public void onGetHgApplySuc(InterfaceProto.ResponseItem rsp) {
            super.onGetHgApplySuc(rsp);
            // Declared locally so its handlers can reach the activity's dialog, mRsp and
            // refreshUI.
            class ResultProc implements ResponseEngine.OnResponseListener {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On error the dialog closes and the error text is toasted; mRsp and the views
                    // keep their earlier contents.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog is dismissed before parsing, so a malformed body only prints a
                    // stack trace and leaves the screen as it was.
                    getProgressDlg().dismiss();
                    try {
                        mRsp = AppInterfaceProto.GetHgAppRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }
            ResponseEngine engine = new ResponseEngine(new ResultProc());
            engine.response(rsp);
        }
    }

    private void refreshUI() {
        mTvName.setText("姓名：" + mRsp.getHgApply().getHgName());
        final int iSex = mRsp.getHgApply().getSex();
        // Sex codes 0, 1 and 2 each map to a label; any other value leaves mTvSex's text
        // unchanged.
        if(iSex == 0){
            mTvSex.setText("无效");
        }else if(1 == iSex){
            mTvSex.setText("男");
        }else if(2 == iSex){
            mTvSex.setText("女");
        }

        // Age and order count get a unit suffix, e.g. an age of 35 shows as 35岁 and an order
        // number of 2 as 2单.
        mTvAge.setText(mRsp.getHgApply().getAge() + "岁");
        mTvMobileNumber.setText(mRsp.getHgApply().getPhone());

        final int iStatus = mRsp.getHgApply().getStatus();
        // Only status 0 and 1 set a label; any other value leaves the view's earlier text.
        if(iStatus == 0){
            mTvStateOfQualification.setText("未获得");
        }else if(1 == iStatus){
            mTvStateOfQualification.setText("已获得");
        }
        mTvGetDate.setText(mRsp.getSendTimeStr());
        mTvInServiceCount.setText(mRsp.getOrderNumber() + "单");
        mTvIdNumber.setText(mRsp.getHgApply().getIdcard());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the Callback instance that init registered.
        mEngine.unregister(mCallback);
    }

    private void initView() {
        StatusBarUtil.setColor(mContext, getResources().getColor(R.color.app_color), 0);
        // Left icon with a listener that finishes the activity; the right side gets no listener.
        mTitleBar.setTitle(R.drawable.left_white, "", "自照家属信息", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.app_color));
        // Resets the scroll position to the top once the layout is styled.
        mSvContainer.smoothScrollTo(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind is also called in init; each call looks the views up again and
        // reassigns the same fields.
        ButterKnife.bind(this);
    }
}
