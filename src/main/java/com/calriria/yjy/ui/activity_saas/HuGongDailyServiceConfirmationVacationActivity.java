/*
 * Shows a title bar whose back arrow finishes the screen, and a line with today's date; it keeps
 * no state and sends no request.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.DateUtil;

import java.util.Date;

/**
 * 护工日常服务确认单 of a vacation day: the order's caregiver is off today, so there is no daily
 * service to confirm.
 */
public class HuGongDailyServiceConfirmationVacationActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_hugong_daily_service_confirmation_vacation;
    }

    @Override
    protected void init() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.ui_hugong_vacation_title_bar);
        // The left icon's listener is the only action on the bar; the right-side listener is null.
        titleBar.setTitle(R.drawable.saas_back_arrow, "", "服务确认单", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        ((TextView) findViewById(R.id.ui_hugong_vacation_date)).setText("今天是" + DateUtil.formatDate(new Date()));
    }
}
