/*
 * Base activity whose layout holds a TitleBar; it connects the bar's left, right and centre clicks
 * to hooks that subclasses override. init calls super.init, looks up the bar and then runs
 * initEvents, which passes the stored icon ids and texts to TitleBar.setTitle. These values are
 * read only once there, so setters called after init do not change the bar.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

public class TitleBaseActivity extends BaseActivity {


    /**
     * Null until init has run, so setfShowTitle must not be called earlier.
     */
    protected  TitleBar mTitleBar;

    private String mLeftText;
    private String mRightText;
    private String mCenterText;
    private int mLeftResId;
    private int mRightResId;

    private boolean isShowTitle = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_titlebase;
    }


    @Override
    protected void init() {
        super.init();

        initTitleBar();

        // The lookup has to come before initEvents, which dereferences the bar.
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        initEvents();

    }

    private void initTitleBar() {

    }

    private void initEvents() {
        // Unset fields go in as null texts and 0 resource ids.
        mTitleBar.setTitle(getLeftResId(), getLeftText(), getCenterText(), getRightResId(), getRightText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });

        mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCenterClick();
            }
        });
    }

    /**
     * The three click hooks do nothing by default; subclasses override the ones they need.
     */
    protected void onCenterClick() {

    }

    protected void onRightClick() {
    }


    protected void onLeftClick() {
    }

    public String getRightText() {
        return mRightText;
    }

    public void setRightText(String rightText) {
        this.mRightText = rightText;
    }

    public String getLeftText() {
        return mLeftText;
    }

    public void setLeftText(String leftText) {
        this.mLeftText = leftText;
    }

    public String getCenterText() {
        return mCenterText;
    }

    public void setCenterText(String centerText) {
        this.mCenterText = centerText;
    }

    public int getLeftResId() {
        return mLeftResId;
    }

    public void setLeftResId(int leftResId) {
        this.mLeftResId = leftResId;
    }

    public int getRightResId() {
        return mRightResId;
    }

    public void setRightResId(int rightResId) {
        this.mRightResId = rightResId;
    }

    /**
     * False removes the bar from the layout with GONE; true makes it visible again.
     */
    public void setfShowTitle(boolean fShowTitle) {
        if (fShowTitle == false)
            mTitleBar.setVisibility(View.GONE);
        else
            mTitleBar.setVisibility(View.VISIBLE);
    }

}
