/*
 * Lets the user pick a height and a weight on two ruler widgets and returns the chosen values to
 * the caller as string extras. init reads optional "height" and "weight" extras. It falls back to
 * 170 and 65 when an extra is missing, empty or exactly "0.0", and seeds both the rulers and the
 * text views with the result. Each ruler's listener writes its value into its text view, and
 * returnDatas later reads those text views, so the displayed text is the only state carried into
 * the result. Result code 200 is set both from the title bar back icon and from the hardware back
 * key.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.RulerView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * 选择体重身高
 */
public class SelectWeiHeightActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in init. The height and weight text views are the same views that
     * init also fetches into locals with findViewById.
     */
    @Bind(R.id.tv_weight_value)
    TextView mWeightValue;
    @Bind(R.id.tv_height_value)
    TextView mHeightValue;
    @Bind(R.id.iv_down)
    ImageView mIvDown;
    @Bind(R.id.iv_down_1)
    ImageView mIvDown1;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected int getLayoutResId() {
        // This layout must hold every bound id plus ruler_height and ruler_weight, or init fails.
        return R.layout.activity_select_wei_height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void init() {
        // Must run first, since mTitleBar is used on the next line.
        ButterKnife.bind(this);
        // The back icon stores the result before finishing, so the caller still gets both values
        // when leaving this way.
        mTitleBar.setTitle(R.drawable.white_back, "", "身高体重", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnDatas();
                finish();
            }
        }, null);
        mTitleBar.setTitleColor(0xffffffff);


        String height = getIntent().getStringExtra("height");
        String weight = getIntent().getStringExtra("weight");
        // Defaults when the caller passes nothing usable. For example, a height extra of "0.0"
        // keeps 170.
        float heightInt = 170;
        float weightInt = 65;
        if (!TextUtils.isEmpty(height)&&!height.equals("0.0")) {
            // Text that is not a number, such as "abc", makes Float.valueOf throw here.
            heightInt=Float.valueOf(height);
        }
        if (!TextUtils.isEmpty(weight)&&!weight.equals("0.0")) {
            weightInt=Float.valueOf(weight);
        }
        final TextView mTvHeight = (TextView) findViewById(R.id.tv_height_value);
        // String.valueOf on a float adds a decimal, so an untouched default comes back to the
        // caller as "170.0".
        mTvHeight.setText(String.valueOf(heightInt));
        final RulerView mRulerViewHeight = (RulerView) findViewById(R.id.ruler_height);
        mRulerViewHeight.setValue(0, 0, 250, 1);
        mRulerViewHeight.setDefValue(heightInt);
        mRulerViewHeight.setTextSize(14.f);
        mRulerViewHeight.setTextMarginTop(15.f);
        mRulerViewHeight.setTextColor(0xffffffff);
        // Keeps the text view in step with the ruler. "" + value turns the number into its string
        // form.
        mRulerViewHeight.setOnValueChangeListener((value) -> {

            mTvHeight.setText("" + value);

        });


        final TextView mTvWeight = (TextView) findViewById(R.id.tv_weight_value);
        mTvWeight.setText(String.valueOf(weightInt));
        final RulerView mRulerViewWeight = (RulerView) findViewById(R.id.ruler_weight);
        mRulerViewWeight.setValue(0, 0, 300, 1);
        mRulerViewWeight.setDefValue(weightInt);
        mRulerViewWeight.setTextSize(14.f);
        mRulerViewWeight.setTextMarginTop(15.f);
        mRulerViewWeight.setTextColor(0xffffffff);
        mRulerViewWeight.setOnValueChangeListener((value) -> {

            mTvWeight.setText("" + value);


        });

    }

    /**
     * Reads the text views rather than the rulers, so it returns whatever was last shown, trimmed.
     * Code 200 is a custom value, not RESULT_OK, so callers must test for 200.
     */
    private void returnDatas() {

        Intent intent = new Intent();
        intent.putExtra("height", mHeightValue.getText().toString().trim());
        intent.putExtra("weight", mWeightValue.getText().toString().trim());
        setResult(200, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is stored before the key goes on to super's default back handling, so it is
        // already set when the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnDatas();
        }
        return super.onKeyDown(keyCode, event);
    }
}
