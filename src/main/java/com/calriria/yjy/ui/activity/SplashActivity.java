/*
 * Shows a splash image for about two seconds and then opens HomeTabActivity. The jump happens
 * either when a delayed main-thread runnable fires or when the user taps the skip area, which
 * first cancels that runnable. The image comes from a non-empty cached ad.png file, or else from a
 * splash reply stored in CommonDatabaseHelper; only when neither is available is a fresh splash
 * requested through SystemEngine. Home grid items are requested in every case. MySystemCallBack
 * parses both replies and writes them back to the database under the same keys the loaders read,
 * and it is registered in init and unregistered in onPause.
 */
package com.calriria.yjy.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.calriria.yjy.R;
import com.calriria.yjy.app.Step;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.datas.CommonDatabaseHelper;
import com.calriria.yjy.protocol.AMapLBSEngine;
import com.calriria.yjy.protocol.ResponseEngine;
import com.calriria.yjy.protocol.SystemCallback;
import com.calriria.yjy.protocol.SystemEngine;
import com.calriria.yjy.utils.FileUtil;
import com.calriria.yjy.utils.GlideUtils;
import com.calriria.yjy.utils.NetworkUtils;
import com.calriria.yjy.utils.ULog;
import com.calriria.yjy.utils.UmengUtils;
import com.selvalin.protocol.AppInterfaceProto;
import com.selvalin.protocol.CMDProto;
import com.selvalin.protocol.ErrProto;
import com.selvalin.protocol.InterfaceProto;
import com.selvalin.protocol.ModelPROTO;

import java.io.File;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";

    public static final String KEY_FIRST_OPEN = "key-first3";

    private ImageView mSplshImage;
    private LinearLayout mSplashJumpUp;
    private ImageView mSplashDefaultImage;
    private SystemEngine systemEngine;
    private MySystemCallBack systemCallBack;
    /**
     * Assigned inline in the postDelayed call in init and kept so the skip click can remove this
     * exact pending runnable.
     */
    private Runnable mJumpRunnable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        // Starts location on the shared AMapLBSEngine singleton; nothing in this class waits for
        // or reads its result.
        AMapLBSEngine.getInstance().startLocation();
        mSplshImage = (ImageView) findViewById(R.id.splash_image);
        mSplashDefaultImage = (ImageView) findViewById(R.id.splash_default_image);
        mSplashJumpUp = (LinearLayout) findViewById(R.id.splash_jump_up);
        systemEngine = new SystemEngine();
        systemCallBack = new MySystemCallBack();
        // Registered before either request below is sent, so both replies can reach
        // MySystemCallBack.
        systemEngine.register(systemCallBack);
        // Source priority: the cached ad file, then the stored splash reply, then a network
        // request.
        String adPath = FileUtil.getCacheDir() + "/ad.png";
        File adFile = new File(adPath);
        // A zero-length file fails this test and falls through to the database and network paths,
        // just like a missing file.
        if (adFile.exists() && adFile.length() != 0) {
            Bitmap image = BitmapFactory.decodeFile(adPath);
            mSplshImage.setImageBitmap(image);
            // When online, the ad file is shown and then deleted, so the next launch falls back to
            // the database or network. When offline, the file is kept and is shown again next
            // time.
            if (NetworkUtils.isConnected()) {
                FileUtil.deleteFile(adPath);
            }
        } else if (loadFromDb() != null) {
            setImage(loadFromDb().getSplashScreenModel());

            ULog.d(TAG, "loadFromdb ...");
        } else {
            ULog.d(TAG, "loadFrom\u3000net ...");
            systemEngine.getSplash();
        }
        // Sent whichever splash source was used; the reply is only cached, by
        // onGetHomeGridItemsSuccess, and nothing on this screen reads it.
        systemEngine.getHomeGridItems();

        mSplashJumpUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timed jump must be cancelled first, or it would still fire after this click
                // and start a second HomeTabActivity.
                ThreadManager.getMainThreadHandler().removeCallbacks(mJumpRunnable);
                Intent i = new Intent();
                i.setClass(SplashActivity.this, HomeTabActivity.class);
                startActivity(i);
                finish();
            }
        });

        // After 2000 ms on the main thread, opens HomeTabActivity and finishes the splash, so Back
        // from the home screen does not return here.
        ThreadManager.getMainThreadHandler().postDelayed(mJumpRunnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                i.setClass(SplashActivity.this, HomeTabActivity.class);
                startActivity(i);
                finish();
            }
        }, 2000);


        // Builds a Step from 10 with a null second argument and runs it on the network thread;
        // what it does is defined by Step.
        Step step = Step.createStep(10, null);
        ThreadManager.executeOnNetWorkThread(step);
        // Only writes build and channel details to the log.
        printManifest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause runs as soon as the splash hands off to HomeTabActivity, so the callback is
        // registered only while the splash is in front.
        systemEngine.unregister(systemCallBack);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    private void initMTA() {
    }


    /**
     * A NameNotFoundException is only printed; the info object then stays null and the matching
     * log line is skipped.
     */
    private void printManifest() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Log.i(TAG, "version name: " + packageInfo.versionName + " | code: "
                    + packageInfo.versionCode);
        }

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (applicationInfo != null) {
            // The channel id comes from UmengUtils, not from the fetched meta-data;
            // applicationInfo only decides whether it gets logged.
            String configChannel = UmengUtils.getChannelId();
            Log.i(TAG, "InstallChannel: " + configChannel);
        }
    }

    /**
     * Stores the serialized reply with the APPGetSettings command name as the database key.
     */
    private void saveSettingRsp(AppInterfaceProto.GetSettingRsp itemRsp) {
        CommonDatabaseHelper databaseHelper = CommonDatabaseHelper.getInstance();
        databaseHelper.saveItem(CMDProto.APP_COMMAND.APPGetSettings.toString(), itemRsp.toByteArray());
    }


    /**
     * Uses the APPGetSplashScreen command name as the key, which is the same key loadFromDb reads,
     * so a saved reply is picked up on the next launch.
     */
    private void saveResponse(AppInterfaceProto.GetSplashScreenRsp response) {
        CommonDatabaseHelper databaseHelper = CommonDatabaseHelper.getInstance();
        databaseHelper.saveItem(CMDProto.APP_COMMAND.APPGetSplashScreen.toString(), response.toByteArray());
    }

    /**
     * Returns null when no bytes are stored under the splash key or when they fail to parse; a
     * parse error is only logged, never thrown.
     */
    private AppInterfaceProto.GetSplashScreenRsp loadFromDb() {
        CommonDatabaseHelper databaseHelper = CommonDatabaseHelper.getInstance();
        byte[] response = databaseHelper.getItem(CMDProto.APP_COMMAND.APPGetSplashScreen.toString());
        AppInterfaceProto.GetSplashScreenRsp splashRsp = null;
        if (response != null) {
            try {
                splashRsp = AppInterfaceProto.GetSplashScreenRsp.parseFrom(response);
            } catch (InvalidProtocolBufferException e) {
                ULog.d(TAG, "reloadSplash, parse GetSplashRsp ex.", e);
            }
        }
        return splashRsp;
    }

    /**
     * Loads the image at url into mSplshImage with R.drawable.welcome passed as the fallback
     * drawable, then hides the default image so the loaded one takes its place.
     */
    private void setImage(ModelPROTO.SplashScreenModel splash) {
        String url = splash.getImgUrl();
        ULog.d(TAG, "splash链接： " + url);
        GlideUtils.loadImageViewLoding(SplashActivity.this, url, mSplshImage, 0, R.drawable.welcome);
        mSplshImage.setVisibility(View.VISIBLE);
        mSplashDefaultImage.setVisibility(View.GONE);
    }

    // 回调
    private class MySystemCallBack extends SystemCallback.Stub {

        /**
         * The raw reply is unwrapped by ResponseEngine. On success the splash image is shown at
         * once and the reply is cached for later launches; on error the failure is only logged.
         */
        @Override
        public void onGetSplashSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetSplashSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    ULog.d(TAG, "闪屏失败： " + error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetSplashScreenRsp resp = AppInterfaceProto.GetSplashScreenRsp.parseFrom(binBody);
                        int duration = resp.getSplashScreenModel().getDuration();
                        setImage(resp.getSplashScreenModel());
                        saveResponse(resp);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }

        /**
         * Parses the reply body as a GetSettingRsp and caches it under the APPGetSettings key,
         * without showing anything. A parse failure only prints a stack trace.
         */
        @Override
        public void onGetHomeGridItemsSuccess(InterfaceProto.ResponseItem rsp) {
            super.onGetHomeGridItemsSuccess(rsp);
            ResponseEngine engine = new ResponseEngine(new ResponseEngine.OnResponseListener() {
                @Override
                public void onError(ErrProto.APP_ERROR_CODE err, String error, ByteString binBody) {
                    Log.d(TAG, error);
                }

                @Override
                public void onComplete(ByteString binBody) {
                    try {
                        AppInterfaceProto.GetSettingRsp itemRsp = AppInterfaceProto.GetSettingRsp.parseFrom(binBody);
                        saveSettingRsp(itemRsp);
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }
            });
            engine.response(rsp);
        }
    }

}
