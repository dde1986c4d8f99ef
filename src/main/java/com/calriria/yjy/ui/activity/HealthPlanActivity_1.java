/*
 * Lists the family members stored for the account's other user and lets the user pick one as
 * applicant, add, edit or delete them. A load goes from initAndRefreshData through
 * ServiceEngine.getUserKinsList to MyUserCallback, which parses the protobuf reply, fills
 * HealthPlanAdapter and switches LoadingLayout between content and empty page. Add and edit open
 * AddOrEditForksActivity for a result and reload on return; a successful delete also reloads. A
 * pick ends the screen with result code 200 and the chosen KinsfolkVO under "forks", posted on
 * EventBus too when the "ch" extra is 100.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.EmptyEvent;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HealthPlanActivity_1 extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.health_add_person)
    TextView mHealthAddPerson;
    @Bind(R.id.health_recyclerview)
    RecyclerView mHealthRecyclerview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.springview)
    SpringView mSpringview;

    /**
     * Holds the rows shown in mHealthRecyclerview; setNewData replaces its content whenever a
     * non-empty list arrives.
     */
    private HealthPlanAdapter mAdapter;

    public static final int REQ_CODE_EDIT = 1;

    /**
     * Sends the list and delete requests; their replies come back through mCallback while it is
     * registered.
     */
    private ServiceEngine mEngine;
    private MyUserCallback mCallback;
    /**
     * Value of the "jump_health" extra, -1 when absent; only 1 turns on whole-row selection in
     * initData.
     */
    private int mFlag;
    /**
     * Value of the "ch" extra, -1 when absent; only 100 makes a selection also post its result
     * Intent on EventBus.
     */
    private int mCh;
    /**
     * Other-user id read at each reload and reused by delete, so a deletion targets the user whose
     * list was last requested.
     */
    private long mOtherUserId;

    /**
     * Extra key telling AddOrEditForksActivity its mode: this class sends 5 to add a member and 1
     * to edit one.
     */
    public static final String KEY_EDIT_FLAG = "flag";

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new MyUserCallback();
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_plan;
    }



    private void initView() {

        mAdapter = new HealthPlanAdapter(R.layout.item_health_plan_1, null);
        mHealthRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mHealthRecyclerview.setAdapter(mAdapter);

        mSpringview.setHeader(new DefaultHeader(mContext));

        // The empty page, with its prompt to add family members, covers the list whenever the list
        // is empty or a request fails.
        View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView textView = findViewById(emptyView, R.id.empty_text_desc);
        textView.setText("添加家庭成员,关爱亲人健康");
        mLoading.setEmptyPage(emptyView);
        // 1: empty page
        mLoading.setStatus(1);

        // The title-bar back arrow acts like the hardware Back key: result 200 with no data, an
        // EmptyEvent on EventBus, then finish.
        mTitleBar.setTitle(
                R.drawable.saas_back_arrow,
                "返回",
                "选择申请人",
                0,
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(200);
                        EventBus.getDefault().post(new EmptyEvent());
                        finish();
                    }
                },
                null
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen this way and is reported as handled; other keys keep their
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(200);
        EventBus.getDefault().post(new EmptyEvent());
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(mCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in onResume, so replies arriving after destruction no
        // longer touch this activity's views.
        mEngine.unregister(mCallback);
    }

    private void initEvent() {
        // Pull-to-refresh reloads the whole list; load-more does nothing, so the list is never
        // paged.
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                initAndRefreshData();
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    private void initData() {
        // The request is sent before the extras are read, because mFlag and mCh are needed only
        // later, when a row or button is tapped.
        initAndRefreshData();
        Intent intent = getIntent();
        mFlag = intent.getIntExtra("jump_health", -1);
        mCh = intent.getIntExtra("ch", -1);
        // Row taps select a member only when the screen was opened with "jump_health" 1; otherwise
        // rows react only to their own buttons.
        if (1 == mFlag) {
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SaasModelPROTO.KinsfolkVO insureKinsItem = mAdapter.getItem(position);
                    // A member whose getInsureFlag() is false ignores the tap, and the screen
                    // stays open.
                    if (insureKinsItem.getInsureFlag()) {
                        Intent data = new Intent();
                        data.putExtra("forks", insureKinsItem);
                        // With "ch" 100 the same Intent also reaches EventBus subscribers before
                        // the result is set and the screen closes.
                        if (mCh == 100) {
                            EventBus.getDefault().post(data);
                        }
                        setResult(200, data);
                        finish();
                    }
                }
            });
        }
    }

    private void initAndRefreshData() {
        // The progress dialog shown here is dismissed on every reply path: list success, list
        // error, request failure, or the delete callbacks.
        getProgressDlg().setMessage(R.string.loading).show();
        // The id is re-read from AccountManager on each reload, so a change there shows up on the
        // next refresh.
        mOtherUserId = AccountManager.getInstance().getOtherUserId();
        mEngine.getUserKinsList(mOtherUserId);
    }

    @OnClick({
            R.id.health_add_person
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.health_add_person:
                Intent intent1 = new Intent(mContext, AddOrEditForksActivity.class);
                // Mode 5 opens an empty editor. Add and edit both use REQ_CODE_ADD, and any return
                // from either reloads the list.
                intent1.putExtra(KEY_EDIT_FLAG, 5);
                intent1.putExtra("ch", 100);
                startActivityForResult(intent1, REQ_CODE_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Renders one KinsfolkVO per row and wires its delete, edit and apply controls back to this
     * activity.
     */
    private class HealthPlanAdapter extends BaseQuickAdapter<SaasModelPROTO.KinsfolkVO> {
        public HealthPlanAdapter(int layoutResId, List<SaasModelPROTO.KinsfolkVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.KinsfolkVO item) {
            ImageView ivIcon = helper.getView(R.id.item_health_ch_badge);
            TextView tvName = helper.getView(R.id.item_health_ch_name);
            TextView tvAge = helper.getView(R.id.item_health_ch_age);
            TextView tvGender = helper.getView(R.id.item_health_ch_gender);
            TextView tvStatus = helper.getView(R.id.item_health_ch_status_desc);
            TextView tvApply = helper.getView(R.id.tv_apply);

            helper.setText(R.id.item_health_ch_name, item.getName())
                    .setText(R.id.item_health_ch_status_desc, "长护险资质:  " + item.getInsureDesc());

            LinearLayout applicationBtn = helper.getView(R.id.item_health_ch_application);
            // insureFlagType sets the row state. With 1, the text is greyed, the badge shows and
            // the apply button is hidden. With 2, the button offers completion and opens the
            // editor. Any other value, e.g. 0, gives normal colours and a visible apply button
            // that returns the member as the selection.
            final int insureFlagType = item.getInsureFlagType();

            // Normal rows use textC2, with the status line in app_color; rows of type 1 use textC4
            // for every text.
            int color = getResources().getColor(R.color.textC2);
            int unableColor1 = getResources().getColor(R.color.textC4);

            if (insureFlagType == 2) {
                tvApply.setText("去补全");
            } else {
                tvApply.setText("申请");
            }

            if(insureFlagType == 1) {
                tvAge.setTextColor(unableColor1);
                tvName.setTextColor(unableColor1);
                tvGender.setTextColor(unableColor1);
                tvStatus.setTextColor(unableColor1);
                ivIcon.setVisibility(View.VISIBLE);
                applicationBtn.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.GONE);
                applicationBtn.setVisibility(View.VISIBLE);
                tvAge.setTextColor(color);
                tvName.setTextColor(color);
                tvGender.setTextColor(color);
                tvStatus.setTextColor(getResources().getColor(R.color.app_color));
            }

            if (item.getInsureFlag()) {
            }


            //设置性别
            helper.setText(R.id.item_health_ch_gender, "性别:"
                    + "  " + DataUtil.getGenderStr(item.getSex()));

            //设置年龄
            helper.setText(R.id.item_health_ch_age, "年龄:"
                    + "  " + item.getAge());
            //设置点击事件
            helper.getView(R.id.item_health_ch_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除
                    new AlertView("是否删除？", "", "取消", new String[]{"确认"}, null, HealthPlanActivity_1.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Only the confirm button deletes. Nothing is shown while the request
                            // runs, and the row disappears only after onDelKinsSuccess reloads the
                            // list.
                            if (position != AlertView.CANCELPOSITION) {
                                mEngine.delUserKins(mOtherUserId, item.getKinsId());
                            }
                        }
                    }).show();
                }
            });
            helper.getView(R.id.item_health_ch_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    Intent intent1 = new Intent(mContext, AddOrEditForksActivity.class);
                    // Mode 1 with the row's item as "bean" opens the editor on that existing
                    // member.
                    intent1.putExtra(KEY_EDIT_FLAG, 1);
                    intent1.putExtra("bean", item);
                    intent1.putExtra("ch", 100);
                    startActivityForResult(intent1, REQ_CODE_ADD);
                }
            });
            // Type 2 opens the editor just as the edit button does. Other types return this member
            // at once, without the getInsureFlag() check that row taps apply; type 1 never gets
            // here because its button is hidden.
            applicationBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 去补全
                    if (insureFlagType == 2) {
                        //编辑
                        Intent intent1 = new Intent(mContext, AddOrEditForksActivity.class);
                        intent1.putExtra(KEY_EDIT_FLAG, 1);
                        intent1.putExtra("bean", item);
                        intent1.putExtra("ch", 100);
                        startActivityForResult(intent1, REQ_CODE_ADD);
                    } else {
                        Intent data = new Intent();
                        data.putExtra("forks", item);
                        if (mCh == 100) {
                            EventBus.getDefault().post(data);
                        }
                        setResult(200, data);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload whatever the result code, so even backing out of the editor
        // refreshes the list.
        if (requestCode == REQ_CODE_ADD) {
            initAndRefreshData();
        } else if (requestCode == REQ_CODE_EDIT) {
            initAndRefreshData();
        }
    }
    /**
     * Request code 0 is used for both the add and the edit launches.
     */
    private final static int REQ_CODE_ADD = 0x00;

    private class MyUserCallback extends ServiceCallback.Stub {
        @Override
        public void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsListSuccess(rsp);
            // response(rsp) hands the reply to this listener, either as onError with a message or
            // as onComplete with the protobuf body.
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // A list error keeps the previous rows in the adapter but covers them with the
                    // empty page.
                    getProgressDlg().dismiss();
                    ULog.d(error);
                    mSpringview.onFinishFreshAndLoad();
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.ListKinsfolkRsp kinsfolkRsp = AppInterfaceProto.ListKinsfolkRsp.parseFrom(binBody);
                        List<SaasModelPROTO.KinsfolkVO> kinsfolkListList = kinsfolkRsp.getKinsfolkListList();
                        // The count decides the page. With 0 members the old adapter rows stay
                        // hidden behind the empty page; with, say, 3, those 3 replace the rows and
                        // the content is shown.
                        int kinsfolkListCount = kinsfolkRsp.getKinsfolkListCount();
                        if (kinsfolkListCount == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mAdapter.setNewData(kinsfolkListList);
                            // 0: content shown
                            mLoading.setStatus(0);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse only prints the stack trace: the loading
                        // status stays as it was, and the dialog is still dismissed below.
                        e.printStackTrace();
                    }
                    getProgressDlg().dismiss();
                }
            }).response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            mLoading.setStatus(1);
            // ResultMessage turns errCode into a user-facing text, which is shown as a toast.
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onDelKinsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onDelKinsSuccess(rsp);
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    // A delete error shows the server message without reloading, so the row stays
                    // in place.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShow("删除成功");
                    getProgressDlg().dismiss();
                    // The reload shows the progress dialog again and requests the list for the
                    // current other-user id.
                    initAndRefreshData();
                }
            }).response(rsp);
        }


    }

}
