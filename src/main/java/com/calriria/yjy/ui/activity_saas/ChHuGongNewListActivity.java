/*
 * Shows a paged, searchable list of staff fetched through CHEngine for the fixed role
 * USER_ROLE_HG, and lets the user open a staff member's details or pick one and return it as the
 * activity result. Every request goes through one reused protobuf builder, so the order id and the
 * search key persist from one page request to the next. The first load, pull-to-refresh and each
 * search edit restart at page 1, while pull-up asks for the next page. Replies arrive in Callback,
 * which uses isLoadMore to choose between appending and replacing and steps mPage back when a
 * load-more fails. Callback is registered with the engine in onResume and removed in onDestroy.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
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

public class ChHuGongNewListActivity extends BaseActivity implements SpringView.OnFreshListener {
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
    private CHEngine mEngine;
    private Callback mCallback;
    private KeyboardChangeListener mKeyboardChangeListener;
    /**
     * Kept as a field and never rebuilt, so a key or order id set once stays in every later
     * request until it is overwritten.
     */
    AppInterfaceProto.GetHomeStaffListReq.Builder mBuilder = AppInterfaceProto.GetHomeStaffListReq.newBuilder();
    /**
     * The page most recently requested, starting at 1; it goes up on pull-up and is stepped back
     * when a load-more request fails.
     */
    private int mPage = 1;
    private NurseAdapter mAdapter;
    /**
     * Tells the shared reply handlers whether the pending reply should be appended to the list or
     * should replace it.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more page comes back empty, and set again by a refresh, a search edit or
     * the first load.
     */
    private boolean canLoadMore = true; // 是否能够加载更多
    /**
     * Read from the launching intent and sent with each request only when non-empty; it is also
     * forwarded to the detail screen.
     */
    private String orderId;

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_hu_gong_new_list;
    }

    @Override
    protected void init() {
        super.init();
        mEngine = new CHEngine();
        mCallback = new Callback();
        // Views must be bound before initView uses them. initView also reads orderId, so it has to
        // run before initData sends the first request, or that request would go out without the
        // order id.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onRefresh() {
        // When offline, refresh only stops the spinner and leaves the page counters as they are.
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // isLoadMore is set even when no more pages can load, so later replies are handled as
        // appends. For example, after page 3 a pull-up requests page 4.
        isLoadMore = true;
        if (canLoadMore) {
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is added on every resume but removed only in onDestroy.
        mEngine.register(mCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initView() {


        hideKeyBoard(mSearchEdt);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "护理员列表", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(mSearchEdt);
                finish();

            }
        }, null);

        // This may be null when the caller passes no order id; initAndRefreshDatas then leaves the
        // order id unset.
        orderId = getIntent().getStringExtra("orderId");


        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入姓名/工号");
        // The span covers only the first of the two leading spaces, so the icon replaces it and
        // the second space stays as a gap before the hint text.
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);


        //==============================初始化emptyView
        View emptyView = View.inflate(this, R.layout.common_empty_view, null);
        TextView tvDesc = findViewById(emptyView, R.id.empty_text_desc);
        TextView empty_text_btn = findViewById(emptyView, R.id.empty_text_btn);
        mLoading.setEmptyPage(emptyView);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The layout starts in status 0 and switches to status 1 below when there is no
        // connection. Status 1 is the same value used for an empty first page and for failed
        // refreshes.
        mLoading.setStatus(0);
        mAdapter = new NurseAdapter(R.layout.item_ch_new_hu_gong_list, null);
        tvDesc.setText("当前没有护工");
        empty_text_btn.setVisibility(View.GONE);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(mContext));
        mSpringview.setFooter(new DefaultFooter(mContext));
        // This later call wins over the GONE set earlier, so the button is hidden but still keeps
        // its space in the layout.
        empty_text_btn.setVisibility(View.INVISIBLE);

        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }


    }

    private void initData() {
        // If the user is not logged in, no request is sent and the layout is put in status 1.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
        // The watcher is attached only after the first request is sent, so a search edit always
        // starts a new page-1 request of its own.
        mSearchEdt.addTextChangedListener(textWatcher);
    }

    private void initEvent() {
        mSearchEdt.setCursorVisible(false);
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        // The search cursor is shown only while the soft keyboard is visible.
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

    private void initAndRefreshDatas(final int page) {
        /*
         * * 请求参数：***/
        if (!TextUtils.isEmpty(orderId)) {
            // An empty order id is never written, so any value already in the builder stays.
            mBuilder.setOrderId(orderId);
        }
        mBuilder.setPageNo(page);
        // Pages are always 10 items long, and the role id is fixed, so only the page number and
        // the search key change between requests.
        mBuilder.setPageSize(10);
        mBuilder.setRoleId(AccountManager.USER_ROLE_HG);
        mEngine.getHuGongOrNurseList(mBuilder);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetHuGongOrNurseListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetHuGongOrNurseListSuc(rsp);


            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    if (isLoadMore) {
                        // Undoes the increment from onLoadmore so the same page is asked for
                        // again. For example, if a request for page 3 fails, mPage goes back to 2
                        // and the next pull-up requests 3 again. A failed refresh instead puts the
                        // layout in status 1.
                        mPage--;
                    } else {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // Status 0 is set before parsing, and an empty first page switches it back to
                    // status 1 further down.
                    mLoading.setStatus(0);
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetHomeStaffListRsp mResp = AppInterfaceProto.GetHomeStaffListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureHGListVO> nurseVOList = mResp.getStaffListList();

                        if (isLoadMore) {
                            if (nurseVOList.size() == 0) {
                                // On an empty load-more page both flags are cleared before the
                                // adapter call, so the adapter gets false. Later pull-ups then
                                // only stop the spinner, and mPage keeps its incremented value.
                                canLoadMore = false;
                                isLoadMore = false;
                            }

                            // Copying gives the adapter a plain ArrayList instead of the
                            // unmodifiable list that protobuf getters return.
                            List<SaasModelPROTO.InsureHGListVO> list = new ArrayList<SaasModelPROTO.InsureHGListVO>();

                            for (SaasModelPROTO.InsureHGListVO staff : nurseVOList) {
                                list.add(staff);
                            }

                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            if (nurseVOList.size() == 0) {
                                // On an empty first page the adapter's data is left as it was and
                                // only the layout status changes.
                                mLoading.setStatus(1);
                            } else {


                                List<SaasModelPROTO.InsureHGListVO> list = new ArrayList<SaasModelPROTO.InsureHGListVO>();

                                for (SaasModelPROTO.InsureHGListVO staff : nurseVOList) {
                                    list.add(staff);
                                }

                                mAdapter.setNewData(list);

                            }
                        }


                    } catch (InvalidProtocolBufferException e) {
                        // A body that cannot be parsed only logs the error; the dialog, the
                        // spinner and the status were already updated above.
                        e.printStackTrace();
                    }


                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int error) {
            super.onUniversalRequestFail(error);
            // On request failure the dialog and the SpringView are finished and a toast is shown.
            // The loading status is left unchanged.
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            if (isLoadMore) {
                // Steps the page back the same way as onError, so a failed load-more page is
                // requested again.
                mPage--;
            }
            // The toast text is looked up from the numeric error code.
            String msg = ResultMessage.getErrorCodeMessage(ChHuGongNewListActivity.this, error);
            CustomToast.makeAndShow(msg);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change sends a page-1 request with the whole field text as key, and starts
            // paging again as a refresh does.
            String keyword = mSearchEdt.getText().toString();
            // This redraws the current rows before the new page-1 reply replaces them.
            mAdapter.notifyDataSetChanged();
            mBuilder.setKey(keyword);
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard before finishing and consumes the event, so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //==============================数据适配器
    private class NurseAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureHGListVO> {


        /**
         * The adapter starts with no data; rows arrive through setNewData on a refresh and through
         * notifyDataChangedAfterLoadMore on pull-up.
         */
        public NurseAdapter(int layoutResId, List<SaasModelPROTO.InsureHGListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.InsureHGListVO item) {
            CircleImageView iv_user_head = helper.getView(R.id.iv_user_head);
            GlideUtils.loadImageView(ChHuGongNewListActivity.this,item.getPicUrl(),iv_user_head);

            TextView tv_name_and_sex = helper.getView(R.id.tv_name_and_sex);
            // Sex codes 0, 1 and 2 each append their own label after two spaces to the full name.
            int sex = item.getSex();
            if (0 == sex) {
                tv_name_and_sex.setText(item.getFullName() + "  " + "未设置");
            } else if (1 == sex) {
                tv_name_and_sex.setText(item.getFullName() + "  " + "男");
            } else if (2 == sex) {
                tv_name_and_sex.setText(item.getFullName() + "  " + "女");
            }

            //籍贯
            TextView tv_address = helper.getView(R.id.tv_address);
            // An empty native place is shown as a fixed placeholder text.
            if(!TextUtils.isEmpty(item.getNativeplace())){
                tv_address.setText(item.getNativeplace());
            }else{
                tv_address.setText("无");
            }


            ImageView iv_one = helper.getView(R.id.iv_one);
            ImageView iv_two = helper.getView(R.id.iv_two);
            ImageView iv_three = helper.getView(R.id.iv_three);
            ImageView iv_four = helper.getView(R.id.iv_four);
            ImageView iv_five = helper.getView(R.id.iv_five);
            // A praise of n from 0 to 5 lights the first n of the five stars and darkens the rest.
            // For example, praise 3 gives three bright stars followed by two dark ones.
            int praise = item.getPraise();
            if (5 == praise) {
                iv_one.setImageResource(R.drawable.star_bright);
                iv_two.setImageResource(R.drawable.star_bright);
                iv_three.setImageResource(R.drawable.star_bright);
                iv_four.setImageResource(R.drawable.star_bright);
                iv_five.setImageResource(R.drawable.star_bright);
            } else if (4 == praise) {
                iv_one.setImageResource(R.drawable.star_bright);
                iv_two.setImageResource(R.drawable.star_bright);
                iv_three.setImageResource(R.drawable.star_bright);
                iv_four.setImageResource(R.drawable.star_bright);
                iv_five.setImageResource(R.drawable.star_dark);
            } else if (3 == praise) {
                iv_one.setImageResource(R.drawable.star_bright);
                iv_two.setImageResource(R.drawable.star_bright);
                iv_three.setImageResource(R.drawable.star_bright);
                iv_four.setImageResource(R.drawable.star_dark);
                iv_five.setImageResource(R.drawable.star_dark);
            } else if (2 == praise) {
                iv_one.setImageResource(R.drawable.star_bright);
                iv_two.setImageResource(R.drawable.star_bright);
                iv_three.setImageResource(R.drawable.star_dark);
                iv_four.setImageResource(R.drawable.star_dark);
                iv_five.setImageResource(R.drawable.star_dark);
            } else if (1 == praise) {
                iv_one.setImageResource(R.drawable.star_bright);
                iv_two.setImageResource(R.drawable.star_dark);
                iv_three.setImageResource(R.drawable.star_dark);
                iv_four.setImageResource(R.drawable.star_dark);
                iv_five.setImageResource(R.drawable.star_dark);
            } else if (0 == praise) {
                iv_one.setImageResource(R.drawable.star_dark);
                iv_two.setImageResource(R.drawable.star_dark);
                iv_three.setImageResource(R.drawable.star_dark);
                iv_four.setImageResource(R.drawable.star_dark);
                iv_five.setImageResource(R.drawable.star_dark);
            }

            TextView tv_age = helper.getView(R.id.tv_age);
            // Age and experience are shown as numbers with unit suffixes appended.
            tv_age.setText(item.getAge() + "岁");

            TextView tv_hu_age = helper.getView(R.id.tv_hu_age);
            tv_hu_age.setText(item.getExp() + "年");

            TextView tv_job_number = helper.getView(R.id.tv_job_number);

            tv_job_number.setText(item.getHgno());

            TextView tv_comprehend_languages = helper.getView(R.id.tv_comprehend_languages);
            tv_comprehend_languages.setText(item.getLanguage());

            TextView tv_loo_details = helper.getView(R.id.tv_loo_details);
            tv_loo_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", orderId);
                    // The detail screen gets this activity's order id together with the row's
                    // staff id.
                    intent.putExtra("hgId", item.getId());
                    intent.setClass(mContext, HuGongInfoDetailsActivity.class);
                    startActivity(intent);
                }
            });
            TextView tv_assign = helper.getView(R.id.tv_assign);
            tv_assign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for confirmation, naming the staff member, before the pick is returned.
                    new AlertView("是否确定指派" + item.getFullName() + "?", "", "取消",
                            new String[]{"确认"},
                            null,
                            mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {

                            // Any button other than the cancel position returns the whole staff
                            // record under "item" with RESULT_OK, then closes the list.
                            if (position != AlertView.CANCELPOSITION) {
                                Intent data = new Intent();
                                data.putExtra("item", item);
                                setResult(RESULT_OK, data);
                                finish();
                            }

                        }
                    }).show();
                }
            });
        }
    }
}
