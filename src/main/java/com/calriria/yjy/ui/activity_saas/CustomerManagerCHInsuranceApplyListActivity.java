/*
 * Hosts a searchable three-tab list of care-insurance applications: all, not yet ordered and
 * ordered. init binds the views, registers on the default EventBus, builds the pager with its
 * three fragments and hooks up the page and keyboard listeners. Selecting a tab records its index
 * and asks that tab's fragment to refresh its data. The search box hint shows an icon before its
 * text, and the cursor follows the soft keyboard. A "close" string posted on the bus, the back key
 * or the title bar's back arrow all finish the screen; onDestroy undoes the binding and the bus
 * registration.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.CustomerManagerChAllApplicationListFragment;
import com.calriria.yjy.ui.fragment.CustomerManagerChAlreadyApplicationListFragment;
import com.calriria.yjy.ui.fragment.CustomerManagerChNoOrderApplicationListFragment;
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

public class CustomerManagerCHInsuranceApplyListActivity extends BaseActivity {

    private static final String TAG = "CHApplicationManagementActivity";
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;

    /**
     * The array length gives the page count, so fgs must hold the same number of fragments in the
     * same order.
     */
    private String[] mTitles = {"全部", "未下单", "已下单"};
    private FragmentStatePagerAdapter mAdapter;
    private KeyboardChangeListener mKeyboardChangeListener;
    private EventBus mEventBus;
    /**
     * Set to the selected tab index on each page change.
     */
    public int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_manager_chinsurance_apply_list;
    }

    public EditText getSearchEdit() {
        return mSearchEdt;
    }

    /**
     * Binding must come first because initViews and initEvents use the bound fields; the bus
     * registration here is undone in onDestroy.
     */
    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initViews();
        initEvents();
    }

    /**
     * Any String posted on the default bus reaches this method, but only the exact value "close"
     * finishes the activity.
     */
    @Subscribe
    public void onEvent(String event) {
        if (TextUtils.equals("close", event)) {
            finish();
        }
    }


    /**
     * Back hides the keyboard before finishing and returns true, so the default back handling
     * never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Clicking the search box shows the cursor; the keyboard listener hides it again when the
     * keyboard closes.
     */
    @OnClick(R.id.search_edt)
    public void onClick(View view) {
        mSearchEdt.setCursorVisible(true);
    }

    private void initViews() {
        mTitleBar.setFocusable(true);

        ShadowUtils.createBottomShadowFloat(this, mOrderIndicator);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险申请管理", 0,"", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);
        // The list is cleared before filling, so indexes 0 to 2 line up with mTitles.
        fgs.clear();
        fgs.add(new CustomerManagerChAllApplicationListFragment());
        fgs.add(new CustomerManagerChNoOrderApplicationListFragment());
        fgs.add(new CustomerManagerChAlreadyApplicationListFragment());

        // Returns the prebuilt instances from fgs, and instantiateItem stores back the fragment the
        // pager actually shows, so onPageSelected casts and refreshes the attached objects.
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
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
        // A limit of 3 with only 3 pages keeps every fragment alive, so the instances stored in
        // fgs stay attached while the user switches tabs.
        mOrderViewpager.setOffscreenPageLimit(3);

        mOrderIndicator.setViewPager(mOrderViewpager);

        // The icon span covers index 0 to 1, the first of the two leading spaces, so the icon
        // replaces that space and the second space separates it from the hint text.
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入身份证号/参保人姓名/申请单号");
        spannableString.setSpan(imageHint, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
                BaseFragment fg = (BaseFragment) fgs.get(position);
                fg.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The cursor is tied to the keyboard state, so it shows only while the keyboard is up.
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) { //软键盘弹起
                    mSearchEdt.setCursorVisible(true);

                } else { //软键盘关闭
                    mSearchEdt.setCursorVisible(false);
                }
            }
        });
    }


    /**
     * Assigned when the activity is constructed, so the list already exists when initViews clears
     * and fills it.
     */
    List<Fragment> fgs = new ArrayList<>();


    /**
     * Unregistering matters because the default bus is static and would otherwise keep delivering
     * events to this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mEventBus.unregister(this);
    }
}
