package com.calriria.yjy.webview;

import org.json.JSONObject;

import java.util.Map;

/**
 * 网页 JS 调用的处理者的基类；结果以 JSON 串交给 jsBridgeListener
 */
public abstract class JsHandler {

    public interface JsBridgeListener {
        void onComplete(String result);
    }

    /** 由打开网页的一方设置，接收异步结果 */
    public JsBridgeListener jsBridgeListener;

    public abstract String getInterfaceName();

    /**
     * {"ret":"0","sid":"..."} from the map's keys and values.
     */
    public String generateResponse(Map<String, String> result) {
        return new JSONObject(result).toString();
    }

    public void release() {
        jsBridgeListener = null;
    }
}
