/*
 * Shows a paged, searchable list of nurses and returns the one the user confirms to the calling
 * activity as the extra item with RESULT_OK. init wires everything up, and then every request goes
 * through initAndRefreshDatas, which fills the shared mBuilder and hands it to ServiceEngine.
 * Replies come back on NurseListCallBack, which is registered between onResume and onPause.
 * Pull-to-refresh, load-more, the search box's text watcher and the callback all read and write
 * the same paging state (mPage, isLoadMore, canLoadMore). The callback uses isLoadMore to decide
 * whether a reply is appended to the list or replaces it.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CHApplyAssessmentNurseListActivity extends BaseActivity implements SpringView.OnFreshListener {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    private ServiceEngine mEngine;
    private NurseListCallBack ncb;
    private KeyboardChangeListener mKeyboardChangeListener;


    private NurseAdapter mAdapter;
    private String mInsureNO;




    /**
     * One builder is reused for every request; initAndRefreshDatas overwrites page, size, key and
     * role each time, so no value from an earlier search carries over.
     */
    AppInterfaceProto.GetHomeStaffListReq.Builder mBuilder = AppInterfaceProto.GetHomeStaffListReq.newBuilder();
    /**
     * Page last requested, starting at 1; load-more advances it and the failure handlers step it
     * back, so after a failed load-more it again names the last page added to the list.
     */
    private int mPage = 1;
    /**
     * True while a load-more is in progress. The callback reads it to choose between appending
     * rows and replacing the list, and to decide whether a failure rolls mPage back.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared only when a load-more reply comes back empty; refresh and each text change set it
     * true again.
     */
    private boolean canLoadMore = true;
    private static final int PAGE_SIZE = 10;
    private String nurseName = "";
    private int mFlag;
    private String orderId;
    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_apply_assessment_nurse_list;
    }
    @Override
    protected void init() {
        super.init();
        mEngine = new ServiceEngine();
        ncb = new NurseListCallBack();
        mInsureNO = getIntent().getStringExtra("insureNO");
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mEngine.register(ncb);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mEngine.unregister(ncb);
    }

    private void initView() {
        // The back arrow hides the keyboard before finishing, the same as the hardware back key.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "护士列表", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);

        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入护士姓名");
        // The span covers only index 0, so the first of the two leading spaces draws as the search
        // icon and the second leaves a gap before the hint text.
        spannableString.setSpan(imageHint, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);

        // Inflated without a parent and given to mLoading through setEmptyPage; its button is
        // hidden further down.
        View inflate = View.inflate(this, R.layout.common_empty_view, null);
        TextView tvDesc = findViewById(inflate,R.id.empty_text_desc);
        tvDesc.setText("当前没有护士");
        TextView empty_text_btn = findViewById(inflate,R.id.empty_text_btn);

        mLoading.setEmptyPage(inflate);//空布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // In this class, status 0 is set on a successful response and status 1 on a first-page
        // error, empty first page or no network.
        mLoading.setStatus(0);


        // The empty text is set again for role 10004
        mAdapter = new NurseAdapter(R.layout.item_ch_apply_assessment_nurse_list, null);
        if (AccountManager.USER_ROLE_NURSE_BOSS == AccountManager.getInstance().getRoleId()) {
            tvDesc.setText("当前没有护士");

        }
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(this));
        mSpringview.setFooter(new DefaultFooter(this));

        empty_text_btn.setVisibility(View.INVISIBLE);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // The first request, for page 1 with the empty nurseName, goes out only when the user is
        // logged in and online; otherwise mLoading stays at status 1.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage, nurseName);
        } else {
            mLoading.setStatus(1);
        }
        mSearchEdt.addTextChangedListener(textWatcher);
    }

    private void initEvent() {

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                final SaasModelPROTO.InsureHGListVO item = mAdapter.getItem(i);
                new AlertView("是否确定指派" + item.getFullName() + "?", "", "取消",
                        new String[]{"确认"}, null, mContext,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Any button other than the cancel position counts as confirming. The
                        // tapped row goes back to the caller under the key item, and this screen
                        // closes.
                        if (position != AlertView.CANCELPOSITION) {
                            Intent datas = new Intent();
                            datas.putExtra("item", item);
                            setResult(RESULT_OK, datas);
                            finish();

                        }
                    }
                }).show();
            }
        });
        mSearchEdt.setCursorVisible(false);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    //键盘弹出
                    mSearchEdt.setCursorVisible(true);
                } else {
                    mSearchEdt.setCursorVisible(false);
                }
            }
        });
    }

    /**
     * page and name are passed in, but PAGE_SIZE and the nurse role id are fixed, so every request
     * asks for 10 nurses of that role whatever the current user's role is.
     */
    private void initAndRefreshDatas(int page, String name) {
        mBuilder.setPageNo(page);
        mBuilder.setPageSize(PAGE_SIZE);
        mBuilder.setKey(name);
        mBuilder.setRoleId(AccountManager.USER_ROLE_NURSE);
        mEngine.getCHApplyAssessmentNurseList(mBuilder);

    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // When offline, the pull-down only ends the spinner; the list and the paging state stay as
        // they were.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1, nurseName);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore() {

        isLoadMore = true;
        // Once an empty page has set canLoadMore to false, further pulls only end the spinner
        // until onRefresh or a text change sets it true again.
        if (canLoadMore) {
            // mPage advances before the request is sent; a failed request steps it back.
            mPage++;
            initAndRefreshDatas(mPage, nurseName);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * Handles the engine's replies for the nurse list. Each handler dismisses the progress dialog
     * and ends the SpringView spinner before acting on the result.
     */
    protected class NurseListCallBack extends ServiceCallback.Stub {

        @Override
        public void onGetCHApplyAssessmentNurseListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetCHApplyAssessmentNurseListSuc(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    // A failed load-more undoes the advance made in onLoadmore: for example, mPage
                    // 3 goes back to 2, so the next pull asks for page 3 again. A failed first
                    // page sets status 1 instead.
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Status 0 is set before parsing, so it holds even if parsing fails below.
                    mLoading.setStatus(0);
                    mSpringview.onFinishFreshAndLoad();

                    try {
                        AppInterfaceProto.GetHomeStaffListRsp mResp = AppInterfaceProto.GetHomeStaffListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureHGListVO> staffListList = mResp.getStaffListList();
                        /**
                         * 设置适配器
                         */
                        if (isLoadMore) {
                            // Only a reply with no rows ends paging. With PAGE_SIZE 10, a page of
                            // 4 rows still leaves canLoadMore true, and the next pull asks for the
                            // following page, which then comes back empty.
                            if (staffListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }

                            List<SaasModelPROTO.InsureHGListVO> list = new ArrayList<>();
                            for (SaasModelPROTO.InsureHGListVO item : staffListList) {
                                list.add(item);
                            }
                            // Rows are copied into a new list and appended. On an empty page the
                            // list is empty and isLoadMore has just been cleared, so false is
                            // passed.
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page, such as a search name with no match, sets
                            // status 1 and leaves the adapter's rows as they were; a non-empty
                            // first page replaces them all.
                            if (staffListList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureHGListVO> list = new ArrayList<>();
                                for (SaasModelPROTO.InsureHGListVO item : staffListList) {
                                    list.add(item);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only logged; status 0 and the ended
                        // spinner from above stay in place.
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }


        /**
         * 获取护士列表 失败回调
         */

        @Override
        public void onUniversalRequestFail(int errCode) {
            // Unlike onError, a failed first page leaves mLoading's status unchanged. Only a
            // load-more steps mPage back, and the message for errCode is shown as a toast.
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            }
            String msg = ResultMessage.getErrorCodeMessage(CHApplyAssessmentNurseListActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change sends page 1 with the typed text and keeps it in nurseName, which
            // refresh and load-more send.
            String str = mSearchEdt.getText().toString();
            nurseName = str;
            // The resets make a reply to this search replace the list instead of being appended,
            // and they lift any stop set by an earlier empty page; typing three letters sends
            // three requests.
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            // This only redraws the rows already held; they are replaced when the page-1 reply
            // arrives.
            mAdapter.notifyDataSetChanged();
            initAndRefreshDatas(1, str);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Binds one InsureHGListVO per row of item_ch_apply_assessment_nurse_list; setNewData and
     * notifyDataChangedAfterLoadMore in the callback supply its rows.
     */
    private class NurseAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureHGListVO> {
        public NurseAdapter(int layoutResId, List<SaasModelPROTO.InsureHGListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureHGListVO item) {

            // Avatar, name, years of work and order count are filled only when the current role is
            // USER_ROLE_NURSE_BOSS; for any other role convert leaves the row as inflated.
            if (AccountManager.USER_ROLE_NURSE_BOSS == AccountManager.getInstance().getRoleId()) {
                CircleImageView iv_user_head = helper.getView(R.id.iv_user_head);
                TextView tv_nurse_name = helper.getView(R.id.tv_nurse_name);
                TextView tv_nurse_work_year = helper.getView(R.id.tv_nurse_work_year);
                TextView tv_service_in_order_count = helper.getView(R.id.tv_service_in_order_count);

                GlideUtils.loadImageView(CHApplyAssessmentNurseListActivity.this, item.getPicUrl(), iv_user_head);
                tv_nurse_name.setText(item.getFullName() + "   ");
                // For example, exp 5 and orderNum 12 show 工作5年 and 单数: 12单.
                tv_nurse_work_year.setText("工作" + item.getExp() + "年");
                tv_service_in_order_count.setText("单数: " + item.getOrderNum() + "单");
            }
        }



    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here after hiding the keyboard, so no further back handling
        // runs; other keys fall through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }

}
