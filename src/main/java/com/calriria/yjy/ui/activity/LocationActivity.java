/*
 * Address search screen: each edit of the search box starts an asynchronous AMap input-tips query
 * for the trimmed text. The query is biased toward the city held by AMapLBSEngine's current
 * location data, and results arrive in onGetInputtips. There they become AddrBean items; only tips
 * with an adcode are kept, and they replace the list's contents. Tapping an item returns it to the
 * caller under the extra "item" with RESULT_OK and closes the screen. Touching the list hides the
 * soft keyboard.
 */
package com.calriria.yjy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.datas.AddrBean;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ULog;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity implements TextWatcher, Inputtips.InputtipsListener {
    private static final String TAG = "LocationActivity";
    @Bind(R.id.location_edt_layout)
    LinearLayout mLocationEdtLayout;
    @Bind(R.id.location_edt_search)
    ClearEditText mLocationEdtSearch;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;


    /**
     * Created in initView, then filled by onGetInputtips and read by the item-click listener, so
     * it must exist before initEvent runs.
     */
    private RecommendAddrAdapter mAdapter;

    private InputMethodManager mManager;//软键盘管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_location;
    }

    /**
     * Order matters: initView creates mAdapter before initEvent attaches the click listener and
     * fires the first query whose results land in it. mManager is set before any touch can reach
     * the list.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mManager= (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows appear only after setNewData in onGetInputtips.
        mAdapter = new RecommendAddrAdapter(R.layout.item_recommed_addrlist, null);
        mRecyclerView.setAdapter(mAdapter);

        // Left action is a back arrow labelled "返回" that just finishes the activity; no right-side
        // listener is passed.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "返回", "地址搜索", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
    }

    /**
     * Renders one AddrBean per row as a title line and a detail line.
     */
    private class RecommendAddrAdapter extends BaseQuickAdapter<AddrBean> {


        public RecommendAddrAdapter(int layoutResId, List<AddrBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddrBean item) {
            // The title is set only when a name exists.
            if(!TextUtils.isEmpty(item.name)){
                helper.setText(R.id.item_recomm_address, item.name);
            }

            // Detail is street followed by district with no separator. Because onGetInputtips
            // stores the tip's district in street and its address in district, street "B" and
            // district "A" show as "BA". An empty part is dropped, and both empty give "".
            String detailAddr = "";
            if(!TextUtils.isEmpty(item.street)){
                detailAddr = item.street;
            }
            if(!TextUtils.isEmpty(item.district)){
                detailAddr = detailAddr + item.district;
            }

            helper.setText(R.id.item_recomm_detail, detailAddr);
        }
    }

    private void initData() {
    }

    private void initEvent() {
        mLocationEdtSearch.addTextChangedListener(this);


        // Runs one search at startup, using the current city name itself as the keyword, so the
        // list is populated before the user types.
        initLocationData(AMapLBSEngine.getInstance().getLbsData().getAddrInfo().getCity());

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The selected bean goes back to the caller under the extra "item".
                AddrBean bean = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("item", bean);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ULog.d(TAG, "ontouch");
                //隐藏软键盘
                mManager.hideSoftInputFromWindow(mLocationEdtSearch.getWindowToken(), 0);
                // Returning false leaves the event unconsumed, so scrolling and item taps still
                // work after the keyboard is hidden.
                return false;
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every change, including deleting all text, sends a new query with the whole current text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //搜索
         initLocationData(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void initLocationData(CharSequence s) {
        String keyWord = s.toString().trim();
        // 第二个参数传入null或者“”代表在全国进行检索，否则按照传入的city进行检索
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, AMapLBSEngine.getInstance().getLbsData().getAddrInfo().getCity());
        // With the limit off, the city only biases the tips; matches elsewhere can still be
        // returned.
        inputquery.setCityLimit(false);
        // A fresh Inputtips object is built per query, each reporting back to this activity.
        Inputtips inputTips = new Inputtips(LocationActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any other result code leaves the currently shown list unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<AddrBean> recommedAddrList = new ArrayList<>();

            for (int i = 0; i < tipList.size(); i++) {
                AddrBean bean = new AddrBean();
                Tip tip = tipList.get(i);
                ULog.d(TAG, tip.toString());

                // The tip name fills three fields: name, addrDetail and building.
                if(!TextUtils.isEmpty(tip.getName())){
                    bean.name = tip.getName();
                    bean.addrDetail = tip.getName();
                    bean.building = tip.getName();
                }
                if(!TextUtils.isEmpty(tip.getAdcode())){
                    bean.adCode = tip.getAdcode();
                }
                if(!TextUtils.isEmpty(tip.getTypeCode())){
                    bean.gpsType = tip.getTypeCode();
                }
                if(!TextUtils.isEmpty(tip.getAddress())){
                    bean.district = tip.getAddress();
                }
                if(!TextUtils.isEmpty(tip.getDistrict())){
                    bean.street = tip.getDistrict();
                }

                // Tips without an adcode are dropped, e.g. 10 tips of which 3 lack one show 7
                // rows.
                if(!TextUtils.isEmpty(tip.getAdcode())){
                    //地址有效
                    recommedAddrList.add(bean);
                }
            }

            //刷新adapter
            mAdapter.setNewData(recommedAddrList);
            // Redraws the list after its data has been replaced.
            mAdapter.notifyDataSetChanged();
        }
    }
}
