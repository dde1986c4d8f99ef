/*
 * Shows a paged list of patient situations whose kind comes from the starting intent's "type": 1
 * pre-discharge, 2 admission, 3 cumulative not-ordered, anything else transfer. initData fills one
 * shared request builder with page size, type, start date and branch ids. Every fetch goes through
 * reqData, which only sets the page number before asking the engine; refresh, load-more, sort
 * confirmation and a successful "ordered" update all use it. Replies come back through the
 * registered Callback, which decodes them and either replaces or appends adapter rows depending on
 * isRefresh. A bottom sheet offers two sort choices whose ids 0 and 1 become the request's sort
 * type.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.activity.BaseListActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 入院/预出院/未下单/转科列表
 */
public class EnterExitListActivity extends BaseListActivity {
    /**
     * Sends the list and update requests; its replies reach mCallback once initView registers it,
     * and reqData needs it, so initView must run before any request.
     */
    private UserEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    /**
     * Page for the next request: refresh resets it to 1, loadMore raises it, and a failed
     * load-more lowers it again.
     */
    int page = 1;
    /**
     * Tells the reply handler how to apply rows: true replaces the list (or shows the empty page),
     * false appends.
     */
    boolean isRefresh = true;
    /**
     * Kept for the activity's whole life so the filters from initData and the sort type from the
     * sheet carry over to every page request.
     */
    AppInterfaceProto.GetUserSituationListReq.Builder mBuilder = AppInterfaceProto.GetUserSituationListReq.newBuilder();
    private AppInterfaceProto.GetUserSituationListRsp mRsp;
    /**
     * List kind; it also picks the time label, the branch text and the status colours.
     */
    private int mType;
    /* 日期 */
    private String mDate;
    /* 支行id*/
    private long mBranchId;
    /*支行id集合*/
    private ArrayList<Long> mBranchIdlist;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_enter_exit_list;
    }

    @Override
    protected BaseQuickAdapter initAdater() {
        // Starts with no data; rows arrive later through setNewData or
        // notifyDataChangedAfterLoadMore.
        mAdapter = new Adapter(R.layout.item_order_md_exit, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initView() {
        // This text view opens the sort selector sheet.
        TextView tvOrderReg = (TextView) findViewById(R.id.tv_order_reg);
        tvOrderReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBranchView();

            }
        });
        mEngine = new UserEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives 0, which falls into the "other" case shown as the transfer list.
        mType = intent.getIntExtra("type", 0);
        mDate = intent.getStringExtra("date");
        // The serialized list is cast unchecked and passed whole to addAllBranchId.
        mBranchIdlist = (ArrayList<Long>) intent.getSerializableExtra("id_list");
        // Ten rows per page, so page 3 asks for rows 21 to 30.
        mBuilder.setPageSize(10);
        mBuilder.setType(mType);  //1:预出院 2:入院 3:未下单累计 其他:转科
        mBuilder.setStartDate(mDate);
        mBuilder.addAllBranchId(mBranchIdlist);
        // The dialog is dismissed when onGetEnterExitListSuc runs.
        getProgressDlg().show();
        reqData(page);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {
        loading.setEmptyPage(ViewUtils.getCommonEmptyView(this, "暂无数据"));
    }

    @Override
    public void refresh() {
        isRefresh = true;
        page = 1;
        reqData(page);
    }

    @Override
    public void loadMore() {
        // After page 2 has loaded, this requests page 3; if that fails, onError steps page back to
        // 2 so the next attempt asks for 3 again.
        isRefresh = false;
        page++;
        reqData(page);
    }

    @Override
    public String setTitle() {
        // Reads the type straight from the intent so the title does not depend on initData having
        // already stored mType.
        mType = getIntent().getIntExtra("type", 0);
        return mType == 1 ? "预出院列表" : mType == 2 ? "入院列表" : mType == 3 ? "未下单累计" : "转科列表";
    }

    @Override
    protected void onItemClicked(View view, int position) {

    }

    private void reqData(int page) {
        // Only the page number changes per call; everything else stays as initData or the sort
        // sheet left it.
        mBuilder.setPageNo(page);
        mEngine.getEnterExitList(mBuilder);
    }

    /**
     * Binds one UserSituationListVO per row, with a button that marks the patient as ordered.
     */
    private class Adapter extends BaseQuickAdapter<SaasModelPROTO.UserSituationListVO> {

        public Adapter(int layoutResId, List<SaasModelPROTO.UserSituationListVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.UserSituationListVO item) {
            RelativeLayout rlBtnLayout = helper.getView(R.id.rl_btn_layout);
            TextView tvBtn = helper.getView(R.id.tv_btn);
            TextView tvStatus = helper.getView(R.id.tv_status);
            // The label depends only on mType and is the same for every row.
            String text = getTimeDesc();
            // Rows are recycled, so both branches are needed to show or hide the button area for
            // each item.
            if (item.getNotOrderUpdateStatus() == 1) {
                setViewVisible(rlBtnLayout);
            } else {
                setViewGone(rlBtnLayout);
            }
            helper.setText(R.id.tv_title_second, text);
            String branchText = "";
            // For type 4 both branches are shown, for example "A  转至  B".
            if (mType == 4) {
                branchText = item.getBranchName() + "  转至  "+ item.getNewBranchName();
            } else {
                branchText = item.getBranchName();
            }
            helper.setText(R.id.tv_branch, branchText);
            TextView tvBed = helper.getView(R.id.tv_bed);
            TextView tvname = helper.getView(R.id.tv_name);
            // Reset first, because a recycled row may still carry textC1 from the no-bed case.
            tvBed.setTextColor(getColor(R.color.app_color));
            // Without a bed number, the patient name moves into the bed view in textC1 and the
            // name view is blanked.
            if (TextUtils.isEmpty(item.getBedNO())) {
                tvBed.setTextColor(getColor(R.color.textC1));
                tvBed.setText(item.getPatientName());
                tvname.setText("");
            } else {
                tvBed.setText(item.getBedNO());
                tvname.setText(item.getPatientName());
            }

            helper.setText(R.id.tv_place_an_order_time, item.getAdmissionTimeStr());
            tvStatus.setText(item.getStatusStr());
            int status = item.getStatus();

            // In type 4 only status 2 sets a colour (textC5_new); in other types status 2 is red
            // and any other status textC5_new.
            if (mType == 4) {
                if (status == 1) {
                } else if (status == 2) {
                    tvStatus.setTextColor(UIUtil.getColorResId((R.color.textC5_new)));
                }
            } else {
                if (status == 2) {
                    tvStatus.setTextColor(UIUtil.getColorResId((R.color.item_order_red)));
                } else {
                    tvStatus.setTextColor(UIUtil.getColorResId((R.color.textC5_new)));
                }
            }

            tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any choice but cancel sends the update for this row's orgNO; on success,
                    // onUpdateUserSituationSuc reloads page 1.
                    new AlertView("是否确定该患者已下单？", "", "取消", new String[]{"确认"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                getProgressDlg().show();
                                mEngine.updateUserSituation(item.getOrgNO());
                            }
                        }
                    }).show();
                }
            });

        }
    }

    /**
     * Gets the engine's replies; ResponseEngine unwraps each one into onComplete or onError.
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetEnterExitListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetEnterExitListSuc(rsp);
            // Dismissed before the body is handled, so it closes on both success and error.
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetUserSituationListRsp.parseFrom(
                                binBody);
                        List<SaasModelPROTO.UserSituationListVO> listvo = mRsp.getVoListList();
                        // Stops the pull-to-refresh or load-more indicator before rows are
                        // applied.
                        mSpringview.onFinishFreshAndLoad();
                        if (isRefresh) {
                            if (listvo.size() == 0) {
                                // 显示空页面
                                mLoading.setStatus(1);
                            } else {
                                // Gives the adapter its own modifiable ArrayList rather than the
                                // protobuf message's unmodifiable list.
                                List<SaasModelPROTO.UserSituationListVO> list = new ArrayList<>();
                                for (SaasModelPROTO.UserSituationListVO vo : listvo) {
                                    list.add(vo);
                                }
                                mAdapter.setNewData(list);
                            }
                        } else {
                            // An empty page still goes to the adapter after the toast.
                            if (listvo.size() == 0) {
                                CustomToast.makeAndShow("无更多数据");
                            }
                            List<SaasModelPROTO.UserSituationListVO> list = new ArrayList<>();
                            for (SaasModelPROTO.UserSituationListVO vo : listvo) {
                                list.add(vo);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, true);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // The list is left as it was; a failed load-more steps the page counter back,
                    // the indicator stops and the server message is shown.
                    if (!isRefresh) {
                        page--;
                    }
                    mSpringview.onFinishFreshAndLoad();
                    CustomToast.makeAndShow(error);
                }
            }).response(rsp);
        }

        @Override
        public void onUpdateUserSituationSuc(InterfaceProto.ResponseItem rsp) {
            super.onUpdateUserSituationSuc(rsp);
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onComplete(ByteString binBody) {
                    CustomToast.makeAndShowSuccess("操作成功");
                    // Same reset as refresh(), so page 1 is reloaded and replaces the list with
                    // the updated statuses.
                    isRefresh = true;
                    page = 1;
                    reqData(page);
                }

                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }
            }).response(rsp);
        }
    }


    //排序方式选择器
    private RightAdapter mRightAdapter;
    private String mSortTypename;
    private int mSortType;

    public void showBranchView() {
        // Two options: id 0 with the list's time label and id 1 "床号"; the id becomes the sort
        // type.
        ArrayList<SaasModelPROTO.BranchModel> mBranchModelList = new ArrayList<>();
        mBranchModelList.clear();
        for (int i = 0; i < 2; i++) {
            SaasModelPROTO.BranchModel.Builder builder = SaasModelPROTO.BranchModel.newBuilder();
            if (i == 0) {
                builder.setBranchName(getTimeDesc());
            } else if (i == 1) {
                builder.setBranchName("床号");
            }
            builder.setId(i);
            mBranchModelList.add(builder.build());
        }
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View dialogView = View.inflate(mContext, R.layout.dialog_service_select_time, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        dialogView.setLayoutParams(layoutParams);
        RecyclerView recyclerLeft = (RecyclerView) dialogView.findViewById(R.id.recycler_left);
        RecyclerView recyclerRight = (RecyclerView) dialogView.findViewById(R.id.recycler_right);
        TextView ivCancel = (TextView) dialogView.findViewById(R.id.dialog_time_cancel);
        TextView ivComfirm = (TextView) dialogView.findViewById(R.id.dialog_time_comfirm);
        // Both buttons close the sheet, but only confirm copies mSortType into the builder and
        // reloads page 1; cancel leaves the builder unchanged.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                switch (v.getId()) {
                    case R.id.dialog_time_comfirm:
                        mBuilder.setSortType(mSortType);
                        isRefresh = true;
                        page = 1;
                        reqData(page);
                        break;
                }
            }
        };
        ivCancel.setOnClickListener(onClickListener);
        ivComfirm.setOnClickListener(onClickListener);
        // A fresh adapter is built each time the sheet opens, while the highlight comes from
        // msortTypePosition, which persists between openings.
        mRightAdapter = new RightAdapter(R.layout.item_dialog_timelist, null);
        recyclerRight.setAdapter(mRightAdapter);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerRight.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the right-hand list is used.
        recyclerLeft.setVisibility(View.GONE);
        mRightAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                SaasModelPROTO.BranchModel timeChdster = mRightAdapter.getItem(position);
                // Records the tapped option; notifyDataSetChanged redraws the rows so the
                // highlight moves.
                msortTypePosition = position;
                mSortTypename = timeChdster.getBranchName();
                mSortType = (int) timeChdster.getId();
                mRightAdapter.notifyDataSetChanged();

            }
        });
        mRightAdapter.setNewData(mBranchModelList);
        sheet.setOnDismissListener(new MyActionSheet.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        sheet.addView(dialogView);
        sheet.show();
    }

    /**
     * 排序方式
     */
    private class RightAdapter extends BaseQuickAdapter<SaasModelPROTO.BranchModel> {
        public RightAdapter(int layoutResId, List<SaasModelPROTO.BranchModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.BranchModel timeChdster) {
            int position = helper.getPosition();
            TextView tvTime = helper.getView(R.id.time);
            tvTime.setText(timeChdster.getBranchName());
            tvTime.setTextColor(getResources().getColor(R.color.textC3));
            // The option at msortTypePosition is drawn in app_color and the others in textC3.
            if (msortTypePosition == position) {
                tvTime.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvTime.setTextColor(getResources().getColor(R.color.textC3));
            }
        }
    }

    @NonNull
    private String getTimeDesc() {
        String text;
        if (mType == 1) {
            text = "预出院时间";
        } else if (mType == 2) {
            text = "入院时间";
        } else if (mType == 3) {
            text = "入院时间";
        } else {
            text = "转科时间";
        }
        return text;
    }

    /**
     * Starts at 0, like mSortType, so confirming without tapping an option sends sort type 0, the
     * time option.
     */
    private int msortTypePosition = 0;
}
