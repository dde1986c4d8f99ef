/*
 * Home tab fragment that shows a banner, a grid of service items and an order panel, filled from a
 * settings response. onCreate creates a SystemEngine and a HomeCallback, requests the home grid
 * items and fills a sample hospital list. The callback is registered with the engine in onResume
 * and removed in onPause. On success it parses the body as a settings response, stores its bytes
 * in the common database, records whether the city is valid, and fills the grid and banner. Clicks
 * hide the order panel, open a test screen, or open either booking or login depending on account
 * state.
 */
package com.calriria.yjy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.GridAdapter;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.datas.CardBean;
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.fortest.TestMainActivity;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.SystemCallback;
import com.calriria.yjy.protocol.SystemEngine;
import com.calriria.yjy.ui.activity.BookOrderActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.widget.banner.BGABanner;
import com.calriria.yjy.ui.widget.pickerview.OptionsPickerView;
import com.calriria.yjy.ui.widget.pickerview.listener.CustomListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment_back extends HomeTabFragment {

    /**
     * Tag used for log output in the response listener and returned by tag().
     */
    public static final String TAG = "HomeFragment";

    /**
     * Six labels that match the six drawables in iconIds by position.
     */
    String[] itemNames = new String[]{"居家养老", "院后护理", "月嫂服务", "护士上门", "中医理疗", "育儿师"};

    @Bind(R.id.home_banner)
    BGABanner mHomeBanner;
    @Bind(R.id.imageView)
    ImageView mImageView;

    @Bind(R.id.gridview)
    GridView mGridview;
    @Bind(R.id.location_text)
    TextView mLocationText;
    @Bind(R.id.title_img)
    ImageView mTitleImg;
    @Bind(R.id.home_hide_myorder)
    TextView mHomeHideMyorder;
    @Bind(R.id.order_layout)
    RelativeLayout mOrderLayout;

    int[] iconIds = new int[]{R.drawable.icon_item_1, R.drawable.icon_item_2, R.drawable.icon_item_3
            , R.drawable.icon_item_4, R.drawable.icon_item_5, R.drawable.icon_item_6};
    private OptionsPickerView pvOptions,pvCustomOptions;
    /**
     * Assigned only when the picker's custom layout is built in customLayout, so it stays null
     * until a picker has been created. The picker listeners write the chosen hospital name into
     * it.
     */
    private EditText mHosptalName;

    @Override
    public int tabIndex() {
        // Reports position 0 to the HomeTabFragment base.
        return 0;

    }

    @Override
    protected View inflateView(LayoutInflater inflater) {
        // The inflated tree is cached in mView and reused on later calls. Binding still runs each
        // time, so the fields always point into the cached tree.
        if (mView == null) {
            mView = inflater.inflate(getLayoutId(), null);
        }
        ButterKnife.bind(this, mView);
        return mView;

    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_home;

    }

    @Override
    public String tag() {
        return TAG;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown clears the view fields. The location engine singleton
        // is then told to stop locating.
        ButterKnife.unbind(this);
        AMapLBSEngine.getInstance().stopLocation();
    }


    private SystemEngine mSystemEngine;
    private HomeCallback mHomeCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the city from the location data held by the location engine singleton; the value
        // is only logged.
        String city = AMapLBSEngine.getInstance().getLbsData().getAddrInfo().getCity();
        ULog.d("devuser", "城市=== " + city);
        mSystemEngine = new SystemEngine();
        mHomeCallback = new HomeCallback();
        // The result is reported to callbacks registered with mSystemEngine, such as
        // mHomeCallback, which is registered in onResume.
        mSystemEngine.getHomeGridItems();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister call in onPause, so the callback receives
        // engine results only while the fragment is resumed.
        mSystemEngine.register(mHomeCallback);
    }

    @Override
    public void onPause() {
        super.onPause();

        mSystemEngine.unregister(mHomeCallback);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so fields bound during inflation are already set.
        initTitleBar();
        initView();


    }

    private void initView() {

        List<String> itemNames = new ArrayList<String>();
        List<Integer> iconIds = new ArrayList<Integer>();

        itemNames.add("居家养老");
        itemNames.add("院后护理");
        itemNames.add("月嫂服务");
        itemNames.add("护士上门");
        itemNames.add("中医理疗");
        itemNames.add("育儿师");

        for (int i = 0; i < 6; i++) {
            iconIds.add(R.drawable.icon_item_1);
            iconIds.add(R.drawable.icon_item_2);
            iconIds.add(R.drawable.icon_item_3);
            iconIds.add(R.drawable.icon_item_4);
            iconIds.add(R.drawable.icon_item_5);
            iconIds.add(R.drawable.icon_item_6);
        }
    }

    private void initTitleBar() {

    }

    /**
     * Creates one ImageView per banner model, stretched to fill with FIT_XY, and gives the list to
     * the banner. An empty model list gives the banner an empty list.
     */
    private void initBanner(List<ModelPROTO.BannerModel> bannerListList) {

        List<View> ivs = new ArrayList<>();

        for (int i = 0; i < bannerListList.size(); i++) {

            ImageView iv = new ImageView(getActivity());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ivs.add(iv);

        }

        mHomeBanner.setData(ivs);

    }


    @OnClick({R.id.home_hide_myorder, R.id.title_img, R.id.imageView})
    public void onClick(View view) {
        // Dispatches on the clicked view's id: the hide control collapses the order panel, the
        // title image opens TestMainActivity, and imageView opens booking.
        switch (view.getId()) {
            case R.id.home_hide_myorder:

                mOrderLayout.setVisibility(View.GONE);
                break;
            case R.id.title_img:
                startActivity(new Intent(getActivity(), TestMainActivity.class));
                break;
            case R.id.imageView:
                // Booking needs a logged-in account. Otherwise the login screen opens instead of
                // BookOrderActivity.
                if (AccountManager.getInstance().isLogined()) {
                    startBookOrderActivity();
                } else {

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }


                break;


        }
    }


    /**
     * Each call builds and shows a new picker through initCustomOptionPicker.
     */
    private void showPicker() {

        initCustomOptionPicker();

    }

    private void initCustomOptionPicker() {

        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column index is used, and it indexes cardItem. For example,
                // options1 = 2 selects the entry built with i = 2 in getData. The name field is
                // set before booking opens.
                ULog.d("dev" + cardItem.get(options1).getPickerViewText());
                CustomToast.makeAndShow(cardItem.get(options1).getPickerViewText());
                mHosptalName.setText(cardItem.get(options1).getPickerViewText());
                startBookOrderActivity();
            }
        }, new OptionsPickerView.OnMoveItemListener() {
            @Override
            public void onMoveItem(int options1, int options2, int options3) {
                ULog.d("dev " + cardItem.get(options1).getPickerViewText());
                // While the wheel scrolls, the name field follows the item under the current
                // position without opening booking.
                mHosptalName.setText(cardItem.get(options1).getPickerViewText());


            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Finds the finish and cancel controls and the hospital name field inside
                        // the custom picker layout. This is where mHosptalName gets its value.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        mHosptalName = (EditText) v.findViewById(R.id.et_hosptl_name);


                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData(tvSubmit);

                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses the picker, leaving the name field with
                                // whatever the last move set.
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(1.5f)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.white_color))
                .setTextColorCenter(getResources().getColor(R.color.app_color))
                .setTextColorOut(getResources().getColor(R.color.textC3))
                .isDialog(true)
                .build();

        // The picker shows cardItem, the same list that the listeners index with options1.
        pvCustomOptions.setPicker(cardItem);
        pvCustomOptions.show();

    }

    private void startBookOrderActivity() {
        startActivity(new Intent(getActivity(), BookOrderActivity.class));
    }

    /**
     * Starts empty. getData appends to it, so each call adds five more entries.
     */
    List<CardBean> cardItem = new ArrayList<>();

    public void getData() {

        // i runs from 0 to 4, which gives CardBean ids 0 through 4, each with i appended to the
        // same label.
        for (int i = 0; i < 5; i++) {
            cardItem.add(new CardBean(i, "广州中山三院 " + i));
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a new copy of fragment_home on every call and binds the fields to it, without
        // using the mView cache in inflateView.
        View rootView = View.inflate(getActivity(), R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    /**
     * Receives results of the home grid request from mSystemEngine while registered.
     */
    private class HomeCallback extends SystemCallback.Stub {

        @Override
        public void onGetHomeGridItemsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetHomeGridItemsSuccess(rsp);

            // The raw response is handed to a ResponseEngine, whose listener receives either an
            // error code with a message or the binary body.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    // Errors are only logged, so the grid and banner keep whatever they showed
                    // before.
                    Log.d(TAG, error);

                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        // parseFrom throws InvalidProtocolBufferException if the body is not a
                        // valid GetSettingRsp. The catch below then skips saving and all view
                        // updates.
                        AppInterfaceProto.GetSettingRsp itemRsp = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);
                        List<SaasModelPROTO.IndexServiceItem> itemsList = itemRsp.getItemsList();
                        List<ModelPROTO.BannerModel> bannerListList = itemRsp.getBannerListList();

                        List<ModelPROTO.Language> languageListList = itemRsp.getLanguageListList();

                        ULog.d(new Gson().toJson(languageListList));


                        // The response is stored before the views are updated, so it is saved even
                        // if a later step throws.
                        saveSettingRsp(itemRsp);
                        itemRsp.getCitysList();
                        boolean isValidCity = itemRsp.getIsValidCity();
                        // The city-validity flag is kept in the AccountManager singleton for other
                        // screens to read.
                        AccountManager.getInstance().setIsValideCity(isValidCity);

                        // Each successful response replaces the grid adapter with a new one over
                        // the response items.
                        mGridview.setAdapter(new GridAdapter(itemsList));
                        initBanner(bannerListList);


                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }


            });
            engine.response(rsp);
        }

        @Override
        public void onGetHomeGridItemsFail(int errCode) {
            // Failure is only passed to the base callback; the views are left as they are.
            super.onGetHomeGridItemsFail(errCode);
        }


    }

    private void saveSettingRsp(AppInterfaceProto.GetSettingRsp itemRsp) {

        CommonDatabaseHelper db = CommonDatabaseHelper.getInstance();

        // The settings are stored as serialized protobuf bytes keyed by the APPGetSettings
        // command's string form. GetSettingRsp.parseFrom can read them back.
        db.saveItem(CMDProto.APP_COMMAND.APPGetSettings.toString(), itemRsp.toByteArray());

    }
}
