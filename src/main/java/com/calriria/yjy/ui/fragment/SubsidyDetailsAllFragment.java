/*
 * Shows a paged list of account change records for the order id held by the hosting activity.
 * Records are requested through a ServiceEngine and shown in a RecyclerView inside a
 * pull-to-refresh SpringView, with a LoadingLayout status. Every reload path (resume, unhide,
 * login event, integer event 100, refreshData, pull-down) resets the paging fields to page 1 and
 * calls initAndRefreshDatas; pull-up advances the page instead. CallBack parses each reply and
 * either replaces or appends the adapter's data, reading the shared fields mPage, isLoadMore and
 * canLoadMore to decide and to roll back the page on failure.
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

public class SubsidyDetailsAllFragment extends BaseFragment implements SpringView.OnFreshListener {
  Adapter mAdapter;
  /**
   * The one builder is reused for every request; each call overwrites all four fields before
   * sending.
   */
  AppInterfaceProto.GetInsureAccountDetailReq.Builder mBuilder = AppInterfaceProto.GetInsureAccountDetailReq.newBuilder();
  @Bind(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @Bind(R.id.springview)
  SpringView mSpringview;
  @Bind(R.id.loading)
  LoadingLayout mLoading;
  private CallBack mCallBack;
  private ServiceEngine mEngine;
  /**
   * This is the 1-based page number sent to the server. onLoadmore increments it and a failed
   * append decrements it.
   */
  private int mPage = 1;
  /**
   * This is true while the latest request is an append. The reply handlers use it to choose
   * between appending and replacing, and to decide whether to roll back mPage.
   */
  private boolean isLoadMore = false;
  /**
   * This is cleared when an append returns zero records, so later pull-ups only stop the footer
   * without requesting. Each reload path sets it back to true.
   */
  private boolean canLoadMore = true;
  private AppInterfaceProto.GetInsureAccountDetailRsp mRsp;
  private String mOrderId;
  private EventBus mEventBus;

  @Override public int getLayoutId() {
    return R.layout.fragment_order_done;
  }

  @Override public String tag() {
    return "UndoneOrderFragment";
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mEngine = new ServiceEngine();
    mCallBack = new CallBack();
    mEngine.register(mCallBack);
    mEventBus = EventBus.getDefault();
    mEventBus.register(this);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    ULog.d("devlog", "onHiddenChange : " + hidden);
    if (!hidden) {
      mPage = 1;
      isLoadMore = false;
      canLoadMore = true;
      initAndRefreshDatas(mPage);
    }
  }

  @Subscribe public void onEvent(LoginSuccessEvent event) {
    mPage = 1;
    canLoadMore = true;
    isLoadMore = false;
    initAndRefreshDatas(mPage);
  }

  /**
   * Only the value 100 triggers a reload; any other Integer posted on the bus is ignored.
   */
  @Subscribe public void onEvent(Integer flag) {
    if (flag == 100) {
      mPage = 1;
      isLoadMore = false;
      canLoadMore = true;
      initAndRefreshDatas(mPage);
    }
  }

  @Override public void refreshData() {
    mPage = 1;
    isLoadMore = false;
    canLoadMore = true;
    initAndRefreshDatas(mPage);
  }

  /**
   * Requests use tab type 0 and 10 records per page. The progress dialog shown here is dismissed
   * only by the callback.
   */
  private void initAndRefreshDatas(int page) {
    // mOrderId is read from the activity in initView, which onResume runs before initData.
    mBuilder.setOrderId(mOrderId);
    mBuilder.setTabType(0);
    mBuilder.setPageNo(page);
    mBuilder.setPageSize(10);
    mEngine.getLongInsuranceData(mBuilder);
    getProgressDlg().setMessage(R.string.loading).show();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Status 0 is also set after every successful parse. Status 1 is set for no connection, errors
    // and an empty first page.
    mLoading.setStatus(0);
    // The adapter starts with no data; replies fill it through setNewData or
    // notifyDataChangedAfterLoadMore.
    mAdapter = new Adapter(R.layout.item_subsidy_details_three_fragment, null);
    mRecyclerView.setAdapter(mAdapter);
    mSpringview.setListener(this);
    mSpringview.setHeader(new DefaultHeader(getContext()));
    mSpringview.setFooter(new DefaultFooter(getContext()));
    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // initView must come first so the order id is in place before initData sends a request.
    initView();
    initData();
  }

  private void initData() {
    // Nothing is requested unless the user is logged in and online; otherwise the layout goes
    // straight to status 1.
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
    // This cast requires the fragment to be hosted by DetailsOfLongInsuranceCoverageActivity.
    mOrderId = ((DetailsOfLongInsuranceCoverageActivity) getActivity()).getOrderId();
    View inflate = View.inflate(getContext(), R.layout.common_empty_view, null);
    ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("暂无数据");
    ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
    // A new empty page is built on each resume, with its action button hidden.
    mLoading.setEmptyPage(inflate);
    if (!NetworkUtils.isConnected()) {
      mLoading.setStatus(1);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields through the ViewBinder, which is why the reply handlers
    // check mSpringview for null.
    ButterKnife.unbind(this);
    mEventBus.unregister(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // This pairs with the register call in onCreate, so replies stop arriving once the fragment is
    // destroyed.
    mEngine.unregister(mCallBack);
  }

  @Override public void onRefresh() {
    if (!NetworkUtils.isConnected()) {
      // When offline, the header animation is only stopped; the current list and page stay as they
      // are.
      mSpringview.onFinishFreshAndLoad();
    } else {
      mPage = 1;
      isLoadMore = false;
      canLoadMore = true;
      initAndRefreshDatas(1);
    }
  }

  @Override public void onLoadmore() {
    // This is set even when no request follows, so the reply handlers never see a stale false. For
    // example, with page 3 shown a pull-up requests page 4; a failure brings mPage back to 3.
    isLoadMore = true;
    if (canLoadMore) {
      mPage++;
      initAndRefreshDatas(mPage);
    } else {
      mSpringview.onFinishFreshAndLoad();
    }
  }

  protected class CallBack extends ServiceCallback.Stub {
    @Override
    public void onGetLongInsuranceDataSuccess(InterfaceProto.ResponseItem rsp) {
      super.onGetLongInsuranceDataSuccess(rsp);
      // ResponseEngine routes the raw reply to onError or onComplete.
      ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
        @Override public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
          // The dialog is dismissed and the toast shown before the null check, so both still
          // happen after the view is gone.
          getProgressDlg().dismiss();
          CustomToast.makeAndShow(error);
          if (isLoadMore) {
            mPage--;
          }
          if (mSpringview == null) {
            return;
          }
          mSpringview.onFinishFreshAndLoad();
          // Only a failed reload switches to status 1; a failed append keeps the rows already
          // shown.
          if (!isLoadMore) {
            mLoading.setStatus(1);
          }
        }

        @Override public void onComplete(ByteString binBody) {
          getProgressDlg().dismiss();
          if (mSpringview == null) {
            return;
          }
          mSpringview.onFinishFreshAndLoad();
          try {
            mRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);
            List<SaasModelPROTO.InsureAccountRecordVO> recordListList = mRsp.getRecordListList();
            mLoading.setStatus(0);
            if (isLoadMore) {
              // For an empty append both flags are cleared, so the adapter call below gets an
              // empty list with false.
              if (recordListList.size() == 0) {
                canLoadMore = false;
                isLoadMore = false;
              }
              // The records are copied into a mutable ArrayList before being handed to the
              // adapter.
              List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<>();
              for (SaasModelPROTO.InsureAccountRecordVO item : recordListList) {
                list.add(item);
              }
              mAdapter.notifyDataChangedAfterLoadMore(list, isLoadMore);
            } else {
              // An empty first page sets status 1 and leaves the adapter's previous rows in place.
              if (recordListList.size() == 0) {
                mLoading.setStatus(1);
              } else {
                List<SaasModelPROTO.InsureAccountRecordVO> list = new ArrayList<>();
                for (SaasModelPROTO.InsureAccountRecordVO item : recordListList) {
                  list.add(item);
                }
                mAdapter.setNewData(list);
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // A parse failure is only logged; the spring animation has already stopped and the
            // status stays 0.
            e.printStackTrace();
          }
        }
      });

      responseEngine.response(rsp);
    }

    /**
     * This handles failures reported by error code. It mirrors onError, but its message comes from
     * ResultMessage for that code.
     */
    @Override public void onUniversalRequestFail(int errCode) {
      super.onUniversalRequestFail(errCode);
      getProgressDlg().dismiss();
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
      String msg = ResultMessage.getErrorCodeMessage(getActivity(), errCode);
      CustomToast.makeAndShow(msg);
    }
  }

  private class Adapter extends BaseQuickAdapter<SaasModelPROTO.InsureAccountRecordVO> {
    public Adapter(int layoutResId, List<SaasModelPROTO.InsureAccountRecordVO> data) {
      super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, SaasModelPROTO.InsureAccountRecordVO bean) {
      TextView tv_name = helper.getView(R.id.tv_name);
      TextView tv_yu_e_money = helper.getView(R.id.tv_yu_e_money);
      TextView tv_item_balance = helper.getView(R.id.tv_item_balance);
      TextView tv_item_order_number = helper.getView(R.id.tv_item_order_number);
      TextView tv_time = helper.getView(R.id.tv_time);
      tv_name.setText(bean.getChangeDesc());
      tv_yu_e_money.setText("余额 :" + bean.getAccountStr() + "元");
      // The colour depends only on a minus sign in the change amount string. For example, "-20.00"
      // gets calendar_item_color_6 and "20.00" gets item_left_bar_color_1.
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
