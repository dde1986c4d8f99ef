/*
 * Lets the user pick one service type from the items in the account settings and returns it to the
 * caller. initView fills the list from AccountManager's settings, and initEvent then hooks row
 * taps to the adapter that initView created. Tapping a row records the item and its position and
 * redraws the list, so a check mark appears only on that row. The bottom button returns the chosen
 * item under the extra "item" with RESULT_OK and finishes the screen. If nothing has been chosen,
 * it shows a toast instead.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceTypeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    Map<Integer, String> mMap = new HashMap<>();

    AppInterfaceProto.AddInsureAssessMedicalReq.Builder mBuilder = AppInterfaceProto.AddInsureAssessMedicalReq.newBuilder();
    private HistoryAdapter mAdapter;
    /**
     * -1 means no selection; since no row has position -1, no row starts with a check mark.
     */
    private int mPosition = -1;
    ArrayList<String> mList = new ArrayList<>();
    /**
     * Null until a row is tapped; the bottom button refuses to return a result while it is null.
     */
    private SaasModelPROTO.IndexServiceItem mItem;
    private int mFlag;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ill_history;
    }

    @Override
    protected void init() {
        // The order matters: binding supplies the views that initView uses, and initView creates
        // the mAdapter that initEvent needs.
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "选择服务类型", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);

        mBottomBtn.setVisibility(View.VISIBLE);

        // The rows come from the item list of the stored settings, read from the AccountManager
        // singleton.
        AppInterfaceProto.GetSettingRsp settings = AccountManager.getInstance().getSettings();
        final List<SaasModelPROTO.IndexServiceItem> itemsList = settings.getItemsList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The row layout must contain item_ill_text and item_ill_check, which convert looks up.
        mAdapter = new HistoryAdapter(R.layout.item_ill_history, itemsList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, tapping the third row gives position 2, so mItem becomes that item
                // and mPosition becomes 2. notifyDataSetChanged then rebinds every row, which
                // moves the check mark from the previous row to row 2.
                mItem = mAdapter.getItem(position);
                mPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.bottom_btn})
    public void onClick(View view) {
        // Only bottom_btn is handled; the binder routes only that view's clicks here.
        switch (view.getId()) {
            case R.id.bottom_btn:
                if (mItem != null) {
                    Intent intent = new Intent();
                    intent.putExtra("item", mItem);
                    // The caller receives RESULT_OK with the chosen item in the "item" extra.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    CustomToast.makeAndShow("请选择一个服务");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the three bound fields after the base teardown.
        ButterKnife.unbind(this);
    }
    /**
     * Holds two response handlers. Each wraps its reply in a ResponseEngine and toasts the error
     * text when the call fails.
     */
    class Callback extends ServiceCallback.Stub {

        @Override
        public void onGetIllMedicalListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetIllMedicalListSuccess(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // A parse failure only prints the stack trace.
                        AppInterfaceProto.MedicalRsp medicalRsp = AppInterfaceProto.MedicalRsp.parseFrom(binBody);
                        medicalRsp.getMedicalList();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onAddInsureAssessMedical(InterfaceProto.ResponseItem rsp) {
            super.onAddInsureAssessMedical(rsp);

            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.AddInsureAssessMedicalRsp medicalRsp = AppInterfaceProto.AddInsureAssessMedicalRsp.parseFrom(binBody);
                        medicalRsp.getMedicalList();
                        // Sets result code 201 without finishing the screen. A later setResult
                        // call, such as the bottom button's, replaces it.
                        setResult(201);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }
    /**
     * Renders each service item as its icon description plus a check mark that shows only on the
     * selected row.
     */
    private class HistoryAdapter extends BaseQuickAdapter<SaasModelPROTO.IndexServiceItem> {
        public HistoryAdapter(int layoutResId, List<SaasModelPROTO.IndexServiceItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.IndexServiceItem item) {
            // This holder position is compared with mPosition to decide whether the row gets the
            // check mark.
            int position = helper.getPosition();
            TextView tvText = helper.getView(R.id.item_ill_text);
            ImageView ivCheck = helper.getView(R.id.item_ill_check);
            tvText.setText(item.getIconDesc());
            // The check mark and text colour are reset on every bind, because a reused row may
            // still show a previous selection. The mark is then turned on only for the selected
            // row.
            ivCheck.setVisibility(View.GONE);
            tvText.setTextColor(getResources().getColor(R.color.textC1_new));
            if (position == mPosition) {
                ivCheck.setVisibility(View.VISIBLE);
            }
        }
    }
}
