/*
 * Lets the user edit a phone number handed in as the "phone" extra and returns the result to the
 * caller. init binds the views before initView fills them. The back arrow, the right-hand action
 * and the hardware back key all end in setResultData, which replies RESULT_OK with the trimmed
 * text under "edit_value" and finishes.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.ClearEditText;
import com.calriria.yjy.ui.widget.TitleBar;

public class EditDuDaoChangeServicePhoneActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.edit_text)
    ClearEditText mEditText;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_du_dao_change_service_phone;
    }

    @Override
    protected void init() {
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // A missing or empty extra leaves the box as laid out.
        String phone = getIntent().getStringExtra("phone");

        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        mTitleBar.setTitle(R.drawable.saas_back_arrow,"","变更电话",0,"确定",new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResultData();
            }
        },new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                setResultData();
            }
        });
        mTitleBar.setRightTextColor(getResources().getColor(R.color.app_color));
        if(!TextUtils.isEmpty(phone)){
            mEditText.setText(phone);
            // Puts the cursor after the last character, e.g. index 11 for an 11-digit number.
            mEditText.setSelection(phone.length());
        }
    }

    private void setResultData() {
        Intent data = new Intent();
        // Input of only spaces comes back as an empty string; nothing else checks the text.
        data.putExtra("edit_value",mEditText.getText().toString().trim());
        setResult(RESULT_OK,data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also returns the value.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResultData();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
