/*
 * Shows the logged-in user's profile in a home tab and lets the user edit the emergency contact
 * name and phone. Profile data comes from AccountManager's cached GetHgInfoRsp when that holds a
 * full name; otherwise ServiceEngine.getUserInfo is called, and the inner Callback parses the
 * reply, fills the views through refreshUI and saves it back to the cache. Edits go through
 * EditInfoActivity: the returned text is written into the shared mBuilder and sent with
 * updateUserInfo. An EventBus LoginSuccessEvent and pull-to-refresh on the SpringView both reload
 * the data.
 */
package com.calriria.yjy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.event.OnMessageRead;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity_saas.EditInfoActivity;
import com.calriria.yjy.ui.activity_saas.MyQrCodeActivity;
import com.calriria.yjy.ui.activity_saas.NormalWebView;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyDataFragment extends HomeTabFragment {
    private static final String TAG = "MyDataFragment";
    /**
     * The two request codes tell onActivityResult which edit screen returned, and so which builder
     * field to set.
     */
    private static final int REQ_CODE_CONTACT = 101;
    private static final int REQ_CODE_CONTACT_PHONE = 102;
    @Bind(R.id.tv_name) TextView mTvName;
    @Bind(R.id.tv_native_place) TextView mTvNativePlace;
    @Bind(R.id.tv_sex) TextView mTvSex;
    @Bind(R.id.tv_nation) TextView mTvNation;
    @Bind(R.id.tv_comprehend_languages) TextView mTvComprehendLanguages;
    @Bind(R.id.tv_living_address) TextView mTvLivingAddress;
    @Bind(R.id.tv_entry_time) TextView mTvEntryTime;
    @Bind(R.id.tv_induction_time) TextView mTvInductionTime;
    @Bind(R.id.tv_emergency_contact_desc) TextView mTvEmergencyContactDesc;
    @Bind(R.id.tv_emergency_contact) TextView mTvEmergencyContact;
    @Bind(R.id.tv_emergency_contact_edit) TextView mTvEmergencyContactEdit;
    @Bind(R.id.tv_emergency_contact_phone_desc) TextView mTvEmergencyContactPhoneDesc;
    @Bind(R.id.tv_emergency_contact_phone) TextView mTvEmergencyContactPhone;
    @Bind(R.id.tv_emergency_contact_phone_edit) TextView mTvEmergencyContactPhoneEdit;
    @Bind(R.id.tv_nurse_professional_qualification_certificate_check) TextView mTvNurseProfessionalQualificationCertificateCheck;
    @Bind(R.id.springview) SpringView mSpringview;
    @Bind(R.id.user_scollview) ScrollView mUserScollview;
    @Bind(R.id.rl_nurse_certificate)RelativeLayout rl_nurse_certificate;
    @Bind(R.id.rl_urgent_contact_layout) RelativeLayout rl_urgent_contact_layout;
    @Bind(R.id.rl_urgent_contact_phone_layout) RelativeLayout rl_urgent_contact_phone_layout;
    private ServiceEngine mEngine;
    private EventBus mEventBus;
    private UserCallback mUserCallback;
    private Callback mCallback;
    private List<ModelPROTO.Language> mLanguageListList;
    /**
     * The builder lives as long as the fragment, so values set by earlier edits stay in it. After
     * editing the contact and then the phone, the second update request carries both fields.
     */
    AppInterfaceProto.UpdateHgInfoReq.Builder mBuilder = AppInterfaceProto.UpdateHgInfoReq.newBuilder();
    /**
     * Null until the cache or the server provides data; the click cases that read it check for
     * null first.
     */
    private AppInterfaceProto.GetHgInfoRsp mUserInfo;
    private int mPage = 1;
    private long mMRoleId;
    private boolean isLoadMore = false;
    private boolean canLoadMore = true;
    @Override
    public int tabIndex() {
        return 2;
    }
    @Override
    public String tag() {
        return TAG;
    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        // The inflated view is kept and reused when the fragment's view is recreated.
        // ButterKnife.bind still runs each time because onDestroyView unbinds and clears the
        // fields.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(),null);

        }
        ButterKnife.bind(this,mView);
        return mView;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_data;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin","onHiddenChanged");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The engine and callback are made once per fragment instance, not per view, so replies
        // can arrive after the view is gone; the callback's null checks on the views cover that
        // case.
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this,super.onCreateView(inflater,container,savedInstanceState));
        return  super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView unregisters, so a recreated view registers again here. The isRegistered
        // check matters on first creation, when onCreate has already registered, because EventBus
        // throws if the same subscriber registers twice.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        initView();
        initEvent();
    }

    private void initEvent() {
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The 0 argument matches the call in initDatas. Both success and failure paths in
                // Callback call onFinishFreshAndLoad, which ends the refresh animation.
                mEngine.getUserInfo(0);
            }

            @Override
            public void onLoadmore() {

            }
        });
    }
    private void initView() {
        View containerView = View.inflate(getContext(), R.layout.common_empty_view, null);
        TextView tvAction = findViewById(containerView, R.id.empty_text_btn);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host activity to be HomeTabActivity; the button switches
                // the host to tab 0.
                HomeTabActivity activity = (HomeTabActivity) getActivity();
                activity.setCurrentTab(0);
            }
        });
        initDatas();
    }

    private void initDatas() {
        AccountManager.getInstance().getPhone();
        // Nothing is loaded while logged out; a later LoginSuccessEvent calls this method again.
        if (AccountManager.getInstance().isLogined()){
            mUserInfo = AccountManager.getInstance().getUserInfo();
            //拿到单例的缓存数据,没有缓存数据时再请求获取数据
            if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getFullName()) ){
                mEngine.getUserInfo(0);
            }else {
                refreshUI();
            }
        }
    }

    /**
     * Requires bound views and a non-null mUserInfo. Both callers ensure this: initDatas checks
     * the data, and the callback checks mTvName before calling.
     */
    private void refreshUI() {
        mTvName.setText(mUserInfo.getFullName());
        mTvNativePlace.setText(mUserInfo.getNativeplace());
        mTvNation.setText(mUserInfo.getNation());
        // An empty language list shows a fixed placeholder instead of the blank text the list
        // formatter might give.
        if (mUserInfo.getLanguageCount() == 0 ){
            mTvComprehendLanguages.setText("无");
        }else {
            mTvComprehendLanguages.setText(DataUtil.getLanguageStr(mUserInfo.getLanguageList()));
        }
        mTvLivingAddress.setText(mUserInfo.getAddress());
        mTvEntryTime.setText(mUserInfo.getJoinTimeStr());
        mTvInductionTime.setText(mUserInfo.getCareerStartTime());
        mTvEmergencyContact.setText(mUserInfo.getEmergencyContact());
        mTvEmergencyContactPhone.setText(mUserInfo.getEmergencyContactPhone());
        mTvSex.setText(DataUtil.getGenderStr(mUserInfo.getSex()));
        mMRoleId = AccountManager.getInstance().getRoleId();
        // The certificate row is hidden for the health-manager and USER_ROLE_DUDAO roles and shown
        // for every other role id.
        if (AccountManager.USER_ROLE_HEALTH_MANAGER == mMRoleId) {
            rl_nurse_certificate.setVisibility(View.GONE);
        }else if (AccountManager.USER_ROLE_DUDAO == mMRoleId) {
            rl_nurse_certificate.setVisibility(View.GONE);
        }else{
            rl_nurse_certificate.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.ll_name,R.id.rl_urgent_contact_layout,R.id.rl_urgent_contact_phone_layout,R.id.rl_nurse_certificate})
    public void onClick(View view){
        Intent intent = new Intent();
        switch(view.getId()){
            case R.id.ll_name:
                // The QR code and certificate cases need loaded profile data, so they do nothing
                // until mUserInfo is set; the edit cases read only the visible text.
                if (mUserInfo == null) break;
                intent.setClass(getActivity(),MyQrCodeActivity.class);
                intent.putExtra("qrcode",mUserInfo.getMpQRCode());
                startActivity(intent);
                break;
            case R.id.rl_urgent_contact_layout:
                intent.putExtra("title","紧急联系人");
                // The editor opens with the currently shown, trimmed value and returns the edited
                // text under the same edit_value key, which onActivityResult reads.
                intent.putExtra("edit_value",mTvEmergencyContact.getText().toString().trim());
                intent.setClass(getActivity(), EditInfoActivity.class);
                startActivityForResult(intent,REQ_CODE_CONTACT);
                break;
            case R.id.rl_urgent_contact_phone_layout:
                intent.putExtra("title","紧急联系电话");
                intent.putExtra("edit_value",mTvEmergencyContactPhone.getText().toString().trim());
                intent.setClass(getActivity(), EditInfoActivity.class);
                startActivityForResult(intent,REQ_CODE_CONTACT_PHONE);
                break;
            case R.id.rl_nurse_certificate:
                if (mUserInfo == null) break;
                String nursingCertificateUrl = mUserInfo.getNursingCertificateUrl();
                // A null or empty URL shows a toast instead of opening an empty web page.
                if (!TextUtils.isEmpty(nursingCertificateUrl)){
                    intent.putExtra("url",nursingCertificateUrl);
                    intent.setClass(getActivity(),NormalWebView.class);
                    startActivity(intent);
                }else{
                    CustomToast.makeAndShow("暂无护士资格证照片,无法查看!");
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits are ignored. For an accepted edit, the view is updated at once, before
        // the server replies, and the progress dialog stays up until onUpdateUserInfoSuccess or
        // onUniversalRequestFail dismisses it.
        if (resultCode == Activity.RESULT_OK){
            String value = data.getStringExtra("edit_value");
            if (requestCode == REQ_CODE_CONTACT){
                mTvEmergencyContact.setText(value);
                mBuilder.setEmergencyContact(value);
                getProgressDlg().show();
                mEngine.updateUserInfo(mBuilder);
            }
            // A separate if rather than else-if, but the two request codes differ, so each result
            // runs at most one branch.
            if (requestCode == REQ_CODE_CONTACT_PHONE){
                mTvEmergencyContactPhone.setText(value);
                mBuilder.setEmergencyContactPhone(value);
                getProgressDlg().show();
                mEngine.updateUserInfo(mBuilder);
            }
        }
    }
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        // Re-runs the cache-or-request load so the tab shows the newly logged-in user's data.
        initDatas();
    }

    @Subscribe
    public void onEvent(OnMessageRead event) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This pairs with the register calls in onCreate and onViewCreated.
        mEventBus.unregister(this);
    }
    /**
     * Registered with mEngine in onCreate. Each success hook wraps the raw response in a
     * ResponseEngine, which passes either an error code and message to onError or the body bytes
     * to onComplete.
     */
    private class Callback extends ServiceCallback.Stub{


        @Override
        public void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
               public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG,error);
                    getProgressDlg().dismiss();
                    // The reply can arrive after onDestroyView has unbound the fields, so views
                    // are touched only when still bound.
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    if (mSpringview != null) {
                        mSpringview.onFinishFreshAndLoad();
                    }
                    getProgressDlg().dismiss();
                    try {
                        // If parsing throws, the exception is only printed; the dialog and refresh
                        // animation were already closed above, and the cache keeps its old value.
                        mUserInfo = AppInterfaceProto.GetHgInfoRsp.parseFrom(binBody);
                        if (mTvName != null) {
                            refreshUI();
                        }
                        //将获取到的Userinfo信息存入到AccountManger的缓存中
                        AccountManager.getInstance().saveUserInfo(mUserInfo);
                        // Reads the value back from the cache only to log it.
                        String fullName = AccountManager.getInstance().getUserInfo().getFullName();
                        ULog.d(TAG,"Saved Value:  "+fullName);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUpdateUserInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpdateUserInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // Only a success toast is shown, because the new text was already put on
                    // screen in onActivityResult before the request was sent.
                    getProgressDlg().dismiss();
                    CustomToast.makeText(getContext(), CustomToast.ICON_SUCCESS,"更新成功",Toast.LENGTH_SHORT).show();
                }

            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            if (mSpringview != null) {
                mSpringview.onFinishFreshAndLoad();
            }
            String msg   = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }

    }


}
