/*
 * Lists the care detail entries for one detail type, taken from the order_tend_type intent extra,
 * and lets the user check rows. The bottom button posts the checked id-to-text map on the EventBus
 * and closes the screen. init registers a Callback with a CHEngine, sets the detail type on a
 * shared request builder and requests the list. The success callback parses a GetIllnessListRsp
 * into mRsp and fills the adapter. The title's right button opens an action sheet of illness check
 * boxes built from mRsp, two per row, and confirming it writes the checked illness ids into the
 * builder and requests the list again.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.event.EventCenter;
import com.calriria.yjy.protocol.CHCallBack;
import com.calriria.yjy.protocol.CHEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InsurePROTO;
import com.selvalin.protocol.InterfaceProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CHIllnessListActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private CHEngine mEngine;
    private Callback mCallback;

    private Adapter mAdapter;

    private static final String TAG = "CHIllnessListActivity";
    /**
     * Stays null until the first successful response arrives, and showSelectItems does nothing
     * while it is null.
     */
    private AppInterfaceProto.GetIllnessListRsp mRsp;
    /**
     * Is -1 when the intent has no order_tend_type extra, and that -1 is then sent as the detail
     * type.
     */
    private long mTendType;
    /**
     * A single builder is reused for every list request: the detail type is set once in init, and
     * the illness id filter is rewritten each time the sheet is opened, cleared or confirmed.
     */
    AppInterfaceProto.GetTendDetailListReq.Builder mBuilder = AppInterfaceProto.GetTendDetailListReq.newBuilder();
    /**
     * Holds the illness ids of the checked boxes and outlives each sheet, so the next sheet can
     * restore its check states from it.
     */
    List<Long> mSelectList = new ArrayList<>();   // add for illnessId
    /**
     * Maps each checked detail id to its detail text. This is the map that is posted, and convert
     * reads it to draw every row.
     */
    private Map<Long, String> mSelectedDetails = new HashMap<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_illness_list;
    }


    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);
        mEngine = new CHEngine();
        mCallback = new Callback();
        // The callback is registered before initData sends the first request, so the response has
        // a receiver.
        mEngine.register(mCallback);
        mTendType = getIntent().getLongExtra("order_tend_type", -1);
        mBuilder.setDetailTypeId(mTendType);
        // initView has to run before initEvent, because initEvent dereferences mAdapter and
        // initView is what creates it.
        initView();
        initData();
        initEvent();


    }

    private void initEvent() {

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InsurePROTO.TendDetail item = mAdapter.getItem(position);
                // A click toggles the row: for example, clicking a detail with id 7 adds 7 with
                // its text, and clicking it again removes 7.
                if (!mSelectedDetails.containsKey(item.getId())) {
                    mSelectedDetails.put(item.getId(), item.getTendDetail());
                } else {
                    mSelectedDetails.remove(item.getId());
                }


                // A full refresh is needed because convert reads mSelectedDetails for every row.
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    private void initData() {
        // The request carries the current builder state, including any illness id filter written
        // when the sheet was confirmed.
        mEngine.getIllnessList(mBuilder);
    }


    private class Callback extends CHCallBack.Stub {

        @Override
        public void onGetIllnessListSuc(InterfaceProto.ResponseItem rsp) {
            super.onGetIllnessListSuc(rsp);
            // The progress dialog is dismissed before the response is examined, so it closes on
            // both the error path and the parse path.
            getProgressDlg().dismiss();
            new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // On an error the message is only toasted, and both mRsp and the list keep
                    // their previous contents.
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // If parsing throws, mRsp is not reassigned and the adapter keeps its old
                        // data.
                        mRsp = AppInterfaceProto.GetIllnessListRsp.parseFrom(binBody);
                        List<InsurePROTO.TendDetail> detailListList = mRsp.getDetailListList();          // 根据detailTypeId 获取到的detail

                        // The old list is replaced, but mSelectedDetails is keyed by detail id, so
                        // a detail that appears again still shows as checked.
                        mAdapter.setNewData(detailListList);


                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            }).response(rsp);
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data and is filled by the first successful response.
        mAdapter = new Adapter(R.layout.item_illness_list, null);
        mRecyclerView.setAdapter(mAdapter);

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "日常护理", 0, "筛选病症",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSelectItems();
                    }
                });


    }

    @OnClick(R.id.tv_bottom_btn)
    public void onClick(View view) {
        // Event code 100 carries mSelectedDetails itself, and then the screen closes.
        EventCenter<Map<Long, String>> eventCenter = new EventCenter<Map<Long, String>>(100, mSelectedDetails);
        EventBus.getDefault().post(eventCenter);
        finish();
    }


    private void showSelectItems() {
        if (mRsp == null) {
            return;
        }
        // The filter is cleared each time the sheet opens, so after a confirm the builder holds
        // exactly the ids in mSelectList, whereas mSelectList itself is kept so that the boxes can
        // be re-checked.
        mBuilder.clearIllnessId();
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View contentView = View.inflate(mContext, R.layout.dialog_select_illness, null);
        final LinearLayout container = findViewById(contentView, R.id.ll_container);
        container.removeAllViews();
        TextView tvClearSelect = findViewById(contentView, R.id.tv_clear_select);
        TextView tvConfirm = findViewById(contentView, R.id.tv_confirm);
        final List<InsurePROTO.Illness> illnessList = mRsp.getIllnessListList();
        // The listener below captures size to work out how many rows the sheet has.
        final int size = illnessList.size();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.tv_clear_select:
                        // Clearing empties the builder's filter, then unchecks every checked box,
                        // which fires each box's listener to remove its id, and finally clears
                        // mSelectList to make sure it ends empty.
                        mBuilder.clearIllnessId();
                        // rowCount is size/2 rounded up: 5 illnesses give 3 rows.
                        int rowCount;
                        if (size % 2 == 0) {
                            rowCount = size / 2;
                        } else {
                            rowCount = size / 2 + 1;

                        }

                        for (int i = 0; i < rowCount; i++) {

                            LinearLayout row = (LinearLayout) container.getChildAt(i);
                            // A row holds at most two boxes, and getChildAt returns null past the
                            // last child, so the third index is skipped by the null check.
                            for (int j = 0; j < 3; j++) {
                                CheckBox box = (CheckBox) row.getChildAt(j);
                                if (box != null) {
                                    // The int view id widens to long here, so contains finds the
                                    // matching Long stored by the box listener.
                                    long boxId = box.getId();
                                    if (mSelectList.contains(boxId)) {
                                        box.setChecked(false);
                                    }
                                }

                            }

                        }
                        mSelectList.clear();
                        break;
                    case R.id.tv_confirm:
                        // An empty selection sends the request with no illness filter, while a
                        // non-empty one adds every selected id to the filter, which was already
                        // cleared when the sheet opened.
                        if (mSelectList.size() == 0) {
                            mBuilder.clearIllnessId();
                        } else {
                            mBuilder.addAllIllnessId(mSelectList);
                        }

                        // The list is requested again with the new filter before the sheet closes.
                        initData();
                        sheet.dismiss();
                        break;
                }
            }
        };
        tvClearSelect.setOnClickListener(listener);
        tvConfirm.setOnClickListener(listener);
        // Counts the boxes that are waiting for the current row.
        int totoalBtns = 0;  //每行两个
        // This one params object is shared by every row: full width, wrapped height and 10 pixel
        // margins.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        // The same params object is reused for every box, and setting width 0 with weight 1 splits
        // each row evenly, so two boxes each get half of it.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        List<TextView> childBtns = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            CheckBox checkBox = (CheckBox) View.inflate(this, R.layout.item_cb_illness, null);
            final InsurePROTO.Illness illness = illnessList.get(i);
            // The illness id is narrowed to int here, and both the stored list entry and the view
            // id come from this same int, so the comparisons at 478 and 582 line up.
            final int illnessId = (int) illness.getId();

            itemParams.weight = 1.0f;
            itemParams.gravity = Gravity.CENTER;
            itemParams.width = 0;
            itemParams.setMargins(10, 10, 10, 10);
            checkBox.setLayoutParams(itemParams);
            checkBox.setText(illness.getIllnessName());
            checkBox.setId((int) illness.getId());            // the view id is the illness id
            checkBox.setTag("view" + illness.getId());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A checked box adds its id only if it is not already in the list, and an
                    // unchecked box removes it.
                    if (b) {
                        // add coresponding the key ;
                        if (!mSelectList.contains((long) illnessId))
                            mSelectList.add((long) illnessId);

                        ULog.d(TAG, "add to list " + illnessId + "current list has " + mSelectList.toString());
                    } else {
                        if (mSelectList.contains((long) illnessId)) {
                            // Because of the long cast, this call is remove(Object) with a boxed
                            // Long and not remove(int index), so it removes the id value itself.
                            mSelectList.remove((long) illnessId);
                            ULog.d(TAG, "remove from list " + illnessId + "current list has " + mSelectList.toString());
                        }
                    }

                }
            });
            totoalBtns++;
            childBtns.add(checkBox);
            // Every second box closes a row: with 5 illnesses, rows of two are added after the
            // second and the fourth box, and the fifth box is left over.
            if (totoalBtns >= 2) {
                LinearLayout horizLL = new LinearLayout(this);
                horizLL.setOrientation(LinearLayout.HORIZONTAL);
                horizLL.setLayoutParams(layoutParams);
                for (TextView addBtn : childBtns) {               // add the content the viewgroup
                    horizLL.addView(addBtn);
                }
                container.addView(horizLL);
                childBtns.clear();
                totoalBtns = 0;
            }

        }
        // A leftover single box from an odd count gets a row of its own.
        if (!childBtns.isEmpty()) {
            LinearLayout horizLL = new LinearLayout(this);
            horizLL.setOrientation(LinearLayout.HORIZONTAL);
            horizLL.setLayoutParams(layoutParams);
            horizLL.setClickable(false);
            for (TextView addBtn : childBtns) {
                horizLL.addView(addBtn);
            }
            container.addView(horizLL);
            childBtns.clear();
        }

        // This matches the number of rows just built: a size of 5 gives 3 rows, and a size of 0
        // gives none, so the loop below does not run.
        int rowCount;
        if (size % 2 == 0) {
            rowCount = size / 2;
        } else {
            rowCount = size / 2 + 1;

        }


        // Restores the check states from the previous sheet, and because setChecked(true) fires
        // the listener, the contains check there is what prevents duplicate ids.
        for (int i = 0; i < rowCount; i++) {
            LinearLayout row = (LinearLayout) container.getChildAt(i);
            for (int j = 0; j < 3; j++) {
                CheckBox box = (CheckBox) row.getChildAt(j);
                if (box != null) {
                    long boxId = box.getId();
                    if (mSelectList.contains(boxId)) {
                        box.setChecked(true);
                    }
                }

            }

        }
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        sheet.addView(contentView);
        // Outside taps do not close the sheet, and within this code only the confirm button
        // dismisses it.
        sheet.setOutsideDismissEnable(false);
        sheet.show();
    }


    private class Adapter extends BaseQuickAdapter<InsurePROTO.TendDetail> {

        public Adapter(int layoutResId, List<InsurePROTO.TendDetail> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, InsurePROTO.TendDetail item) {
            // Every row is first reset to the unchecked icon and color, because row views are
            // recycled and might still show a previous item's checked state.
            SuperTextView stvItem = helper.getView(R.id.stv_illness_item);

            stvItem.setLeftIcon(R.drawable.check_false);
            stvItem.setLeftTextColor(getResources().getColor(R.color.textC1));

            // A row is shown as checked when its detail id is in mSelectedDetails.
            for (Long detailId : mSelectedDetails.keySet()) {
                // Comparing a long with the Long key unboxes the key, so this is a comparison of
                // numeric values.
                if (item.getId() == detailId) {
                    stvItem.setLeftIcon(R.drawable.check_true);
                    stvItem.setLeftTextColor(getResources().getColor(R.color.app_color));
                }
            }

            // The four leading spaces offset the detail text from the left icon.
            stvItem.setLeftString("    " + item.getTendDetail());


        }
    }
}
