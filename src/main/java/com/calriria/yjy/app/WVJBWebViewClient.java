/*
 * Runs a request/response bridge over a WebView. Java registers named handlers plus a default one,
 * the page calls them through the injected script, and either side can ask for a reply. An
 * outgoing call with a callback gets an id of the form java_N, and that callback waits in
 * mResponseCallbacks until the page answers with the same responseId. An incoming request that
 * carries a callbackId gets its reply through the same queue. mStartupMessages buffers outgoing
 * messages from page start until onPageFinished injects the script, because _handleMessageFromJava
 * does not exist in the page before then.
 */
package com.calriria.yjy.app;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A JavaScript bridge between Java handlers and the page. When a page has loaded, BRIDGE_SCRIPT
 * gives it window.WebViewJavascriptBridge (registerHandler, callHandler, send). Messages are JSON
 * objects {handlerName, data, callbackId} and replies {responseId, responseData}; the page sends
 * through the WVJBInterface JavaScript interface, Java answers by running
 * WebViewJavascriptBridge._handleMessageFromJava. Messages sent before the page has loaded wait
 * until it has.
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    /**
     * The name under which the page sees the Java object added in the constructor; the script
     * calls its send method, and the TBS client registers under the same name.
     */
    static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * Injected after every page load; the early return stops a second injection into the same page
     * from replacing its handler and callback tables. Page-side callback ids start at js_1, so
     * they never clash with the java_ ids made in this class.
     */
    static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}; var callbacks = {}; var uniqueId = 1;"
            + "function send(message, responseCallback) {"
            + "  if (responseCallback) { var id = 'js_' + (uniqueId++); callbacks[id] = responseCallback; message.callbackId = id; }"
            + "  " + INTERFACE_NAME + ".send(JSON.stringify(message));"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  callHandler: function(name, data, responseCallback) { send({handlerName: name, data: data}, responseCallback); },"
            + "  send: function(data, responseCallback) { send({data: data}, responseCallback); },"
            + "  _handleMessageFromJava: function(json) {"
            + "    var message = JSON.parse(json);"
            + "    if (message.responseId) { var callback = callbacks[message.responseId]; delete callbacks[message.responseId];"
            + "      if (callback) { callback(message.responseData); } return; }"
            + "    var handler = handlers[message.handlerName];"
            + "    if (handler) { handler(message.data, function(responseData) {"
            + "      if (message.callbackId) { send({responseId: message.callbackId, responseData: responseData}); } }); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events'); event.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(event);"
            + "})();";

    private final WebView mWebView;
    private final WVJBHandler mDefaultHandler;
    private final Map<String, WVJBHandler> mHandlers = new HashMap<String, WVJBHandler>();
    /**
     * Entries leave only when a reply with their id arrives; a reply that never comes leaves its
     * callback here.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<String, WVJBResponseCallback>();
    /**
     * Messages waiting for the page to load; null while the bridge is in the page.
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
    public WVJBWebViewClient(WebView webView, WVJBHandler handler) {
        mWebView = webView;
        mDefaultHandler = handler;
        mWebView.getSettings().setJavaScriptEnabled(true);
        // On newer Android versions only methods annotated @JavascriptInterface are exposed to the
        // page, so send is the page's only way into this object.
        mWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String message) {
                // Called on a JavaScript thread; handlers run on the main thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        handleMessage(message);
                    }
                });
            }
        }, INTERFACE_NAME);
    }

    public void enableLogging() {
        mLogging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        String callbackId = null;
        if (responseCallback != null) {
            // Pre-incremented, so the first id is java_1; the third call with a callback sends
            // java_3, and the page's reply carries responseId java_3.
            callbackId = "java_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, responseCallback);
        }
        // With no callback, callbackId stays null and message() leaves the key out, so the page's
        // responder sends nothing back.
        queueMessage(message("handlerName", handlerName, "data", data, "callbackId", callbackId));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A new page load restarts buffering so that no message is run against a page that does
        // not yet have the script.
        if (mStartupMessages == null) {
            mStartupMessages = new ArrayList<JSONObject>();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The script has to be in the page before the flush below, since every buffered message
        // calls into it.
        runScript(BRIDGE_SCRIPT);
        List<JSONObject> messages = mStartupMessages;
        // Cleared before the flush so that messages queued from now on go straight to the page.
        mStartupMessages = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (mStartupMessages != null) {
            mStartupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        log("send", message);
        // quote turns the JSON text into an escaped string literal, so quotes and line breaks
        // inside the message survive as the argument of the call.
        runScript("WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(message.toString()) + ");");
    }

    private void runScript(String script) {
        // A javascript: URL would have its %-escapes decoded, so it is only the fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mWebView.loadUrl("javascript:" + script);
        }
    }

    private void handleMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            log("receive", message);
            // A message with responseId answers an earlier callHandler; its callback is removed,
            // so a repeated answer finds nothing and is ignored.
            if (message.has("responseId")) {
                WVJBResponseCallback callback = mResponseCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.callback(message.opt("responseData"));
                }
                return;
            }
            WVJBHandler handler = mDefaultHandler;
            // A named handler that was never registered leaves handler null, so the default
            // handler serves only messages that have no handlerName.
            if (message.has("handlerName")) {
                handler = mHandlers.get(message.getString("handlerName"));
            }
            if (handler == null) {
                Log.w(TAG, "no handler for " + json);
                return;
            }
            // The page sends callbackId only when it wants an answer; without one, a handler's
            // reply is dropped.
            final String callbackId = message.optString("callbackId", null);
            handler.request(message.opt("data"), new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    if (callbackId != null) {
                        // Replies go through queueMessage, so a reply made after a new page has
                        // started waits for that page's script.
                        queueMessage(message("responseId", callbackId, "responseData", data));
                    }
                }
            });
        } catch (JSONException e) {
            Log.w(TAG, "bad message " + json, e);
        }
    }

    /**
     * A JSON object from key, value pairs; a null value leaves its key out.
     */
    static JSONObject message(Object... keysAndValues) {
        JSONObject message = new JSONObject();
        try {
            // Arguments must come in key, value pairs; keys are at even indexes and values at the
            // following odd ones.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                message.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return message;
    }

    private void log(String action, JSONObject message) {
        if (mLogging) {
            Log.d(TAG, action + ": " + message);
        }
    }
}
