/*
 * Lists the teaching records of one order and opens the detail screen for the record tapped. The
 * order id comes from the intent. Every onResume registers the callback and requests the list
 * again, so returning from a detail screen reloads it. The Callback parses the reply and either
 * switches to the empty page or hands the records to the adapter, whose rows show each record's
 * creation date.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.NetworkUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InsurePROTO;
import com.selvalin.protocol.InterfaceProto;

import java.util.List;

public class ChTeachingRecordActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.springview)
    SpringView mSpringview;
    @Bind(R.id.loading)
    LoadingLayout mLoading;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CHEngine mEngine;
    private Callback mCallback;
    /**
     * Order whose records are listed; it is sent unchanged to getTeachRecordList on each resume.
     */
    private String mOrderId;
    private Adapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_teaching_record;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mOrderId = getIntent().getStringExtra("orderId");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered before the request is sent, so it is in place when the reply
        // arrives.
        mEngine.register(mCallback);
        initData();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "带教记录", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//这里用线性显示 类似于listview
        // Status 0 is also what the reply handler sets when records exist. Status 1 is set when
        // there is no network or the list comes back empty.
        mLoading.setStatus(0);
        mAdapter = new Adapter(R.layout.item_ch_teaching_record, null);
        mRecyclerView.setAdapter(mAdapter);

        //给一个空页面
        View inflate = View.inflate(mContext, R.layout.common_empty_view, null);
        ((TextView) findViewById(inflate, R.id.empty_text_desc)).setText("当前没有带教记录");
        ((TextView) findViewById(inflate, R.id.empty_text_btn)).setVisibility(View.INVISIBLE);
        // The custom empty view carries its own message and hides its button.
        mLoading.setEmptyPage(inflate);

        // Without a network connection the layout switches to status 1 at once, but onResume still
        // sends the request afterwards.
        if (!NetworkUtils.isConnected()) {
            mLoading.setStatus(1);
        }
    }

    private void initData() {
        getProgressDlg().setMessage(R.string.loading).show();
        mEngine.getTeachRecordList(mOrderId);

        // The listener is set again on every resume. A tap passes that row's recordId to the
        // detail screen, which reads it with getLongExtra.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InsurePROTO.TeachRecordVO item = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("recordId", item.getRecordId());
                intent.setClass(mContext, ChTeachingDetailsLookActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops callbacks to this activity once it is destroyed.
        mEngine.unregister(mCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    class Callback extends CHCallBack.Stub {
        @Override
        public void onGetTeachRecordListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetTeachRecordListSuc(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    // The loading dialog closes before parsing, whichever branch follows.
                    getProgressDlg().dismiss();
                    try {
                        AppInterfaceProto.GetInusreOrderTeachRecordRsp mRsp = AppInterfaceProto.GetInusreOrderTeachRecordRsp.parseFrom(binBody);
                        List<InsurePROTO.TeachRecordVO> recordListList = mRsp.getRecordListList();
                        // An empty reply sets status 1, the same status used when offline.
                        // Otherwise the status becomes 0 and the adapter gets the new list.
                        if (recordListList.size() == 0) {
                            mLoading.setStatus(1);
                        } else {
                            mLoading.setStatus(0);
                            mAdapter.setNewData(recordListList);
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

    private class Adapter extends BaseQuickAdapter<InsurePROTO.TeachRecordVO> {
        public Adapter(int layoutResId, List<InsurePROTO.TeachRecordVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InsurePROTO.TeachRecordVO bean) {
            TextView tv_time = helper.getView(R.id.tv_time);
            // Each row shows only the creation date, after a fixed label.
            tv_time.setText("记录时间：" + bean.getCreateDate());
        }
    }
}
