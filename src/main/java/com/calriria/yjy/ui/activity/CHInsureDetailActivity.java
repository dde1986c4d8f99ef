/*
 * Shows the long-term care insurance subsidy detail for one account: a header with the served
 * person, the count of orders in service and the account balance, above a three-tab pager of
 * fragments. init binds the views, registers a Callback with a new UserEngine, builds the request
 * from the launching intent's item and orderId extras, then sends one detail request. The callback
 * parses the reply into mDetailRsp and fills the header through refreshUI. Selecting a tab asks
 * that tab's fragment to refresh its own data, and onDestroy unbinds the views and unregisters the
 * callback.
 */
package com.calriria.yjy.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.CHAllFragment;
import com.calriria.yjy.ui.fragment.CHInComeFragment;
import com.calriria.yjy.ui.fragment.CHOutComeFragment;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class CHInsureDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.chinsure_served_man)
    TextView mChinsureServedMan;
    @Bind(R.id.chinsure_serving_order)
    TextView mChinsureServingOrder;
    @Bind(R.id.chinsure_account)
    TextView mChinsureAccount;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;
    /**
     * Engine and callback are paired: the callback is registered in init and must be unregistered
     * in onDestroy using the same instance.
     */
    private UserEngine mEngine;
    private CHInsureDetailActivity.Callback mCallback;
    private SaasModelPROTO.InsureAccountVO mItem;
    /**
     * Tab labels in page order. getCount returns this length, so fgs must hold one fragment for
     * every label, in the same order.
     */
    private String[] mTitles = {"全部", "支出", "收入"};
    private FragmentPagerAdapter mAdapter;
    /**
     * Public and static, so the request builder is reachable without an instance. Every init
     * replaces it with a new builder, and initDatas sets page 1, size 10, tab type 0 and the
     * optional idcard and orderId on it before building.
     */
    public static AppInterfaceProto.GetInsureAccountDetailReq.Builder mBuilder;
    List<Fragment> fgs = new ArrayList<>();
    /**
     * Stays null until the first successful reply is parsed; refreshUI reads it, so refreshUI may
     * only run after that.
     */
    private AppInterfaceProto.GetInsureAccountDetailRsp mDetailRsp;
    private String mOrderId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chinsure_detail;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        mEngine = new UserEngine();
        mCallback = new CHInsureDetailActivity.Callback();
        mEngine.register(mCallback);
        mBuilder = AppInterfaceProto.GetInsureAccountDetailReq.newBuilder();
        mItem = (SaasModelPROTO.InsureAccountVO) getIntent().getSerializableExtra("item");
        String orderId = getIntent().getStringExtra("orderId");
        // An absent or empty orderId extra leaves mOrderId empty, and initDatas then sends no
        // orderId. A non-empty extra is copied so initDatas can set it on the request.
        if (!TextUtils.isEmpty(orderId)) {
            mOrderId = orderId;
        } else {
            mOrderId = "";
            mBuilder.clearOrderId();
        }
        // The order matters: initView fills fgs, and the listener added in initEvents looks
        // fragments up in that list.
        initView();
        initDatas();
        initEvents();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险补贴明细", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Clearing first keeps the list at exactly three entries, one for each label in mTitles.
        fgs.clear();
        fgs.add(new CHAllFragment());
        fgs.add(new CHOutComeFragment());
        fgs.add(new CHInComeFragment());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fgs.get(position);
            }

            // FragmentPagerAdapter may return a fragment the fragment manager already holds
            // instead of calling getItem. The list entry is therefore replaced with the instance
            // actually shown, so onPageSelected refreshes the live fragment.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fgs.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        mOrderViewpager.setOffscreenPageLimit(1);
        mOrderIndicator.setViewPager(mOrderViewpager);
    }

    private void initDatas() {
        mBuilder.setPageNo(1);
        mBuilder.setPageSize(10);
        // Without an item extra the request is sent with no idcard.
        if (mItem != null) {
            mBuilder.setIdcard(mItem.getIdcard());
        }
        mBuilder.setTabType(0);
        if (!TextUtils.isEmpty(mOrderId)) {
            mBuilder.setOrderId(mOrderId);
        }
        mEngine.getInsureAccountDetail(mBuilder.build());
    }

    private void initEvents() {
        // Only page selection is handled. Selecting position 1, for example, casts fgs.get(1) to
        // BaseFragment and calls its refreshData, so every fragment in fgs must extend
        // BaseFragment.
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BaseFragment baseFragment = (BaseFragment) fgs.get(position);
                baseFragment.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void refreshUI() {
        // Example: an order count of 3 displays 服务中的长护险订单:  3单. The balance text passes through
        // DataUtil.formatHtmlTextStr before it is shown.
        mChinsureServedMan.setText("被服务人:  " + mDetailRsp.getKinsName());
        mChinsureServingOrder.setText("服务中的长护险订单:  " + mDetailRsp.getOrderNum() + "单");
        mChinsureAccount.setText(DataUtil.formatHtmlTextStr(mDetailRsp.getInsureAccount()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
    }

    private class Callback extends UserCallback.Stub {
        /**
         * Hands the response item to a ResponseEngine whose listener either shows the error text
         * or parses the body, and both branches dismiss the progress dialog.
         */
        @Override
        public void onGetInsureAccountDetailSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetInsureAccountDetailSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    // If the body fails to parse, the stack trace is printed and both mDetailRsp
                    // and the header stay as they were.
                    try {
                        mDetailRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureAccountRecordVO> recordListList = mDetailRsp.getRecordListList();
                        ULog.d(recordListList.toString());
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * A failed request closes the progress dialog and shows the message that ResultMessage
         * maps from errCode.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            ULog.e("onGetUserAddrListFail", errCode + "");
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }


    }
}
