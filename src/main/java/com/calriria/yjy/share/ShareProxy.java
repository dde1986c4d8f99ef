/*
 * Builds a share dialog anchored to the bottom of the screen. It inflates a layout with four share
 * views, gives each one caller-supplied click listener, and wraps the view in a CustomSplitDialog
 * whose ok listener only dismisses it. The dialog is returned unshown, so the caller shows it and
 * owns its lifetime.
 */
package com.calriria.yjy.share;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.widget.CustomSplitDialog;
import com.calriria.yjy.utils.DialogUtil;

public class ShareProxy {
    private static CustomSplitDialog sShareDlg;

    public static CustomSplitDialog showShareDialg (Context context, View.OnClickListener shareClick, View.OnClickListener timelineShare, View.OnClickListener qq, View.OnClickListener weibo) {
        LayoutInflater factory=LayoutInflater.from(context);
        View myView =factory.inflate(R.layout.include_share_layout, null);
        View shareWechat = myView.findViewById(R.id.share_wechate);
        View shareWechatf= myView.findViewById(R.id.share_wechatef);
        View shareQq= myView.findViewById(R.id.share_qq);
        View shareWeibo= myView.findViewById(R.id.share_weibo);
        // Listeners go in parameter order to share_wechate, share_wechatef, share_qq and
        // share_weibo; a null argument leaves that view without a click handler.
        shareWechat.setOnClickListener(shareClick);
        shareWechatf.setOnClickListener(timelineShare);
        shareQq.setOnClickListener(qq);
        shareWeibo.setOnClickListener(weibo);
        // The ok button's listener only dismisses the dialog; null is passed as the last listener
        // argument.
        CustomSplitDialog dlg = DialogUtil.createCustomSplitDilaog(context, myView, R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, null);
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, lp.y is the offset up from the bottom edge, so y = 30 lifts the
        // dialog 30 pixels; the changed params take effect only once setAttributes writes them
        // back.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.y = 30;// 设置Y轴偏移量
        dialogWindow.setAttributes(lp);
        return dlg;
    }
}
