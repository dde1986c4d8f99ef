/*
 * Hosts a two-tab pager of order lists with a search field and a title bar. init binds the views,
 * then initViews builds the fragment list, the adapter and the search hint, and initEvents
 * attaches the page and keyboard listeners. The fragment list and the title array are shared by
 * the adapter and the page listener, so they must stay the same length and in the same order. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy. It
 * finishes when an order is created and returns to the first tab after a prepay success.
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
import com.calriria.yjy.event.OnCreatOrderSuccessEvent;
import com.calriria.yjy.event.OnPayPrepaySuccess;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.CHDoneEvaluateListFragment;
import com.calriria.yjy.ui.fragment.CHUndoneEvaluateListFragment;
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
 * @title 长护险下单预约
 */
public class CHOrderListActivity extends BaseActivity {
    private static final String TAG = "OrderFragment";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;

    private FragmentPagerAdapter mAdapter;
    private String[] mTitles = new String[]{"待处理", "已处理"};
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    private KeyboardChangeListener mKeyboardChangeListener;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evaluate_list;
    }

    /**
     * Order matters here: views must be bound before initViews touches them, and initEvents reads
     * the fragment list that initViews fills.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        initViews();
        initDatas();
        initEvents();
    }

    public EditText getSearchEdit() {
        return mSearchEdt;
    }

    /**
     * Returns the last index recorded by the page listener; it stays 0 until a page change is
     * reported.
     */
    public int getCurPosition() {
        return mPosition;
    }

    public int mPosition;

    private EventBus mEventBus;
    private EventBus mEventBus1;

    /**
     * Registration happens after super.onCreate, and onDestroy unregisters, so events stop
     * reaching this instance once it is destroyed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    /**
     * Any order-created event closes this screen, wherever it was posted from.
     */
    @Subscribe
    public void onEvent(OnCreatOrderSuccessEvent event) {
        finish();
    }

    /**
     * Jumps to page 0, the undone list; if another page was showing, this also fires the page
     * listener, which refreshes that fragment.
     */
    @Subscribe
    public void onEvent(OnPayPrepaySuccess event) {
        mOrderViewpager.setCurrentItem(0);
    }

    /**
     * Back is consumed here so the keyboard can be hidden before finishing; every other key falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumedDownEvent = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            consumedDownEvent = true;
        } else {
            consumedDownEvent = super.onKeyDown(keyCode, event);
        }
        return consumedDownEvent;
    }

    /**
     * Only shows the cursor; the keyboard listener hides it again when the keyboard closes.
     */
    @OnClick(R.id.search_edt)
    public void onClick(View view) {
        mSearchEdt.setCursorVisible(true);
    }

    private void initViews() {
        mTitleBar.setFocusable(true);
        ShadowUtils.createBottomShadowFloat(this, mOrderIndicator);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险下单预约", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);
        // Clearing first keeps the list at exactly the two entries below, even if this runs again,
        // so position 0 maps to the undone list and position 1 to the done list.
        fragments.clear();

        fragments.add(new CHUndoneEvaluateListFragment());
        fragments.add(new CHDoneEvaluateListFragment());

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from the titles, so fragments must hold one entry per
                // title, or getItem will index past its end.
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            // Keeps the list pointing at the instances actually attached, including restored ones.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = (Fragment) super.instantiateItem(container, position);
                fragments.set(position, f);
                return f;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        // A limit of 3 is more than the two pages, so neither page is destroyed while the other is
        // shown.
        mOrderViewpager.setOffscreenPageLimit(3);
        mOrderIndicator.setViewPager(mOrderViewpager);
        // The hint starts with two spaces; the icon span covers only the first, which leaves the
        // second as a gap before the text.
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入姓名/订单号");
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);

    }

    List<Fragment> fragments = new ArrayList<>();

    private void initEvents() {
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the index for getCurPosition, then asks the newly shown fragment to
                // reload. The cast needs every entry in fragments to be a BaseFragment, or
                // selecting that page throws ClassCastException.
                mPosition = position;
                BaseFragment fg = (BaseFragment) fragments.get(position);
                fg.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // Cursor visibility follows the keyboard: shown while it is open, hidden once it
                // closes.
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

    /**
     * Unbinding nulls the view fields, so nothing should touch them after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }

}
