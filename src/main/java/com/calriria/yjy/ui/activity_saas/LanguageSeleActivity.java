/*
 * Lets the user toggle languages in a list and hands the resulting language ids back to the
 * caller. mList starts as the ids passed in the "list" extra and loses an id when that id's row is
 * tapped; taps on other rows are toggled in mMap, keyed by row position. HistoryAdapter marks a
 * row when its position is in mMap or its id is in mList. Every exit path (the title-bar arrow,
 * the bottom button and the back key) goes through returnDatas, which appends mMap's ids to mList
 * and returns the list as RESULT_OK.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.adapter.BaseViewHolder;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.selvalin.protocol.ModelPROTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择语言
 */
public class LanguageSeleActivity extends BaseActivity {
    private static final String TAG = "IllHistoryActivity";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private HistoryAdapter mAdapter;
    private int mPosition;
    /**
     * Maps row position to language id for newly picked rows; only its values are returned.
     */
    Map<Integer, Integer> mMap = new HashMap<>();
    //确认选择语言
    ArrayList<Integer> mList = new ArrayList<>();
    @Bind(R.id.bottom_btn)
    ImageView mBottomBtn;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ill_history;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        // Replaces the empty list above with the caller's selection; the cast expects the extra to
        // be an ArrayList of Integer.
        mList = (ArrayList<Integer>) getIntent().getSerializableExtra("list");
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "选择语言", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDatas();
            }
        }, null);
        mBottomBtn.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows come from the account settings' language list, and the positions stored in mMap
        // index into it.
        List<ModelPROTO.Language> languageListList = AccountManager.getInstance().getSettings().getLanguageListList();
        mAdapter = new HistoryAdapter(R.layout.item_ill_history, languageListList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
    }

    private void initEvent() {
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ModelPROTO.Language o = mAdapter.getItem(position);
                //如果已经选择的包括语言的id，就去掉
                if (mList.contains(o.getId())) {
                    // The Integer cast selects List.remove(Object), so id 3 is removed by value
                    // instead of the element at index 3.
                    mList.remove((Integer) o.getId());
                } else {
                    //如果不包括语言，再判断是否有点击事件
                    if (mMap.size() == 0 || !mMap.containsKey(position)) {
                        mMap.put(position, o.getId());
                    } else {
                        //如果有点击事件，再删除点击事件
                        mMap.remove(position);
                    }
                }
                // Redraws every row so convert reapplies the marks from mList and mMap.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.bottom_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                returnDatas();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnDatas();
            // Consuming the key stops the default back handling from finishing without a result;
            // returnDatas sets the result and finishes instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnDatas() {
        // An id enters mMap only while it is absent from mList, and mList only shrinks here, so
        // this adds no id the list already holds.
        for (int key : mMap.keySet()) {
            int value = mMap.get(key);
            mList.add(value);
        }
        Intent intent = new Intent();
        // Sent back under "item", not under the "list" key it arrived with.
        intent.putExtra("item", mList);//要返回的数据
        setResult(RESULT_OK, intent);
        finish();
    }

    private class HistoryAdapter extends BaseQuickAdapter<ModelPROTO.Language> {
        public HistoryAdapter(int layoutResId, List<ModelPROTO.Language> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ModelPROTO.Language item) {
            // This position is the key that mMap stores for picked rows.
            int position = helper.getPosition();
            TextView tvText = helper.getView(R.id.item_ill_text);
            ImageView ivCheck = helper.getView(R.id.item_ill_check);
            tvText.setText(item.getName());
            // Each bind resets the check and colour first, because a recycled view may still carry
            // another row's marks.
            ivCheck.setVisibility(View.GONE);
            tvText.setTextColor(getResources().getColor(R.color.textC1_new));
            try {
                //出现点击状态的position
                for (int key : mMap.keySet()) {
                    if (position == key) {
                        ivCheck.setVisibility(View.VISIBLE);
                        tvText.setTextColor(getResources().getColor(R.color.app_color));
                    }
                }
            } catch (Exception e) {

            }
            //已选语言的列表
            if (mList != null && mList.size() != 0) {
                for (int i = 0; i < mList.size(); i++) {
                    // The stored Integer is unboxed, so ids compare by value.
                    if (mList.get(i) == item.getId()) {
                        ivCheck.setVisibility(View.VISIBLE);
                        tvText.setTextColor(getResources().getColor(R.color.app_color));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
