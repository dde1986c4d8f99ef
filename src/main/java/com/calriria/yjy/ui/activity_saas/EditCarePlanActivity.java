/*
 * Edits the list of care detail lines for one care order item and saves them. init reads the item,
 * care order id and detail type id from the intent, fills the request builders, and registers with
 * EventBus and a CHEngine callback. initView then copies the item's details into mDataList and
 * shows them as editable rows in a RecyclerView. Rows can be added by hand through an action sheet
 * or appended from an EventBus event, and edited text flows back into mDataList through per-row
 * TextWatchers. The bottom button rebuilds the request from mDataList and saves it; a successful
 * save shows a toast and closes the screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.InsureTendItemContent;
import com.calriria.yjy.event.EventCenter;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.OrderModelPROTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 日常护理订单
 */
public class EditCarePlanActivity extends BaseActivity {

    @Bind(R.id.tv_ill_name)
    TextView mTvIllName;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_add_item)
    TextView mTvAddItem;
    @Bind(R.id.tv_bottom_btn)
    TextView mTvBottomBtn;

    private EventBus mEventBus;
    private CHEngine mEngine;
    private OrderModelPROTO.InsureOrderTendDetailBO mItem;
    private List<OrderModelPROTO.OrderTendDetailBO> mDetailBOList;
    private Adapter mAdapter;

    private long mOrderTendId;
    private long mOrderTendType;
    private ActionSheet mActionSheet;
    private Callback mCallback;
    private List<InsureTendItemContent> mDataList;
    private String mOrderId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_care_plan;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // The intent must carry the item as a serializable extra, because initView reads its name
        // and detail list.
        mItem = (OrderModelPROTO.InsureOrderTendDetailBO) getIntent().getSerializableExtra("item");
        // Both ids default to -1 when the intent extras are missing.
        mOrderTendId = getIntent().getLongExtra("order_tend_id", -1);
        mOrderTendType = getIntent().getLongExtra("order_tend_type", -1);
        mOrderId = getIntent().getStringExtra("orderId");

        mBuilder.setOrderTendId(mOrderTendId);                  // 护理订单id
        mBuilder.setTendDetailTypeId(mOrderTendType);           // 明细类型id
        mSaveBuilder.setOrderTendId(mOrderTendId);              // 护理订单id
        mSaveBuilder.setTendDetailTypeId(mOrderTendType);       // 明细类型id

        mDetailBOList = new ArrayList<>();
        mEventBus = EventBus.getDefault();
        // Registering lets onEvent receive selections; onDestroy undoes it.
        mEventBus.register(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        // initView must run after the intent is read, since it builds the list from mItem.
        initView();
        initData();
        initEvent();
    }

    @Subscribe
    public void onEvent(EventCenter<Map<Long, String>> event) {
        // Event code 100 carries a map from detail id to content. Each entry is appended as a new
        // row in the map's iteration order, with no check for ids already in the list, so the same
        // id selected twice gives two rows.
        if (event.getEventCode() == 100) {
            Map<Long, String> selectItem = event.getData();
            Set<Long> keySet = selectItem.keySet();

            for (Long key : keySet) {
                InsureTendItemContent itemContent = new InsureTendItemContent();
                itemContent.setContent(selectItem.get(key));
                itemContent.setOrderTendItemDetailId(key);

                // 把获取到的数据全部添加进入集合
                mDataList.add(itemContent);
            }
        }
        // The adapter is refreshed for any event this method receives, not only for code 100.
        mAdapter.setNewData(mDataList);
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "日常护理", 0, "",
                new View.OnClickListener() {//返回
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts empty and receives mDataList below, once that list is built.
        mAdapter = new Adapter(R.layout.item_edit_care_plan, null);
        mRecyclerView.setAdapter(mAdapter);

        mTvIllName.setText(mItem.getDetailTypeName());
        mTitleBar.setTitle(mItem.getDetailTypeName());
        List<OrderModelPROTO.OrderTendDetail> voList = mItem.getTendDetailListList();
        // mDataList is the one list the adapter shows and the save reads; the TextWatchers edit
        // its rows in place.
        mDataList = new ArrayList<>();
        for (OrderModelPROTO.OrderTendDetail vo : voList) {
            InsureTendItemContent itemContent = new InsureTendItemContent();
            itemContent.setContent(vo.getContent());
            itemContent.setOrderTendItemDetailId(vo.getTendDetailId());
            mDataList.add(itemContent);
        }
        mAdapter.setNewData(mDataList);

    }


    @Override
    protected void onDestroy() {
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        super.onDestroy();
    }

    private void initData() {
    }

    private void initEvent() {
    }

    /**
     * mBuilder is the request actually sent on save. Its order and type ids are set once in init,
     * and its detail list is rebuilt on each save.
     */
    AppInterfaceProto.SaveOrderTendDetailReq.Builder mBuilder = AppInterfaceProto.SaveOrderTendDetailReq.newBuilder();
    AppInterfaceProto.SaveOrderTendDetailReq.Builder mSaveBuilder = AppInterfaceProto.SaveOrderTendDetailReq.newBuilder();
    /**
     * One builder is reused for every row. addDetailList with a builder builds a message from the
     * builder's current fields at that call, so each added entry keeps its own content and id.
     */
    OrderModelPROTO.OrderTendDetailBO.Builder orderTendDetailBO = OrderModelPROTO.OrderTendDetailBO.newBuilder();

    @OnClick({R.id.tv_add_item, R.id.tv_bottom_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_item:
                getActionSheet();
                break;
            case R.id.tv_bottom_btn:
                // The progress dialog is dismissed in the save callback.
                getProgressDlg().show();
                // Clearing first stops repeated taps from appending the same rows again; with
                // three rows, the request carries exactly three details.
                mBuilder.clearDetailList();
                for (InsureTendItemContent itemContent : mDataList) {
                    orderTendDetailBO.setContent(itemContent.getContent());
                    orderTendDetailBO.setTendDetailId(itemContent.getOrderTendItemDetailId());
                    mBuilder.addDetailList(orderTendDetailBO);
                }
                mEngine.saveOrUpdateOrderTendDetail(mBuilder);
                break;
        }
    }

    private void addOneItem() {
        InsureTendItemContent itemContent = new InsureTendItemContent();
        // Hand-entered rows start empty with detail id -1, unlike rows from the item or the event
        // map, which carry the id they came with.
        itemContent.setContent("");
        itemContent.setOrderTendItemDetailId(-1L);
        mDataList.add(itemContent);
        mAdapter.setNewData(mDataList);
        // Scrolling to size minus one shows the new last row; with 4 rows it scrolls to position
        // 3.
        mRecyclerView.smoothScrollToPosition(mDataList.size() - 1);
        // Focus moves to the title bar so no row's EditText keeps focus after the list is
        // refreshed.
        mTitleBar.requestFocus();
    }

    protected void getActionSheet() {
        // The sheet is built once and reused, so its buttons and listener are added only on the
        // first call.
        if (mActionSheet == null) {
            mActionSheet = ActionSheet.createMenuSheet(this);
            mActionSheet.addButton("模板添加");
            mActionSheet.addButton("手动输入");
            mActionSheet.addCancelButton(R.string.select_photo_cancel);
            mActionSheet.setOnButtonClickListener(new ActionSheet.OnButtonClickListener() {
                @Override
                public void OnClick(View clickView, int position) {
                    mActionSheet.dismiss();
                    // Position 0 is the template button and position 1 the manual-input button, in
                    // the order they were added; the cancel button matches neither.
                    if (position == 0) {
                        Bundle bundle = new Bundle();
                        // The picker screen receives this order's detail type id under
                        // order_tend_type.
                        bundle.putLong("order_tend_type", mOrderTendType);
                        startActivity(CHIllnessListActivity.class, bundle);
                    } else if (position == 1) {
                        addOneItem();
                    }
                }
            });
        }
        mActionSheet.show();
    }

    private class Callback extends CHCallBack.Stub {
        @Override
        public void onSaveOrderTendDetailSUc(InterfaceProto.ResponseItem rsp) {
            super.onSaveOrderTendDetailSUc(rsp);
            // The dialog is dismissed before the response is examined, so it closes on both
            // outcomes.
            getProgressDlg().dismiss();
            ResponseEngine mResponseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(final ErrProto.APP_ERROR_CODE err, final String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }
                @Override
                public void onComplete(ByteString binBody) {

                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "保存成功", Toast.LENGTH_SHORT).show();
                    // finish runs only on success; on error the screen stays open with the rows as
                    // edited.
                    finish();

                }
            });
            mResponseEngine.response(rsp);
        }

        @Override
        public void onDelOrderTendSuc(InterfaceProto.ResponseItem rsp) {
            // Handles a delete response the same way as a save: a toast and close on success, the
            // error text otherwise.
            super.onDelOrderTendSuc(rsp);
            getProgressDlg().dismiss();
            ResponseEngine mResponseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(final ErrProto.APP_ERROR_CODE err, final String error, ByteString binBody) {
                    CustomToast.makeAndShow(error);
                }
                @Override
                public void onComplete(ByteString binBody) {

                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "删除成功", Toast.LENGTH_SHORT).show();
                    finish();

                }
            });
            mResponseEngine.response(rsp);
        }
    }

    private class Adapter extends BaseQuickAdapter<InsureTendItemContent> {
        public Adapter(int layoutResId, List<InsureTendItemContent> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final InsureTendItemContent item) {
            final EditText editText = helper.getView(R.id.edt_content);
            // The adapter position is captured at bind time and used later by the delete dialog.
            final int ItemPosition = helper.getPosition();
            mTitleBar.requestFocus();
            // 当在recyclerView中存在TextWatcher时候，
            // 必须对其进行实时更新，否则就会出现数据显示异常BUG
            if (editText.getTag() instanceof TextWatcher) {
                // The tag holds the watcher that was attached when this recycled EditText showed
                // another row. Without removing it, setText below would write this row's text into
                // that earlier item.
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
            }
            // Text is set before the new watcher is attached, so filling the field does not
            // trigger a write-back.
            editText.setText(item.getContent());
            TextWatcher watcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits are stored trimmed: typing "  abc " leaves "abc" in mDataList, which
                    // is what the save sends.
                    item.setContent(s.toString().trim());
                }
            };
            editText.addTextChangedListener(watcher);
            // Storing the watcher in the tag lets the next bind of this view find it and remove
            // it.
            editText.setTag(watcher);
            editText.clearFocus();
            TextView tvDel = helper.getView(R.id.tv_delete);

            tvDel.requestFocus();
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertView("是否删除？", "", "取消", new String[]{"确认"}, null, mContext,
                            AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Any choice other than cancel, here only the single confirm button,
                            // removes the row.
                            if (position != AlertView.CANCELPOSITION) {
                                // The row is removed from mDataList directly. notifyDataSetChanged
                                // then rebinds every row, so each captured ItemPosition matches
                                // the shortened list.
                                mDataList.remove(ItemPosition);
                                mAdapter.notifyItemRemoved(ItemPosition);
                                mAdapter.notifyDataSetChanged();
                                mTitleBar.requestFocus();
                            }
                        }
                    }).show();
                }
            });
        }
    }
}
