/*
 * Shows the user's signature image and lets them switch its use on or off or replace it. init
 * registers a Callback with ServiceEngine and the activity with the default EventBus, binds the
 * views and then loads the signature. The load result sets mSignPic, the sign id in mBuilder and
 * isCheck. Toggling the switch or tapping its row saves mBuilder with a status derived from
 * isCheck. An UploadImgInfo event saves a new picture. A successful save reloads everything, and a
 * failed save puts the switch back to isCheck.
 */
package com.calriria.yjy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.datas.UploadImgInfo;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.MySignActivity;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的签名
 */
public class MySignatureActivity extends BaseActivity implements SuperTextView.OnSwitchCheckedChangeListener {

    @Bind(R.id.title_bar)
    TitleBar      mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout  mTitleBarRoot1;
    @Bind(R.id.stv_use_sign)
    SuperTextView mStvUseSign;

    @Bind(R.id.stv_my_sign)
    SuperTextView mStvMySign;
    @Bind(R.id.iv_my_sign)
    ImageView     mIvMySign;
    @Bind(R.id.tv_no_sign)
    TextView      mTvNoSign;
    /**
     * One builder is shared by every save, so the id, picture and status set by earlier steps
     * travel with each later request.
     */
    AppInterfaceProto.SaveOrUpdateHgSignReq.Builder mBuilder = AppInterfaceProto.SaveOrUpdateHgSignReq.newBuilder();
    private ServiceEngine mEngine;
    private Callback      mCallback;
    /**
     * An empty or null value is treated as "no signature" and blocks saving from the switch.
     */
    private String        mSignPic;


    private EventBus mEventBus;

    /**
     * Holds the switch state from the last load, true when the sign status is 2. Saves send the
     * opposite of this value.
     */
    private boolean isCheck = false;

    private void initData() {
        getProgressDlg().show();
        mEngine.getHgSign();
    }

    private void initViews() {
        // Views are bound here, so initViews must run before anything touches the bound fields.
        ButterKnife.bind(this);

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "我的签名", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Attached here and then detached around each change made in code, so only user toggles
        // reach onCheckedChanged.
        mStvUseSign.setSwitchCheckedChangeListener(this);
    }

    @OnClick({R.id.stv_use_sign, R.id.stv_my_sign})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.stv_use_sign:
                if (TextUtils.isEmpty(mSignPic)) {
                    new AlertView("您还没有设置签名，是否现在去签名？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Confirming opens MySignActivity. Cancelling reloads from the server,
                            // which also resets the switch to the stored state.
                            if (position != AlertView.CANCELPOSITION) {
                                startActivity(MySignActivity.class);

                            } else {
                                getProgressDlg().show();
                                mEngine.getHgSign();
                            }

                        }
                    }).show();

                } else {
                    getProgressDlg().show();
                    // Sends the opposite of the stored state. For example, isCheck true sends
                    // status 1, and isCheck false sends status 2.
                    mBuilder.setStatus(isCheck ? 1 : 2);
                    mEngine.saveUpdateHgSign(mBuilder);

                }
                break;
            case R.id.stv_my_sign:
                startActivity(MySignActivity.class);
                break;
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_signature;
    }

    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // Registered before initData sends the first request, so the result has a receiver.
        mEngine.register(mCallback);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEventBus.unregister(this);
        mEngine.unregister(mCallback);
    }

    @Subscribe
    public void onEvent(UploadImgInfo info) {
        // The new picture is shown at once from its URL, while the save request carries the image
        // id.
        mSignPic = info.getImgUrl();
        GlideUtils.loadImageView(mContext, mSignPic, mIvMySign );

        mBuilder.setSignPic(info.getImageId());
        getProgressDlg().show();
        mEngine.saveUpdateHgSign(mBuilder);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (TextUtils.isEmpty(mSignPic)) {
            new AlertView("您还没有设置签名，是否现在去签名？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        startActivity(MySignActivity.class);

                    } else {
                        getProgressDlg().show();
                        mEngine.getHgSign();
                    }

                }
            }).show();

        } else {
            getProgressDlg().show();
            mBuilder.setStatus(isCheck ? 1 : 2);
            mEngine.saveUpdateHgSign(mBuilder);

        }
    }

    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetHgSignSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetHgSignSuc(rsp);
            // Dismissed before the response is sorted, so both the error and complete branches end
            // with the dialog closed.
            getProgressDlg().dismiss();

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetHgSignRsp rsp = AppInterfaceProto.GetHgSignRsp.parseFrom(binBody);
                        SaasModelPROTO.HGSign signInfo = rsp.getSignInfo();

                        int signStatus = rsp.getSignStatus();

                        // signStatus 1 shows the no-signature text and hides the image. Any other
                        // value shows the picture and keeps its URL and id for later saves.
                        if (signStatus == 1) {
                            //无签名
                            setViewVisible(mTvNoSign);
                            setViewGone(mIvMySign);
                            mStvMySign.setRightString("去签名");

                        } else {
                            setViewVisible( mIvMySign);
                            setViewGone( mTvNoSign);
                            mSignPic = rsp.getSignPicUrl();
                            // Later saves from the switch or an upload carry this id.
                            mBuilder.setHgSignId(signInfo.getId());
                            GlideUtils.loadImageView(mContext, mSignPic, mIvMySign);
                            mStvMySign.setRightString("重新签名");
                        }

                        // For example, a loaded status of 2 sets isCheck and the switch to true.
                        // Any other value sets both to false.
                        isCheck = (signInfo.getStatus() == 2);
                        // The listener is removed while the switch is set in code. Without this,
                        // the change would call onCheckedChanged and send another save.
                        mStvUseSign.setSwitchCheckedChangeListener(null);
                        mStvUseSign.setSwitchIsChecked(isCheck);
                        mStvUseSign.setSwitchCheckedChangeListener(MySignatureActivity.this);


                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);

        }

        @Override
        public void onSaveUpdateHgSignSuc(InterfaceProto.ResponseItem rsp) {
            super.onSaveUpdateHgSignSuc(rsp);
            getProgressDlg().dismiss();

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);

                    // The user's toggle has already moved the switch. Setting it back to isCheck
                    // makes it show the last loaded state again.
                    mStvUseSign.setSwitchCheckedChangeListener(null);
                    mStvUseSign.setSwitchIsChecked(isCheck);
                    mStvUseSign.setSwitchCheckedChangeListener(MySignatureActivity.this);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShowSuccess("操作成功");
                    // Reloads to bring isCheck, mSignPic and the image in line with what the
                    // server now holds.
                    initData();
                }
            });
            engine.response(rsp);
        }
    }
}
