/*
 * Shows a screen whose only bound view is a title bar reading "modify order", with a back arrow
 * that closes the screen; init binds the view and then configures the bar.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * describe:修改联系人信息
 */

public class ChChangeContactInformationActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ch_change_contact_information);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ch_modify_order;
    }

    @Override
    protected void init() {
        // Binding must precede initView, which calls into mTitleBar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The listener passed here finishes the activity when the bar's button is tapped.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "修改订单", 0, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);

    }
}
