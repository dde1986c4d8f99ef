/*
 * Handles JPush broadcasts: every intent first starts the JPush PushService, and then the intent's
 * action picks the branch. Registration and custom-message actions are only logged, and a received
 * notification has its title, alert, message and extras logged. An opened notification is reported
 * to JPush by message id and then routed. Routing parses the extras JSON into a MsgBean. A
 * non-empty nativeUrl becomes an Intent through HttpUtil.getPushClass and is started; an empty one
 * posts "msglist" on the default EventBus and starts WelcomeActivity.
 */
package com.calriria.yjy.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import com.calriria.yjy.datas.MsgBean;
import com.calriria.yjy.ui.activity.WelcomeActivity;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.JsonUtils;
import com.calriria.yjy.utils.ULog;

import org.greenrobot.eventbus.EventBus;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "PushReceiver";

    private static final String TYPE_THIS = "type_this";
    private static final String TYPE_ANOTHER = "type_other";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 启动JPush的常驻服务PushService
        Intent pushintent = new Intent(context, PushService.class);
        // The service starts on every broadcast, before the action is checked, even for actions
        // that are otherwise only logged.
        context.startService(pushintent);
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            // The open is reported with its message id before openNotification runs, so it is
            // counted even when no screen gets started.
            JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
            openNotification(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 接收到推送下来的通知
     */
    private void receivingNotification(Context context, Bundle bundle) {
        // Each field is read by its JPush key. A missing key gives null, which string
        // concatenation logs as the text "null".
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        ULog.d(TAG, " title : " + title);
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        ULog.d(TAG, "alert : " + alert);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        ULog.d(TAG, "message : " + message);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        ULog.d(TAG, "extras : " + extras);
        StringBuilder sb = new StringBuilder();
        sb.append("extras: ").append(extras).append("messages: ").append(message);
    }

    /**
     * 打开自定义的Activity
     */
    private void openNotification(Context context, Bundle bundle) {
        String extraMsg = bundle.getString(JPushInterface.EXTRA_EXTRA);
        MsgBean msgBean = JsonUtils.fromJson(extraMsg,MsgBean.class);
        // TextUtils.isEmpty treats a null nativeUrl like an empty one, so both take the
        // WelcomeActivity branch.
        if(!TextUtils.isEmpty(msgBean.getNativeUrl())){
            Intent i = HttpUtil.getPushClass(context,msgBean.getNativeUrl());
            // getPushClass can return null, and then nothing is started.
            if(i != null){
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver's context rather than from an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        }else{
            Intent mIntent = new Intent();
            if (context != null) {
                ULog.d(TAG, "应用进程已经被杀死--context=" + context);
                // The String event reaches EventBus subscribers that take a String parameter, and
                // it is posted before WelcomeActivity is started.
                EventBus.getDefault().post("msglist");
                mIntent.setClass(context, WelcomeActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
            }
        }

    }
}
