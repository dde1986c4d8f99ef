/*
 * Shows a nurse's evaluation lists as four swipeable tabs under a title bar and a search box. init
 * binds the views and reads the user's role and the "flag" intent extra. It then builds the pages
 * in initViews and hooks keyboard events in initEvents. The role and flag together choose which
 * tab opens first. The search cursor follows the soft keyboard and a tap on the box. Back, from
 * the key or the title bar arrow, hides the keyboard before finishing.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.MyFirstEvaluateListFragment;
import com.calriria.yjy.ui.fragment.MyRejectListFragment;
import com.calriria.yjy.ui.fragment.MyReviewListFragment;
import com.calriria.yjy.ui.fragment.NurseEvaluateAllListFragment;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.ShadowUtils;

import java.util.ArrayList;
import java.util.List;

public class NurseEvaluateListActivity extends BaseActivity {

    private static final String TAG = "NurseEvaluateListActivity";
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
     * Tab titles in page order. Their count is what the adapter reports, so it must stay equal to
     * the number of fragments added to fgs.
     */
    private String[] mTitles = {"全部", "我的初评", "我的驳回", "现场评估"};
    private FragmentStatePagerAdapter mAdapter;
    private long mRoleId;
    private String mFlag;
    public int mPosition;

    private KeyboardChangeListener mKeyboardChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nurse_evaluate;
    }

    /**
     * Returns the bound search box, which is null before binding and after the unbind in
     * onDestroy.
     */
    public EditText getSearchEdit() {
        return mSearchEdt;
    }

    @Override
    protected void init() {
        // Binding comes first because initViews and initEvents work on the bound views.
        ButterKnife.bind(this);
        mRoleId = AccountManager.getInstance().getRoleId();
        mFlag = getIntent().getStringExtra("flag");
        initViews();
        initEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here (returns true) after hiding the keyboard and finishing. Every
        // other key goes to the default handling, and its result is returned.
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                hideKeyBoard(mSearchEdt);
                finish();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @OnClick(R.id.search_edt)
    public void onClick(View view) {
        // A tap shows the cursor even if the keyboard listener hid it earlier.
        mSearchEdt.setCursorVisible(true);
    }

    /**
     * Mirrors the soft keyboard's state onto the search cursor: visible while the keyboard is
     * shown, hidden once it closes.
     */
    private KeyboardChangeListener.KeyBoardListener mKeyBoardListener = new KeyboardChangeListener.KeyBoardListener() {
        @Override
        public void onKeyboardChange(boolean isShow, int keyboardHeight) {
            if (isShow) {
                mSearchEdt.setCursorVisible(true);
            } else {
                mSearchEdt.setCursorVisible(false);
            }
        }
    };

    /**
     * Pages held for the adapter; getItem returns these same instances by index.
     */
    List<Fragment> fgs = new ArrayList<>();

    private void initViews() {
        mTitleBar.setFocusable(true);
        ShadowUtils.createBottomShadowFloat(this, mOrderIndicator);
        mTitleBar.setTitle(
                R.drawable.saas_back_arrow,
                "",
                "我的评估",
                0,
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NurseEvaluateListActivity.this.hideKeyBoard(mSearchEdt);
                        NurseEvaluateListActivity.this.finish();
                    }
                },
                null
        );
        // Cleared before filling, so a second call to initViews does not leave eight pages behind
        // four titles.
        fgs.clear();
        fgs.add(new NurseEvaluateAllListFragment());

        fgs.add(new MyFirstEvaluateListFragment());

        fgs.add(new MyRejectListFragment());

        fgs.add(new MyReviewListFragment());

        // getCount comes from mTitles but getItem indexes fgs. If fgs is ever shorter than
        // mTitles, paging to a missing index throws IndexOutOfBoundsException.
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
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };

        mOrderViewpager.setAdapter(mAdapter);
        mOrderViewpager.setCurrentItem(0);
        // With four pages, a limit of four keeps every other page alive, so switching tabs does
        // not rebuild fragments.
        mOrderViewpager.setOffscreenPageLimit(4);
        mOrderIndicator.setViewPager(mOrderViewpager);
        CenterAlignImageSpan span = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入身份证号/参保人姓名/申请单号");
        // The span covers index 0 to 1, so the first of the two leading spaces is drawn as the
        // search icon and the second stays as a gap before the hint text.
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);
        // open the tab matching the entry point for role 10002
        if (AccountManager.USER_ROLE_NURSE == mRoleId) {
            // Any other flag, or a null flag when the extra is absent, leaves page 0 selected.
            // Calling equals on the literal keeps a null mFlag from throwing.
            if ("myAgencyToBeAccepted".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(1);
            } else if ("myAgencyOnSiteEvaluation".equals(mFlag)) {
                mOrderViewpager.setCurrentItem(3);
            }
        }
    }

    private void initEvents() {
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(mKeyBoardListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls the bound views, so nothing that runs later may touch them.
        ButterKnife.unbind(this);
    }
}
