/*
 * Shows a paged list of assessment records requested with status 2 and filtered by the host
 * activity's search text, with pull-to-refresh, load-more and an empty page. The reload triggers
 * (showing the fragment again, login, payment and order-complete events, an Integer event of 100,
 * search edits, pull-to-refresh and initData) reset mPage to 1 and the two load flags, then send
 * the shared mBuilder through mEngine; load-more increments mPage instead. Responses arrive later
 * in OrderCallback, which reads isLoadMore to choose between appending and replacing adapter data,
 * and steps mPage back when a load-more fails. onCreateView must bind views and build the adapter
 * before initEvent uses it, and onDestroyView undoes the search listener, the binding and the bus
 * registration.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.event.LoginSuccessEvent;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.EvaluateDetailActivity;
import com.calriria.yjy.ui.activity_saas.EvaluateListActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.PhoneUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UndoneEvaluateListFragment extends BaseFragment implements SpringView.OnFreshListener{
    private final static String TAG = UndoneEvaluateListFragment.class.getSimpleName();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    private OrderAdapter mAdapter;
    private ServiceEngine mEngine;
    private OrderCallback mCallback;
    private TextWatcher mSearchWatcher;
    /**
     * Holds the request for the whole fragment lifetime. Status, page and size are rewritten on
     * every request, but the insure name is set only by the search watcher, so the last search
     * text stays in every later request, including refreshes and load-mores.
     */
    AppInterfaceProto.GetAssessListReq.Builder mBuilder = AppInterfaceProto.GetAssessListReq.newBuilder();
    /**
     * One-based page number of the most recent request; a failed load-more steps it back by one.
     */
    private int mPage = 1;
    /**
     * Tells the response handlers whether the pending request appends to the list (true) or
     * replaces it (false).
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more comes back with zero items; every page-1 reset enables it again.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "AllEvaluateListFragment";
    }

    /**
     * The engine callback is set up once per fragment instance; the EventBus subscription follows
     * the fragment's view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new OrderCallback();
        mEngine.register(mCallback);
        // Only the bus reference is taken here; registration waits until onCreateView, so it pairs
        // with the unregister in onDestroyView.
        mEventBus = EventBus.getDefault();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Becoming visible again reloads from page 1, so changes made while the fragment was
        // hidden are shown.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }
    private EventBus mEventBus;
    /**
     * eventbus
     * @param event LoginSuccessEvent
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }
    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }
    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(mPage);
    }
    @Subscribe
    public void onEvent(Integer flag) {
        // Only the value 100 reloads the list; any other Integer posted on the bus is ignored.
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }


    /**
     * Sends one request for the given page with status 2 and page size 10, for example page 3 with
     * size 10. The result comes back asynchronously to OrderCallback, which is registered on
     * mEngine.
     */
    private void initAndRefreshDatas(int page) {
        mBuilder.setStatus(2);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);
        mEngine.getAssessListReq(mBuilder);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first because initView uses the bound views. initView must run before
        // initEvent, which uses the adapter that initView creates. Registering on the bus last
        // means no event handler runs before the views and adapter exist.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initEvent();
        mEventBus.register(this);
        return rootView;
    }
    private void initEvent(){
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives only this record's insure number, under the
                // "insure_no" extra.
                SaasModelPROTO.AssignVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(),EvaluateDetailActivity.class);
                intent.putExtra("insure_no",item.getAssessVO().getInsureNOId());
                startActivity(intent);
            }
        });
        // The host must be an EvaluateListActivity; the cast fails for any other activity, and
        // onDestroyView makes the same cast.
        EvaluateListActivity activity = (EvaluateListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit of the search box stores the full current text as the filter and
                // reloads page 1, so typing sends one request per change.
                mBuilder.setInsureName(editable.toString());
                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;
                initAndRefreshDatas(mPage);
            }
        };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);
    }
    @Override
    public void refreshData() {
        // An outside refresh follows the same path as the first load, including the login and
        // network check.
        initData();
    }

    private void initData() {
        // Requests page 1 only when logged in and connected. Otherwise the loading layout gets
        // status 1, the same status the callback uses when a first page comes back with no items.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // Starts with no data; the first successful response fills the adapter through setNewData.
        mAdapter = new OrderAdapter(R.layout.item_evaluate_manager_list_new, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // This view, with its text set, becomes the loading layout's empty page.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView mEmptyTextView = findViewById(inflate, R.id.empty_text_desc);
        mEmptyTextView.setText("无数据");
        mLoading.setEmptyPage(inflate);
        mLoading.setStatus(0);
        if (!NetworkUtils.isConnected()) {

        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((EvaluateListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
        // Pairs with the register call in onCreateView, so each recreation of the view registers
        // this fragment only once.
        mEventBus.unregister(this);
    }

    /**
     * Pull-to-refresh resets paging to page 1 with load-more re-enabled. When
     * offline it only ends the animation.
     */
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            mSpringview.onFinishFreshAndLoad();
        } else {
            isLoadMore = false;
            mPage = 1;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void onLoadmore() {
        // The flag is set even when no request follows, so an earlier load-more that hit the end
        // keeps being treated as an append.
        isLoadMore = true;
        if (canLoadMore) {
            // For example, page 2 becomes 3. If that request fails, the callback steps mPage back
            // to 2, so the next load-more asks for page 3 again.
            mPage += 1;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }
    private class OrderCallback extends ServiceCallback.Stub{
        @Override
        public void onGetAssessListReq(InterfaceProto.ResponseItem rsp) {
            super.onGetAssessListReq(rsp);
            // The ResponseEngine unpacks rsp and calls exactly one of onError or onComplete with
            // the body bytes.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Undoes the increment made in onLoadmore, so the next attempt asks for the
                    // same page.
                    if (isLoadMore) {
                        mPage--;
                    }
                    getProgressDlg().dismiss();
                    // The response can arrive after onDestroyView has unbound the views, so the
                    // refresh view may be null by then; the method returns before touching any
                    // view.
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                }
                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetAssessListRsp rsp = AppInterfaceProto.GetAssessListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.AssignVO> assessList = rsp.getAssessList();
                        mLoading.setStatus(0);
                        // On an append, a zero count disables further load-more and clears
                        // isLoadMore before the adapter is told. The still-empty list is passed on
                        // anyway, so the adapter can end its load-more state.
                        if(isLoadMore) {
                            if(rsp.getAssessCount() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            List<SaasModelPROTO.AssignVO> list = new ArrayList<>();
                            for(SaasModelPROTO.AssignVO item : assessList){
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        }else{
                            // A page-1 response with zero items switches to status 1 and leaves
                            // the adapter's previous rows untouched; otherwise the rows are
                            // replaced with this page.
                            if (rsp.getAssessCount() == 0) {
                                mLoading.setStatus(1);
                            }else{
                                List<SaasModelPROTO.AssignVO> list = new ArrayList<>();
                                for(SaasModelPROTO.AssignVO item : assessList){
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
            engine.response(rsp);
        }
        /**
         * 请求错误
         *
         * @param errCode
         */
        @Override
        public void onUniversalRequestFail (int errCode){
            super.onUniversalRequestFail(errCode);
            // Handles transport-level failures the same way as onError: it reverts a load-more
            // page and stops the refresh animation. It also shows a toast with the message mapped
            // from errCode.
            if (isLoadMore) {
                mPage--;
            }
            getProgressDlg().dismiss();
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(getContext(), errCode);
            CustomToast.makeAndShow(msg);
        }


    }

    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.AssignVO>{
        public OrderAdapter(int layoutResId, List<SaasModelPROTO.AssignVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.AssignVO bean) {
            // Fills one row from the record. The status badge comes from the outer AssignVO, and
            // the remaining text comes from its nested AssessVO.
            final SaasModelPROTO.AssessVO item = bean.getAssessVO();
            TextView mTvStatus = helper.getView(R.id.tv_status);
            int status = bean.getStatus();
            // Statuses 1, 2 and 3 each set a label and a background. Any other value leaves both
            // as they were, so a recycled row keeps the badge of the record it showed before.
            switch (status){
                case 1:
                    mTvStatus.setText("已评估");
                    mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_yellow);
                    break;
                case 2:
                    mTvStatus.setText("待评估");
                    mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                case 3:
                    mTvStatus.setText("待指派");
                    mTvStatus.setBackgroundResource(R.drawable.evaluate_oval_red);
                    break;
                default:
                    break;
            }
            helper.setText(R.id.tv_insureno, item.getInsureNOId());
            helper.setText(R.id.tv_address, item.getDetail());

            helper.setText(R.id.tv_kinds_name, item.getKinsName());
            helper.setText(R.id.tv_served_man,item.getUserName());
            helper.setText(R.id.tv_phone,item.getPhone());

            // An empty or null remark shows a fixed placeholder instead of a blank field.
            if (!TextUtils.isEmpty(item.getKfRemark())) {
                helper.setText(R.id.tv_extras, item.getKfRemark());
            } else  {
                helper.setText(R.id.tv_extras, "无");
            }

            TextView mPhoneTextView = helper.getView(R.id.tv_phone);
            // A new listener is attached on every bind, and each one dials the phone number of the
            // record bound at that moment.
            mPhoneTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtils.dial(getActivity(),item.getPhone());
                }
            });
            // setFlags replaces all of the paint's flags with the underline flag alone, rather
            // than adding it to the existing ones.
            mPhoneTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            mPhoneTextView.setTextColor(getResources().getColor(R.color.order_list_item_phone_color));
        }
    }
}
