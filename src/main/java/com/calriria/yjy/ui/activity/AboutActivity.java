/*
 * Screen that uses its own layout and, in init, sets up a title bar whose back arrow finishes the
 * screen. It then shows the build's version name with a V in front, for example V1.2.0 for version
 * 1.2.0.
 */
package com.calriria.yjy.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.BuildConfig;
import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * 关于: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_activity_about;
    }

    @Override
    protected void init() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.ui_about_title_bar);
        titleBar.setTitle(R.drawable.saas_back_arrow, "", "关于", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        ((TextView) findViewById(R.id.ui_about_version)).setText("V" + BuildConfig.VERSION_NAME);
    }
}
