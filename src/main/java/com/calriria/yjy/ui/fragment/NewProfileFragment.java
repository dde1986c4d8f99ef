/*
 * Shows the logged-in user's profile as one home tab and keeps it current with the server.
 * onCreate creates a ServiceEngine and registers the inner Callback. onResume, and becoming
 * visible again, request the user info; onResume also requests the settings. A successful
 * user-info reply is parsed into mRsp, saved to AccountManager and drawn by refreshUI. Clicks on
 * three rows open a dial prompt, open the QR-code screen or toggle masking of the bank card
 * number, and isShowBankNumberEye carries that toggle between onClick and refreshUI. A user-info
 * error whose code number is 1 logs the user out.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.SettingActivity;
import com.calriria.yjy.ui.activity_saas.MyQrCodeActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.AppUtils;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewProfileFragment extends HomeTabFragment {

    /**
     * Serves both as the value tag() returns and as the log tag in Callback.
     */
    public static final String TAG = "NewProfileFragment";

    @Override
    public int tabIndex() {
        return 2;
    }

    @Override
    public String tag() {
        return TAG;
    }

    /**
     * Inflates the layout only when mView is null, so repeat calls reuse the same hierarchy. It
     * binds again on every call so that the fields point into mView even after an earlier unbind.
     */
    protected View inflateView(LayoutInflater inflater) {
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), null);
        }

        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_new;
    }

    /**
     * Filled by ButterKnife.bind in onCreateView or inflateView and set to null by unbind in
     * onDestroyView, so these fields are only usable while a view exists.
     */
    @Bind(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_my_superiors_layout)
    LinearLayout ll_my_superiors_layout;
    @Bind(R.id.tv_my_superiors_name)
    TextView tv_my_superiors_name;
    @Bind(R.id.ll_name_layout)
    LinearLayout ll_name_layout;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.ll_comprehend_languages_layout)
    LinearLayout ll_comprehend_languages_layout;
    @Bind(R.id.tv_comprehend_languages)
    TextView tv_comprehend_languages;
    @Bind(R.id.ll_nursing_experience_layout)
    LinearLayout ll_nursing_experience_layout;
    @Bind(R.id.tv_nursing_experience)
    TextView tv_nursing_experience;
    @Bind(R.id.tv_job_number)
    TextView tv_job_number;
    @Bind(R.id.tv_responsible_for_business)
    TextView tv_responsible_for_business;
    @Bind(R.id.tv_time_of_entry)
    TextView tv_time_of_entry;
    @Bind(R.id.ll_bank_card_number_layout)
    LinearLayout ll_bank_card_number_layout;
    @Bind(R.id.tv_bank_card_number)
    TextView tv_bank_card_number;
    @Bind(R.id.iv_icon_bank_number_eye)
    ImageView iv_icon_bank_number_eye;
    @Bind(R.id.tv_bank_account_opening_branch)
    TextView tv_bank_account_opening_branch;
    @Bind(R.id.tv_emergency_contact_name)
    TextView tv_emergency_contact_name;
    @Bind(R.id.tv_emergency_contact_phone)
    TextView tv_emergency_contact_phone;
    /**
     * Created and given mCallback in onCreate, before onResume or onHiddenChanged send any request
     * through it.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Latest parsed profile reply. It is null until the first successful user-info response, which
     * is why onClick checks it before use.
     */
    private AppInterfaceProto.GetHgInfoRsp mRsp;
    /**
     * false means the card number is masked. onClick flips it and refreshUI reads it, so a refresh
     * keeps whichever mode the user last picked.
     */
    private boolean isShowBankNumberEye=false;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChanged");
        // Acts only when the tab becomes visible again: it reapplies the status bar color and
        // fetches fresh user info, passing 0.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.app_color), 0);
            mEngine.getUserInfo(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered here so that replies to the requests sent from onResume
        // already have a receiver.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests both the profile and the settings; their replies arrive in
        // Callback.onGetUserInfoSuccess and Callback.onGetSettingSuccess.
        mEngine.getUserInfo(0);
        mEngine.getSetting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates a new root each time the view is created and binds the fields to it; the status
        // bar color is set here as well as in onHiddenChanged.
        View rootView = View.inflate(getActivity(), R.layout.fragment_profile_new, null);
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.app_color), 0);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        mIvUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Shows the title "我的" with the settings icon; the listener passed last opens
        // SettingActivity.
        mTitleBar.setTitle(0, "", "我的", R.drawable.my_settings, "", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });
        mTitleBar.setTitleColor(getResources().getColor(R.color.saas_bggray_f4));

    }

    /**
     * Receives the clicks forwarded by the ViewBinder for the three rows named in the annotation
     * and branches on the view id.
     */
    @OnClick({R.id.ll_my_superiors_layout, R.id.ll_name_layout, R.id.ll_bank_card_number_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_superiors_layout:
               new AlertView("是否联系你的上级", "", "取消",
                        new String[]{"确认"},
                        null,
                        getActivity(),
                        AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Only a choice other than cancel goes on. On a pad a toast is
                                // shown instead of opening the dialer.
                                if (position != AlertView.CANCELPOSITION) {
                                    if(AppUtils.isPad(getActivity())){
                                        //如果是pad端无法打电话
                                        CustomToast.makeAndShow("你的设备不支持打电话功能，无法使用！");
                                    }else{
                                        // ACTION_DIAL only opens the dialer for the user to
                                        // confirm; it does not place the call itself.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:");
                                        intent.setData(data);
                                        startActivity(intent);
                                    }

                                }

                            }
                        }).show();
                break;
            case R.id.ll_name_layout:
                // Does nothing until a profile reply has arrived, since the QR code comes from
                // mRsp.
                if (mRsp == null) break;
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyQrCodeActivity.class);
                // MyQrCodeActivity receives the QR code under the extra key "qrcode".
                intent.putExtra("qrcode", mRsp.getMpQRCode());
                startActivity(intent);
                break;
            case R.id.ll_bank_card_number_layout:
               if (mRsp == null) break;
               // Flips the mode first and then draws the new state. The drawing matches the bank
               // block in refreshUI, so a change to one should be made to the other.
               isShowBankNumberEye=!isShowBankNumberEye;
                if (isShowBankNumberEye) {
                        if(!TextUtils.isEmpty(mRsp.getBankNO())) {
                            iv_icon_bank_number_eye.setVisibility(View.VISIBLE);
                            iv_icon_bank_number_eye.setImageResource(R.drawable.eye_show);
                            tv_bank_card_number.setText(mRsp.getBankNO());
                        }else{
                            iv_icon_bank_number_eye.setVisibility(View.GONE);
                            tv_bank_card_number.setText("无");
                        }

                }else {
                    if(!TextUtils.isEmpty(mRsp.getBankNO())) {
                        iv_icon_bank_number_eye.setVisibility(View.VISIBLE);
                        iv_icon_bank_number_eye.setImageResource(R.drawable.eye_gone);
                        // Masked form keeps the first and last four characters, for example
                        // "1234567890123456" becomes "1234   ****  ****   3456".
                        tv_bank_card_number.setText(mRsp.getBankNO().substring(0,4)+"   ****  ****   "+
                                mRsp.getBankNO().substring(mRsp.getBankNO().length()-4, mRsp.getBankNO().length()));
                    }else{
                        iv_icon_bank_number_eye.setVisibility(View.GONE);
                        tv_bank_card_number.setText("无");
                    }
                }
                break;
        }
    }
    /**
     * Does nothing unless AccountManager reports a login. The avatar comes from the saved user
     * info, and every other field comes from mRsp, so this is called from onComplete right after
     * mRsp is assigned.
     */
    private void refreshUI(){
        if(AccountManager.getInstance().isLogined()) {
            AppInterfaceProto.GetHgInfoRsp userInfo = AccountManager.getInstance().getUserInfo();
            if (userInfo != null) {
                GlideUtils.loadImageView(getActivity(), userInfo.getPicUrl(), mIvUserHead);
            }
            //如果上级的id为空，则隐藏上级
            if(TextUtils.isEmpty(mRsp.getSuperiorId())){
                // An empty superior id hides the whole superiors row.
                ll_my_superiors_layout.setVisibility(View.GONE);
            }else{
                ll_my_superiors_layout.setVisibility(View.VISIBLE);
                tv_my_superiors_name.setText(mRsp.getSuperiorName());
            }
            tv_name.setText(mRsp.getFullName());

            // Customer managers and nurse bosses do not see the languages row, while HG and nurse
            // roles do. For any other role id the row keeps its current visibility and text.
            if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRsp.getRoleId() || AccountManager.USER_ROLE_NURSE_BOSS == mRsp.getRoleId()) {
                ll_comprehend_languages_layout.setVisibility(View.GONE);
            } else if (AccountManager.USER_ROLE_HG == mRsp.getRoleId() || AccountManager.USER_ROLE_NURSE == mRsp.getRoleId()) {
                ll_comprehend_languages_layout.setVisibility(View.VISIBLE);
                // A reply with no languages shows "无"; otherwise DataUtil.getLanguageStr builds
                // the text from the list.
                if (mRsp.getLanguageCount() == 0) {
                    tv_comprehend_languages.setText("无");
                } else {
                    tv_comprehend_languages.setText(DataUtil.getLanguageStr(mRsp.getLanguageList()));
                }
            }

            if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRsp.getRoleId() || AccountManager.USER_ROLE_NURSE_BOSS == mRsp.getRoleId()) {
                ll_nursing_experience_layout.setVisibility(View.GONE);
            } else if (AccountManager.USER_ROLE_HG == mRsp.getRoleId() || AccountManager.USER_ROLE_NURSE == mRsp.getRoleId()) {
                ll_nursing_experience_layout.setVisibility(View.VISIBLE);
                // A negative experience value shows "无"; otherwise the number of years is shown,
                // for example 3 becomes "3年".
                if (mRsp.getExp() < 0) {
                    tv_nursing_experience.setText("无");
                } else {
                    tv_nursing_experience.setText(mRsp.getExp() + "年");
                }
            }
            // Each text field from here on falls back to "无" when the reply's string is empty.
            if (!TextUtils.isEmpty(mRsp.getHgno())) {
                tv_job_number.setText(mRsp.getHgno());
            } else {
                tv_job_number.setText("无");
            }
            if (!TextUtils.isEmpty(mRsp.getServiceTypeStr())) {
                tv_responsible_for_business.setText(mRsp.getServiceTypeStr());
            } else {
                tv_responsible_for_business.setText("无");
            }
            if (!TextUtils.isEmpty(mRsp.getJoinTimeStr())) {
                tv_time_of_entry.setText(mRsp.getJoinTimeStr());
            } else {
                tv_time_of_entry.setText("无");
            }
            // Draws the card number in the current mode without flipping it, so a refresh does not
            // undo the user's choice.
            if (isShowBankNumberEye){
                if(!TextUtils.isEmpty(mRsp.getBankNO())) {
                    iv_icon_bank_number_eye.setVisibility(View.VISIBLE);
                    iv_icon_bank_number_eye.setImageResource(R.drawable.eye_show);
                    tv_bank_card_number.setText(mRsp.getBankNO());
                }else{
                    iv_icon_bank_number_eye.setVisibility(View.GONE);
                    tv_bank_card_number.setText("无");
                }

            }else {
                if(!TextUtils.isEmpty(mRsp.getBankNO())) {
                    iv_icon_bank_number_eye.setVisibility(View.VISIBLE);
                    iv_icon_bank_number_eye.setImageResource(R.drawable.eye_gone);
                    tv_bank_card_number.setText(mRsp.getBankNO().substring(0,4)+"   ****  ****   "+
                            mRsp.getBankNO().substring(mRsp.getBankNO().length()-4, mRsp.getBankNO().length()));
                }else{
                    iv_icon_bank_number_eye.setVisibility(View.GONE);
                    tv_bank_card_number.setText("无");
                }
            }

            if (!TextUtils.isEmpty(mRsp.getBankName())) {
                tv_bank_account_opening_branch.setText(mRsp.getBankName());
            } else {
                tv_bank_account_opening_branch.setText("无");
            }

            if (!TextUtils.isEmpty(mRsp.getEmergencyContact())) {
                tv_emergency_contact_name.setText(mRsp.getEmergencyContact());
            } else {
                tv_emergency_contact_name.setText("无");
            }

            if (!TextUtils.isEmpty(mRsp.getEmergencyContactPhone())) {
                tv_emergency_contact_phone.setText(mRsp.getEmergencyContactPhone());
            } else {
                tv_emergency_contact_phone.setText("无");
            }

        }
    }


    private void initEvent() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, and unregistering stops further replies from reaching
        // this fragment once its view is gone.
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
    }

    /**
     * 登出
     */
    public void logout() {

        // FLAG_ACTIVITY_NEW_TASK is needed because the login screen is started from the
        // application context, not from an activity. The account is cleared and all activities are
        // closed before it starts.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        AccountManager.getInstance().logout();
        BaseApplication.getApplication().closeAllActivitys();
        BaseApplication.getContext().startActivity(intent);

    }

    /**
     * 这个里面当前页面中回调
     */
    private class Callback extends ServiceCallback.Stub {

        /**
         * Wraps the reply in a ResponseEngine, which calls onError or onComplete with the body.
         */
        @Override
        public void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserInfoSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    CustomToast.makeAndShow(error);
                    // An error code with number 1 logs the user out after the toast; other codes
                    // only show the message.
                    if (err.getNumber() == 1) {
                        logout();
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // Parses the body, saves it to AccountManager, logs the saved name and
                        // then redraws. A body that fails to parse only prints the stack trace, so
                        // mRsp and the UI keep their previous state.
                        mRsp = AppInterfaceProto.GetHgInfoRsp.parseFrom(binBody);
                        AccountManager.getInstance().saveUserInfo(mRsp);
                        String fullName = AccountManager.getInstance().getUserInfo().getFullName();
                        ULog.d(TAG, "Saved Value: " + " " + fullName);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int nError) {
            super.onUniversalRequestFail(nError);
            // Any failed request dismisses the progress dialog and shows the message that
            // ResultMessage maps to the error code.
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(getContext(), nError);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onGetSettingSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSettingSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetSettingRsp settingRsp = AppInterfaceProto.GetSettingRsp
                                .parseFrom(binBody);
                        // The reply is saved first, and the logging below then reads the settings
                        // back from AccountManager.
                        AccountManager.getInstance().saveSettingRsp(settingRsp);
                        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance()
                                .getSettings();
                        // Checks that both lists are non-empty before get(0) and
                        // getLanguageList(0) read their first entries, so an empty reply skips the
                        // log line.
                        if (settingRsp.getItemsCount() > 0 && settings.getLanguageListCount() > 0) {
                            SaasModelPROTO.IndexServiceItem indexServiceItem = settingRsp.getItemsList().get(0);
                            Log.d("NewProfileFragment",
                                  settings.getLanguageList(0).getName() + "::" + indexServiceItem
                                          .getIconDesc());
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

}
