/*
 * Shows the PRC items of one order in a single list without paging, each with its service date,
 * fee and an optional picture. initView turns off pull-to-refresh, registers a Callback on a
 * ServiceEngine and reads the order id from the orderId extra. initData shows a progress dialog
 * and requests the items for that id, so it relies on initView having set mOrderId. The Callback
 * parses the reply and either shows the empty page or hands the whole list to the adapter, whose
 * convert loads each picture with Glide. refresh and loadMore are empty, so the only request is
 * the one made in initData.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseListActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.ViewUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.List;

public class OrderPRCItemSignListActivity extends BaseListActivity {
    private ServiceEngine mEngine;
    private Callback mCallback;
    private Adapter mAdapter;
    private String mOrderId;
    /**
     * Holds the last parsed reply; it is only read inside onComplete.
     */
    private AppInterfaceProto.GetOrderPRCItemRsp mRsp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prc_item_list;
    }

    /**
     * Rows have no tap action.
     */
    @Override
    protected void onItemClicked(View view, int position) {

    }

    @Override
    protected BaseQuickAdapter initAdater() {
        mAdapter = new Adapter(R.layout.item_prc_sign_list, null);
        mRecyclerView.setAdapter(mAdapter);
        return mAdapter;
    }

    @Override
    public void initView() {
        // Pull-to-refresh is turned off, matching the empty refresh below.
        isEnableRefresh(false);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);

        // Passed as-is to getOrderPRCItemList in initData; it is null if the extra is absent.
        mOrderId = getIntent().getStringExtra("orderId");
    }


    @Override
    public void initData() {
        // The dialog is dismissed in onGetPRCItemListSuc for both success and error, and in
        // onUniversalRequestFail when the request fails.
        getProgressDlg().show();
        mEngine.getOrderPRCItemList(mOrderId);
    }

    @Override
    protected void setEmptyView(LoadingLayout loading) {
        mLoading.setEmptyPage(ViewUtils.getCommonEmptyView(mContext, "暂无数据"));
    }

    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public String setTitle() {
        return "陪人床租借详情";
    }


    private class Adapter extends BaseQuickAdapter<OrderModelPROTO.OrderPRCItemVO> {

        public Adapter(int layoutResId, List<OrderModelPROTO.OrderPRCItemVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderModelPROTO.OrderPRCItemVO item) {
            // Declared final so the Glide target below can set the icon when the image arrives,
            // after convert has returned.
            final SuperTextView stvItemSign = helper.getView(R.id.stv_prc_sign_item);
            // service date is "date time"
            String[] date = item.getServiceDate().split(" ");
            // Index 1 (the time part) goes to the bottom-left text and index 0 (the date part) to
            // the top-left text.
            stvItemSign.setLeftBottomString(date[1]);
            stvItemSign.setLeftTopString(date[0]);
            stvItemSign.setCenterString(item.getFeeStr());
            String picUrl = item.getPicUrl();
            if (TextUtils.isEmpty(picUrl)) {
                // Rows without a picture get a white shape as the right icon.
                stvItemSign.setRightIcon(R.drawable.shape_white_bg);
            } else {
                // The stored picture address is passed through GlideUtils.buildPicUrl before it is
                // loaded.
                picUrl = GlideUtils.buildPicUrl(picUrl, 2, 500);
                // A SimpleTarget is used because the image goes into the SuperTextView's right
                // icon rather than an ImageView; the icon is set once the drawable is ready.
                Glide.with((Context) mContext)
                        .load(picUrl)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                stvItemSign.setRightIcon(resource);
                            }
                        });
            }
        }
    }


    private class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetPRCItemListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetPRCItemListSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                    ULog.d(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        mRsp = AppInterfaceProto.GetOrderPRCItemRsp.parseFrom(binBody);
                        List<OrderModelPROTO.OrderPRCItemVO> list = mRsp.getItemsList();
                        // status 0: content, 1: empty page
                        if (list.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(list);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure is only printed; the loading layout status stays
                        // unchanged.
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            // The numeric error code is turned into message text by ResultMessage before it is
            // shown.
            CustomToast.makeAndShow(ResultMessage.getErrorCodeMessage(mContext, errCode));
        }
    }


}
