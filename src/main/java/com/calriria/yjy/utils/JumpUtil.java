/*
 * Builds and starts intents that leave the current screen: a browser view of a URL, an implicit
 * intent carrying only a data URI, and the album screen set up with a photo target path from
 * AccountManager.
 */
package com.calriria.yjy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.calriria.yjy.app.AccountManager;

public class JumpUtil {

    /**
     * @param context
     * @param url     超链接
     * @功能描述 跳转浏览器
     */
    public static void jumpCommonBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws.
        if (!Activity.class.isInstance(context)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable ex) {
            ULog.e("ContentValues", "jump to browser ex." + ex.toString());
        }
    }


    /**
     * @param curActivity
     * @param subjectName 课程名称
     * @功能描述 跳转到连接转发页面
     */
    public static void jumpLinkProxyActivity(Activity curActivity, String url, String subjectName) {
        // No action or component is set, so the system picks the target by matching the data URI
        // against intent filters. Unlike jumpCommonBrowser, a failed start is not caught here.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.putExtra("subjectName", subjectName);
        curActivity.startActivity(intent);
    }

    public static void jumpLinkProxyActivity(Activity curActivity, String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        curActivity.startActivity(intent);
    }


    /**
     * @param mContext
     * @param targetType 0:头像，1:宠物
     * @param controlFrom
     * @功能描述 去相册列表和编辑界面
     */
    public static void jumpAlbumListAndEdit(Activity mContext, String controlFrom, int targetType) {
        Intent intent = new Intent();
        if (!Activity.class.isInstance(mContext)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        String targetPath ;
        // targetType 0 uses the user photo path and any other value uses the pet path. The same
        // number is also sent as the mask shape type.
        if (targetType == 0) {
            targetPath =  AccountManager.getInstance().getFullUserPhotoPath();
        } else {
            targetPath = AccountManager.getInstance().getFullPetPhotoPath();
        }
        Log.d("ContentValues", targetPath);
        intent.putExtra("PhotoConst.TARGET_PATH", targetPath);
        intent.putExtra("PhotoConst.EDIT_MASK_SHAPE_TYPE", targetType);
        intent.putExtra("PeakConstants.FromWhere", controlFrom);
        intent.putExtra("PhotoConst.IS_SINGLE_NEED_EDIT", true);
        intent.putExtra("select_mode", 1);
        mContext.startActivity(intent);
        AlbumUtil.anim(mContext, false, true);
    }
}
