/*
 * Shows a two-column grid of headcounts, each a number with a title, for one start date and a set
 * of branch ids. init wires the views, registers a callback with a UserEngine and asks for the
 * organisation and branch list. The first branch of the first organisation becomes the default
 * selection and triggers the first count request. Later changes from the branch picker, the date
 * picker, the refresh action or returning to the screen all call reqData, which refills the shared
 * request builder from mDate and mBranchIdList. Count replies are parsed into mRsp and pushed to
 * the adapter, and tapping a card opens a detail list for that card's type.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.pickerview.TimePickerView;
import com.calriria.yjy.ui.widget.pickerview.lib.WheelView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DataUtil;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EnterExitCountActivity extends BaseActivity {

    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.stv_branch)
    SuperTextView mStvBranch;
    @Bind(R.id.stv_date)
    SuperTextView mStvDate;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * Rebuilt on every date tap and holds the picker shown most recently.
     */
    private TimePickerView pvTime;

    private UserEngine mEngine;
    private Callback mCallback;
    /**
     * One builder is kept for the activity's lifetime; reqData overwrites its date and branch ids
     * before each send.
     */
    AppInterfaceProto.GetUserSituationReq.Builder mBuilder = AppInterfaceProto.GetUserSituationReq.newBuilder();

    /**
     * The last parsed count reply; null until the first count response arrives.
     */
    private AppInterfaceProto.GetUserSituationRsp mRsp;
    private Adapter mAdapter;
    /**
     * The date sent as the request's start date; it starts as today's value from DateUtil and is
     * yyyy-MM-dd once the user picks a date.
     */
    private String mDate;
    /**
     * Branch ids sent with every count request and passed on to the branch picker and the detail
     * list; empty until the branch list reply selects a default.
     */
    private ArrayList<Long> mBranchIdList = new ArrayList<>();
    /**
     * Stays true until the default branch is chosen, so onResume skips reqData until there are
     * branch ids to send.
     */
    private boolean isFirst = true;

    /**
     * Receives engine replies. Each success hook hands the raw item to a ResponseEngine, whose
     * onComplete gets the body to parse and whose onError gets a message to toast.
     */
    class Callback extends UserCallback.Stub {

        @Override
        public void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrgAndBranchListSuccess(rsp);
            // The dialog is dismissed as soon as a reply arrives, before its outcome is known.
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();

                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetOrgAndBranchListRsp rsp = AppInterfaceProto.GetOrgAndBranchListRsp.parseFrom(binBody);
                        // Without an org or a non-empty branch list there is no default branch
                        // to request with.
                        if (rsp.getOrgListCount() == 0) {
                            return;
                        }
                        SaasModelPROTO.OrgVO orgModel = rsp.getOrgList(0).getOrgVO();

                        // Branches are looked up by the first org's id in the reply's map; e.g.
                        // org list [A, B] with map {A: [x, y]} selects branch x.
                        SaasModelPROTO.BranchModelList branchModelList = rsp.getMapMap().get(orgModel.getOrgId());
                        // A missing map entry or an empty list stops here, leaving isFirst true
                        // and requesting no counts.
                        if (branchModelList == null || branchModelList.getBranchListCount() == 0) {
                            return;
                        }
                        List<SaasModelPROTO.BranchModel> branchList = branchModelList.getBranchListList();

                        SaasModelPROTO.BranchModel branchModel = branchList.get(0);
                        long branchId = branchModel.getId(); //默认获取分院列表第一个分院id
                        // Appended to the list that reqData sends, rather than replacing it.
                        mBranchIdList.add(branchId);
                        mStvBranch.setCenterString(branchModel.getBranchName());

                        // Cleared before the first request so that later onResume calls refresh
                        // the counts.
                        isFirst = false;
                        reqData();
                    } catch (InvalidProtocolBufferException e) {
                        // A body that fails to parse is only logged; the progress dialog is
                        // already gone.
                        e.printStackTrace();
                    }

                }
            });
            engine.response(rsp);
        }

        @Override
        public void onGetEnterExitCountSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetEnterExitCountSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine en = new ResponseEngine(new ResponseEngine.OnResponseListener() {

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // Stored so that refreshUI can read its item list.
                        mRsp = AppInterfaceProto.GetUserSituationRsp.parseFrom(binBody);
                        refreshUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            en.response(rsp);
        }

    }

    /**
     * Switches the loading layout by list size and hands the list to the adapter.
     */
    private void refreshUI() {
        List<SaasModelPROTO.UserSituationVO> voList = mRsp.getVoList();

        // 1: empty page, 0: content
        if (voList.size() == 0) {
            mLoading.setStatus(1);
        } else {
            mLoading.setStatus(0);
        }

        // The list is passed even when it is empty, so earlier cards are replaced.
        mAdapter.setNewData(voList);
    }

    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.UserSituationVO> {

        public Adapter(int layoutResId, List<SaasModelPROTO.UserSituationVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.UserSituationVO item) {
            // The count carries a 人 suffix; e.g. number 5 displays as "5人".
            helper.setText(R.id.tv_count, item.getNumber() + "人");
            helper.setText(R.id.tv_desc, item.getTitle());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_count;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // The left arrow closes the screen; the right-hand action reruns the count request with
        // the current date and branches.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "出入院统计", 0, "刷新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqData();
            }
        });

        mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(this, "暂无数据"));

        // Starts with no data; items arrive only through refreshUI.
        mAdapter = new Adapter(R.layout.item_enter_exit, null);

        // Two cards per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mAdapter);

        initListener();

        mEngine = new UserEngine();
        mCallback = new Callback();
        // The callback is registered before the first request so that the branch list reply
        // reaches it.
        mEngine.register(mCallback);

        mDate = DateUtil.getToday();

        ShadowUtils.createBottomShadowFloat(this, mStvDate);
        getProgressDlg().show();
        // Its reply picks the default branch and starts the first count request.
        mEngine.getOrgAndBranchListReq(false, 0l, 1);

        mStvDate.setCenterString(mDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counts when the screen comes back, e.g. from the detail list, but only
        // once a default branch exists.
        if (!isFirst) {
            reqData();
        }
    }

    private void initListener() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The card's type, the current date and the branch ids go to the detail list, so
                // it shows the same selection.
                SaasModelPROTO.UserSituationVO item = mAdapter.getItem(position);
                int type = item.getType();
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putString("date", mDate);
                bundle.putSerializable("id_list", mBranchIdList);
                startActivity(EnterExitListActivity.class, bundle);
            }
        });

    }

    @OnClick({R.id.stv_branch, R.id.stv_date})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.stv_branch:
                Bundle bundle = new Bundle();
                bundle.putSerializable("id_list", mBranchIdList);
                // The current selection goes to the picker together with flag 2.
                bundle.putInt("flag", 2);
                // The request code must match the check in onActivityResult.
                startActivityForResult(BranchListActivity.class, bundle, REQ_BRANCH);
                break;
            case R.id.stv_date:
                showSelectDate();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Ignores cancelled results, other request codes and missing data.
        if (resultCode == RESULT_OK && requestCode == REQ_BRANCH && data != null) {
            SaasModelPROTO.BranchModel branch = (SaasModelPROTO.BranchModel) data.getSerializableExtra("branch");
            // Replaces the whole id selection with the picker's list.
            mBranchIdList = (ArrayList) data.getSerializableExtra("id_list");

            ArrayList<String> name_list = (ArrayList) data.getSerializableExtra("name_list");

            // The label is built from the returned names by DataUtil.formatList, with ";" as the
            // separator.
            mStvBranch.setCenterString(DataUtil.formatList(name_list, ";"));
            reqData();
        }
    }

    /**
     * Request code shared by the branch picker launch and its result check.
     */
    private final static int REQ_BRANCH = 101;

    /**
     * Builds a year-month-day picker that opens on today's date and allows dates from 1 January
     * 1990 to ten years ahead. Picking a date updates the label and mDate and then refreshes.
     */
    private void showSelectDate() {
        //设置日期
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 0 here means January; the time of day keeps the
        // current value.
        startDate.set(1990, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);//当前日期之后的10年

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formatted as yyyy-MM-dd, so the fifth day of the third month ends in "-03-05".
                String time = DateUtil.formatShowTime(date, "yyyy-MM-dd");
                mStvDate.setCenterString(time);
                mDate = time;
                reqData();
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDate(selectedDate)
                .isCyclic(false)
                .gravity(Gravity.CENTER)
                .setLabel("年", "月", "日", "", "", "")
                .setTitleText("选择时间")
                .setTitleColor(getResources().getColor(R.color.textC2))
                .setCancelColor(getResources().getColor(R.color.textC2))
                .setSubmitColor(getResources().getColor(R.color.textC2))
                .setTitleSize(12)
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(Color.TRANSPARENT)
                .setTextColorCenter(getResources().getColor(R.color.textC2))//设置选中项的颜色
                .build();
        pvTime.show();
    }

    private void reqData() {
        // The count reply handler dismisses this dialog.
        getProgressDlg().show();
        mBuilder.setStartDate(mDate);
        // Without the clear, addAllBranchId would append to the ids left from the previous request
        // on this shared builder.
        mBuilder.clearBranchId();
        mBuilder.addAllBranchId(mBranchIdList);

        mEngine.getEnterExitCount(mBuilder);
    }
}
