/*
 * Shows one staff member's profile fetched by id. init creates a ServiceEngine, registers a
 * Callback, binds views, sets the title and sends getUserInfo with the "id" extra. The reply
 * reaches Callback, which parses it into mRsp and calls refreshUI to copy fields into the views.
 * The current role id from AccountManager decides the title text and whether the job type tag
 * shows. onDestroy unregisters the callback.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import de.hdodenhof.circleimageview.CircleImageView;

public class NurseDetailsActivity extends BaseActivity {

    private static final String TAG = "NurseDetailsActivity";
    @Bind(R.id.title_bar)
    TitleBar title_bar;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_job_number)
    TextView tv_job_number;
    @Bind(R.id.tv_related_department)
    TextView tv_related_department;
    @Bind(R.id.tv_native_place)
    TextView tv_native_place;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_nation)
    TextView tv_nation;
    @Bind(R.id.tv_comprehend_languages)
    TextView tv_comprehend_languages;
    @Bind(R.id.tv_living_address)
    TextView tv_living_address;
    @Bind(R.id.tv_entry_time)
    TextView tv_entry_time;
    @Bind(R.id.tv_induction_time)
    TextView tv_induction_time;
    @Bind(R.id.tv_emergency_contact)
    TextView tv_emergency_contact;
    @Bind(R.id.tv_emergency_contact_phone)
    TextView tv_emergency_contact_phone;
    @Bind(R.id.tv_job_type)
    TextView tv_job_type;


    /**
     * Engine and callback live together: registered in init, unregistered in onDestroy.
     */
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Null until a response parses; refreshUI is only called right after it is assigned.
     */
    private AppInterfaceProto.GetHgInfoRsp mRsp;

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
        // Tints the status bar with the app color.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_color), 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_details;
    }

    @Override
    protected void init() {
        super.init();
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // The callback is registered before initData sends the request, so the reply has a
        // receiver.
        mEngine.register(mCallback);
        ButterKnife.bind(this);

        initView();
        initData();

    }

    @Override
    protected void onDestroy() {
        mEngine.unregister(mCallback);
        super.onDestroy();
    }

    private void initView() {
        title_bar.setTitleColor(getResources().getColor(R.color.white_color));
        title_bar.setTitle(R.drawable.white_back, "", "护理员详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        }, null);
        // For the nurse boss role the title text is replaced after the default title is set.
        if(AccountManager.getInstance().getRoleId()==AccountManager.USER_ROLE_NURSE_BOSS){
            title_bar.setTitle("护士详情");
        }
    }

    private void initData() {

        // With no "id" extra the request is still sent, with -1.
        long id = getIntent().getLongExtra("id", -1);
        mEngine.getUserInfo(id);

    }

    private void refreshUI() {
        tv_name.setText(mRsp.getFullName());
        tv_job_number.setText(mRsp.getHgno());
        tv_phone.setText(mRsp.getPhone());
        tv_related_department.setText(mRsp.getBranchName());
        tv_native_place.setText(mRsp.getNativeplace());
        tv_sex.setText(DataUtil.getGenderStr(mRsp.getSex()));
        tv_nation.setText(mRsp.getNation());
        // An empty language list shows a placeholder instead of an empty joined string.
        if (mRsp.getLanguageCount() == 0) {
            tv_comprehend_languages.setText("无");
        } else {
            tv_comprehend_languages.setText(DataUtil.getLanguageStr(mRsp.getLanguageList()));
        }
        // Health managers get the tag hidden and dudao users get it shown; other roles keep the
        // layout's visibility. setText below does not change visibility, so for a health manager
        // with workType 2 the tag gets its text and green background but stays hidden.
        long roleId = AccountManager.getInstance().getRoleId();
        if (AccountManager.USER_ROLE_HEALTH_MANAGER == roleId) {
            tv_job_type.setVisibility(View.GONE);
        }
        if (AccountManager.USER_ROLE_DUDAO == roleId) {
            tv_job_type.setVisibility(View.VISIBLE);
        }

        tv_living_address.setText(mRsp.getAddress());
        tv_entry_time.setText(mRsp.getCareerStartTime());
        tv_induction_time.setText(mRsp.getJoinTimeStr());
        tv_emergency_contact.setText(mRsp.getEmergencyContact());
        tv_emergency_contact_phone.setText(mRsp.getEmergencyContactPhone());

        // mContext is the context field inherited from BaseActivity.
        GlideUtils.loadImageView(mContext, mRsp.getPicUrl(), iv_head);
        // Only types 1, 2 and 3 get a label and background; any other value, such as 0, hides the
        // tag, even after the dudao check made it visible.
        int workType = mRsp.getWorkType();
        if (workType == 1) {
            tv_job_type.setText("多陪");
            tv_job_type.setBackgroundResource(R.drawable.hg_job_type_bg_yellow);
        } else if (workType == 2) {
            tv_job_type.setText("专陪");
            tv_job_type.setBackgroundResource(R.drawable.hg_job_type_bg_green);
        } else if (workType == 3) {
            tv_job_type.setText("普专");
            tv_job_type.setBackgroundResource(R.drawable.hg_job_type_bg_purpse);
        } else {
            tv_job_type.setVisibility(View.GONE);
        }

    }

    /**
     * Receives service replies for this screen's engine.
     */
    private class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetUserInfoSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUserInfoSuccess(rsp);
            // ResponseEngine splits the reply: onError logs and toasts the server message,
            // onComplete parses the body as GetHgInfoRsp and fills the views.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetHgInfoRsp.parseFrom(binBody);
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
            // On a generic request failure the progress dialog is dismissed and the message mapped
            // from errCode is toasted.
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);

        }


    }
}
