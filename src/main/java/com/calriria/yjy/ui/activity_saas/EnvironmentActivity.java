/*
 * Test screen that shows the current server environment and lets the user switch between dev (0)
 * and production (2), or open the pay test screen. A switch is confirmed in a dialog, then stored
 * through Global.setEnvironment. After that the account is logged out, every activity is closed
 * and login is started in a new task.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.alertview.AlertView;
import com.calriria.yjy.ui.widget.alertview.OnItemClickListener;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.Global;

public class EnvironmentActivity extends BaseActivity {
    @Bind(R.id.tv_evn)
    TextView mTvEvn;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;
    @Bind(R.id.tv_change_www)
    TextView mTvChangeWww;
    @Bind(R.id.tv_change_dev)
    TextView mTvChangeDev;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_evironment;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initView();
        // The label is set only here; after a switch the activity finishes, so the label is not
        // refreshed in place.
        updateEnvironmentDisplay();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "测试页面", 0, "", new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @OnClick(R.id.tv_test_pay)
    public void pay(View view) {
        switch (view.getId()) {
            case R.id.tv_test_pay:
                startActivity(BaoFuPayActivity.class);
                break;
        }
    }

    @OnClick({R.id.tv_change_www, R.id.tv_change_dev})
    public void onClick(View view) {
        final int finalTartget;
        // -1 marks an unrecognised view and, like the current environment, leads to the toast
        // instead of the dialog.
        int tartget = -1;
        switch (view.getId()) {
            case R.id.tv_change_www:
                tartget = 2; // 正式环境
                break;

            case R.id.tv_change_dev:
                tartget = 0; // 测试环境
                break;
        }
        finalTartget = tartget;
        // On dev (0), tapping tv_change_dev gives 0, the current value, so only the toast appears;
        // tapping tv_change_www gives 2 and opens the dialog.
        if (finalTartget != Global.getEnvironment() && finalTartget != -1) {
            AlertView alertView = new AlertView("切换环境需要重新登录, 确认切换？", "", "取消"
                    , new String[]{"确认"}, null, mContext, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == AlertView.CANCELPOSITION)
                                return;
                            // The new environment is stored before logging out and restarting. The
                            // new-task flag is needed because the login screen is started from the
                            // application context, not an activity.
                            Global.setEnvironment(finalTartget);
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(EnvironmentActivity.this.mContext, LoginActivity.class);
                            AccountManager.getInstance().logout();
                            BaseApplication.getApplication().closeAllActivitys();
                            BaseApplication.getContext().startActivity(intent);
                            finish();
                        }
                    });
            alertView.show();
        } else {
            CustomToast.makeAndShow("不能切换为当前环境!");
        }
    }

    void updateEnvironmentDisplay() {
        int status = Global.getEnvironment();
        // Any value other than 0 or 2 leaves the label text unchanged.
        switch (status) {
            case 0:
                mTvEvn.setText("当前环境: 测试环境(Dev)");
                break;

            case 2:
                mTvEvn.setText("当前环境: 正式环境(www)");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here and again in init.
        ButterKnife.bind(this);
    }
}
