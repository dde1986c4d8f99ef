/*
 * Shows a paged list of insure records fetched through a ServiceEngine, with pull-to-refresh,
 * load-more and filtering by the host activity's search text. Every request goes through
 * initAndRefreshDatas using one shared request builder, and results arrive later in Callback,
 * which parses them and either replaces or appends the adapter's data depending on isLoadMore.
 * mPage, isLoadMore and canLoadMore hold the paging state: every refresh path resets them to page
 * 1, load-more advances the page, and both failure paths step it back. The host must be a
 * NurseEvaluateListActivity, whose search field gets a watcher in onCreateView that is removed in
 * onDestroyView.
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
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity_saas.CHNurseEvaluateDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NurseEvaluateListActivity;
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

public class NurseEvaluateAllListFragment extends BaseFragment implements SpringView.OnFreshListener {

    private static final String TAG = "NurseEvaluateAllListFragment";
    private ServiceEngine mEngine;
    private Callback mCallback;
    private TextWatcher mSearchWatcher;
    private OrderAdapter mAdapter;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;

    /**
     * One-based page number sent as pageNum; it keeps the last requested page so a failed
     * load-more can step back to it.
     */
    private int mPage = 1;
    /**
     * True means the pending response is appended to the list; false means it replaces the list.
     */
    private boolean isLoadMore = false;
    /**
     * Cleared when a load-more returns no items; onLoadmore then sends no request and only ends
     * the footer animation.
     */
    private boolean canLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_done;
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

    }

    @Override
    protected void onVisible() {
        // Each time the fragment becomes visible a new engine and callback are created and
        // registered before the first page is requested.
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible, restarting the paging state at page 1 so the list is
        // replaced rather than appended.
        if (isVisible) {

            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        }

    }

    private void initAndRefreshDatas(int page) {
        // The builder is reused, so the insureId set by the search watcher stays on every later
        // request; each call fixes status to -1 and the page size to 10, e.g. page 3 asks for
        // pageNum 3 with 10 items.
        mBuilder.setStatus(-1);
        mBuilder.setPageNum(page);
        mBuilder.setPageSize(10);

        mEngine.getCHList(mBuilder);
    }

    /**
     * Shared by all requests; fields set on it persist between calls until overwritten.
     */
    AppInterfaceProto.GetInsureListReq.Builder mBuilder = AppInterfaceProto.GetInsureListReq.newBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initView and initEvent, which use the bound views.
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        return rootView;
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoading.setStatus(0);
        // Starts with no data; the first non-empty response fills it through setNewData.
        mAdapter = new OrderAdapter(R.layout.item_nurse_ch_evaluate_list, null);
        mRecyclerView.setAdapter(mAdapter);
        mSpringview.setListener(this);
        mSpringview.setHeader(new DefaultHeader(getContext()));
        mSpringview.setFooter(new DefaultFooter(getContext()));

        // Registers a custom empty page with the loading layout, with its description text set
        // from the code.
        View inflate = View.inflate(getContext(), R.layout.add_empty_view, null);
        TextView emptyDesc = findViewById(inflate, R.id.empty_text_desc);
        emptyDesc.setText("无数据");
        mLoading.setEmptyPage(inflate);

        // With no connection the loading layout is put into status 1 at once.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        // Requests only when both logged in and connected; otherwise status 1 is shown and paging
        // state is left as it was.
        if (AccountManager.getInstance().isLogined() && NetworkUtils.isConnected()) {
            mPage = 1;
            isLoadMore = false;
            canLoadMore = true;
            initAndRefreshDatas(mPage);
        } else {
            mLoading.setStatus(1);

        }

    }


    private void initEvent() {

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the details screen for the tapped row, passing its insure number under the
                // "hmInsureId" extra.
                SaasModelPROTO.InsureFirmVO item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), CHNurseEvaluateDetailsActivity.class);
                intent.putExtra("hmInsureId",item.getInsureNO().getInsureNO());
        startActivity(intent);
            }
        });

        // The cast assumes the host activity type and would throw if the fragment were placed
        // elsewhere.
        NurseEvaluateListActivity activity = (NurseEvaluateListActivity) getActivity();
        mSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, one per keystroke, sets the filter and reloads from page 1,
                // so each edit sends its own request.
                mBuilder.setInsureId(charSequence.toString());

                mPage = 1;
                isLoadMore = false;
                canLoadMore = true;

                initAndRefreshDatas(mPage);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
       };
        activity.getSearchEdit().addTextChangedListener(mSearchWatcher);

    }

    @Override
    public void onRefresh() {

        // Offline, the pull only stops the refresh animation; paging state and data stay
        // unchanged.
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
        // Set before the canLoadMore check, so it stays true even when no request is sent.
        isLoadMore = true;
        if (canLoadMore) {
            // Advances to the next page, e.g. from 2 to 3, before requesting it.
            mPage += 1;
            initAndRefreshDatas(mPage);

        } else {
            mSpringview.onFinishFreshAndLoad();

        }

    }

    private class Callback extends ServiceCallback.Stub {



        @Override
        public void onGetCHListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetCHListSuccess(rsp);
            // The response item is handed to ResponseEngine, which reports back through this
            // listener with either an error or the binary body to parse.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(error);
                    // Undoes the increment from onLoadmore so the next load-more asks for the same
                    // page again, e.g. a failed page 3 returns mPage to 2.
                    if (isLoadMore && mPage > 1) {
                        mPage -= 1;
                    }
                    // After onDestroyView the views are unbound, so a response arriving later does
                    // nothing further.
                    if (mSpringview == null) {
                        return;
                    }
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();


                }

                @Override
                public void onComplete(ByteString binBody) {
                    if (mSpringview == null) {
                        return;
                    }
                    getProgressDlg().dismiss();
                    mSpringview.onFinishFreshAndLoad();
                    AppInterfaceProto.GetInsureListFirmRsp rsp = null;
                    try {
                        rsp = AppInterfaceProto.GetInsureListFirmRsp.parseFrom(binBody);
                        List<SaasModelPROTO.InsureFirmVO> insureFirmVoList = rsp.getInsureFirmVoList();

                        mLoading.setStatus(0);

                        // Appending: an empty page clears both flags, which stops further
                        // load-more and also passes false to the adapter; otherwise the items are
                        // copied into a new list and appended.
                        if (isLoadMore) {
                            if (insureFirmVoList.size() == 0) {
                                canLoadMore = false;
                                isLoadMore = false;
                            }

                            List<SaasModelPROTO.InsureFirmVO> proto = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                            for (SaasModelPROTO.InsureFirmVO item : insureFirmVoList) {

                                proto.add(item);
                            }
                            mAdapter.notifyDataChangedAfterLoadMore(proto, isLoadMore);
                        } else {
                            // Refreshing: an empty result sets status 1 and leaves the adapter's
                            // current data in place; a non-empty one replaces all rows.
                            if (insureFirmVoList.size() == 0) {
                                mLoading.setStatus(1);
                            } else {
                                List<SaasModelPROTO.InsureFirmVO> proto = new ArrayList<SaasModelPROTO.InsureFirmVO>();
                                for (SaasModelPROTO.InsureFirmVO item : insureFirmVoList) {
                                    proto.add(item);
                                }
                                mAdapter.setNewData(proto);

                            }
                        }

                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure is only logged; the dialog and refresh animation were
                        // already ended above.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            // Transport failure gets the same page rollback and view guard as onError, then shows
            // a toast with the message looked up for the error code.
            if (isLoadMore && mPage > 1) {
                mPage -= 1;
            }
            if (mSpringview == null) {
                return;
            }
            getProgressDlg().dismiss();
            mSpringview.onFinishFreshAndLoad();
            String msg = ResultMessage.getErrorCodeMessage(getContext(),errCode);
            CustomToast.makeAndShow(msg);
        }
    }

    /**
     * Fills one row from an InsureFirmVO, mostly from its nested InsureNOModel.
     */
    private class OrderAdapter extends BaseQuickAdapter<SaasModelPROTO.InsureFirmVO> {


        public OrderAdapter(int layoutResId, List<SaasModelPROTO.InsureFirmVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SaasModelPROTO.InsureFirmVO bean) {
            final SaasModelPROTO.InsureNOModel item =   bean.getInsureNO();

            helper.setText(R.id.tv_title_name,item.getKinsName());
            helper.setText(R.id.tv_served_man, item.getName());

            TextView tv_phone  = helper.getView(R.id.tv_phone);
            helper.setText(R.id.tv_phone, item.getPhone());
            // Rows are recycled, so both branches set the listener and underline explicitly; only
            // a non-empty phone is underlined and dials on tap.
            if (!TextUtils.isEmpty(item.getPhone())) {
                tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PhoneUtils.dial(getActivity(), item.getPhone());

                    }
                });
                tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tv_phone.setOnClickListener(null);
                // Clears only the underline bit and keeps the paint's other flags.
                tv_phone.getPaint().setFlags(tv_phone.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }



            helper.setText(R.id.tv_address,bean.getAddrInfo());

            TextView tv_time_desc  = helper.getView(R.id.tv_time_desc);
            // The label comes from the record's status time string with a colon appended, followed
            // by the time itself.
            tv_time_desc.setText(bean.getStatusTimeStr()+":");

            TextView tv_time  = helper.getView(R.id.tv_time);
            tv_time.setText(bean.getStatusTime());

            TextView tv_progress_desc  = helper.getView(R.id.tv_progress_desc);
            tv_progress_desc.setText("申请进度 : "+bean.getStatusStr());




        }



    }

    @Override
    public void onDestroyView() {
        // The watcher is removed before unbinding so later edits in the activity's search field
        // stop reaching this fragment.
        super.onDestroyView();
        ((NurseEvaluateListActivity) getActivity()).getSearchEdit().removeTextChangedListener(mSearchWatcher);
        ButterKnife.unbind(this);
    }

}
