/*
 * Shows a list of past medical history entries fetched from the service and, when the flag extra
 * is 1, lets the user toggle entries and submit the selection. init registers a Callback with a
 * ServiceEngine, reads the preselected list and flag from the intent, then requests the list; the
 * success callback fills the adapter. A selection lives in one of two places: mList holds entries
 * passed in, mMap holds positions tapped here, and the adapter marks a row when either matches. In
 * selection mode, leaving the page by the back key, the title-bar arrow or the bottom button sends
 * both through uploadDatas, and the screen finishes with result 201 only after the server
 * confirms.
 */
package com.calriria.yjy.ui.activity_saas;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolStringList;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：既往病历的选择页面
 */
public class IllHistoryActivity extends BaseActivity {
    private static final String TAG = "IllHistoryActivity";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private HistoryAdapter mAdapter;
    private ServiceEngine mEngine;
    private Callback mCallback;
    /**
     * Positions tapped on this screen, mapped to their item text; keyed by adapter position, so a
     * key means something only against the list currently shown.
     */
    Map<Integer, String> mMap = new HashMap<>();
    /**
     * Filled in two steps: initData sets the insurance number once, and uploadDatas replaces the
     * medical list on each submit, so the number is reused across repeated submits.
     */
    AppInterfaceProto.AddInsureAssessMedicalReq.Builder mBuilder = AppInterfaceProto.AddInsureAssessMedicalReq.newBuilder();
    /**
     * Entries chosen before this screen opened; init replaces this empty list with the intent's
     * "list" extra before any use.
     */
    ArrayList<String> mList = new ArrayList<>();
    /**
     * 1 means selection mode (bottom button shown, rows clickable, leaving submits); any other
     * value, including the -1 default when the extra is absent, makes the page read-only.
     */
    private int mFlag;
    private int mPosition;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ill_history;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        // Registering before initData means the callback is in place when getIllMedicalList is
        // issued.
        mEngine.register(mCallback);
        // The click handler removes entries from this list in place, so the caller must pass a
        // mutable ArrayList.
        mList = (ArrayList<String>) getIntent().getSerializableExtra("list");
        mFlag = getIntent().getIntExtra("flag", -1);
        ULog.d(mList.toString());
        initView();
        initData();
        initEvent();
    }

    //初始化控件
    private void initView() {
        //标题栏
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "病史列表", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selection mode the arrow submits instead of leaving; the page closes from
                // onAddInsureAssessMedical only when the server reports success.
                if (mFlag == 1) {
                    uploadDatas();
                } else {
                    finish();
                }
            }
        }, null);
        if (mFlag == 1) {
            mBottomBtn.setVisibility(View.VISIBLE);
        } else {
            mBottomBtn.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(IllHistoryActivity.this));
        // Starts with no data; rows arrive later when onGetIllMedicalListSuccess calls setNewData.
        mAdapter = new HistoryAdapter(R.layout.item_ill_history, null);
        mRecyclerView.setAdapter(mAdapter);
    }

    //加载数据
    private void initData() {
        // The insurance number is only stored in the builder here and sent later by uploadDatas.
        String insureNo = getIntent().getStringExtra("insure_no");
        mBuilder.setInsureNO(insureNo);
        mEngine.getIllMedicalList();
    }

    //点击事件
    private void initEvent() {
        if (mFlag == 1) {
            //列表上的点击选择
            mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String item = mAdapter.getItem(position);
                    // A preselected entry is toggled off by removing it from mList and is not put
                    // into mMap. Example: mList = [A], tap A removes it; tap A again stores its
                    // position -> A in mMap.
                    if (mList.contains(item)) {
                        mList.remove(item);
                    } else {
                        // Both branches toggle the position in mMap; the size check only
                        // short-cuts the empty case.
                        if (mMap.size() != 0) {
                            if (mMap.containsKey(position)) {
                                mMap.remove(position);
                            } else {
                                mMap.put(position, item);
                            }
                        } else {
                            mMap.put(position, item);
                        }
                    }
                    // The whole list is redrawn because convert derives each check mark from mList
                    // and mMap, not from a per-row flag.
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick(R.id.bottom_btn)
    public void onClick(View view) {
        // bottom_btn is the only id bound to this handler, so the switch always takes this case.
        switch (view.getId()) {
            case R.id.bottom_btn:
                //提交
                uploadDatas();
                break;
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both modes: with flag 1 it triggers the upload and leaves closing to
        // the success callback, otherwise finish is called at once. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFlag == 1) {
                uploadDatas();
            } else {
                finish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    //上传数据
    private void uploadDatas() {
        // Merges the positions picked here into a copy of mList, so the request carries both the
        // preselected entries and the new ones. HashMap iteration gives no guaranteed position order.
        ArrayList<String> list = new ArrayList<>(mList);
        for (int i : mMap.keySet()) {
            list.add(mMap.get(i));
        }
        // Clearing first means a second submit, for example after an error, replaces the builder's
        // list instead of appending the same entries again.
        mBuilder.clearMedicalList();
        mBuilder.addAllMedicalList(list);
        // The reply arrives in Callback.onAddInsureAssessMedical.
        mEngine.addInsureAssessMedical(mBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    //适配器
    private class HistoryAdapter extends BaseQuickAdapter<String> {
        public HistoryAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // mMap keys are compared with this position, so it has to match the position
            // onItemClick received.
            int position = helper.getPosition();
            TextView text = helper.getView(R.id.item_ill_text);
            ImageView check = helper.getView(R.id.item_ill_check);
            text.setText(item);
            // Rows are recycled, so each bind resets to the unchecked look before a match in mMap
            // or mList can switch the mark on.
            check.setVisibility(View.GONE);
            text.setTextColor(getResources().getColor(R.color.textC1_new));
            try {
                for (int i : mMap.keySet()) {
                    if (position == i) {
                        check.setVisibility(View.VISIBLE);
                        text.setTextColor(getResources().getColor(R.color.app_color));
                    }
                }
            } catch (Exception e) {
            }
            // Matches by text, not position: an entry from the intent is marked wherever it
            // appears in the fetched list, on every duplicate of the same string.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).equals(item)) {
                    check.setVisibility(View.VISIBLE);
                    text.setTextColor(getResources().getColor(R.color.app_color));
                }
            }
        }
    }

    //回调
    class Callback extends ServiceCallback.Stub {
        /**
         * 获取病历列表回调
         *
         * @param rsp
         */
        @Override
        public void onGetIllMedicalListSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetIllMedicalListSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Only a toast is shown and the list stays empty.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.MedicalRsp medicalRsp = AppInterfaceProto.MedicalRsp.parseFrom(binBody);
                        ProtocolStringList listList = medicalRsp.getMedicalList();
                        // Positions stored in mMap refer to this list, so they are meaningful only
                        // against the data set here.
                        mAdapter.setNewData(listList);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * 提交所选病史回调
         *
         * @param rsp
         */
        @Override
        public void onAddInsureAssessMedical(InterfaceProto.ResponseItem rsp) {
            super.onAddInsureAssessMedical(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // An error only shows a toast and does not finish, so the user stays on the
                    // page and can submit again.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.AddInsureAssessMedicalRsp medicalRsp = AppInterfaceProto.AddInsureAssessMedicalRsp.parseFrom(binBody);
                        String medicalList = medicalRsp.getMedicalList();
                        ULog.d(TAG, medicalList);
                        // setResult comes before finish so the caller receives 201; a parse
                        // failure skips both and leaves the page open.
                        setResult(201);
                        finish();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }
}
