/*
 * Shows a workbench home screen: a greeting, an unread count badge on the message icon, and three
 * grids (service data, my agency, common tools), all filled from a GetMyWorkbenchRsp. When the
 * view is created, the views are bound, the badge is attached, and any response cached in
 * AccountManager is drawn at once. Each onResume requests a fresh response through CHEngine;
 * CallbackMyWorkbench parses it, saves it back to AccountManager and redraws only while the views
 * are still bound. Taps on agency and tool cells split the item's nativeUrl into a host and a
 * method, then either start an activity with a "flag" extra or post a sticky EventBus string and
 * switch NewHomeTabActivity to tab 1.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.HomeFragmentCommonToolsGridAdapter;
import com.calriria.yjy.adapter.HomeFragmentMyAgencyGridAdapter;
import com.calriria.yjy.adapter.HomeFragmentServiceDataGridAdapter;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity_saas.CHMyScheduleThreeRoleActivity;
import com.calriria.yjy.ui.activity_saas.CustomerManagerCHInsuranceApplyListActivity;
import com.calriria.yjy.ui.activity_saas.NewHomeTabActivity;
import com.calriria.yjy.ui.activity_saas.NewTotalMsgListIndexActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossAuditedCarePlanListActivity;
import com.calriria.yjy.ui.activity_saas.NurseBossEvaluateActivity;
import com.calriria.yjy.ui.activity_saas.NurseEvaluateListActivity;
import com.calriria.yjy.ui.activity_saas.NurseListActivity;
import com.calriria.yjy.ui.activity_saas.NurseWaitForVisitListActivity;
import com.calriria.yjy.ui.widget.BadgeView;
import com.calriria.yjy.ui.widget.ScrollGridView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.StatusBarUtil;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewHomeFragment extends BaseFragment {
    public static final String TAG = "NewHomeFragment";
    @Bind(R.id.tv_top_title_name)
    TextView mTvTopTitleName;
    @Bind(R.id.iv_msg_warning)
    ImageView mIvMsgWarning;

    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Bind(R.id.gridview_service_data)
    ScrollGridView mGridviewServiceData;
    @Bind(R.id.gridview_my_agency)
    ScrollGridView mGridviewMyAgency;
    @Bind(R.id.gridview_common_tools)
    ScrollGridView mGridViewCommonTools;

    /**
     * Latest workbench response. It holds the cached copy from AccountManager at first, and is
     * replaced by each successfully parsed network response.
     */
    private AppInterfaceProto.GetMyWorkbenchRsp mMyWorkbenchRsp;
    /**
     * The same list handed to the my agency adapter, kept so a click position can be mapped back
     * to its WorkbenchVO.
     */
    private List<ModelPROTO.WorkbenchVO> mBacklogListList;
    /**
     * The list given to the common tools adapter, indexed by click position in the tools listener.
     */
    private List<ModelPROTO.CommonToolsVO> mToolsList;
    private List<ModelPROTO.WorkbenchVO> mServiceDataListList;
    /**
     * Created in initViews and attached to the message icon; initDatas writes the unread count
     * into it.
     */
    BadgeView badgeView;

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initViews and initEvents, because both use the annotated view
        // fields.
        ButterKnife.bind(this, contentView);
        //设置状态栏颜色
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent), 0);
        initViews();
        initEvents();
        return contentView;
    }

    /**
     * Creates the badge before any data is drawn, since initDatas writes into badgeView. If
     * AccountManager has no saved response, the grids stay without adapters until the onResume
     * request completes.
     */
    private void initViews() {
        badgeView = new BadgeView(getActivity());
        badgeView.setTargetView(mIvMsgWarning);
        badgeView.setBadgeGravity(Gravity.RIGHT);
        badgeView.setBadgeMargin(10, 10, 0, 0);

        mMyWorkbenchRsp = AccountManager.getInstance().getMyWorkbenchRsp();
        if (mMyWorkbenchRsp != null) {
            initDatas();
        }

    }

    /**
     * Only the message icon is routed here, through the view binder's debouncing listener; it
     * opens NewTotalMsgListIndexActivity.
     */
    @OnClick({R.id.iv_msg_warning})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_msg_warning:
                startActivity(new Intent(getActivity(), NewTotalMsgListIndexActivity.class));
                break;
        }
    }

    /**
     * Precondition: badgeView exists and the views are bound. Each call builds new adapters from
     * the current mMyWorkbenchRsp and refreshes the three list fields, so the click listeners
     * index into the lists now shown.
     */
    private void initDatas() {

        badgeView.setBadgeCount(mMyWorkbenchRsp.getUnReadNum());
        mTvTopTitleName.setText("你好，" + mMyWorkbenchRsp.getHgName());
        mServiceDataListList = mMyWorkbenchRsp.getServiceDataListList();
        mGridviewServiceData.setAdapter(new HomeFragmentServiceDataGridAdapter(mServiceDataListList));
        // Keeping the grids from taking focus stops the enclosing ScrollView from scrolling to a
        // grid when its adapter is set.
        mGridviewServiceData.setFocusable(false);
        mBacklogListList = mMyWorkbenchRsp.getBacklogListList();
        mGridviewMyAgency.setAdapter(new HomeFragmentMyAgencyGridAdapter(mBacklogListList));
        mGridviewMyAgency.setFocusable(false);
        mToolsList = mMyWorkbenchRsp.getToolsList();
        mGridViewCommonTools.setAdapter(new HomeFragmentCommonToolsGridAdapter(mToolsList));
        mGridViewCommonTools.setFocusable(false);
        // After the grids are rebuilt, the page is returned to the top.
        mSvContainer.scrollTo(0, 0);
    }

    /**
     * Both listeners follow the same pattern: read nativeUrl from the clicked item, split it into
     * host and method with HttpUtil, and dispatch on the host first and the method second. A host
     * or method that matches no branch does nothing.
     */
    private void initEvents() {
        mGridviewMyAgency.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter was built from, so the clicked cell
                // and the looked-up item match.
                ModelPROTO.WorkbenchVO workbenchVO = mBacklogListList.get(position);
                String nativeUrl = workbenchVO.getNativeUrl();
                String urlHost = HttpUtil.getUrlHost(nativeUrl);
                String urlMethod = HttpUtil.getMethodName(nativeUrl);
                // The cast runs for every click, so this fragment must be hosted by
                // NewHomeTabActivity.
                NewHomeTabActivity homeTabActivity = (NewHomeTabActivity) getActivity();
                // An item with no nativeUrl is ignored.
                if (TextUtils.isEmpty(nativeUrl)) {
                    return;
                }
                if ("indexCustomerManager".equals(urlHost)) {
                    if ("myAgencyPendingOrder".equals(urlMethod)) {
                        //待处理订单
                        EventBus.getDefault().postSticky("CMmyAgencyPendingOrder");
                        homeTabActivity.setCurrentTab(1);
                    } else if ("myAgencyTtoBePaid".equals(urlMethod)) {
                        //待支付定金
                        EventBus.getDefault().postSticky("CMmyAgencyTtoBePaid");
                        homeTabActivity.setCurrentTab(1);
                    } else if ("myAgencyServiceAssignment".equals(urlMethod)) {
                        //服务指派
                        EventBus.getDefault().postSticky("CMmyAgencyServiceAssignment");
                        homeTabActivity.setCurrentTab(1);
                    } else if ("myAgencyWaitForService".equals(urlMethod)) {
                        EventBus.getDefault().postSticky("CMmyAgencyWaitForService");
                        homeTabActivity.setCurrentTab(1);
                    } else if ("myAgencyToBeSettled".equals(urlMethod)) {
                        //待结算
                    } else if ("myAgencyRenewalService".equals(urlMethod)) {
                        //待续费
                        Intent intent = new Intent();
                        intent.putExtra("flag", "RenewOrder");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    }
                } else if ("indexHuGong".equals(urlHost)) {
                    if ("myAgencyOpenService".equals(urlMethod)) {
                        //待开始服务
                        EventBus.getDefault().postSticky("HGmyAgencyOpenService");
                        homeTabActivity.setCurrentTab(1);
                    } else if ("myAgencyToDayService".equals(urlMethod)) {
                        //今日服务
                        Intent intent = new Intent();
                        intent.putExtra("flag", "SureService");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    }
                } else if ("indexNurse".equals(urlHost)) {
                    if ("myAgencyToBeAccepted".equals(urlMethod)) {
                        //待受理
                        Intent intent = new Intent();
                        intent.putExtra("flag", "myAgencyToBeAccepted");
                        intent.setClass(getActivity(), NurseEvaluateListActivity.class);
                        startActivity(intent);
                    } else if ("myAgencyOnSiteEvaluation".equals(urlMethod)) {
                        //现场评估
                        Intent intent = new Intent();
                        intent.putExtra("flag", "myAgencyOnSiteEvaluation");
                        intent.setClass(getActivity(), NurseEvaluateListActivity.class);
                        startActivity(intent);
                    } else if ("myAgencyOpenService".equals(urlMethod)) {
                        //待开始服务
                        homeTabActivity.setCurrentTab(1);
                        EventBus.getDefault().postSticky("NursemyAgencyOpenService");
                    } else if ("myAgencyReturnToVisit".equals(urlMethod)) {
                        //待回访
                        Intent intent = new Intent();
                        intent.putExtra("flag", "ServiceVisit");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    } else if ("myAgencyFastOverdueCarePlan".equals(urlMethod)) {
                        Intent intent = new Intent();
                        intent.putExtra("flag", "CarePlanFormulate");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    } else if ("insureOrderVisitList".equals(urlMethod)) {
                        // Uses a startActivity overload that takes a class, which is not
                        // Fragment's own and so comes from BaseFragment or above.
                        startActivity(NurseWaitForVisitListActivity.class);
                    }
                } else if ("indexNurseBoss".equals(urlHost)) {
                    if ("myAgencyInitialAssignment".equals(urlMethod)) {
                        //待初评指派
                        Intent intent = new Intent();
                        intent.putExtra("flag", "myAgencyInitialAssignment");
                        intent.setClass(getActivity(), NurseBossEvaluateActivity.class);
                        startActivity(intent);
                    } else if ("myAgencyFieldAssessmentAssignment".equals(urlMethod)) {
                        Intent intent = new Intent();
                        intent.putExtra("flag", "myAgencyFieldAssessmentAssignment");
                        intent.setClass(getActivity(), NurseBossEvaluateActivity.class);
                        startActivity(intent);
                    } else if ("myAgencyServiceAssignment".equals(urlMethod)) {
                        EventBus.getDefault().postSticky("NurseBossmyAgencyServiceAssignment");
                        homeTabActivity.setCurrentTab(1);
                    } else if ("myAgencyAuditedCarePlan".equals(urlMethod)) {
                        //待审核护理计划
                        Intent intent = new Intent();
                        intent.putExtra("flag", "fromIndex");
                        intent.setClass(getActivity(), NurseBossAuditedCarePlanListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        mGridViewCommonTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same dispatch as the agency grid, indexed into mToolsList. No branch here posts
                // events or switches tabs.
                ModelPROTO.CommonToolsVO commonToolsVO = mToolsList.get(position);
                String nativeUrl = commonToolsVO.getNativeUrl();
                String urlHost = HttpUtil.getUrlHost(nativeUrl);
                String urlMethod = HttpUtil.getMethodName(nativeUrl);
                final NewHomeTabActivity homeTabActivity = (NewHomeTabActivity) getActivity();
                if (TextUtils.isEmpty(nativeUrl)) {
                    return;
                }
                if ("indexCustomerManager".equals(urlHost)) {
                    if ("commonToolsMySchedule".equals(urlMethod)) {
                        //我的排期
                        Intent intent = new Intent();
                        intent.putExtra("flag", "OpenOrder");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    } else if ("commonToolsChInsuranceApply".equals(urlMethod)) {
                        //长护险申请
                        startActivity(new Intent(getActivity(), CustomerManagerCHInsuranceApplyListActivity.class));
                    }
                } else if ("indexHuGong".equals(urlHost)) {
                    if ("commonToolsMySchedule".equals(urlMethod)) {
                        //排期
                        Intent intent = new Intent();
                        intent.putExtra("flag", "SureService");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    }
                } else if ("indexNurse".equals(urlHost)) {
                    if ("commonToolsMySchedule".equals(urlMethod)) {
                        //我的排期
                        Intent intent = new Intent();
                        intent.putExtra("flag", "ApplicationAssessment");
                        intent.setClass(getActivity(), CHMyScheduleThreeRoleActivity.class);
                        startActivity(intent);
                    } else if ("commonToolsAssessment".equals(urlMethod)) {
                        //评估
                        startActivity(new Intent(getActivity(), NurseEvaluateListActivity.class));
                    }
                } else if ("indexNurseBoss".equals(urlHost)) {
                    if ("commonToolsChInsuranceAssessment".equals(urlMethod)) {
                        //长护险评估
                        startActivity(new Intent(getActivity(), NurseBossEvaluateActivity.class));
                    } else if ("commonToolsMyNurses".equals(urlMethod)) {
                        //我的护士
                        Intent intent = new Intent();
                        // This flag is an int, while every other flag in this class is a String,
                        // so the receiving activity must read it with the int getter.
                        intent.putExtra("flag", 1);
                        intent.setClass(getActivity(), NurseListActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Reapplies the same status bar setting as onCreateView each time the fragment becomes visible
     * again after being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //设置状态栏颜色
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent), 0);
        }
    }

    /**
     * A new CHEngine and callback are created on every resume, so the workbench is requested again
     * each time the screen comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        //请求工作台数据
        CHEngine engine = new CHEngine();
        CallbackMyWorkbench callback = new CallbackMyWorkbench();
        engine.register(callback);
        engine.getMyWorkbench();
    }

    /**
     * Inner class, so its handlers write mMyWorkbenchRsp and call initDatas on the enclosing
     * fragment. ResponseEngine sends the raw response to either onError or onComplete.
     */
    class CallbackMyWorkbench extends CHCallBack.Stub {

        @Override
        public void onGetMyWorkbenchSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetMyWorkbenchSuc(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE errCode, String errMsg, ByteString errBin) {
                    // On error the progress dialog is closed and the server message is shown.
                    // mMyWorkbenchRsp is left unchanged, so the screen keeps the data it already
                    // shows.
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(errMsg);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // Saving happens before the view check, so a response that arrives after
                        // onDestroyView is still stored and shown by initViews the next time the
                        // view is created. A parse failure is only printed; neither the cache nor
                        // the screen changes.
                        mMyWorkbenchRsp = AppInterfaceProto.GetMyWorkbenchRsp.parseFrom(binBody);
                        //保存工作台数据
                        AccountManager.getInstance().saveMyWorkbenchRsp(mMyWorkbenchRsp);
                        // mSvContainer is nulled by unbind in onDestroyView, so a null value means
                        // the views are gone and must not be drawn.
                        if (mSvContainer != null) {
                            initDatas();
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the view binder's unbind. This pairs with the bind
        // call in onCreateView, since each view creation binds again.
        ButterKnife.unbind(this);
    }
}
