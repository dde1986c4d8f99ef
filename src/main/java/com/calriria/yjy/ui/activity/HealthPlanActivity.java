/*
 * Shows the family members stored for the user id from AccountManager's getOtherUserId, and lets
 * the user add, edit or delete them, or pick one to hand back to the caller. init binds the views,
 * creates a ServiceEngine and MyUserCallback, sets up the list and the empty page, then requests
 * the list. Replies arrive in MyUserCallback, which parses them and either fills HealthPlanAdapter
 * or shows the empty page. The callback is registered with the engine in onResume and removed in
 * onDestroy. The list is reloaded on pull-down refresh, after a delete succeeds, and whenever the
 * add or edit screen returns.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

public class HealthPlanActivity extends BaseActivity{
    /**
     * Serves both as the startActivityForResult request code and as the KEY_EDIT_FLAG value that
     * opens AddOrEditForksActivity in add mode; REQ_CODE_EDIT has the same two roles for editing.
     */
    private static final int REQ_CODE_ADD = 0;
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
    private HealthPlanAdapter mAdapter;
    private MyUserCallback mCallback;
    private ServiceEngine mEngine;
    public static final String KEY_EDIT_FLAG = "flag";
    public static final int REQ_CODE_EDIT = 1;
    /**
     * Read once in initData; every list and delete request sends this id.
     */
    private long mOtherUserId;
    /**
     * Comes from the jump_health extra; only the value 1 turns a row tap into a selection that is
     * returned to the caller.
     */
    private int mFlag;
    /**
     * Index of the row drawn with check_true; it starts at 0, so the first row is marked until
     * another row is tapped.
     */
    private int mPosition;

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new MyUserCallback();
        // initView must run before initData, which may attach an item click listener to mAdapter;
        // mEngine must already exist because initData sends the first request.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_health_plan;
    }

    private void initView() {
        mHealthAddPerson.setText("＋添加家庭成员");
        // The adapter starts with null data; rows arrive later through setNewData in the list
        // callback.
        mAdapter = new HealthPlanAdapter(R.layout.item_health_plan, null);
        mHealthRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mHealthRecyclerview.setAdapter(mAdapter);
        mSpringview.setHeader(new DefaultHeader(mContext));
        // 设置空页面样式
        final View emptyView = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView textView = findViewById(emptyView,R.id.empty_text_desc);
        textView.setText("添加家庭成员,关爱亲人健康");
        mLoading.setEmptyPage(emptyView);
        // Shows the empty page until the first reply comes in. Status 1 is used for empty or
        // failed loads and status 0 once rows are bound.
        mLoading.setStatus(1);
        //设置标题栏
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "家庭成员", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the back arrow and the back key return result code 200, the same code used
                // when a member is picked.
                setResult(200);
                finish();
            }
        }, null);
    }

    /**
     * The back key closes the screen with result 200 and is reported as consumed; other keys
     * keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        setResult(200);
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replies from mEngine reach this screen only while mCallback is registered.
        mEngine.register(mCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initEvent() {
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh requests the whole list again; the reply handlers stop the
                // refresh animation through onFinishFreshAndLoad.
                initAndRefreshData();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    private void initData() {
        mOtherUserId = AccountManager.getInstance().getOtherUserId();
        initAndRefreshData();
        // getIntExtra returns -1 when the extra is absent. That value, like 0, leaves row taps
        // with no action.
        mFlag = getIntent().getIntExtra("jump_health",-1);
        if (mFlag != 0) {
            //返回数据
            if( 1 == mFlag ) {
                mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        SaasModelPROTO.KinsfolkVO item = mAdapter.getItem(position);
                        // Saving the position and redrawing moves the check mark to the tapped row
                        // before the screen closes.
                        mPosition = position;
                        mAdapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        // The chosen KinsfolkVO goes back under the key forks, with result code
                        // 200.
                        intent.putExtra("forks", item);
                        setResult(200, intent);
                        finish();
                    }
                });
            }
        }
    }

    private void initAndRefreshData() {
        // Every reply handler for the list request dismisses this dialog, whether the load
        // succeeds, returns an app error or fails at the request level.
        getProgressDlg().setMessage(R.string.loading).show();
        // This only sends the request. The list arrives later in
        // MyUserCallback.onGetKinsListSuccess or onUniversalRequestFail.
        mEngine.getUserKinsList(mOtherUserId);
    }

    @OnClick(R.id.health_add_person)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.health_add_person:
                Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                intent.putExtra(KEY_EDIT_FLAG, REQ_CODE_ADD);
                startActivityForResult(intent, REQ_CODE_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are ignored, so returning from the add or edit screen reloads
        // the list however that screen closed. The edit listener in the adapter also uses
        // REQ_CODE_ADD as its request code, so both paths take the first branch.
        if (requestCode == REQ_CODE_ADD) {
            initAndRefreshData();
        } else if (requestCode == REQ_CODE_EDIT) {
            initAndRefreshData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Receives the engine's replies for this screen. Each success handler passes the raw response
     * to a ResponseEngine and reacts through that listener's onError and onComplete methods.
     */
    private class MyUserCallback extends ServiceCallback.Stub {
        @Override
        public void onGetKinsListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetKinsListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // An app-level error stops the refresh, closes the dialog, shows the server's
                    // message and falls back to the empty page.
                    getProgressDlg().dismiss();
                    ULog.d(error);
                    CustomToast.makeAndShow(error);
                    mSpringview.onFinishFreshAndLoad();
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The refresh and the dialog are closed before parsing. If the body fails to
                    // parse, they stay closed and only the stack trace is printed.
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                    //Bind Data
                    try {
                        AppInterfaceProto.GetUserKinsListRsp kinsfolkRsp = AppInterfaceProto.GetUserKinsListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.KinsfolkVO> kinsfolkListList = kinsfolkRsp.getKinsListList();
                        // An empty list shows the empty page. Otherwise setNewData replaces the
                        // adapter's rows and status 0 shows the list.
                        if(kinsfolkRsp.getKinsListCount() == 0){
                            mLoading.setStatus(1);
                        }else{
                            mAdapter.setNewData(kinsfolkListList);
                            mLoading.setStatus(0);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            // A request that fails before any reply body is read is turned into text through
            // ResultMessage and otherwise handled like an empty load.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            mLoading.setStatus(1);
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onDelKinsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onDelKinsSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // After a delete, the list is fetched again instead of removing the row
                    // locally, so the rows come from a fresh server reply.
                    CustomToast.makeAndShow("删除成功");
                    getProgressDlg().dismiss();
                    initAndRefreshData();
                }
            });
            engine.response(rsp);
        }
    }

    private void doSetDefaultRequest(long customId) {
    }

    /**
     * Draws one row per KinsfolkVO and wires the row's delete, set-default and edit controls to
     * that row's item.
     */
    private class HealthPlanAdapter extends BaseQuickAdapter<SaasModelPROTO.KinsfolkVO> {

        public HealthPlanAdapter(int layoutResId, List<SaasModelPROTO.KinsfolkVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.KinsfolkVO item) {
            helper.setText(R.id.item_health_name, item.getName());
            CheckBox cbSetDef = helper.getView(R.id.item_health_cb_setdef);
            ImageView ivIcon = helper.getView(R.id.item_def_icon);
            ImageView ivCheck = helper.getView(R.id.iv_check);
            // Row views are reused, so the mark is reset to check_false first; only the row whose
            // position equals mPosition then gets check_true.
            ivCheck.setImageResource(R.drawable.check_false);
            if(mPosition == helper.getPosition()){
                ivCheck.setImageResource(R.drawable.check_true);
            }
            if (item.getSex() == 1) {
            } else if (item.getSex() == 2) {
            }
            // 是否设置为默认
            if (item.getDefaultUse()) {
                ivIcon.setImageResource(R.drawable.check_true);
            }else{
                ivIcon.setImageResource(R.drawable.check_false);
            }
            helper.getView(R.id.item_health_old).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Asks for confirmation. Any button other than cancel sends delUserKins for
                    // this item's kinsId, and the reply arrives in onDelKinsSuccess.
                    new AlertView("是否删除？", "", "取消", new String[]{"确认"}, null, HealthPlanActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if(position != AlertView.CANCELPOSITION){
                                mEngine.delUserKins(mOtherUserId,item.getKinsId());
                            }
                        }
                    }).show();
                }
            });
            // 设为默认
            helper.getView(R.id.item_health_cb_setdef).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doSetDefaultRequest(item.getKinsId());
                }
            });
            // 点击gender进入编辑页
            helper.getView(R.id.item_health_gender).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the item under bean, with REQ_CODE_EDIT as the flag, so the edit
                    // screen opens with this member's data. The request code is REQ_CODE_ADD, and
                    // onActivityResult answers it with the same reload.
                    Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                    intent.putExtra(KEY_EDIT_FLAG, REQ_CODE_EDIT);
                    intent.putExtra("bean", item);
                    startActivityForResult(intent, REQ_CODE_ADD);
                }
            });
        }
    }
}
