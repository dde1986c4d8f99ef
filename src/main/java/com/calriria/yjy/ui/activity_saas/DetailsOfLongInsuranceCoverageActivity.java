/*
 * Shows the long-term care insurance subsidy account for one order: a header with name, order
 * count and balance, and a three-tab pager of All, Expenditure and Income detail fragments. init
 * creates a ServiceEngine, registers a callback and binds the views. initView then builds the
 * pager and sends one account request for the intent's orderId while a progress dialog shows. The
 * callback parses the response into mMRsp and refreshUI writes it to the header; any error
 * dismisses the dialog and shows a toast. The callback stays registered until onDestroy.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.SubsidyDetailsAllFragment;
import com.calriria.yjy.ui.fragment.SubsidyDetailsExpenditureFragment;
import com.calriria.yjy.ui.fragment.SubsidyDetailsIncomeFragment;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 长护险补贴详情
 */
public class DetailsOfLongInsuranceCoverageActivity extends BaseActivity {

    private CallBack cb;
    private FragmentPagerAdapter mAdapter;
    /**
     * Tab titles in page order. Their count drives getCount, so it must match the three fragments
     * added to fgs in initView.
     */
    private String[] mTitles = {"全部", "支出", "收入"};
    private ServiceEngine serviceEngine;
    public  String  mOrderId;
    /**
     * Returns the orderId read from the intent in initView; it is null before initView runs or
     * when the extra is missing.
     */
    public String getOrderId() {
        return mOrderId;
    }
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.indicator)
    PagerSlidingTabStripExtend mIndicator;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * One request builder per screen; initView fills in the orderId, tab type 0, page 1 and 10
     * rows per page before sending it.
     */
    AppInterfaceProto.GetInsureAccountDetailReq.Builder mBuilder =   AppInterfaceProto.GetInsureAccountDetailReq.newBuilder();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_details_of_long_insurance_coverage;
    }

    @Override
    protected void init() {
        //获取引擎
        serviceEngine = new ServiceEngine();
        cb = new CallBack();
        // The callback is registered from init until onDestroy, so responses that arrive before
        // onResume or while paused are still delivered to it.
        serviceEngine.register(cb);
        // Binding must come before initView, which uses the bound title bar, pager and indicator.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        serviceEngine.unregister(cb);
        super.onDestroy();
    }
    private void initView() {

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险补贴明细", 0, "",
                new View.OnClickListener() {//返回
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
        mOrderId = getIntent().getStringExtra("orderId");
        // fgs is cleared and refilled so that indexes 0, 1 and 2 line up with mTitles for All,
        // Expenditure and Income.
        fgs.clear();
        fgs.add(new SubsidyDetailsAllFragment());
        fgs.add(new SubsidyDetailsExpenditureFragment());
        fgs.add(new SubsidyDetailsIncomeFragment());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fgs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment it already holds under its tag, such
                // as one restored after recreation, instead of calling getItem. The list entry is
                // therefore replaced with the instance actually shown, and onPageScrolled relies
                // on fgs holding that live instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fgs.set(position, fragment);
                return fragment;
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == ((Fragment) object).getView();
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Fragment view = (Fragment) object;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mViewpager.setAdapter(mAdapter);
        mViewpager.setCurrentItem(0);
        // ViewPager raises a limit below 1 to its default of 1, so neighbouring pages are still
        // created.
        mViewpager.setOffscreenPageLimit(0);
        mIndicator.setViewPager(mViewpager);

        mBuilder.setOrderId(mOrderId);
        mBuilder.setTabType(0);
        mBuilder.setPageNo(1);
        mBuilder.setPageSize(10);
        // The request is sent before the dialog is shown; every success or failure callback
        // dismisses the dialog.
        serviceEngine.getLongInsuranceData(mBuilder);

        getProgressDlg().setMessage(R.string.loading).show();

    }
    List<Fragment> fgs = new ArrayList<>();
    private void initData() {
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires repeatedly during a swipe, with position as the leftmost
                // visible page, so refreshData on that fragment can run many times per swipe. The
                // cast requires each fgs entry to be a BaseFragment.
                BaseFragment fg = (BaseFragment) fgs.get(position);
                fg.refreshData();
            }

            @Override
            public void onPageSelected(int position) {


            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_order_count)
    TextView tv_order_count;
    @Bind(R.id.tv_balance)
    TextView tv_balance;

    private void refreshUI() {
        // mMRsp is set by the success callback just before this runs. Numbers get a unit suffix:
        // an orderNum of 3 and an insureAccount of 120 show as 3单 and 120元.
        tv_name.setText(mMRsp.getKinsName());
        tv_order_count.setText(mMRsp.getOrderNum()+"单");
        tv_balance.setText(mMRsp.getInsureAccount()+"元");
    }

    /**
     * Last parsed account response; it stays null until the first successful parse.
     */
    private AppInterfaceProto.GetInsureAccountDetailRsp mMRsp;

    protected class CallBack extends ServiceCallback.Stub {

        @Override
        public void onGetLongInsuranceDataSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetLongInsuranceDataSuccess(rsp);
            // ResponseEngine routes the response item to onError or onComplete, and both dismiss
            // the progress dialog first.
            ResponseEngine mResponseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // On a parse failure the stack trace is printed and refreshUI is skipped,
                        // so the header keeps its earlier values.
                        mMRsp = AppInterfaceProto.GetInsureAccountDetailRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            mResponseEngine.response(rsp);

        }
        /**
         * 请求失败之后(callback)
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // The numeric failure code is turned into a readable message using the activity
            // context before it is shown as a toast.
            String message = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(message);
        }
    }

}
