/*
 * Does the same bridging as WVJBWebViewClient for the X5 WebView classes, reusing its interface
 * name, injected script and message builder. There is no handler registry, so every request from
 * the page goes to mHandler whether it is named or not. Scripts always run through
 * evaluateJavascript, and buffered startup messages are flushed through queueMessage once the
 * buffer has been cleared.
 */
package com.calriria.yjy.app;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WVJBWebViewClient over the Tencent X5 WebView, with the same script and messages. Messages from
 * the page all go to the handler given to the constructor.
 */
public class WVJBWebViewClientTBS extends WebViewClient {

    private static final String TAG = "WVJBWebViewClientTBS";

    private final WebView mWebView;
    private final WVJBHandler mHandler;
    /**
     * Holds the callbacks of outgoing calls until a reply with the matching java_N id comes back;
     * unanswered ones stay.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<String, WVJBResponseCallback>();
    /**
     * Non-null from construction and from each page start until onPageFinished; while it is
     * non-null, outgoing messages collect here instead of going to the page.
     */
    private List<JSONObject> mStartupMessages = new ArrayList<JSONObject>();
    private long mUniqueId;
    private boolean mLogging;

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WVJBWebViewClientTBS(WebView webView, WVJBHandler handler) {
        mWebView = webView;
        mHandler = handler;
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String message) {
                // The page calls send on a JavaScript thread; posting moves the handling onto the
                // view's UI thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        handleMessage(message);
                    }
                });
            }
        }, WVJBWebViewClient.INTERFACE_NAME);
    }

    public void enableLogging() {
        mLogging = true;
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        String callbackId = null;
        if (responseCallback != null) {
            callbackId = "java_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, responseCallback);
        }
        queueMessage(WVJBWebViewClient.message("handlerName", handlerName, "data", data, "callbackId", callbackId));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mStartupMessages == null) {
            mStartupMessages = new ArrayList<JSONObject>();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bridge object has to exist in the page before the buffered messages call
        // _handleMessageFromJava.
        mWebView.evaluateJavascript(WVJBWebViewClient.BRIDGE_SCRIPT, null);
        List<JSONObject> messages = mStartupMessages;
        // Nulled before the loop, so each queueMessage call below sends its message at once
        // instead of adding it back to the list being walked.
        mStartupMessages = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                queueMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
            return;
        }
        if (mLogging) {
            Log.d(TAG, "send: " + message);
        }
        mWebView.evaluateJavascript("WebViewJavascriptBridge._handleMessageFromJava("
                + JSONObject.quote(message.toString()) + ");", null);
    }

    private void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            if (mLogging) {
                Log.d(TAG, "receive: " + message);
            }
            if (message.has("responseId")) {
                // Removing the callback means each reply id can be used only once.
                WVJBResponseCallback callback = mResponseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            // The handler gets the page's data field, or null when the message has none; a reply
            // goes back only if the page gave a callbackId.
            mHandler.request(message.opt("data"), new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    if (callbackId != null) {
                        queueMessage(WVJBWebViewClient.message("responseId", callbackId, "responseData", data));
                    }
                }
            });
        } catch (JSONException e) {
            Log.w(TAG, "bad message " + json, e);
        }
    }
}
