/*
 * Shows a title bar, a search field and a five-tab pager in which each tab holds one list fragment
 * of applications by status. init binds the views with ButterKnife, then sets up the title bar,
 * fragments, adapter, tab strip and search hint, and then registers a keyboard listener that shows
 * the search cursor only while the keyboard is up. The back key and the title bar's back arrow
 * both hide the keyboard before finishing. onDestroy releases the bindings.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.fragment.AllApplicationListFragment;
import com.calriria.yjy.ui.fragment.ApplyForRejectionListFragment;
import com.calriria.yjy.ui.fragment.ClosedListFragment;
import com.calriria.yjy.ui.fragment.InApplicationListFragment;
import com.calriria.yjy.ui.fragment.QualificationPassedListFragment;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.PagerSlidingTabStripExtend;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CenterAlignImageSpan;
import com.calriria.yjy.utils.KeyboardChangeListener;
import com.calriria.yjy.utils.ShadowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 长护险申请管理主页面
 */

public class CHApplicationManagementActivity extends BaseActivity {
    private static final String TAG = CHApplicationManagementActivity.class.getSimpleName();
    private FragmentStatePagerAdapter mAdapter;
    @Bind(R.id.search_edt)
    ClearEditText mSearchEdt;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.order_viewpager)
    ViewPager mOrderViewpager;
    @Bind(R.id.order_indicator)
    PagerSlidingTabStripExtend mOrderIndicator;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    /**
     * Tab labels, one for each fragment in fgs and in the same order. The adapter takes its page
     * count from this array, so adding a tab means adding to both.
     */
    private String[] mTitles = {"全部", "申请中", "资质通过  ", "申请驳回   ", "已关闭 "};
    List<Fragment> fgs = new ArrayList<Fragment>();
    private KeyboardChangeListener mKeyboardChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_application_management;
    }

    public EditText getSearchEdit() {
        return mSearchEdt;
    }

    @Override
    protected void init() {
        // Binding has to come first, because initViews and initEvents use the bound fields, which
        // are null before this call.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent ketEvent) {
        // The back key is consumed rather than passed on, so the keyboard is hidden before the
        // activity closes. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(mSearchEdt);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, ketEvent);
        }
    }


    @OnClick(R.id.search_edt)
    public void onClick(View v) {
        // Tapping the field shows its cursor, which the keyboard listener otherwise hides whenever
        // the keyboard closes.
        mSearchEdt.setCursorVisible(true);
    }

    private void initViews() {
        mTitleBar.setFocusable(true);
        ShadowUtils.createBottomShadowFloat(this, mOrderIndicator);
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "长护险申请管理", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard(mSearchEdt);
                finish();
            }
        }, null);

        //添加fragment
        fgs.clear();
        fgs.add(new AllApplicationListFragment());
        fgs.add(new InApplicationListFragment());
        fgs.add(new QualificationPassedListFragment());
        fgs.add(new ApplyForRejectionListFragment());
        fgs.add(new ClosedListFragment());

        // Pages come from the prebuilt fgs list rather than from new instances. getItem indexes
        // fgs with positions up to mTitles.length - 1, so with five titles fgs needs at least five
        // entries.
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
        //设置缓存数目，使屏幕外的Fragment不被释放
        mOrderViewpager.setOffscreenPageLimit(mTitles.length);
        //关联PagerSlidingTabStripExtend
        mOrderIndicator.setViewPager(mOrderViewpager);
        // The hint starts with two spaces. The span over index 0 to 1 draws the search icon in
        // place of the first space, and the second space leaves a gap before the text.
        CenterAlignImageSpan imageHint = new CenterAlignImageSpan(this, R.drawable.saas_search_icon);
        SpannableString spannableString = new SpannableString("  请输入身份证号/参保人姓名/申请单号");
        spannableString.setSpan(imageHint, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mSearchEdt.setHint(spannableString);
    }

    private void initEvents() {
        //注册键盘监听
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        // Cursor visibility follows the keyboard, so the field shows no blinking cursor while the
        // keyboard is closed.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown.
        ButterKnife.unbind(this);
    }
}
