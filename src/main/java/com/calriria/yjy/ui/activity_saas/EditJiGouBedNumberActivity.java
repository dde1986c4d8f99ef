/*
 * Edits a single number passed in as the "number" extra. It sends the trimmed text back with
 * RESULT_OK under the same key it arrived under. The back arrow and the hardware back key both
 * finish through setResultData; there is no separate confirm action.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;

public class EditJiGouBedNumberActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.edit_text)
    ClearEditText mEditText;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_ji_gou_bed_number_info;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // Read as a string, so any text is shown and returned without being parsed.
        String value = getIntent().getStringExtra("number");

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "编辑床号", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultData();
            }
        }, null);

        if (!TextUtils.isEmpty(value)) {
            mEditText.setText(value);
            mEditText.setSelection(value.length());
        }
    }

    private void setResultData() {
        Intent data = new Intent();
        // Returned as text, not as a parsed number; e.g. " 12 " comes back as "12".
        data.putExtra("number", mEditText.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaving by back also returns the current text.
            setResultData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
