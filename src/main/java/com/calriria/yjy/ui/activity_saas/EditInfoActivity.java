/*
 * Edits one text value whose screen title and starting text come from the "title" and "edit_value"
 * extras. It returns the trimmed text under the same "edit_value" key with RESULT_OK. The back
 * arrow and the hardware back key both finish through setResultData, so either way of leaving
 * reports the current text.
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

public class EditInfoActivity extends BaseActivity {
    @Bind(R.id.edit_text)
    ClearEditText mEditText;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.title_bar_root_1)
    LinearLayout mTitleBarRoot1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        String value = getIntent().getStringExtra("edit_value");

        // Only the left arrow gets a listener; the right text is empty and its listener is null.
        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultData();
            }
        }, null);
        // Overwrites the empty centre text set just above with the caller's title.
        mTitleBar.setTitle(title);

        if (!TextUtils.isEmpty(value)) {
            mEditText.setText(value);
            // The cursor goes after the last character, e.g. position 4 for "Room".
            mEditText.setSelection(value.length());
        }
    }

    private void setResultData() {
        Intent data = new Intent();
        data.putExtra("edit_value", mEditText.getText().toString().trim());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns RESULT_OK with the text.
            setResultData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
