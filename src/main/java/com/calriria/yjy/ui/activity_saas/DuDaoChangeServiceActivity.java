/*
 * Lets a user change an existing order's service: the caregiver, contact phone, branch address and
 * price package. init registers a ServiceEngine callback and an EventBus subscriber, then asks the
 * server for the order's current service. The Callback parses that reply into mMResp and fills the
 * package list and the text fields. The bottom button sends orderId and priceId to fetch a change
 * type, and accordingToTypeGoTo branches on order status and that type. Depending on the branch it
 * submits the update, opens the agreement screen, offers charge modes or first asks for a new
 * caregiver. closePageFlag, set along those branches, decides what onEvent later submits.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.ServiceCallback;
import com.calriria.yjy.protocol.ServiceEngine;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.BranchListActivity;
import com.calriria.yjy.ui.activity.OrderAgreementActivity;
import com.calriria.yjy.ui.widget.MyActionSheet;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ShadowUtils;
import com.calriria.yjy.utils.StringUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 变更服务单独 护工
 */

public class DuDaoChangeServiceActivity extends BaseActivity {
    /**
     * These fields are assigned directly by the ViewBinder when init calls ButterKnife.bind, so
     * they cannot be private, and they are null again after onDestroy.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.tv_change_of_service_personnel)
    TextView mTvChangeOfServicePersonnel;
    @Bind(R.id.tv_service_name)
    TextView mTvServiceName;
    @Bind(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @Bind(R.id.tv_change_phone)
    TextView mTvChangePhone;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_change_address)
    TextView mTvChangeAddress;

    @Bind(R.id.ll_taocan)
    LinearLayout mLlTaocan;

    @Bind(R.id.rl_bottom_title)
    RelativeLayout rl_bottom_title;

    /**
     * Selects the package list mPList121List; it is hidden when that list comes back empty.
     */
    @Bind(R.id.taocan_rbtn_siren)
    RadioButton mTaocanRbtnSiren;
    /**
     * Selects the package list mPList12NList; it is hidden when that list comes back empty.
     */
    @Bind(R.id.taocan_rbtn_normal)
    RadioButton mTaocanRbtnNormal;
    @Bind(R.id.book_radiogroup)
    RadioGroup mBookRadiogroup;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.iv_bottom_btn)
    ImageView mIvBottomBtn;

    /**
     * The request for the order's current service info. Only orderId is set, in initEvent.
     */
    AppInterfaceProto.GetOrderProcessReq.Builder mGetInfoBuild = AppInterfaceProto.GetOrderProcessReq.newBuilder();
    private ServiceEngine mEngine;
    private Callback mCallback;
    private String mOrderId;
    private TaoTaoAdapter mAdapter;
    /**
     * From the response: 1 shows the 121 list and checks the siren button, 2 shows the 12N list
     * and checks the normal button. Any other value leaves the list empty.
     */
    private int mServiceType;
    /**
     * Intent extra; "1" hides the change-personnel entry. The info response may override this when
     * orderStatus is "2" or "3".
     */
    private String mChangeServicePeople;
    /**
     * Null until the info response arrives. refuseUI and accordingToTypeGoTo read it, so neither
     * may run before that response.
     */
    private AppInterfaceProto.GetOrderServiceRsp mMResp;
    private static final String TAG = "DuDaoChangeServiceActivity";
    /**
     * Seeded from the response in refuseUI, then overwritten by picker results (hgId from
     * caregiver lists, branchId from the branch list). Every update request sends whatever values
     * these fields hold at that moment.
     */
    private long mHgId, mBranchId, mAddressId, mRoomId, mBedId;
    /**
     * Defaults to true when the extra is absent; false masks the number through
     * StringUtils.dohidePhone.
     */
    private boolean mShowPhone;
    private String mPhoneNumber;
    private List<SaasModelPROTO.CompanyPriceVO> mPList121List;
    private List<SaasModelPROTO.CompanyPriceVO> mPList12NList;

    /**
     * Reused for both the change-type query and the final update. Values set on it persist between
     * those calls until overwritten or cleared.
     */
    AppInterfaceProto.UpdateOrderServeReq.Builder mUpdateInfoBuild = AppInterfaceProto.UpdateOrderServeReq.newBuilder();
    /**
     * 0 when no package is chosen. It is set by tapping a row, or by TaoTaoAdapter.convert for a
     * purchased package, and reset to 0 when the radio group changes.
     */
    private long mPriceId;
    /**
     * An empty list sets isGua to true, which skips the charge-mode sheet.
     */
    private List<SaasModelPROTO.UpdateType> mUpdatePriceTypeList;
    private AppInterfaceProto.UpdateOrderServicePriceRsp mGetChangeServiceType;
    /**
     * The updateTypeId of the charge mode tapped in the sheet. It is sent only by onEvent when
     * closePageFlag is 2 to 5.
     */
    private int mPriceUpdateType;
    private ChargeModeAdapter mChargeModeAdapter;
    /**
     * 0 until a branch sets it. 1 marks change types 0 or 3 submitted directly. 2, 3 and 4 mark
     * types 1, 2 and 4 or 5 in service when mMResp's update type is 4.
     */
    private int closePageFlag;
    /**
     * An empty list shown when the chosen package list is null or empty, so the adapter never
     * keeps the previous list's rows.
     */
    private List<SaasModelPROTO.CompanyPriceVO> mNullData = new ArrayList<>();
    /**
     * Intent extra from "0" to "3". If it is missing or holds another value, no branch in
     * accordingToTypeGoTo matches and the bottom button has no further effect.
     */
    private String orderStatus = "";
    /**
     * True when the response carries no price-update types. The flow then confirms without a
     * charge-mode choice, leaving mPriceUpdateType at its last value.
     */
    private boolean isGua;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_du_dao_change_service;
    }

    /**
     * Order matters here. The callback is registered before initEvent sends the first request, and
     * ButterKnife.bind runs before initView touches any view.
     */
    @Override
    protected void init() {
        mEngine = new ServiceEngine();
        mCallback = new Callback();
        mEngine.register(mCallback);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    /**
     * Undoes each registration from init, so late engine callbacks or EventBus posts no longer
     * reach this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEngine.unregister(mCallback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the extras, sets up the title bar (the left action finishes, the right opens
     * ChangeRecordActivity for this order) and attaches an empty package adapter. Rows appear only
     * when the info response arrives.
     */
    private void initView() {
        ShadowUtils.createBottomShadow(this, rl_bottom_title);
        mOrderId = getIntent().getStringExtra("orderId");
        mShowPhone = getIntent().getBooleanExtra("show", true);
        orderStatus = getIntent().getStringExtra("orderStatus");
        mChangeServicePeople = getIntent().getStringExtra("changeServicePeople");
        // Only the exact string "1" hides the entry; null or any other value shows it.
        if ("1".equals(mChangeServicePeople)) {
            //隐藏服务人员-》变更服务人员
            mTvChangeOfServicePersonnel.setVisibility(View.GONE);
        } else {
            //显示服务人员-》变更服务人员
            mTvChangeOfServicePersonnel.setVisibility(View.VISIBLE);
        }

        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setRightTextSize(12);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "变更服务", R.drawable.change_record_title, "变更记录" + "  ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("orderId", mOrderId);
                intent.setClass(mContext, ChangeRecordActivity.class);
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TaoTaoAdapter(R.layout.item_taocan, null);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Sends the info request and shows a progress dialog. Every Callback path, success or failure,
     * dismisses that dialog.
     */
    private void initEvent() {
        //初始化 获取变更服务信息
        mGetInfoBuild.setOrderId(mOrderId);
        mEngine.getChangeServiceInfo(mGetInfoBuild);
        getProgressDlg().setMessage(R.string.loading).show();
        mBookRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int Checkid) {
                // Forgets the manual pick so convert can again pre-select a purchased package in
                // the newly shown list.
                mTaotaoPosition = -1;
                //每次切换时清除
                mUpdateInfoBuild.clearPriceId();
                mPriceId = 0;
                switch (Checkid) {
                    case R.id.taocan_rbtn_siren:
                        // A null or empty list is replaced by mNullData, so the old list's rows
                        // disappear instead of staying visible.
                        if (mPList121List == null || mPList121List.size() == 0) {
                            mAdapter.setNewData(mNullData);
                        } else {
                            mAdapter.setNewData(mPList121List);
                        }
                        break;
                    case R.id.taocan_rbtn_normal:
                        if (mPList12NList == null || mPList12NList.size() == 0) {
                            mAdapter.setNewData(mNullData);
                        } else {
                            mAdapter.setNewData(mPList12NList);
                        }
                        break;
                }
            }
        });
        // A tap stores that row's priceId and position. notifyDataSetChanged then rebinds every
        // row, which clears the highlight on the previously chosen row.
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SaasModelPROTO.CompanyPriceVO item = mAdapter.getItem(position);
                mPriceId = item.getPrice().getPriceId();
                mTaotaoPosition = position;
                mAdapter.notifyItemChanged(mTaotaoPosition);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Copies the response's ids into the editable fields before filling the text views. Pickers
     * can then override single ids while the rest still come from the server.
     */
    private void refuseUI() {
        mPhoneNumber = mMResp.getPhone();
        mHgId = mMResp.getHgId();
        mAddressId = mMResp.getAddrId();
        mBranchId = mMResp.getBranchId();
        mRoomId = mMResp.getRoomId();
        mBedId = mMResp.getBedId();
        mHgId = mMResp.getHgId();
        mAddressId = mMResp.getAddrId();
        mBranchId = mMResp.getBranchId();
        mRoomId = mMResp.getRoomId();
        mBedId = mMResp.getBedId();

        // An empty caregiver name shows the placeholder text instead of a blank field.
        if (!TextUtils.isEmpty(mMResp.getHgName())) {
            mTvServiceName.setText(mMResp.getHgName());//服务名称
        } else {
            mTvServiceName.setText("待指派");//服务名称
        }

        setPhone();
        // Branch name, room number and bed number are joined with four spaces each.
        mTvAddress.setText(mMResp.getBranchName() + "    " + mMResp.getRoomNo() + "    " + mMResp.getBedNo());//入住地址 分期名称 房间号 床位号
    }

    /**
     * Reads mPhoneNumber, so it must run after that field is set, either from the response or from
     * the edit screen result.
     */
    private void setPhone() {
        if (mShowPhone) {
            mTvContactPhone.setText(mPhoneNumber);//联系电话
        } else {
            mTvContactPhone.setText(StringUtils.dohidePhone(mPhoneNumber));//联系电话
        }
    }

    /**
     * Results are read only when RESULT_OK. Codes 100, 200 and 300 return a caregiver; 200 and 300
     * come from the change flow and go straight on to the agreement screen. 101 returns a branch
     * and 102 returns an edited phone number.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 300) {
                // Expects a serializable HgVO under "item". An empty full name ignores the result
                // and keeps mHgId unchanged.
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                String fullName = item.getFullName();
                if (!TextUtils.isEmpty(fullName)) {
                    mTvServiceName.setText(fullName);
                    mHgId = item.getId();
                    toSignActivity();

                }
            }
            if (requestCode == 200) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                String fullName = item.getFullName();
                if (!TextUtils.isEmpty(fullName)) {
                    mTvServiceName.setText(fullName);
                    mHgId = item.getId();
                    toSignActivity();
                }
            }
            // Code 100 comes from the change-personnel entry, so it only records the caregiver.
            // The change waits for the bottom button.
            if (requestCode == 100) {
                SaasModelPROTO.HgVO item = (SaasModelPROTO.HgVO) data.getSerializableExtra("item");
                String fullName = item.getFullName();
                if (!TextUtils.isEmpty(fullName)) {
                    mTvServiceName.setText(fullName);
                    mHgId = item.getId();
                }
            }

            // Address result: the branch id replaces the response value and is sent with the next
            // update (the branch list returns no room or bed).
            if (requestCode == 101) {
                SaasModelPROTO.BranchModel branchModel = (SaasModelPROTO.BranchModel) data.getSerializableExtra("branch");
                mBranchId = branchModel.getId();
                mTvAddress.setText(branchModel.getBranchName());//入住地址 分期名称
            }
            if (requestCode == 102) {
                String editValue = data.getStringExtra("edit_value");
                // An empty edit value keeps the previous number.
                if (!TextUtils.isEmpty(editValue)) {
                    mPhoneNumber = editValue;
                    setPhone();
                }
            }
        }
    }

    /**
     * Opens OrderAgreementActivity with the order, package and branch. The role string matches the
     * event onEvent waits for. hgId, room, bed and phone stay in this activity's fields until that
     * event triggers the submit.
     */
    private void toSignActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", mOrderId);
        bundle.putString("changeServiceRole", "DuDaoChangeService");
        bundle.putLong("priceId", mPriceId);
        bundle.putLong("branchId", mBranchId);
        bundle.putInt("flag", 2);
        startActivity(OrderAgreementActivity.class, bundle);
    }

    /**
     * Handles the four clickable views bound in the ViewBinder. The request codes here (100, 101,
     * 102) select the branch in onActivityResult.
     */
    @OnClick({R.id.tv_change_of_service_personnel, R.id.tv_change_phone, R.id.tv_change_address, R.id.iv_bottom_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_change_of_service_personnel:
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("flag", 2);
                intent.putExtra("priceId", mPriceId);
                intent.setClass(mContext, NurseListActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_change_phone:
                intent.setClass(mContext, EditDuDaoChangeServicePhoneActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_change_address:
                intent.setClass(mContext, BranchListActivity.class);
                startActivityForResult(intent, 101);
                break;
            // Asks the server how this change is classified. Its reply reaches accordingToTypeGoTo
            // through onGetUpdateHuGongChangeServiceTypeSuccess.
            case R.id.iv_bottom_btn:
                mUpdateInfoBuild.setOrderId(mOrderId);
                mUpdateInfoBuild.setPriceId(mPriceId);
                mEngine.getHugongChangeServiceType(mUpdateInfoBuild);
                getProgressDlg().setMessage(R.string.loading).show();
                break;
        }
    }

    /**
     * Chooses the next step from orderStatus and the server's type. Status "0" confirms, then
     * submits. "1" confirms, then opens the agreement. "2" submits types 0 or 3 at once and
     * otherwise confirms first. Type 2 picks a caregiver (code 200), and types 1, 4 and 5 open the
     * agreement. "3" does the same for types 0 and 3; for other types an update type of 4 leads to
     * charge-mode selection. Unmatched combinations do nothing.
     */
    private void accordingToTypeGoTo() {
        // Final, because the confirm listeners below read it after this method has returned.
        final int type = mGetChangeServiceType.getHgUpdateServerType();
        if ("0".equals(orderStatus)) {//已创建
            //1护士变更护士
            //2护士变更医生
            //3用户护士变更用户护工
            //4 用户护工变更用户护士
            //5 （医生工单+用户护士） 变更成 （护士工单+用户护工）
            new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only the confirm button proceeds; cancel just closes the dialog.
                    if (position != AlertView.CANCELPOSITION) {
                        if (type == 0 || 3 == type) {
                            closePageFlag = 1;
                            duDaoFinalSureChangeService();
                        } else {
                            duDaoFinalSureChangeService();
                        }
                    }
                }
            }).show();
        } else if ("1".equals(orderStatus)) {//待联系
            new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        if (type == 0 || 3 == type) {
                            closePageFlag = 1;
                            toSignActivity();
                        } else {
                            toSignActivity();
                        }
                    }
                }
            }).show();
        } else if ("2".equals(orderStatus)) {//待结算
            // For example, status "2" with type 3 sets closePageFlag to 1 and submits with no
            // dialog. On success "变更成功!" is shown and the screen closes.
            if (type == 0 || 3 == type) {
                closePageFlag = 1;
                duDaoFinalSureChangeService();
            } else if (1 == type) {
                new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                        this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            toSignActivity();
                        }
                    }
                }).show();
            } else if (2 == type) {
                new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                        this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            Intent intent = new Intent();
                            intent.putExtra("orderId", mOrderId);
                            intent.putExtra("flag", 2);
                            intent.putExtra("priceId", mPriceId);
                            intent.setClass(mContext, NurseListActivity.class);
                            startActivityForResult(intent, 200);
                        }
                    }
                }).show();
            } else if (5 == type) {
                new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                        this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            toSignActivity();
                        }
                    }
                }).show();

            } else if (4 == type) {
                new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                        this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position != AlertView.CANCELPOSITION) {
                            toSignActivity();
                        }
                    }
                }).show();
            }
        } else if ("3".equals(orderStatus)) {//服务中
            if (type == 0 || 3 == type) {
                closePageFlag = 1;
                duDaoFinalSureChangeService();
            } else if (1 == type) {
                //1护士变更护士
                if (4 == mMResp.getUpdateType()) {
                    closePageFlag = 2;
                    if (isGua) {
                        isGuaNoPriceType();
                    } else {
                        showSelectChargeModeDialog();
                    }
                } else {
                    new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                            this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                toSignActivity();
                            }
                        }
                    }).show();
                }

            } else if (2 == type) {
                //2护士变更医生/机构
                if (4 == mMResp.getUpdateType()) {
                    closePageFlag = 3;
                    if (isGua) {
                        isGuaNoPriceType();
                    } else {
                        showSelectChargeModeDialog();
                    }
                } else {
                    new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                            this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                Intent intent = new Intent();
                                intent.putExtra("orderId", mOrderId);
                                intent.putExtra("flag", 2);
                                intent.putExtra("priceId", mPriceId);
                                intent.setClass(mContext, NurseListActivity.class);
                                // Code 300 lets onActivityResult continue to the agreement once a
                                // caregiver is picked.
                                startActivityForResult(intent, 300);
                            }
                        }
                    }).show();
                }

            } else if (5 == type) {
                //5 （医生工单+用户护士） 变更成 （护士工单+用户护工）
                if (4 == mMResp.getUpdateType()) {
                    closePageFlag = 4;
                    if (isGua) {
                        isGuaNoPriceType();
                    } else {
                        showSelectChargeModeDialog();
                    }
                } else {
                    new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                            this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                toSignActivity();
                            }
                        }
                    }).show();
                }

            } else if (4 == type) {//4 用户护工变更用户护士
                if (4 == mMResp.getUpdateType()) {
                    closePageFlag = 4;
                    if (isGua) {
                        isGuaNoPriceType();
                    } else {
                        showSelectChargeModeDialog();
                    }
                } else {
                    new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                            this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != AlertView.CANCELPOSITION) {
                                toSignActivity();
                            }
                        }
                    }).show();
                }

            }
        }
    }

    /**
     * Sends every current field as the update and shows progress. It does not set priceUpdateType,
     * so only onEvent's flag branch sends a charge mode.
     */
    private void duDaoFinalSureChangeService() {
        mUpdateInfoBuild.setOrderId(mOrderId);
        mUpdateInfoBuild.setHgId(mHgId);
        mUpdateInfoBuild.setAddrId(mAddressId);
        mUpdateInfoBuild.setBranchId(mBranchId);
        mUpdateInfoBuild.setRoomId(mRoomId);
        mUpdateInfoBuild.setBedId(mBedId);
        mUpdateInfoBuild.setPhone(mPhoneNumber);
        mUpdateInfoBuild.setPriceId(mPriceId);
        mEngine.upDateChangeService(mUpdateInfoBuild);
        getProgressDlg().setMessage(R.string.loading).show();
    }

    /**
     * 接收变更服务事件，提交变更
     */
    @Subscribe
    public void onEvent(String msg) {
        ULog.d(msg);
        if (msg.equals("DuDaoChangeService")) {
            if (2 == closePageFlag || 3 == closePageFlag
                    || 4 == closePageFlag || 5 == closePageFlag) {
                mUpdateInfoBuild.setOrderId(mOrderId);
                mUpdateInfoBuild.setHgId(mHgId);
                mUpdateInfoBuild.setAddrId(mAddressId);
                mUpdateInfoBuild.setBranchId(mBranchId);
                mUpdateInfoBuild.setRoomId(mRoomId);
                mUpdateInfoBuild.setBedId(mBedId);
                mUpdateInfoBuild.setPhone(mPhoneNumber);
                mUpdateInfoBuild.setPriceId(mPriceId);
                mUpdateInfoBuild.setPriceUpdateType(mPriceUpdateType);
                mEngine.upDateChangeService(mUpdateInfoBuild);
                getProgressDlg().setMessage(R.string.loading).show();
            } else {
                duDaoFinalSureChangeService();
            }
        }
    }

    /**
     * Each success handler passes the raw item to a ResponseEngine, which calls onError with a
     * message or onComplete with the body. Both paths dismiss the progress dialog first.
     */
    protected class Callback extends ServiceCallback.Stub {
        @Override
        public void onGetChangeServiceInfomationSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetChangeServiceInfomationSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // A parse failure only prints the stack trace. The dialog is already gone
                        // and the screen stays empty.
                        mMResp = AppInterfaceProto.GetOrderServiceRsp.parseFrom(binBody);
                        mPList12NList = mMResp.getPList12NList();
                        mPList121List = mMResp.getPList121List();
                        mUpdatePriceTypeList = mMResp.getUpdatePriceTypeList();

                        if (mUpdatePriceTypeList.size() == 0) {
                            isGua = true;
                        } else {
                            isGua = false;
                        }

                        // An empty list hides its radio button so the user cannot switch to a list
                        // with no packages.
                        if (mPList121List == null || mPList121List.size() == 0) {
                            mTaocanRbtnSiren.setVisibility(View.GONE);
                        }
                        if (mPList12NList == null || mPList12NList.size() == 0) {
                            mTaocanRbtnNormal.setVisibility(View.GONE);
                        }

                        mServiceType = mMResp.getServiceType();
                        if (1 == mServiceType) {
                            mAdapter.setNewData(mPList121List);
                            // Checking a button here also fires the group listener from initEvent,
                            // which resets the manual pick and sets the list again.
                            mTaocanRbtnSiren.setChecked(true);
                            mTaocanRbtnNormal.setChecked(false);
                        } else if (2 == mServiceType) {
                            mAdapter.setNewData(mPList12NList);
                            mTaocanRbtnSiren.setChecked(false);
                            mTaocanRbtnNormal.setChecked(true);
                        }
                        // For statuses "2" and "3", the service type overrides the visibility
                        // chosen from the intent extra.
                        if ("2".equals(orderStatus) || "3".equals(orderStatus)) {
                            if (1 == mServiceType) {
                                mTvChangeOfServicePersonnel.setVisibility(View.VISIBLE);
                            } else if (2 == mServiceType) {
                                mTvChangeOfServicePersonnel.setVisibility(View.GONE);
                            }
                        }
                        // Runs last, once mMResp is set, because refuseUI reads it directly.
                        refuseUI();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onUpDateChangeServiceSuccess(InterfaceProto.ResponseItem rsp) {
            super.onUpDateChangeServiceSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();

                    // Both outcomes close the screen; only the toast text depends on
                    // closePageFlag.
                    if (1 == closePageFlag) {
                        CustomToast.makeAndShow("变更成功!");
                        finish();
                    } else {
                        CustomToast.makeAndShow("操作成功!");
                        finish();
                    }
                }
            });
            responseEngine.response(rsp);
        }

        @Override
        public void onGetUpdateHuGongChangeServiceTypeSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetUpdateHuGongChangeServiceTypeSuccess(rsp);
            ResponseEngine responseEngine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeAndShow(error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    try {
                        // The parsed reply is stored before accordingToTypeGoTo runs, because that
                        // method reads mGetChangeServiceType.
                        mGetChangeServiceType = AppInterfaceProto.UpdateOrderServicePriceRsp.parseFrom(binBody);
                        accordingToTypeGoTo();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }

                }
            });
            responseEngine.response(rsp);
        }

        /**
         * Transport-level failures arrive here for any request. The code is turned into a readable
         * message.
         */
        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }

    /**
     * 服务套餐 适配器
     */
    private class TaoTaoAdapter extends BaseQuickAdapter<SaasModelPROTO.CompanyPriceVO> {
        public TaoTaoAdapter(int layoutResId, List<SaasModelPROTO.CompanyPriceVO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaasModelPROTO.CompanyPriceVO item) {
            int position = helper.getPosition();
            CheckBox checkBox = helper.getView(R.id.item_taocan_checkbox);
            TextView tvName = helper.getView(R.id.item_taocan_name);
            TextView tvPrice = helper.getView(R.id.item_taocan_price);
            LinearLayout itemLayout = helper.getView(R.id.item_taocan);
            ImageView rightArrow = helper.getView(R.id.right_arrow);

            helper.setText(R.id.item_taocan_name, item.getPrice().getServiceItem());
            helper.setText(R.id.item_taocan_price, item.getPrice().getPriceStr());
            if (mTaotaoPosition == position) {
                tvName.setTextColor(getResources().getColor(R.color.app_color));
                tvPrice.setTextColor(getResources().getColor(R.color.app_color));
            } else {
                tvName.setTextColor(getResources().getColor(R.color.textC2_new));
                tvPrice.setTextColor(getResources().getColor(R.color.textC1_new));
            }

            checkBox.setChecked(mTaotaoPosition == position);
            // 未手动选择时，默认选中已购买的套餐
            if (item.getNumber() > 0 && mTaotaoPosition == -1) {
                checkBox.setChecked(true);
                mPriceId = item.getPrice().getPriceId();
                tvName.setTextColor(getResources().getColor(R.color.app_color));
                tvPrice.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }

    /**
     * 收费方式 适配器
     */
    private class ChargeModeAdapter extends BaseQuickAdapter<SaasModelPROTO.UpdateType> {
        public ChargeModeAdapter(int layoutResId, List<SaasModelPROTO.UpdateType> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SaasModelPROTO.UpdateType item) {
            helper.getPosition();
            TextView tvModeContent = helper.getView(R.id.charge_mode_content);
            if (!TextUtils.isEmpty(item.getUpdateTypeStr())) {
                tvModeContent.setText(item.getUpdateTypeStr());
            }
        }
    }

    /**
     * -1 means no row has been tapped, which lets convert pre-select a purchased package.
     */
    private int mTaotaoPosition = -1;

    /**
     * Shows a bottom sheet of charge modes, or only a toast when none are configured. A tap
     * dismisses the sheet and stores the mode's id. It then confirms and, by closePageFlag, picks
     * a caregiver with code 300 (flags 3 and 5) or opens the agreement (flags 2 and 4).
     */
    private void showSelectChargeModeDialog() {
        final MyActionSheet sheet = MyActionSheet.create(mContext);
        View view = View.inflate(mContext, R.layout.dialog_select_charge_mode, null);
        RecyclerView recycler = (RecyclerView) view.findViewById(R.id.dialog_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        if (mUpdatePriceTypeList == null || mUpdatePriceTypeList.size() == 0) {
            CustomToast.makeAndShow("请联系客服配置收费方式");
        } else {
            mChargeModeAdapter = new ChargeModeAdapter(R.layout.item_dialog_charge_mode, null);
            mChargeModeAdapter.setNewData(mUpdatePriceTypeList);
            recycler.setAdapter(mChargeModeAdapter);
            mChargeModeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    sheet.dismiss();
                    SaasModelPROTO.UpdateType updateType = mChargeModeAdapter.getItem(position);
                    mPriceUpdateType = updateType.getUpdateTypeId();
                    if (3 == closePageFlag) {//2护士变更医生/机构
                        new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                                DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    Intent intent = new Intent();
                                    intent.putExtra("orderId", mOrderId);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("priceId", mPriceId);
                                    intent.setClass(mContext, NurseListActivity.class);
                                    startActivityForResult(intent, 300);
                                }
                            }
                        }).show();

                    } else if (2 == closePageFlag) {//1护士变更护士
                        //发协议
                        new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                                DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    toSignActivity();
                                }
                            }
                        }).show();

                    } else if (4 == closePageFlag) {
                        new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                                DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    toSignActivity();
                                }
                            }
                        }).show();

                    } else if (5 == closePageFlag) {
                        new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                                DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != AlertView.CANCELPOSITION) {
                                    Intent intent = new Intent();
                                    intent.putExtra("orderId", mOrderId);
                                    intent.putExtra("flag", 2);
                                    intent.putExtra("priceId", mPriceId);
                                    intent.setClass(mContext, NurseListActivity.class);
                                    startActivityForResult(intent, 300);
                                }
                            }
                        }).show();

                    }
                }
            });
            sheet.addView(view);
            sheet.show();
        }
    }

    /**
     * The same flag-based confirmation as the charge-mode sheet, used when isGua is true and no
     * mode can be chosen.
     */
    private void isGuaNoPriceType() {
        if (3 == closePageFlag) {//2护士变更医生/机构
            new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                    DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.putExtra("priceId", mPriceId);
                        intent.setClass(mContext, NurseListActivity.class);
                        startActivityForResult(intent, 300);
                    }
                }
            }).show();

        } else if (2 == closePageFlag) {//1护士变更护士
            //发协议
            new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                    DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        toSignActivity();
                    }
                }
            }).show();

        } else if (4 == closePageFlag) {
            new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                    DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        toSignActivity();
                    }
                }
            }).show();

        } else if (5 == closePageFlag) {
            new AlertView("是否确定变更？", "", "取消", new String[]{"确认"}, null,
                    DuDaoChangeServiceActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != AlertView.CANCELPOSITION) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId", mOrderId);
                        intent.putExtra("flag", 2);
                        intent.putExtra("priceId", mPriceId);
                        intent.setClass(mContext, NurseListActivity.class);
                        startActivityForResult(intent, 300);
                    }
                }
            }).show();

        }
    }

}
