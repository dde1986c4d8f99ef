/*
 * Shows evaluations in four swipeable tabs (all, awaiting assignment, not evaluated, evaluated)
 * under a title bar and a search box with an icon hint. init binds the views, initViews builds the
 * fragments, adapter and tab strip, and initEvents adds the page and keyboard listeners. The
 * adapter writes each fragment it instantiates back into fgs, and the page listener reads fgs to
 * refresh the selected page, which keeps the two in step. Two EventBus events switch tabs, and
 * onDestroy unbinds the views and leaves the bus.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.event.OnOrderCompleteEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.AllManagerEvaluateFragment;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.DoneManagerEvaluateFragment;
import com.calriria.yjy.ui.fragment.UndoneManagerEvaluateFragment;
import com.calriria.yjy.ui.fragment.WaitAssignManagerEvaluateFragment;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.ShadowUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @描述 长护险评估列表
 */
public class EvaluateManageActivity extends BaseActivity {

    private static final String TAG = "EvaluateManageActivity";
    private EventBus mEventBus;
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;

    /**
     * Index last reported by onPageSelected and returned by getCurPosition; it is 0 until the
     * first tab change.
     */
    public int mPosition;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    /**
     * Four labels in page order. The array's length is the page count and must match the fragments
     * added to fgs.
     */
    private String[] mTitles = new String[]{"全部", "待指派", "未评估", "已评估"};
    private FragmentPagerAdapter mAdapter;
    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Starts with the fragments built in initViews; each slot is then replaced by the instance the
     * adapter actually instantiates.
     */
    List<Fragment> fgs = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        // Same layout as EvaluateListActivity, which binds the same five ids.
        return R.layout.activity_evaluate_list;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initViews();
        initDatas();
        initEvents();
    }

    /**
     * @方法 获取评估列表搜索框
     * @return
     */
    public EditText getSearchEdit() {
        return mSearchEdt;
    }

    /**
     * @方法 获取当前位置
     * @return
     */
    public int getCurPosition() {
        return mPosition;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    /**
     * Order completion selects index 2, which here is labelled 未评估 rather than the evaluated tab.
     */
    @Subscribe
    public void onEvent(OnOrderCompleteEvent event) {
        mOrderViewpager.setCurrentItem(2);
    }

    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mOrderViewpager.setCurrentItem(0);
    }

    @OnClick(R.id.search_edt)
    public void onClick(View view) {
        mSearchEdt.setCursorVisible(true);
    }

    /**
     * 监听返回键退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard before finishing, and returning true keeps the base class from
        // handling the key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化子view
     */
    private void initViews() {
        mTitleBar.setFocusable(true);
        ShadowUtils.createBottomShadowFloat(this, mOrderIndicator);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险评估", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);

        fgs.clear();
        fgs.add(new AllManagerEvaluateFragment());
        fgs.add(new WaitAssignManagerEvaluateFragment());
        fgs.add(new UndoneManagerEvaluateFragment());
        fgs.add(new DoneManagerEvaluateFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fgs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment already in the fragment manager for this position
                // when there is one, for example after the activity is recreated, and only
                // otherwise calls getItem. Storing that fragment back keeps fgs pointing at the
                // instance on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                fgs.set(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        // Only pages within one step of the current page stay attached. On index 3, pages 2 and 3
        // are kept, while 0 and 1 have their fragments detached until the user swipes back.
        mOrderViewpager.setOffscreenPageLimit(1);
        mOrderIndicator.setViewPager(mOrderViewpager);

        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        // The first of the two leading spaces, span 0 to 1, is drawn as the search icon; the
        // second leaves a gap before the hint text.
        SpannableString spannableString = new SpannableString("  请输入姓名/订单号");
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);
    }

    private void initEvents() {
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                // Reads fgs instead of calling instantiateItem, which relies on the write-back in
                // the adapter. Every entry must extend BaseFragment or this cast throws
                // ClassCastException.
                BaseFragment fg = (BaseFragment) fgs.get(position);
                fg.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The search cursor follows the keyboard: it is shown while the keyboard is up and hidden
        // when it closes.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    mSearchEdt.setCursorVisible(true);
                } else {
                    mSearchEdt.setCursorVisible(false);
                }
            }
        });
    }

    private void initDatas() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops events from calling setCurrentItem on a pager whose field unbind has
        // just cleared.
        mEventBus.unregister(this);
    }

}
