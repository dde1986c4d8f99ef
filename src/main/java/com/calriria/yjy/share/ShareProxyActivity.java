/*
 * An Activity that reads share content from its launch Intent. It either shares straight to the
 * target chosen by the "sharetype" extra or shows the share dialog, then reports the outcome
 * through setResult and finishes. Each shareTo method builds a Share through ShareFactory,
 * registers this activity as its listener, records the target in mShareType and runs Share.share
 * on a network thread. The IShareListener callbacks then put "ret" and "sharetype" into the result
 * Intent.
 */
package com.calriria.yjy.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.ui.widget.CustomSplitDialog;

/**
 * 分享代理类，主要显示分享的dialog，用户触发操作。当前代理只做转发。本身不做处理<br/>
 * intent中带的参数。分享的name，分享的内容
 * */

public class ShareProxyActivity extends Activity implements IShareListener {

    private CustomSplitDialog mShareDlg;
    private Share mShare;
    /**
     * Target code sent back in the result: 1 weixin friend (TYPE_LOGIN), 2 weixin timeline
     * (TYPE_USERINFO), 3 QQ (SHARE), 4 weibo.
     */
    private int mShareType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra reads as 0, and any value outside 1..4 falls through to the dialog;
        // sharetype=4, for example, goes straight to weibo with no UI.
        final int type = intent.getIntExtra("sharetype", 0);
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("content");
        String imgUrl = intent.getStringExtra("imageurl");
        String url = intent.getStringExtra("link");

        final ShareModel model = new ShareModel();
        model.title = title;
        model.text = text;
        model.imageUrl = imgUrl;
        model.actionUrl = url;
        if (type == ShareHelper.TYPE_LOGIN) {
            shareToWeChat(model, ShareProxyActivity.this);
        } else if (type == ShareHelper.TYPE_USERINFO) {
            shareToTimeline(model, ShareProxyActivity.this);
        } else if (type == ShareHelper.SHARE) {
            shareToQQ(model, ShareProxyActivity.this);
        } else if (type == 4) {
            shareToWeibo(model, ShareProxyActivity.this);
        }else {
            showShareDialog(model);
        }
    }

    private void showShareDialog(final ShareModel model) {
        final Context activity = this;
        mShareDlg = ShareProxy.showShareDialg(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(model, activity);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToTimeline(model, activity);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQQ(model, activity);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeibo(model, activity);
            }
        });
        // Any dismissal reports ret=1, the same code as cancel, with no sharetype extra, and
        // finishes the activity.
        mShareDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent();
                intent.putExtra("ret", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mShareDlg.show();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here also fires the dismiss listener above, so setResult and finish run again
        // on an activity that is already finishing.
        if (mShareDlg != null && mShareDlg.isShowing()) {
            mShareDlg.dismiss();
            mShareDlg = null;
        }
    }

    private void shareToQQ(ShareModel model, Context context) {
        mShare = ShareFactory.createShare("QQ", context);
        mShare.setListener(this);
        mShareType = ShareHelper.SHARE;
        doShare(model);
    }

    private void shareToWeChat(ShareModel model, Context context) {
        mShare = ShareFactory.createShare("weixin", context);
        mShare.setListener(this);
        // isTimeline is set on the shared model object, so a later QQ or weibo share from the same
        // dialog carries whichever value was set last.
        model.isTimeline = false;
        mShareType = ShareHelper.TYPE_LOGIN;
        doShare(model);
    }

    private void shareToTimeline(ShareModel model, Context context) {
        mShare = ShareFactory.createShare("weixin", context);
        mShare.setListener(this);
        model.isTimeline = true;
        mShareType = ShareHelper.TYPE_USERINFO;
        doShare(model);
    }

    private void shareToWeibo(ShareModel model, Context context) {
        // "weibo" equals SinaWeiboShare.NAME, which is the value the factory matches.
        mShare = ShareFactory.createShare("weibo", context);
        mShare.setListener(this);
        // 4 has no constant in ShareHelper; it is the same literal that onCreate tests.
        mShareType = 4;
        doShare(model);
    }

    private void doShare(final ShareModel model) {
        // share runs on the network thread; SinaWeiboShare.share, for one, downloads an image
        // inside it.
        ThreadManager.executeOnNetWorkThread(new Runnable() {
            @Override
            public void run() {
                mShare.share(model);
            }
        });
    }

    @Override
    public void onComplete(String shareId, int id) {
        Intent intent = new Intent();
        intent.putExtra("ret", 0);
        intent.putExtra("sharetype", mShareType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCancel(String shareId, int id) {
        Intent intent = new Intent();
        intent.putExtra("ret", 1);
        intent.putExtra("sharetype", mShareType);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onError(String shareId, int id, String error) {
        Intent intent = new Intent();
        intent.putExtra("ret", -3);
        intent.putExtra("sharetype", mShareType);
        setResult(RESULT_OK, intent);
        finish();
    }
}
