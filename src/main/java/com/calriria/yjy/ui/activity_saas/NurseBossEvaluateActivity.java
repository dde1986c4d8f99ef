/*
 * Screen with a search field over a tab strip and a ViewPager of three list fragments. init binds
 * the views, reads the role id and the "flag" extra, then runs initViews and initEvents in that
 * order. initViews builds the fragment list, adapter and search hint, and may jump to tab 1 or 2.
 * initEvents refreshes the newly selected fragment on each page change and shows the search cursor
 * while the soft keyboard is up. The adapter and the page listener share fgs, which has to stay
 * index-aligned with mTitles.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.AllListFragment;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.ui.fragment.InReviewListFragment;
import com.calriria.yjy.ui.fragment.NurseFirstTrialListFragment;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.ShadowUtils;

import java.util.ArrayList;
import java.util.List;

public class NurseBossEvaluateActivity extends BaseActivity {

    private static final String TAG = "NurseBossEvaluateActivity";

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
     * Its length is the adapter's page count, so fgs must hold exactly this many fragments in the
     * same order.
     */
    private String[] mTitles = {"全部","护士初评","现场评估"};
    /**
     * Taken from the "flag" intent extra and may be null; initViews compares against literals, so
     * null simply leaves tab 0.
     */
    private String mFlag;
    /**
     * Pages in tab order. instantiateItem overwrites each entry with the instance the pager really
     * holds, and onPageSelected casts entries to BaseFragment.
     */
    List<Fragment> fgs = new ArrayList<Fragment>();
    private FragmentStatePagerAdapter mAdapter;
    /**
     * Last tab reported by onPageSelected; stays 0 until a page change is reported.
     */
    public int mPosition;
    private KeyboardChangeListener mKeyboardChangeListener;
    private long mRoleId;

    /**
     * Exposes the search field typed as a plain EditText.
     */
    public EditText getSearchEdit() {
        return mSearchEdt;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_boss_evaluate;
    }

    @Override
    protected void init() {
        // Binding has to come first: initViews and initEvents dereference the bound fields, and
        // initViews also reads mRoleId and mFlag set just below.
        ButterKnife.bind(this);
        mRoleId = AccountManager.getInstance().getRoleId();
        mFlag = getIntent().getStringExtra("flag");
        initViews();
        initEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back hides the keyboard, finishes and consumes the event; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initEvents() {
        mOrderIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection triggers a refresh of that page's data; an entry that is not a
                // BaseFragment would make this cast throw.
                mPosition = position;
                BaseFragment fg = (BaseFragment) fgs.get(position);
                fg.refreshData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The cursor follows keyboard visibility: shown while the keyboard is open, hidden when it
        // closes.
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

    @OnClick(R.id.search_edt)
    public void onClick(View v) {
        // A tap shows the cursor directly, independent of the keyboard callback.
        mSearchEdt.setCursorVisible(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initViews() {
        mTitleBar.setFocusable(true);
        ShadowUtils.createBottomShadowFloat(this, mOrderIndicator);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "我的评估", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);

        // Cleared before adding so fgs holds exactly three entries matching mTitles, even if
        // initViews runs again.
        fgs.clear();
        fgs.add(new AllListFragment());
        fgs.add(new NurseFirstTrialListFragment());
        fgs.add(new InReviewListFragment());

        // The state adapter calls getItem only when it has no fragment for a position, so getItem
        // hands out the prebuilt entry from fgs.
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
                // Restored pages come back from saved state, so fgs is kept on what the pager holds.
                Fragment f = (Fragment) super.instantiateItem(container, position);
                fgs.set(position, f);
                return f;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles come from mTitles, so tab labels and fgs must share order.
                return mTitles[position];
            }
        };
        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        // One page is kept on each side of the current one; on tab 0, tab 2 is outside the limit
        // and the adapter may destroy it and save its state.
        mOrderViewpager.setOffscreenPageLimit(1);
        // The strip is attached after the adapter is set so it can read the page count and titles.
        mOrderIndicator.setViewPager(mOrderViewpager);

        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入身份证号/参保人姓名/申请单号");
        // The image span covers index 0 to 1, the first of the two leading spaces, drawing the
        // search icon there; the second space separates the icon from the hint text.
        spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);

        // For role 10004 the entry flag selects the initial tab
        if(10004l == mRoleId) {
            // Any other role, or an unmatched or null flag, keeps tab 0 from the earlier
            // setCurrentItem(0).
            if ("myAgencyInitialAssignment".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(1);
            } else if ("myAgencyFieldAssessmentAssignment".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(2);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the view fields bound in init.
        ButterKnife.unbind(this);
    }
}
