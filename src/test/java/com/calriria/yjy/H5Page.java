package com.calriria.yjy;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a served H5 page does, for screens whose WebView runs no JavaScript here: it is fetched, its form posted
 * over plain HTTP, and the message its script sends handed to the app's bridge. GConstants fixed the page
 * addresses under the first server of this JVM, so the page is reached at its path under the test's server.
 */
final class H5Page {
    private H5Page() {
    }

    /** The page the WebView loaded, under the server (its path and query). */
    static String address(WebView web, String server) {
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        return server + loaded.getEncodedPath() + (loaded.getEncodedQuery() == null ? "" : "?" + loaded.getEncodedQuery());
    }

    /** GET the address, or POST the form (a=1&b=2) to it; the answer's text. */
    static String http(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }

    /**
     * Posts what the user enters along with the page's own fields (the query it was opened with, which its form
     * carries), and hands the answer to the named bridge handler as the page's script does.
     */
    static String save(WebView web, String server, String entered, String handler) throws Exception {
        String page = address(web, server);
        String query = page.contains("?") ? page.substring(page.indexOf('?') + 1) + "&" : "";
        String answer = http(page.split("\\?")[0], query + entered);
        send(web, "{\"handlerName\":\"" + handler + "\",\"data\":" + answer + "}");
        return answer;
    }

    /** A message from the page, through the bridge's JavaScript interface (WVJBInterface.send). */
    static void send(WebView web, String message) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("WVJBInterface");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
