/*
 * Builds the app's dialogs and runs a few device checks that decide whether to show them. Most
 * factory methods construct a CustomSplitDialog with the dialog_untran style and one of two shared
 * layouts, then push the title, message and button labels and listeners through its setters.
 * Several shorter overloads only fill in defaults and forward to the full nine- or eleven-argument
 * builders. The factory methods return their dialog without calling show() on it, so the caller
 * does that. The settings prompts, by contrast, are built with AlertDialog, shown at once, and
 * send the user to system settings. getIconRes maps the ICON_ constants to drawables.
 */
package com.calriria.yjy.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.calriria.yjy.R;
import com.calriria.yjy.app.BaseApplication;
import com.calriria.yjy.ui.widget.CommonProgressDialog;
import com.calriria.yjy.ui.widget.CustomSplitDialog;

public class DialogUtil {

    /**
     * The ICON_ values are the type argument of the builders and of getIconRes. ICON_DEFAULT
     * selects the plain setTitle path, and any other value is passed on together with the title.
     */
    public static final int ICON_DEFAULT = 0;
    public static final int ICON_ERROR = 1;
    public static final int ICON_SUCCESS = 2;
    public static final int ICON_NONE = -1;
    public static final int ALERT_DIALOG = 230;
    public static final int REPORT_LOADING = 231;
    public static final int SUCCESS_DIALOG = 232;
    public static final int FAIL_DIALOG = 233;

    /**
     * 配置公共的dialog
     *
     * @param context
     * @param contentView
     * @return
     */
    public static Dialog getNormalCustomDialog(Context context, View contentView) {
        // Uses the float_base style and turns off cancel on an outside tap, so a stray touch
        // beside the dialog does not close it.
        Dialog dlg = new Dialog(context, R.style.float_base);
        dlg.setContentView(contentView);
        dlg.setCanceledOnTouchOutside(false);

        Window window = dlg.getWindow();
        LayoutParams lp = window.getAttributes();
        // The context must be an Activity, or this cast throws ClassCastException. The width is
        // the screen width minus a 100 dp margin: with a 1080 px screen and 100 dp converting to
        // 300 px, lp.width becomes 780 px.
        lp.width = UIUtil.getScreenWidth((Activity) context) - UIUtil.dip2px(context, 100);
        window.setGravity(Gravity.CENTER_VERTICAL);

        return dlg;
    }

    /**
     * 检测位置服务是否开启
     */
    public static boolean isLocServiceEnable(Context mContext) {
        // Returns true if either the GPS or the network provider is enabled. For example, GPS off
        // with network location on still gives true.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * The permission name is spliced into both the title and the message. The positive button
     * opens this app's details page in system settings, and the negative button has a null
     * listener, so it only dismisses the dialog.
     */
    public static void showPermissionManagerDialog(final Context context, final String permission) {

        new AlertDialog.Builder(context)
                .setTitle("获取" + permission + "权限被禁用")
                .setMessage("请在 设置-应用管理-" + context.getString(R.string.app_name) + "-权限管理 (将" + permission + "权限打开)")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI built from getPackageName points the details screen at
                        // this app.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();

    }

    /**
     * 显示打开位置服务的dialog
     */
    public static void showLocServiceDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-系统安全-位置信息 (将位置服务打开))")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the context is
                        // not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).show();
    }


    /**
     * 显示打开相册和照相机设置的dialog
     */
    public static void showCamerAndGalleryDialog(final Context context) {
        // Opens this app's details page, with the same fallback chain as showLocServiceDialog.
        new AlertDialog.Builder(context)
                .setTitle("手机未开启相机相册服务")
                .setMessage("请在 设置-应用管理-" + context.getString(R.string.app_name) + "-权限管理 (将相机相册权限打开)")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // The package URI is cleared so the fallback is a bare ACTION_SETTINGS
                            // intent, without the data meant for the app-details screen.
                            intent.setData(null);
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).show();
    }

    /**
     * 相机是否可用
     */
    public static boolean isCameraEnable() {
        // isCanUse starts true and is cleared only by an exception while opening or configuring
        // the camera.
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none. The resulting NullPointerException on getParameters lands in the catch and
            // gives false. Writing the parameters back means a camera that opens but rejects
            // configuration also counts as unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        // A camera that was opened is always released, so this probe does not keep it held. A
        // failure to release is printed but leaves the returned value unchanged.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return isCanUse;
            }
        }
        return isCanUse;
    }

    /**
     * 通用的提示框
     *
     * @param context    上下文
     * @param title      提示标题
     * @param content    提示语
     * @param confirmClk 确定的监听
     * @param cancelClk  取消的监听
     * @return dialog
     */
    public static CustomSplitDialog createCommonConfirmDialog(Context context,
                                                              String title,
                                                              String content,
                                                              OnClickListener confirmClk,
                                                              OnClickListener cancelClk) {

        // Passes the caller's title into the messageTitle slot and leaves the dialog title null.
        // It uses ICON_DEFAULT and the ok and cancel string resources as the button labels.
        return createCustomSplitDialog(context, ICON_DEFAULT, null, content, title, R.string.ok, R.string.cancel, cancelClk, confirmClk);
    }

    /**
     * 创建自定义风格的dialog
     *
     * @param context     上下文
     * @param type        对话框显示icon类型
     * @param title       对话框名称
     * @param contentText 对话框提示文字
     * @param cancelText  取消的按钮文字
     * @param confirmText 确定的按钮文字
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomSplitDialog(Context context,
                                                              int type,
                                                              String title,
                                                              String contentText,String messageTitle,
                                                              String cancelText,
                                                              String confirmText,
                                                              OnClickListener confirmClk,
                                                              OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom);
        // ICON_DEFAULT takes the one-argument setTitle. Every other type, including ICON_NONE,
        // goes to setTitle(title, type).
        if (type != ICON_DEFAULT) {
            alertDialog.setTitle(title, type);
        } else {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessageTitle(messageTitle);
        alertDialog.setMessage(contentText);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        // Unlike getNormalCustomDialog, these dialogs are cancelled by a tap outside them.
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    /**
     * Follows the same steps as the String-label builder, but the button labels are string
     * resource ids handed straight to CustomSplitDialog.
     */
    public static CustomSplitDialog createCustomSplitDialog(Context context,
                                                              int type,
                                                              String title,
                                                              String contentText,

                                                              String messageTitle,
                                                              int cancelText,
                                                              int confirmText,
                                                              OnClickListener confirmClk,
                                                              OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom);
        if (type != ICON_DEFAULT) {
            alertDialog.setTitle(title, type);
        } else {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessageTitle(messageTitle);
        alertDialog.setMessage(contentText);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    /**
     * The three-button form uses the dialog_common_custom2 layout and sets a middle button between
     * the confirm and cancel setters. Its labels are resource ids.
     */
    public static CustomSplitDialog createCustomThressSplitDilaog(Context context,
                                                                int type,
                                                                String title,
                                                                String contentText,
                                                                String messageTitle,
                                                                int cancelText,
                                                                int confirmText,int middleText,
                                                                OnClickListener confirmClk,
                                                                OnClickListener middleClk,
                                                                OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom2);
        if (type != ICON_DEFAULT) {
            alertDialog.setTitle(title, type);
        } else {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessageTitle(messageTitle);
        alertDialog.setMessage(contentText);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setMiddleButton(middleText, middleClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    /**
     * The String-label twin of the resource-id three-button builder, with the same layout and
     * setter order.
     */
    public static CustomSplitDialog createCustomThressSplitDilaog(Context context,
                                                                  int type,
                                                                  String title,
                                                                  String contentText,
                                                                  String messageTitle,
                                                                  String cancelText,
                                                                  String confirmText, String middleText,
                                                                  OnClickListener confirmClk,
                                                                  OnClickListener middleClk,
                                                                  OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom2);
        if (type != ICON_DEFAULT) {
            alertDialog.setTitle(title, type);
        } else {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessageTitle(messageTitle);
        alertDialog.setMessage(contentText);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setMiddleButton(middleText, middleClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }



    /**
     * 创建有imageView的title
     */
    public static CustomSplitDialog createTitleColorCustomSplitDialog(Context context,
                                                                      String contentText,
                                                                      int titleColor,
                                                                      String messageTitle,
                                                                      int confirmText,
                                                                      int cancelText,
                                                                      OnClickListener confirmClk,
                                                                      OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom);
            // No setTitle call is made here. The header comes only from setMessageIconTitle,
            // together with the caller's color int.
            alertDialog.setMessageIconTitle(messageTitle,titleColor);
        alertDialog.setMessage(contentText);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    public static CustomSplitDialog createTitleColorCustomSplitDialog(Context context,
                                                                      String contentText,
                                                                      int titleColor,
                                                                      String messageTitle,
                                                                      String confirmText,
                                                                      String cancelText,
                                                                      OnClickListener confirmClk,
                                                                      OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom);
        // The String-label twin of the method above, with the same steps.
        alertDialog.setMessageIconTitle(messageTitle,titleColor);
        alertDialog.setMessage(contentText);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }
    /**
     * 创建自定义风格的dialog
     * @param context     上下文
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomSplitDilaog(Context context,
                                                                   View contentView,
                                                                   int cancelText,
                                                                   int confirmText,
                                                                   OnClickListener confirmClk,
                                                                   OnClickListener cancelClk) {
        CustomSplitDialog alertDialog = new CustomSplitDialog(context, R.style.dialog_untran);
        alertDialog.setContentView(R.layout.dialog_common_custom);
        // The caller's view is handed to setView after the common layout is set. No title, message
        // title or message text is set.
        alertDialog.setView(contentView);
        alertDialog.setPositiveButton(confirmText, confirmClk);
        alertDialog.setNegativeButton(cancelText, cancelClk);
        alertDialog.setCanceledOnTouchOutside(true);

        return alertDialog;
    }

    /**
     * 创建自定义风格的dialog
     * @param context     上下文
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomSplitDialog(Context context,
                                                                   OnClickListener confirmClk,
                                                                   OnClickListener cancelClk) {
        // Every text slot is null and the type is ICON_DEFAULT. Only the ok and cancel resource
        // labels and the two listeners are filled in.
        return createCustomSplitDialog(context, ICON_DEFAULT, null, null,null, R.string.ok, R.string.cancel, cancelClk, confirmClk);
    }

    public static CustomSplitDialog createCustomSplitDialog(Context context,String content,
                                                                   OnClickListener confirmClk,
                                                                   OnClickListener cancelClk) {
        // Same defaults as the overload above, plus the message text.
        return createCustomSplitDialog(context, ICON_DEFAULT, null, content,null, R.string.ok, R.string.cancel, cancelClk, confirmClk);
    }
    /**
     * 创建自定义风格的dialog
     * @param context     上下文
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomSplitDialog(Context context,String content,String contentTitle,
                                                            OnClickListener confirmClk,
                                                            OnClickListener cancelClk) {
        // Same as the single-content overload, and also fills the messageTitle slot with
        // contentTitle.
        return createCustomSplitDialog(context, ICON_DEFAULT, null, content,contentTitle, R.string.ok, R.string.cancel, cancelClk, confirmClk);
    }

    /**
     * 创建自定义风格的dialog
     *
     * @param context     上下文
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomThreeSplitDialog(Context context,String content,String contentTitle,
                                                            int confirmText,int middle,
                                                            int cancelText,
                                                            final OnClickListener confirmClk,
                                                            final OnClickListener middleClk,
                                                            OnClickListener cancelClk) {
        // Forwards to the resource-id three-button builder with ICON_DEFAULT and a null title. The
        // labels and listeners are passed in the order that builder's parameters name them.
        return createCustomThressSplitDilaog(context, ICON_DEFAULT, null, content,contentTitle, cancelText, confirmText,middle, confirmClk,middleClk, cancelClk);
    }

    /**
     * 创建自定义风格的dialog
     *
     * @param context     上下文
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomSplitDialog(Context context,String content,String contentTitle,
                                                            int confirmText,
                                                            int cancelText,
                                                            OnClickListener confirmClk,
                                                            OnClickListener cancelClk) {
        // Forwards the caller's resource labels and listeners in the order the target's own
        // parameters list them, with ICON_DEFAULT and a null title.
        return createCustomSplitDialog(context, ICON_DEFAULT, null, content,contentTitle, cancelText, confirmText, confirmClk, cancelClk);
    }

    /**
     * 创建自定义风格的无标题dialog
     *
     * @param context     上下文
     * @param title       对话框名称
     * @param confirmClk  确定的监听
     * @param cancelClk   取消的监听
     * @return 自定义对话框Dialog
     */
    public static CustomSplitDialog createCustomSplitDialog(Context context,
                                                                   int type,
                                                                   String title,
                                                                   OnClickListener confirmClk,
                                                                   OnClickListener cancelClk) {
        // Only the icon type and the title are set; the message and the messageTitle stay null.
        return createCustomSplitDialog(context, type, title, null, null,R.string.ok, R.string.cancel, cancelClk, confirmClk);
    }


    /**
     * 显示通用的LoadingDialog
     *
     * @param context   上下文
     * @param messageId 内容信息
     * @return CommonProgressDialog
     */
    public static CommonProgressDialog showCommonProgressDialog(Context context, int messageId) {
        // The title bar height is read from the application context rather than the passed
        // context. It is given, along with the message id, to the two-argument
        // CommonProgressDialog constructor.
        int titleBarHight = BaseApplication.getContext().getResources()
                .getDimensionPixelSize(R.dimen.custom_title_bar_height);
        CommonProgressDialog dlg = new CommonProgressDialog(context, titleBarHight);
        dlg.setMessage(messageId);
        return dlg;
    }

    /**
     * 显示通用的LoadingDialog
     */
    public static CommonProgressDialog showCommonProgressDialog(Context context) {

        int titleBarHight = BaseApplication.getContext().getResources()
                .getDimensionPixelSize(R.dimen.custom_title_bar_height);
        return new CommonProgressDialog(context);
    }

    /**
     * 显示通用的LoadingDialog
     */
    public static CommonProgressDialog showCommonProgressDialog1(Context context) {

        int titleBarHight = BaseApplication.getContext().getResources()
                .getDimensionPixelSize(R.dimen.custom_title_bar_height);
        return new CommonProgressDialog(context);
    }

    public static int getIconRes(int type) {

        switch (type) {
            case ICON_NONE:
                // Resource id 0 means no drawable, so ICON_NONE yields no icon.
                return 0;
            case ICON_DEFAULT:
            case DialogUtil.ICON_ERROR:
                return R.drawable.common_alert_icon;
            case DialogUtil.ICON_SUCCESS:
                return R.drawable.setting_icons_correct;
            default:
                // Any unlisted type, for example 7, falls back to the alert icon, the same one
                // used for ICON_DEFAULT and ICON_ERROR.
                return R.drawable.common_alert_icon;
        }
    }


}
