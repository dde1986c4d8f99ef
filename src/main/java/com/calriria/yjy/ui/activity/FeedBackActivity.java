/*
 * Feedback form that caps the text at 500 characters and submits it through SystemEngine. init
 * binds the views, then registers a FeedbackCallback with the engine, and onDestroy unregisters
 * it. Tapping confirm shows a progress dialog and sends the text, and the callback later dismisses
 * the dialog, showing either an error message or a success toast that closes the page. The
 * my-question view opens FeedBackListActivity.
 */
package com.calriria.yjy.ui.activity;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.calriria.yjy.R;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.ResultMessage;
import com.calriria.yjy.protocol.SystemCallback;
import com.calriria.yjy.protocol.SystemEngine;
import com.calriria.yjy.ui.activity_saas.FeedBackListActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;

/**
 * @ClassName com.calriria.yjy.ui.activity.FeedBackActivity
 * @Description 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

    private int selectionStart;
    private int selectionEnd;
    /**
     * Holds the full text as it was just before each edit, set in beforeTextChanged.
     */
    private String textBeforeChange;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.feedback_content)
    EditText mFeedbackContent;
    @Bind(R.id.feedback_comfirm)
    TextView mFeedbackComfirm;
    private SystemEngine mEngine;//系统相关请求引擎
    private FeedbackCallback mCallback;//意见反馈回调

    @Override
    protected void init() {
        ButterKnife.bind(this);
        mEngine = new SystemEngine();
        mCallback = new FeedbackCallback();
        // Registering before any request lets replies to feedbackReq reach mCallback until
        // onDestroy unregisters it.
        mEngine.register(mCallback);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mEngine.unregister(mCallback);
    }

    private void initView() {


        mTitleBar.setTitle(R.drawable.saas_back_arrow,
                "", "意见反馈", 0, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null);
        mFeedbackContent.setHint("请在此处填写您的意见");
        mFeedbackContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text longer than 500 characters is cut to its first 500 and the cursor is kept
                // where it was, clamped to the new end. For example, a paste giving 520 characters
                // with the cursor at 510 leaves 500 characters with the cursor at 500, and a
                // cursor at 300 stays at 300. The setText call fires this watcher again, but the
                // length is then 500, so it does nothing.
                Editable editable = mFeedbackContent.getText();
                int len = editable.length();
                if (len > 500) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    mFeedbackContent.setText(newStr);
                    // Read again after setText, so the selection is set on the new text.
                    editable = mFeedbackContent.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }

            }
        });
    }

    @OnClick({R.id.feedback_comfirm, R.id.stv_my_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stv_my_question:
                startActivity(FeedBackListActivity.class);
                break;
            case R.id.feedback_comfirm:
                String content = mFeedbackContent.getText().toString().toString();
                // Only zero-length input is rejected; text made only of spaces is still sent.
                if (TextUtils.isEmpty(content)) {
                    CustomToast.makeAndShow("请输入内容后再提交");
                    return;
                }
                // The dialog stays open until one of the callback methods dismisses it.
                getProgressDlg().setMessage(R.string.loading_commit).show();
                mEngine.feedbackReq(content);
                break;
        }
    }

    /**
     * Receives the engine's replies to feedbackReq on behalf of the activity.
     */
    private class FeedbackCallback extends SystemCallback.Stub {

        @Override
        public void onFeedbackSuccess(InterfaceProto.ResponseItem rsp) {
            super.onFeedbackSuccess(rsp);
            // ResponseEngine examines rsp and calls either onError with a message or onComplete.
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString
                        binBody) {
                    CustomToast.makeAndShow(error);
                    getProgressDlg().dismiss();
                }

                @Override
                public void onComplete(ByteString binBody) {
                    getProgressDlg().dismiss();
                    CustomToast.makeText(mContext, CustomToast.ICON_SUCCESS, "提交成功", Toast
                            .LENGTH_SHORT).show();
                    // The page closes only after a successful submit; after an error the text
                    // stays for another try.
                    finish();
                }
            });
            engine.response(rsp);
        }

        @Override
        public void onUniversalRequestFail(int errCode) {
            super.onUniversalRequestFail(errCode);
            getProgressDlg().dismiss();
            String msg = ResultMessage.getErrorCodeMessage(mContext, errCode);
            CustomToast.makeAndShow(msg);
        }

    }
}
