/*
 * Keeps the running Application in a static field for app-wide context access. It sets up a
 * main-thread event handler that only logs what it receives, and tracks live activities through
 * lifecycle callbacks so closeAllActivitys can finish them all. Statistics channel setup runs only
 * when this instance is in the main process, which is decided by matching the current pid against
 * the running process list.
 */
package com.calriria.yjy.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.UmengUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

    private static final String TAG = "BaseApplication";

    /**
     * Null until onCreate runs, so getContext and getApplication return null before then.
     */
    private static BaseApplication sApplication;

    /**
     * App-wide events on the main thread: 3001 after a successful login, and the ids of start-up
     * steps (see Step). Nothing subscribes to them beyond the log.
     */
    public static Handler sEventDispatcher;

    /**
     * Every activity from onCreate to onDestroy, oldest first.
     */
    private final List<Activity> mActivities = new ArrayList<Activity>();

    public static Context getContext() {
        return sApplication;
    }

    public static BaseApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because isMainProcess, called at the end of this method, reads this
        // field.
        sApplication = this;
        sEventDispatcher = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ULog.d(TAG, "event " + msg.what + " " + msg.obj);
            }
        };
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Services in other processes (push) create the application too; statistics start once.
        if (isMainProcess()) {
            UmengUtils.setChannelID(this);
        }
    }

    /**
     * Finishes every open activity; each leaves the list when it is destroyed.
     */
    public void closeAllActivitys() {
        // Walks a copy so the loop is unaffected by the list changing while activities finish.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
    }

    public static boolean isMainProcess() {
        // The entry with our pid is named after the package only in the main process; a component
        // declared in a separate process runs under the package name with a suffix, so the
        // comparison below fails there.
        ActivityManager manager = (ActivityManager) sApplication.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return sApplication.getPackageName().equals(info.processName);
            }
        }
        // Reached when our pid is not in the list, which counts as not being the main process.
        return false;
    }
}
