/*
 * Shows a list of hospitals and lets the user pick one, returning the choice to the calling
 * screen. init binds the views, registers a Callback with a UserEngine, starts location, builds
 * the list and requests the org-and-branch list with a progress dialog up. The Callback parses
 * each protobuf reply into HospAdapter and switches LoadingLayout between content (0) and the
 * empty page (1). Refresh, load-more and search typing update shared paging state and mBuilder's
 * keyword, and onSearchOrgSuccess reads that state to choose between appending and replacing rows.
 * Tapping a row sets RESULT_OK and finishes.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.UserCallback;
import com.calriria.yjy.protocol.UserEngine;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.UIUtil;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class HosptlListActivity extends BaseActivity {
    private static final String TAG = "HosptlListActivity";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.edt_search)
    AutoCompleteTextView mEdtSearch;
    @Bind(R.id.search_layout)
    LinearLayout mSearchLayout;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    /**
     * Registered with mEngine in init and removed in onDestroy, so the two calls must stay paired.
     */
    private Callback mCallback;
    private HospAdapter mAdapter;
    private UserEngine mEngine;
    private SaasModelPROTO.OrgDistanceModel mItem;
    /**
     * Search request builder. Only its keyword is set here, from the search field on every text
     * change.
     */
    AppInterfaceProto.GetOrgListReq.Builder mBuilder = AppInterfaceProto.GetOrgListReq.newBuilder();
    private boolean isShow = false;
    /**
     * Search page number: reset to 1 on refresh, and incremented on load-more only while
     * canLoadMore holds.
     */
    private int mPageNo = 1;
    /**
     * True while a load-more is pending, which makes onSearchOrgSuccess append rows instead of
     * replacing them. It is cleared by refresh, by typing and by an empty load-more page.
     */
    private boolean isLoadMore = false;
    /**
     * Last parsed org-and-branch reply, handed back to the caller with a picked row; null until
     * one parses.
     */
    private AppInterfaceProto.GetOrgAndBranchListRsp mRsp;
    /**
     * Empty list used to clear the adapter when a fresh search finds nothing; nothing in this
     * class adds to it.
     */
    private ArrayList<SaasModelPROTO.OrgDistanceModel> mList = new ArrayList<>();
    /**
     * Turned off when a load-more page comes back empty and back on by refresh. While it is off,
     * load-more does not advance mPageNo.
     */
    private boolean canLoadMore = true;
    /**
     * Read from the "flag" extra, or -1 when the intent has none.
     */
    private int mFlag;
    private boolean hasBranch;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hosptl_list;
    }

    @Override
    protected void init() {
        // Must run before initView and initEvent, because both dereference the bound fields.
        ButterKnife.bind(this);
        mCallback = new Callback();
        mEngine = new UserEngine();
        mEngine.register(mCallback);
        // 开启定位
        AMapLBSEngine.getInstance().startLocation();
        // Order matters: initView creates mAdapter, and initEvent then attaches the item click
        // listener to it.
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
    }

    private void initData() {
        // Dismissed by whichever Callback method handles the reply: success, error or outright
        // request failure.
        getProgressDlg().show();
        mEngine.getOrgAndBranchListReq(false,0L,0);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "医院", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HosptlListActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; rows arrive later through setNewData in the callback.
        mAdapter = new HospAdapter(R.layout.item_hosptl_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mFlag = getIntent().getIntExtra("flag", -1);
        View view = View.inflate(mContext, R.layout.add_empty_view, null);
        TextView tv = findViewById(view, R.id.empty_text_desc);
        tv.setText("无数据");
        // Installed before status 1 is applied, so the screen opens on this empty page until a
        // reply switches it.
        mLoading.setEmptyPage(view);
        // 1: 空页面
        mLoading.setStatus(1);
    }

    /**
     * Rounded 10dp background filled with the given color. Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse, and StringIndexOutOfBoundsException
     * on an empty one.
     */
    private Drawable getBgDrawable(String s) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UIUtil.dip2px(mContext, 10.0F));
        drawable.setColor(Color.parseColor(s));
        return drawable;
    }

    private void initEvent() {
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns paging to its start: page 1, replace mode, and more pages
                // allowed again.
                mPageNo = 1;
                isLoadMore = false;
                canLoadMore = true;
            }

            @Override
            public void onLoadmore() {
                isLoadMore = true;
                // Example: after a load-more page arrives empty, canLoadMore is false, so later
                // pulls leave mPageNo where it was and close the indicator at once.
                if (canLoadMore) {
                    mPageNo++;
                } else {
                    mSpringview.onFinishFreshAndLoad();
                }
            }
        });
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new keyword starts a fresh result set, so the next search reply replaces the
                // rows instead of appending to them.
                isLoadMore = false;
                mBuilder.setKeyword(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The caller gets "item" and "rsp" with RESULT_OK. "rsp" comes only from the
                // org-and-branch reply, even when the tapped row came from a search.
                mItem = mAdapter.getItem(position);
                Intent datas = new Intent();
                datas.putExtra("item", mItem);
                datas.putExtra("rsp", mRsp);
                setResult(RESULT_OK, datas);
                finish();
            }
        });
    }

    /**
     * 构建查询医院分院的请求
     *
     * @param item
     */
    private void checkhasBranchOrNot(SaasModelPROTO.OrgDistanceModel item) {
        AppInterfaceProto.GetOrgAndBranchListReq.Builder builder = AppInterfaceProto.GetOrgAndBranchListReq.newBuilder();
        builder.setOrgId(item.getOrgVO().getOrgId());

    }

    /**
     * 回调类
     */
    private class Callback extends UserCallback.Stub {
        @Override
        public void onGetOrgAndBranchListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetOrgAndBranchListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The dialog is closed before parsing, so a parse failure leaves it closed and
                    // only prints the stack trace.
                    getProgressDlg().dismiss();
                    try {
                        mRsp = AppInterfaceProto.GetOrgAndBranchListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.OrgDistanceModel> mOrgListList = mRsp.getOrgListList();
                        // An empty org list keeps the empty page. Otherwise content is shown and
                        // these rows replace the adapter's data.
                        if (mOrgListList.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            // 0: 显示内容
                            mLoading.setStatus(0);
                            mAdapter.setNewData(mOrgListList);
                        }


                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onSearchOrgSuccess(InterfaceProto.ResponseItem rsp) {
            super.onSearchOrgSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, error);
                    mSpringview.onFinishFreshAndLoad();
                    getProgressDlg().dismiss();
                    mLoading.setStatus(1);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    try {
                        AppInterfaceProto.GetOrgListRsp orgListRsp = AppInterfaceProto.GetOrgListRsp.parseFrom(binBody);
                        List<SaasModelPROTO.OrgDistanceModel> orgListList = orgListRsp.getOrgListList();
                        // Content is shown first; in replace mode, the branch below turns the
                        // empty page back on when no rows came back.
                        mLoading.setStatus(0);
                        if (isLoadMore) {
                            // An empty page ends paging: canLoadMore goes false, so onLoadmore
                            // stops incrementing mPageNo until a refresh.
                            if (orgListRsp.getOrgListCount() == 0) {
                                isLoadMore = false;
                                canLoadMore = false;
                            }
                            // Copied into an ArrayList because protobuf's repeated-field getters
                            // return an unmodifiable list. An empty page appends nothing.
                            List<SaasModelPROTO.OrgDistanceModel> list = new ArrayList<>();
                            for (SaasModelPROTO.OrgDistanceModel o : orgListList) {
                                list.add(o);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(list, false);
                        } else {
                            if (orgListRsp.getOrgListCount() == 0) {
                                mAdapter.setNewData(mList);
                                mLoading.setStatus(1);
                                mSpringview.onFinishFreshAndLoad();
                            } else {
                                // Same copy as in the load-more branch, but here it replaces all
                                // rows.
                                List<SaasModelPROTO.OrgDistanceModel> list = new ArrayList<>();
                                for (SaasModelPROTO.OrgDistanceModel o : orgListList) {
                                    list.add(o);
                                }
                                mAdapter.setNewData(list);
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // A request that failed outright still has to close the dialog and any refresh or
            // load-more indicator. ResultMessage turns errCode into the text shown to the user.
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * 列表适配器
     */
    private class HospAdapter extends BaseQuickAdapter<SaasModelPROTO.OrgDistanceModel> {
        public HospAdapter(int layoutResId, List<SaasModelPROTO.OrgDistanceModel> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.OrgDistanceModel item) {

            SaasModelPROTO.OrgVO orgVO = item.getOrgVO();
            helper.setText(R.id.item_hosp_name, orgVO.getOrgName());
            helper.setText(R.id.item_hosp_class, orgVO.getOrgLevelStr());
            // Example: 5 workers and 120 served gives "5位护理员/被服务人数120".
            String serviceText = orgVO.getWorker() + "位护理员/被服务人数" + orgVO.getServicedNumber();
            helper.setText(R.id.item_hosp_service_ammount, serviceText);
            LinearLayout view = helper.getView(R.id.root);
            // Divided by 1000 and labelled km. Example: 50 gives 0.05 and "<0.1km"; 2500 gives
            // "2.5km"; 45000 gives ">30km". Java's double formatting prints 1234 as "1.234km". A
            // NaN matches no branch and leaves the label empty.
            double distance = item.getDistance() / 1000.0;
            String str_distance = "";
            if (distance < 0.1) {
                str_distance = "<0.1km";
            } else if (distance >= 0.1 && distance <= 30) {
                str_distance = distance + "km";
            } else if (distance > 30) {
                str_distance = ">30km";
            }
            helper.setText(R.id.tv_distance, str_distance);
            View distanceView = helper.getView(R.id.tv_distance);
            distanceView.setVisibility(View.GONE);
            //放tag容器
            LinearLayout tagContainer = helper.getView(R.id.item_hosp_tags_container);
            List<SaasModelPROTO.OrgTagVO> tagListList = orgVO.getTagListList();
            // Holders are recycled, so the old tags must be removed first; otherwise each rebind
            // would add to the tags of the row shown before.
            tagContainer.removeAllViews();
            // The cast requires the container's parent to be a RelativeLayout. This single params
            // object, with leftMargin set to 10dp in both branches, is set on every tag root.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagContainer.getLayoutParams();
            for (int i = 0; i < tagListList.size(); i++) {
                View tagView = View.inflate(mContext, R.layout.hosp_tags_tv, null);
                TextView tvTag = (TextView) tagView.findViewById(R.id.tv_tag);
                LinearLayout root = (LinearLayout) tagView.findViewById(R.id.root);
                SaasModelPROTO.OrgTagVO tag = tagListList.get(i);
                if (i == 0) {
                    params.leftMargin = UIUtil.dip2px(mContext, 10.0F);
                } else {
                    params.leftMargin = UIUtil.dip2px(mContext, 10.0F);
                }
                root.setLayoutParams(params);
                tvTag.setText(tag.getTagName());
                // The tag's color string is parsed on every bind; an unparseable value leaves the
                // tag without a background.
                try {
                    tvTag.setBackgroundDrawable(getBgDrawable(tag.getColorStr()));
                } catch (RuntimeException e) {
                    ULog.d(TAG, "bad tag color: " + tag.getColorStr());
                }
                tvTag.setTextColor(Color.WHITE);
                tagContainer.addView(root);

            }
        }
    }


}
