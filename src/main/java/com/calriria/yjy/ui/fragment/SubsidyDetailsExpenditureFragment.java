/*
 * Shows a paged list of insurance-account records for the order held by the host activity, with
 * pull-to-refresh and load-more. The reload paths (resume, becoming visible, login event, integer
 * event 100, refreshData and pull-down) reset paging to page 1 and call initAndRefreshDatas, while
 * load-more advances mPage instead. Requests go through ServiceEngine, and the answers come back
 * to the inner CallBack, which parses them and either replaces or appends the adapter's rows. The
 * fields mPage, isLoadMore and canLoadMore are shared between the request side and the callback,
 * so each answer is handled according to whatever mode those flags hold when it arrives.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.DetailsOfLongInsuranceCoverageActivity;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubsidyDetailsExpenditureFragment extends BaseFragment implements SpringView
        .OnFreshListener {
    /**
     * Request builder kept as a field and reused; each call to initAndRefreshDatas overwrites the
     * order id, tab type, page number and page size before sending.
     */
    AppInterfaceProto.GetInsureAccountDetailReq.Builder mBuilder = AppInterfaceProto.GetInsureAccountDetailReq
            .newBuilder();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    Adapter mAdapter;
    private ServiceEngine mEngine;
    private CallBack mCallBack;
    private AppInterfaceProto.GetInsureAccountDetailRsp mRsp;
    /**
     * Page number of the last requested page, starting at 1; load-more increments it before
     * sending, and the failure handlers decrement it again.
     */
    private int mPage = 1;
    private String mOrderId;
    private EventBus mEventBus;
    /**
     * True while the current request is a load-more; the callback uses it to decide whether rows
     * are appended or replaced, and whether a failure rolls mPage back.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more page returns no records, after which onLoadmore stops sending
     * requests until a reload sets it back to true.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return "UndoneOrderFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is unregistered only in onDestroy, so answers can arrive after the views
        // are unbound; the mSpringview null checks in CallBack cover that case.
        mEngine = new ServiceEngine();
        mCallBack = new CallBack();
        mEngine.register(mCallBack);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ULog.d("linlin", "onHiddenChange : " + hidden);
        // Reloads from page 1 each time the fragment becomes visible again; hiding it does
        // nothing.
        if (!hidden) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        mPage = 1;
        canLoadMore = true;
        isLoadMore = false;
        initAndRefreshDatas(mPage);
    }

    @Subscribe
    public void onEvent(Integer flag) {
        // Only the value 100 triggers a reload; any other Integer posted on the default bus is
        // ignored.
        if (flag == 100) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }
    }

    @Override
    public void refreshData() {
        mPage = 1;
        isLoadMore = false;
        canLoadMore = true;
        initAndRefreshDatas(1);
    }

    /*获取长险数据*/
    private void initAndRefreshDatas(int page) {
        // mOrderId is filled by initView, which onResume runs before initData, so requests started
        // from onResume carry the host activity's order id.
        mBuilder.setOrderId(mOrderId);
        mBuilder.setTabType(1);
        mBuilder.setPageNo(page);
        // Pages are requested ten records at a time with tab type 1.
        mBuilder.setPageSize(10);
        mEngine.getLongInsuranceData(mBuilder);
        // The dialog is shown after the request is sent and is dismissed in each CallBack failure
        // or completion handler.
        getProgressDlg().setMessage(R.string.loading).show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts at status 0, the same status set after a response parses; status 1 is used for
        // offline, empty and failed first-page loads.
        mLoading.setStatus(0);
        // The adapter begins with no data; the callback later supplies rows through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new Adapter(R.layout.item_subsidy_details_three_fragment, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // initView must run first because it fills mOrderId, which the request sent from initData
        // needs.
        initView();
        initData();
    }

    private void initData() {
        // Without a login or a connection no request is sent, and the loading layout switches to
        // status 1.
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
        // Casts the host activity, so this fragment must be attached to
        // DetailsOfLongInsuranceCoverageActivity, or this line throws ClassCastException.
        mOrderId = ((DetailsOfLongInsuranceCoverageActivity) getActivity()).getOrderId();
        // A fresh empty-state view with a no-data message and a hidden button is built and handed
        // to the loading layout on every resume.
        View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无数据");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        mLoading.setEmptyPage(inflate);
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Once the view is gone, login and integer events no longer trigger reloads, while the
        // service callback stays registered until onDestroy.
        mEventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallBack);
    }

    /****
     * SpringView回调
     ****/
    @Override
    public void onRefresh() {
        if (!NetworkUtils.isConnected()) {
            // Offline, the pull gesture is just ended without touching paging or data.
            mSpringview.onFinishFreshAndLoad();
        } else {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(1);
        }
    }

    @Override
    public void onLoadmore() {
        // Set even when no request follows, so the flag stays true until a reload or an empty
        // load-more page clears it.
        isLoadMore = true;
        if (canLoadMore) {
            // Example: after page 1 loads, a pull-up sets mPage to 2 and requests it; if that
            // fails, the failure handler sees isLoadMore and puts mPage back to 1.
            mPage++;
            initAndRefreshDatas(mPage);
        } else {
            mSpringview.onFinishFreshAndLoad();
        }
    }

    protected class CallBack extends ServiceCallback.Stub {

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // A failed load-more undoes the page increment, so the next pull-up asks for the same
            // page again.
            if (isLoadMore) {
                mPage--;
            }
            // Guards against answers that arrive after onDestroyView has unbound the views.
            if (mSpringview == null) {
                return;
            }
            mSpringview.onFinishFreshAndLoad();
            // Only a failed first-page load switches the layout to status 1; a failed load-more
            // keeps the rows already shown.
            if (!isLoadMore) {
                mLoading.setStatus(1);
            }
            String msg = ResultMessage.getErrorCodeMessage(getActivity(), errCode);
            CustomToast.makeAndShow(msg);
        }

        @Override
        public void onGetLongInsuranceDataSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetLongInsuranceDataSuccess(rsp);
            // ResponseEngine is handed the raw item and reports back either through onError, with
            // an error code and message, or through onComplete, with the body bytes.
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine
                    .OnResponseListener

                    () {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String msg, ByteString binBody) {
                    // Mirrors onUniversalRequestFail, but shows the message delivered with the
                    // error instead of one looked up from an error code.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(msg);
                    if (isLoadMore) {
                        mPage--;
                    }
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    if (!isLoadMore) {
                        mLoading.setStatus(1);
                    }
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    if (mSpringview == null) {
                        return;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        // A parse failure here is only printed, which leaves the dialog dismissed
                        // and the spring view stopped but the layout status unchanged.
                        mRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureAccountRecordVO> recordListList = mRsp
                                .getRecordListList();
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty load-more page ends paging: canLoadMore is cleared and
                            // isLoadMore reset, so the adapter receives false as its second
                            // argument, whereas a non-empty page passes true.
                            if (recordListList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }
                            // The records are copied into a new ArrayList before they reach the
                            // adapter.
                            List<SaasModelPROTO.InsureAccountRecordVO> list = new
                                    ArrayList<SaasModelPROTO.InsureAccountRecordVO>();
                            for (SaasModelPROTO.InsureAccountRecordVO item :
                                    recordListList) {
                                list.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
                        } else {
                            // For a first-page load, no records switches the layout to status 1
                            // and leaves the adapter's previous rows as they were; otherwise the
                            // new rows replace the adapter's data.
                            if (recordListList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureAccountRecordVO> list = new
                                        ArrayList<SaasModelPROTO.InsureAccountRecordVO>();
                                for (SaasModelPROTO.InsureAccountRecordVO item :
                                        recordListList) {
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
    }

    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountRecordVO> {

        public Adapter(int layoutResId, List<SaasModelPROTO.InsureAccountRecordVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountRecordVO bean) {
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_yu_e_money = helper.getView(R.id.tv_yu_e_money);
            TextView tv_item_balance = helper.getView(R.id.tv_item_balance);
            TextView tv_item_order_number = helper.getView(R.id.tv_item_order_number);
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_name.setText(bean.getChangeDesc());
            // The balance line joins fixed labels with the account string taken from the record.
            tv_yu_e_money.setText("余额 :" + bean.getAccountStr() + "元");
            // The sign in the change-amount string picks the color: for example "-20.00" uses
            // calendar_item_color_6, and "20.00" uses item_left_bar_color_1.
            if (bean.getChangeAccountStr().contains("-")) {
                tv_item_balance.setTextColor(getResources().getColor(R.color.calendar_item_color_6));
            } else {
                tv_item_balance.setTextColor(getResources().getColor(R.color.item_left_bar_color_1));
            }
            tv_item_balance.setText(bean.getChangeAccountStr());
            tv_item_order_number.setText("订单编号" + bean.getOrderId());
            tv_time.setText(bean.getCreateTime());

        }
    }

}
