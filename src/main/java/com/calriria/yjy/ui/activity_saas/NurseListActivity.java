/*
 * Shows a searchable, pageable list of nurses or care workers, depending on the logged-in role,
 * and lets the user open one or pick one. Every load goes through a single reused request builder:
 * a page number, a page size of 10, the search text, an optional order id and, for one role, a
 * price id. Pull-to-refresh and each change to the search text restart at page 1, while pull-up
 * asks for the next page. The callback either replaces the list or appends to it, based on the
 * shared isLoadMore and canLoadMore flags. The callback is registered only between onResume and
 * onPause.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.calriria.yjy.utils.DataUtil;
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

/**
 * 护工列表
 */
public class NurseListActivity extends BaseActivity implements SpringView.OnFreshListener {

    private ServiceEngine mEngine;
    private NurseListCallBack ncb;
    private NurseAdapter mAdapter;
    /**
     * mPage is the page the last request asked for. mFlag comes from the "flag" extra and chooses
     * what a row tap does: 1 opens details, 2 asks to confirm an assignment, and any other value,
     * including the default -1, does nothing.
     */
    private int mPage = 1, mFlag;
    private String orderId;
    /**
     * isLoadMore tells the callback to append a page instead of replacing the list, and to step
     * mPage back on failure. canLoadMore turns false after an empty load-more page, and only a
     * refresh or a search turns it back on.
     */
    private boolean isLoadMore, canLoadMore = true;
    private String nurseName = "";
    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * One builder is reused for every request, so any field set once stays set on later requests
     * unless it is overwritten. The order id, for example, is written only when it is non-empty.
     */
    AppInterfaceProto.GetHgReq.Builder mBuilder = AppInterfaceProto.GetHgReq.newBuilder();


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


    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_list;
    }

    @Override
    protected void init() {
        super.init();
        mEngine = new ServiceEngine();
        ncb = new NurseListCallBack();

        // Binding has to happen before initView, which uses every bound field. initView in turn
        // creates mAdapter, which initEvent needs.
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

    /**
     * 初始化view
     */
    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "护士列表", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);

        // The flag is read once here and later decides what onItemClick does.
        mFlag = getIntent().getIntExtra("flag", -1);
        orderId = getIntent().getStringExtra("orderId");

        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        // The first of the two leading spaces is covered by the icon span below. The second space
        // keeps a gap between the icon and the hint text.
        SpannableString spannableString = new SpannableString("  请输入护士/护理师姓名");
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);


        // 空页面
        View emptyView = View.inflate(this, R.layout.common_empty_view, null);
        TextView tvDesc = findViewById(emptyView, R.id.empty_text_desc);
        tvDesc.setText("当前没有护士");
        TextView empty_text_btn = findViewById(emptyView, R.id.empty_text_btn);

        mLoading.setEmptyPage(emptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Status 0 is set first, then replaced by status 1 further down when there is no network.
        mLoading.setStatus(0);
        // The layout chosen here must match the role branch in NurseAdapter.convert. That branch
        // reads view ids that exist only in the matching item layout.
        if (AccountManager.USER_ROLE_NURSE_BOSS == AccountManager.getInstance().getRoleId()) {
            mAdapter = new NurseAdapter(R.layout.item_nurse_list, null);
            tvDesc.setText("当前没有护士");
        } else {
            mAdapter = new NurseAdapter(R.layout.item_hg_list, null);
            mTitleBar.setTitle("护理员列表");
            tvDesc.setText("当前没有护理员");

        }
        mRecyclerView.setAdapter(mAdapter);

        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(this));
        mSpringview.setFooter(new DefaultFooter(this));

        // The empty page's button is hidden but still takes up its space.
        empty_text_btn.setVisibility(View.INVISIBLE);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    /**
     * 初始化数据并刷新
     */
    private void initData() {

        // The first page is requested only when the user is logged in and online; otherwise the
        // loading layout shows status 1.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage, nurseName, orderId);
        } else {
            mLoading.setStatus(1);
        }

        // The watcher is added here, so from now on every edit triggers a new page-1 request.
        mSearchEdt.addTextChangedListener(textWatcher);

    }

    /**
     * 列表点击与键盘事件
     */
    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is kept final so the confirm dialog's listener can put it into the
                // result.
                final SaasModelPROTO.HgVO item = mAdapter.getItem(position);
                switch (mFlag) {
                    case 1:
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", item.getId());
                        startActivity(NurseDetailsActivity.class, bundle);
                        break;
                    case 2:
                        new AlertView("是否确定指派" + item.getFullName() + "?", "",
                                "取消", new String[]{"确认"}, null, mContext,
                                AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Any button other than cancel confirms. The chosen HgVO goes back
                                // to the caller as the "item" extra together with RESULT_OK.
                                if (position != AlertView.CANCELPOSITION) {
                                    Intent datas = new Intent();
                                    datas.putExtra("item", item);
                                    setResult(RESULT_OK, datas);
                                    finish();
                                }
                            }
                        }).show();

                        break;
                    default:
                        break;
                }
            }
        });
        // The cursor stays hidden until the keyboard listener reports that the keyboard is shown.
        mSearchEdt.setCursorVisible(false);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    mSearchEdt.setCursorVisible(true);
                } else {
                    mSearchEdt.setCursorVisible(false);
                }
            }
        });
    }


    /**
     * 初始化数据、刷新相关
     */
    private void initAndRefreshDatas(int page, String name, String orderId) {
        // Page size is fixed at 10. For example, a third load-more request sends page 4 with size
        // 10 and the current search text.
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mBuilder.setFullName(name);
        if (!TextUtils.isEmpty(orderId))
            mBuilder.setOrderId(orderId);

        // Only for this role is the price id added, taken from the "priceId" extra with -1 as the
        // default. Because the builder is reused, the value stays on every later request.
        if (AccountManager.USER_ROLE_DUDAO == AccountManager.getInstance().getRoleId()) {
            long priceId = getIntent().getLongExtra("priceId", -1);
            mBuilder.setPriceId(priceId);
        }
        mEngine.getNurseList(mBuilder);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped and the paging state is left as it was.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage, nurseName, orderId);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadmore() {
        // isLoadMore is set even when no request follows, so it stays true until a refresh, a
        // search or an empty page clears it.
        isLoadMore = true;
        if (canLoadMore) {
            // The page is raised before the request. If page 3 fails, the failure handlers step it
            // back to 2, so the next pull-up asks for page 3 again.
            mPage++;
            initAndRefreshDatas(mPage, nurseName, orderId);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    /**
     * 监听手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;

        switch (keyCode) {

            // Back is consumed here and handled like the title bar's back arrow, so the keyboard
            // is hidden before the activity closes.
            case KeyEvent.KEYCODE_BACK:

                hideKeyBoard(mSearchEdt);
                finish();
                res = true;
                break;
            default:
                res = super.onKeyDown(keyCode, event);
                break;
        }
        return res;
    }

    /**
     * 搜索框文字监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The full text is read from the field rather than from s. It is stored so later
            // refresh and load-more requests keep filtering by it.
            nurseName = mSearchEdt.getText().toString();
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            mAdapter.notifyDataSetChanged();
            initAndRefreshDatas(mPage, nurseName, orderId);

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 护士
     */
    private class NurseAdapter extends BaseQuickAdapter<SaasModelPROTO.HgVO> {
        public NurseAdapter(int layoutResId, List<SaasModelPROTO.HgVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.HgVO item) {
            // This uses the same role test as initView, so it picks the bindings that fit the item
            // layout inflated for this role.
            if(AccountManager.USER_ROLE_NURSE_BOSS == AccountManager.getInstance().getRoleId()){
                CircleImageView iv_user_head = helper.getView(R.id.iv_user_head);
                TextView tv_nurse_name = helper.getView(R.id.tv_nurse_name);
                TextView tv_nurse_work_year = helper.getView(R.id.tv_nurse_work_year);
                TextView tv_service_in_order_count = helper.getView(R.id.tv_service_in_order_count);

                GlideUtils.loadImageView(NurseListActivity.this, item.getPic(), iv_user_head);
                tv_nurse_name.setText(item.getFullName()+"   ");
                tv_nurse_work_year.setText("工作" + item.getSeniority() + "年");
                tv_service_in_order_count.setText("单数: "+item.getServeNumber() + "单");

            }else {
                CircleImageView iv_user_head = helper.getView(R.id.iv_user_head);
                GlideUtils.loadImageView(NurseListActivity.this, item.getPic(), iv_user_head);

                helper.setText(R.id.tv_nurse_name, item.getFullName() + "   ");

                String lngStr;
                // A worker with no languages shows the fixed text instead of calling DataUtil.
                if (item.getLanguageCount() == 0) {
                    lngStr = "无";
                } else {
                    lngStr = DataUtil.getLanguageStr(item.getLanguageList());
                }
                helper.setText(R.id.tv_language, "通晓语言: " + lngStr);
                // Html.fromHtml gives the seniority number its own colour, different from the
                // words around it. The order count below is built the same way.
                Spanned spanned = Html.fromHtml("<font color='#1D1D26'>工作</font><font color='#2bd6bd'>" + item.getSeniority() + "</font><font color='#1D1D26'>年</font>");
                helper.setText(R.id.tv_nurse_work_year, spanned);

                Spanned count = Html.fromHtml("<font color='#1D1D26'>单数: </font><font color='#2bd6bd'>" + item.getServeNumber() + "</font><font color='#1D1D26'>单</font>");
                helper.setText(R.id.tv_service_in_order_count, count);

                TextView tvType = helper.getView(R.id.tv_job_type);
                if (AccountManager.USER_ROLE_HEALTH_MANAGER == AccountManager.getInstance().getRoleId()) {
                    tvType.setVisibility(View.GONE);
                }
                tvType.setVisibility(View.VISIBLE);

                // Work types 1, 2 and 3 each get their own label and background. Any other value
                // hides the label.
                int workType = item.getWorkType();
                if (workType == 1) {
                    tvType.setText("多陪");
                    tvType.setBackgroundResource(R.drawable.hg_job_type_bg_yellow);
                } else if (workType == 2) {
                    tvType.setText("专陪");
                    tvType.setBackgroundResource(R.drawable.hg_job_type_bg_green);

                } else if (workType == 3) {
                    tvType.setText("普专");
                    tvType.setBackgroundResource(R.drawable.hg_job_type_bg_purpse);

                } else {
                    tvType.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 获取护工列表回调
     */
    protected class NurseListCallBack extends ServiceCallback.Stub {
        @Override
        public void onGetNurseListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetNurseListSuccess(rsp);
            // The listener gives the two outcomes handled by responseEngine.response(rsp): onError
            // gets an error code with a message, and onComplete gets the response body.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE resultCode, String msgContent, ByteString binBody) {
                    // On a server error the dialog and the spinner are closed. A failed load-more
                    // steps the page back and keeps the loaded rows; otherwise the loading layout
                    // gets the same status used when there is no network.
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    if (isLoadMore) {
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Status 0 is set before parsing, and an empty first page changes it to 1
                    // again below.
                    mLoading.setStatus(0);
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetHgRsp mResp = AppInterfaceProto.GetHgRsp.parseFrom(binBody);
                        List<SaasModelPROTO.HgVO> hgVOList = mResp.getHgVOList();
                        if (isLoadMore) {
                            // An empty load-more page ends paging. isLoadMore is cleared before
                            // the empty list is handed to the adapter, so the adapter gets false.
                            if (mResp.getHgVOCount() == 0) {
                                canLoadMore = false; // 已拿完数据
                                isLoadMore = false;
                            }
                            final List<SaasModelPROTO.HgVO> list = new ArrayList<>();
                            for (SaasModelPROTO.HgVO item : hgVOList) {
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // An empty first page or empty search result shows status 1 and does
                            // not call setNewData.
                            if (mResp.getHgVOCount() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                final List<SaasModelPROTO.HgVO> list = new ArrayList<>();
                                for (SaasModelPROTO.HgVO item : hgVOList) {
                                    list.add(item);
                                }
                                mAdapter.setNewData(list);
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            //---------------------先关闭对话框---------------
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                mPage--;
            }
            String msg = ResultMessage.getErrorCodeMessage(NurseListActivity.this, errCode);
            CustomToast.makeAndShow(msg);
        }
    }
}
