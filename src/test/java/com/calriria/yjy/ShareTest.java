/*
 * Checks the share module against the running app. A test listener records each share callback as
 * a string in mResults, and the tests compare that list with the expected one. WeChat's answer is
 * played by building WXEntryActivity from an intent with a send-message command type and an error
 * code: 0 reaches the listener as complete and -2 as cancel, each with share id weixin and id 3.
 * Other tests cover the factory's null for an unknown type, the WeChat login error, and the share
 * screen started by a page through AppInterface.
 */
package com.calriria.yjy;

import android.app.Activity;
import android.content.Intent;

import com.calriria.yjy.share.AliPayEntry;
import com.calriria.yjy.share.IShareListener;
import com.calriria.yjy.share.Share;
import com.calriria.yjy.share.ShareFactory;
import com.calriria.yjy.share.ShareModel;
import com.calriria.yjy.share.ShareProxyActivity;
import com.calriria.yjy.share.WeixinPayEntry;
import com.calriria.yjy.ui.activity.BaseActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.webview.AppInterface;
import com.calriria.yjy.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A WeChat share waits for WeChat's answer, which WXEntryActivity relays to the share's listener. */
public class ShareTest extends AppTestBase {
    /**
     * JUnit makes a new test instance for each test method, so the list starts empty in each test.
     */
    private final List<String> mResults = new ArrayList<String>();

    /**
     * Each callback is recorded with its share id, id and error text, so one list comparison
     * checks both which callback ran and its arguments.
     */
    private final IShareListener mListener = new IShareListener() {
        @Override
        public void onCancel(String shareId, int id) {
            mResults.add("cancel " + shareId + " " + id);
        }

        @Override
        public void onComplete(String shareId, int id) {
            mResults.add("complete " + shareId + " " + id);
        }

        @Override
        public void onError(String shareId, int id, String error) {
            mResults.add("error " + shareId + " " + id + " " + error);
        }
    };

    /**
     * Creates the share for the activity, attaches the recording listener before sharing, and
     * shares a fixed title, text and link.
     */
    private Share share(String type, Activity activity) {
        Share share = ShareFactory.createShare(type, activity);
        share.setListener(mListener);
        ShareModel model = new ShareModel();
        model.title = "护理易";
        model.text = "长护险服务介绍";
        // The link is built on the test server's base URL, so the shared page is one the server
        // serves.
        model.actionUrl = mServer.getBaseUrl() + "/h5/insure_subsidy_intro.html";
        share.share(model);
        return share;
    }

    /** WeChat hands its answer to the app's WXEntryActivity. */
    private WXEntryActivity weChatAnswers(int errCode) {
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        answer.putExtra(WXAPIFactory.EXTRA_COMMAND_TYPE, WXAPIFactory.COMMAND_SENDMESSAGE_TO_WX);
        answer.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
        // setup runs the entry through create, start and resume, so it handles the answer at once
        // and is already finishing when returned.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }

    @Test
    public void weChatShareAnswerReachesTheListener() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        // WeChat sends nothing back by itself; its answer comes through WXEntryActivity.
        share("weixin", shell);
        runFor(300);
        // Nothing is recorded until the answer arrives.
        assertTrue(mResults.isEmpty());
        WXEntryActivity entry = weChatAnswers(0);
        assertEquals(Arrays.asList("complete weixin 3"), mResults);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatSignInFailsAndACancelIsReportedOnce() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        // An unknown type gives null from the factory, not a share.
        assertNull("an unknown share type", ShareFactory.createShare("facebook", shell));

        // Signing in with WeChat fails with the app's message: WeChat is not installed.
        Share weixin = ShareFactory.createShare("weixin", shell);
        weixin.setListener(mListener);
        // The login error arrives through the same listener, with id 1 and the app's message text.
        weixin.login();
        assertEquals(Arrays.asList("error weixin 1 未安装微信"), mResults);

        // A cancelled share is reported once; a later answer finds no listener.
        mResults.clear();
        share("weixin", shell);
        // The cancel answer finishes the entry just as a success does.
        assertTrue(weChatAnswers(-2).isFinishing());
        weChatAnswers(0);
        // The second answer, a success, adds nothing: only the cancel is recorded.
        assertEquals(Arrays.asList("cancel weixin 3"), mResults);
    }

    @Test
    public void pageShareOpensTheShareScreenOverTheTopScreen() throws Exception {
        Activity shell = login("13800000006", HomeTabActivity.class);
        // Checked first, so the intent asserted below is looked for on the shell.
        assertSame(shell, BaseActivity.sTopActivity);

        // A page asks the app to share through its app interface: the share screen opens over the screen on top.
        Map<String, String> params = new HashMap<String, String>();
        params.put(AppInterface.KEY_TITLE, "护理易");
        params.put(AppInterface.KEY_CONTENT, "长护险服务介绍");
        params.put(AppInterface.KEY_LINK, mServer.getBaseUrl() + "/h5/insure_subsidy_intro.html");
        AppInterface bridge = new AppInterface();
        // The map holds title, content and link under the interface's keys, as a page would pass
        // them.
        bridge.share(params);
        // The interface listens to the pay entries from its start; no page is here to take their answers.
        WeixinPayEntry.getInstance().unregisterListener(bridge);
        AliPayEntry.getInstance().unregisterListener(bridge);
        Intent started = nextIntent(shell);
        // Checked before getComponent, so an intent with no component fails with this message
        // rather than a null dereference.
        assertNotNull("the share intent names no screen", started.getComponent());
        assertEquals(ShareProxyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("护理易", started.getStringExtra("title"));
        // The extras named title and link carry the values from the map.
        assertEquals(mServer.getBaseUrl() + "/h5/insure_subsidy_intro.html", started.getStringExtra("link"));
    }
}
