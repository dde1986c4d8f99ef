/*
 * Shows a vital-signs form with inputs for temperature, pulse, breathing and blood pressure under
 * a title bar whose back arrow finishes the activity. It only binds the views and scrolls to the
 * top; nothing here reads or saves the entered values.
 */
package com.calriria.yjy.ui.activity_saas;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * 生命体征
 */
public class LifeVitalSignsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_temperature)
    EditText mEtTemperature;
    @Bind(R.id.et_pulse)
    EditText mEtPulse;
    @Bind(R.id.et_breathing)
    EditText mEtBreathing;
    @Bind(R.id.et_blood_pressure)
    EditText mEtBloodPressure;
    @Bind(R.id.sv_container)
    ScrollView mSvContainer;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_life_vital_signs;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "生命体征", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Starts the form at its top-left corner, x 0 and y 0.
        mSvContainer.smoothScrollTo(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields against the activity's layout once super.onCreate returns; init also
        // calls bind.
        ButterKnife.bind(this);
    }
}
