/*
 * Shows the user's orders as tabs. onCreateView binds the views and reads the account's role. It
 * then builds one CHMainOrderFragment per tab, each given a "tab_type" argument, and wires up the
 * ViewPager, tab strip and search box. Tab titles and fragments sit in two parallel collections,
 * mTitles and fgs, indexed by pager position. A sticky String event from EventBus jumps to a tab
 * for the current role; it arrives on the main thread while registered, between onViewCreated and
 * onDestroyView. Selecting a tab refreshes that tab's fragment and hides the keyboard.
 */
package com.calriria.yjy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.StatusBarUtil;
import com.calriria.yjy.utils.ULog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOrderFragment extends BaseFragment {

    /**
     * These values are passed as "tab_type" to each child page. TYPE_ALL marks the unfiltered
     * first tab, and no constant has the value 5.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_WAIT_ACCEPT = 0; //待接单
    public static final int TYPE_WAIT_PAY = 1; //待付款
    public static final int TYPE_WAIT_ASSIGN = 2; //待指派
    public static final int TYPE_WAIT_SERVICE = 3; //待服务
    public static final int TYPE_IN_SERVICE = 4;//服务中
    public static final int TYPE_WAIT_COMMENT = 6;//待评价
    public static final int TYPE_COMPLETE = 7;//已完成
    private final static String TAG = "NewOrderFragment";
    private FragmentStatePagerAdapter mAdapter;
    @Bind(R.id.search_edt)
    public EditText mSearchEdt;
    /**
     * Holds the tab titles. Its length sets the page count, and each entry lines up by index with
     * fgs.
     */
    private String[] mTitles;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;

    /**
     * Index of the tab last selected, set in onPageSelected. It stays 0 until a selection happens.
     */
    public int mPosition;

    /**
     * Child pages in tab order. initViews rebuilds the list, and instantiateItem overwrites
     * entries with the instances the pager really displays.
     */
    List<Fragment> fgs = new ArrayList<>();
    private long mRoleId;
    private EventBus mEventBus;
    private KeyboardChangeListener mKeyboardChangeListener;


    public NewOrderFragment() {
    }

    public EditText getSearchEdt() {
        return mSearchEdt;
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_new;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before any use of the annotated fields, which are null until then.
        ButterKnife.bind(this, view);
        // The role is read before initViews because it decides which tab set is built.
        mRoleId = AccountManager.getInstance().getRoleId();
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent), 0);
        mTitleBar.setFocusable(true);
        initViews();
        initEvents();
        return view;
    }

    // Switches to the tab matching the event for the current role
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String order) {
        // The role is read again so the mapping below follows the current account, not the one
        // seen at view creation.
        mRoleId = AccountManager.getInstance().getRoleId();
        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
            // The target index is a position in that role's tab list. For example,
            // "CMmyAgencyTtoBePaid" selects position 2, whose fragment has tab_type TYPE_WAIT_PAY.
            // A string that matches nothing for the role leaves the current tab unchanged.
            if (order.equals("CMmyAgencyPendingOrder")) {
                mOrderViewpager.setCurrentItem(1);
            } else if (order.equals("CMmyAgencyTtoBePaid")) {
                mOrderViewpager.setCurrentItem(2);
            } else if (order.equals("CMmyAgencyServiceAssignment")) {
                mOrderViewpager.setCurrentItem(3);
            } else if (order.equals("CMmyAgencyWaitForService")) {
                mOrderViewpager.setCurrentItem(4);
            }
        } else if (AccountManager.USER_ROLE_HG == mRoleId) {
            if (order.equals("HGmyAgencyOpenService")) {
                mOrderViewpager.setCurrentItem(1);
            }
        } else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
            if (order.equals("NursemyAgencyOpenService")) {
                mOrderViewpager.setCurrentItem(1);
            }
        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
            if (order.equals("NurseBossmyAgencyServiceAssignment")) {
                mOrderViewpager.setCurrentItem(1);
            }
        }

    }

    private void initViews() {

        mTitleBar.setTitle(0, "", "我的订单", 0, "", null, null);

        // fgs is a field that outlives the view, so it is emptied here. Otherwise a recreated view
        // would append a second set of pages, and fgs would no longer line up with mTitles.
        fgs.clear();

        // Each role gets its own set of order tabs
        if (AccountManager.USER_ROLE_CUSTOME_MANAGER == mRoleId) {
            // The loop runs mTitles.length times and reads tabTypes by the same index, so both
            // lists must keep the same length and order.
            mTitles = new String[]{"全部", "待接单 ", "待支付 ", "待指派 ", "待服务 ", "服务中 ", "待评价 ", "已完成 "};
            List<Integer> tabTypes = Arrays.asList(TYPE_ALL, TYPE_WAIT_ACCEPT, TYPE_WAIT_PAY, TYPE_WAIT_ASSIGN, TYPE_WAIT_SERVICE, TYPE_IN_SERVICE, TYPE_WAIT_COMMENT, TYPE_COMPLETE);
            for (int i = 0; i < mTitles.length; i++) {
                Fragment fragment = new CHMainOrderFragment();
                int tabType = tabTypes.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("tab_type", tabType);
                fragment.setArguments(bundle);
                fgs.add(fragment);
            }
        } else if (AccountManager.USER_ROLE_HG == mRoleId) {
            mTitles = new String[]{"全部", "待服务 ", "服务中 ", "待评价 ", "已完成 "};
            List<Integer> tabTypes = Arrays.asList(TYPE_ALL, TYPE_WAIT_SERVICE, TYPE_IN_SERVICE, TYPE_WAIT_COMMENT, TYPE_COMPLETE);
            for (int i = 0; i < mTitles.length; i++) {
                Fragment fragment = new CHMainOrderFragment();
                int tabType = tabTypes.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("tab_type", tabType);
                fragment.setArguments(bundle);
                fgs.add(fragment);
            }
        } else if (AccountManager.USER_ROLE_NURSE_BOSS == mRoleId) {
            // For example, position 1 here shows "待指派", and its fragment gets tab_type 2
            // (TYPE_WAIT_ASSIGN).
            mTitles = new String[]{"全部", "待指派", "待服务 ", "服务中 ", "已完成 "};
            List<Integer> tabTypes = Arrays.asList(TYPE_ALL, TYPE_WAIT_ASSIGN, TYPE_WAIT_SERVICE, TYPE_IN_SERVICE, TYPE_COMPLETE);
            for (int i = 0; i < mTitles.length; i++) {
                Fragment fragment = new CHMainOrderFragment();
                int tabType = tabTypes.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("tab_type", tabType);
                fragment.setArguments(bundle);
                fgs.add(fragment);
            }
        } else if (AccountManager.USER_ROLE_NURSE == mRoleId) {
            mTitles = new String[]{"全部", "待服务 ", "服务中 ", "待评价 ", "已完成 "};
            List<Integer> tabTypes = Arrays.asList(TYPE_ALL, TYPE_WAIT_SERVICE, TYPE_IN_SERVICE, TYPE_WAIT_COMMENT, TYPE_COMPLETE);
            for (int i = 0; i < mTitles.length; i++) {
                Fragment fragment = new CHMainOrderFragment();
                int tabType = tabTypes.get(i);
                Bundle bundle = new Bundle();
                bundle.putInt("tab_type", tabType);
                fragment.setArguments(bundle);
                fgs.add(fragment);
            }
        }


        mAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // The page count follows the title array. It matches fgs only because the same
                // branch builds both.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                ULog.d(TAG, "getPageTitle position: " + position);
                return mTitles[position];
            }

            @Override
            public Fragment getItem(int position) {
                ULog.d(TAG, "getItem position: " + position);
                // This returns the prebuilt instance; instantiateItem stores back the fragment the
                // pager actually shows, so fgs.get(position) elsewhere refers to it.
                return  fgs.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // The stored instance is the one onPageSelected later casts and refreshes.
                fgs.set(position, fragment);
                return fragment;
            }

            // This is left empty without calling super. Pages leaving the offscreen window are
            // never removed from the child fragment manager, so each stays attached with its
            // state.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        };
        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        // ViewPager treats limits below 1 as 1, so the neighbours of the current page are still
        // created.
        mOrderViewpager.setOffscreenPageLimit(0);

        // This is called after setAdapter, so the pager already has its pages and titles when the
        // strip attaches.
        mOrderIndicator.setViewPager(mOrderViewpager);

        //处理imag图片居中问题
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(getActivity(), R.drawable.saas_search_icon);
        // The span over range 0 to 1 replaces the first of the two leading spaces with the icon.
        // The second space separates the icon from the hint text.
        SpannableString spannableString = new SpannableString("  请输入被陪护人姓名/身份证号/订单号");
        spannableString.setSpan(imageHint, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not recreate the view, so the transparent status bar set
        // in onCreateView is applied again each time the fragment becomes visible.
        if (!hidden) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.transparent), 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens after onCreateView has built the pager. A sticky String already
        // posted is delivered right away and can select a tab safely.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the registration in onViewCreated. Events stop reaching a fragment
        // whose views are gone, and the next view creation can register again without a duplicate.
        mEventBus.unregister(this);
    }

    private void initEvents() {
        // The page listener is set on the tab strip rather than directly on the pager.
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;

                // The cast needs every entry in fgs to be a BaseFragment. The newly shown tab
                // reloads its data each time it is selected, even if it was already created.
                BaseFragment fg = (BaseFragment) fgs.get(position);
                fg.refreshData();
                hideKeyBoard(mSearchEdt);

                mTitleBar.setFocusable(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The search box cursor is shown only while the soft keyboard is open and hidden once it
        // closes.
        mKeyboardChangeListener = new KeyboardChangeListener(getActivity());
        mKeyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                if (isShow) {
                    //键盘弹出
                    mSearchEdt.setCursorVisible(true);
                } else {
                    //键盘消失
                    mSearchEdt.setCursorVisible(false);
                }
            }
        });
    }

}
