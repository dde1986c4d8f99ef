/*
 * Shows one system message passed in as the serialized "bean" extra: its creation time in a text
 * view and its content in an XRichText. When a link in the content is tapped,
 * HttpUtil.getPushClass maps the URL to an intent. That intent carries the same message along and
 * is started; a link with no matching intent does nothing.
 */
package com.calriria.yjy.ui.activity_saas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.ui.widget.XRichText;
import com.calriria.yjy.utils.HttpUtil;
import com.selvalin.protocol.SaasModelPROTO;

public class MsgDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.content)
    XRichText mContent;
    @Bind(R.id.item_msg_time)
    TextView mItemMsgTime;

    @Override
    protected void initBeforeSetContentview() {
        super.initBeforeSetContentview();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void init() {
        super.init();
        ButterKnife.bind(this);

        // The extra must be present, because messageVO is dereferenced without a null check below.
        SaasModelPROTO.SystemMessage messageVO = (SaasModelPROTO.SystemMessage) getIntent().getSerializableExtra("bean");

        mTitleBar.setTitleColor(getResources().getColor(R.color.textC2_new));
        mTitleBar.setTitle(R.drawable.left_back, "", "消息详情", 0, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, null
        );

        mItemMsgTime.setText(messageVO.getCreateTimeStr());
        String msgContent = messageVO.getContent();
        mContent.callback(new XRichText.BaseClickCallback() {
            @Override
            public boolean onLinkClick(String url) {
                Intent intent = HttpUtil.getPushClass(mContext, url);
                if (intent != null) {
                    intent.putExtra("bean",messageVO);
                    startActivity(intent);
                }
                // Returning true marks every link click as handled, even when no intent was found.
                return true;
            }
        }).text(msgContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
