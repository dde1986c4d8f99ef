// Stand-in for the app's server, which can't be had. A small HTTP server on 127.0.0.1: it answers the
// protobuf AppRequests POSTed to /cgi/common from its own in-memory state (seeded from seed.json beside it),
// keeps the multipart uploads of /cgi/upload and serves them again under /img/, and serves the H5 pages the app
// opens under /h5/. SMS codes are "sent" by printing them to stdout. Start it in-process with start(port) or
// from the command line with main.
package standin.server;

import com.google.gson.Gson;
import com.selvalin.protocol.InterfaceProto.AppRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.GZIPOutputStream;

public class StandInServer {
    private final HttpServer mHttp;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Commands mCommands = new Commands();
    private final Map<String, byte[]> mFiles = mCommands.mFiles;
    private final H5Pages mPages = new H5Pages(mCommands);

    private StandInServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mHttp.setExecutor(mExecutor);
        mHttp.createContext("/cgi/common", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = mCommands.answer(AppRequest.parseFrom(read(exchange.getRequestBody()))).toByteArray();
                if ("GZIP".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Kaopu-Encoding"))) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                    gzip.write(answer);
                    gzip.close();
                    answer = zipped.toByteArray();
                    exchange.getResponseHeaders().set("Kaopu-Encoding", "GZIP");
                }
                send(exchange, "application/octet-stream", answer);
            }
        });
        mHttp.createContext("/cgi/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                List<byte[]> files = parts(read(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                List<Map<String, Object>> images = new ArrayList<Map<String, Object>>();
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                synchronized (mFiles) {
                    for (byte[] file : files) {
                        String imageId = String.valueOf(mFiles.size() + 1);
                        mFiles.put(imageId, file);
                        Map<String, Object> image = new LinkedHashMap<String, Object>();
                        image.put("imageId", imageId);
                        images.add(image);
                    }
                }
                info.put("code", files.isEmpty() ? 1 : 0);
                info.put("imageId", images.isEmpty() ? "" : images.get(0).get("imageId"));
                info.put("imgUrl", images.isEmpty() ? "" : getBaseUrl() + "/img/" + images.get(0).get("imageId") + ".jpg");
                info.put("imageArray", images);
                System.out.println("stand-in server: upload type " + exchange.getRequestURI().getQuery() + " kept " + images);
                send(exchange, "application/json; charset=utf-8", new Gson().toJson(info).getBytes(StandardCharsets.UTF_8));
            }
        });
        mHttp.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(5).replace(".jpg", "");
                byte[] file;
                synchronized (mFiles) {
                    file = mFiles.get(name);
                }
                // Seeded pictures (e.g. a nurse certificate) lie beside seed.json, named by a word.
                if (file == null && name.matches("[a-z]+")) {
                    InputStream seeded = StandInServer.class.getResourceAsStream(name + ".jpg");
                    if (seeded != null) {
                        file = read(seeded);
                        seeded.close();
                    }
                }
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                } else {
                    send(exchange, "image/jpeg", file);
                }
            }
        });
        // A staff member's QR card (GetHgInfo's mpQRCode) of the text in the path: a plain picture, as nobody scans it here.
        mHttp.createContext("/qrcode/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, "image/png", picture(exchange.getRequestURI().getPath().substring(8).replace(".png", "")));
            }
        });
        // The H5 pages (H5Pages): a GET shows the page, a POST saves its form and answers JSON.
        mHttp.createContext("/h5/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean post = "POST".equals(exchange.getRequestMethod());
                Map<String, List<String>> form = post ? params(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)) : null;
                String page;
                try {
                    synchronized (mCommands) {
                        page = mPages.answer(exchange.getRequestURI().getPath().substring(4).replace(".html", ""),
                                params(exchange.getRequestURI().getRawQuery()), form);
                    }
                } catch (Exception e) {
                    page = null;
                }
                if (page == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                send(exchange, post ? "application/json; charset=utf-8" : "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        });
        // The QR code of a payment (GetQRCode's qrcodeURI): a plain picture, as nobody scans it here.
        mHttp.createContext("/pay/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String token = exchange.getRequestURI().getPath().substring(5);
                boolean known;
                synchronized (mCommands) {
                    known = mCommands.mStore.find("payments", "token", token) != null;
                }
                if (!known) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                send(exchange, "image/png", picture(token));
            }
        });
    }

    /** A plain QR-like picture of the text (PNG): nobody scans it here. */
    private static byte[] picture(String text) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(21, 21, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        for (int i = 0; i < 21 * 21; i++) {
            image.setRGB(i % 21, i / 21, (text + i).hashCode() % 2 == 0 ? 0xffffff : 0);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** Form or query text (a=1&b=2) as values by name, URL-decoded. */
    private static Map<String, List<String>> params(String text) throws IOException {
        Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] keyValue = pair.split("=", 2);
            String key = java.net.URLDecoder.decode(keyValue[0], "UTF-8");
            if (!params.containsKey(key)) {
                params.put(key, new ArrayList<String>());
            }
            params.get(key).add(java.net.URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", "UTF-8"));
        }
        return params;
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port; getPort() tells which). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.mHttp.start();
        server.mCommands.mBaseUrl = server.getBaseUrl();
        System.out.println("stand-in server: listening on " + server.getBaseUrl());
        return server;
    }

    /** Stops taking requests once the answers in progress are written (waiting up to a second). */
    public void stop() {
        long end = System.currentTimeMillis() + 1000;
        while (((ThreadPoolExecutor) mExecutor).getActiveCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                break;
            }
        }
        mHttp.stop(0);
        mExecutor.shutdown();
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The last SMS code "sent" to the phone, or null. */
    public String getLastSmsCode(String phone) {
        return mCommands.getLastSmsCode(phone);
    }

    /** How many records of the kind the server keeps (e.g. "statItems", the reported statistics). */
    public int count(String kind) {
        return mCommands.count(kind);
    }

    /** What the staff member's record holds under the key (the bound push "token", the last "adCode"), or null. */
    public Object getStaffValue(String phone, String key) {
        return mCommands.staffValue(phone, key);
    }

    /** The one way an order becomes paid: a test's own call (the pay commands answer unpaid). */
    public void markPaid(String orderId) {
        mCommands.markPaid(orderId);
    }

    /** Argument 1 (or the system property standin.server.port, default 8089) is the port; 0 = a free one. */
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.server.port", "8089")));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /** The contents of the multipart body's file parts (parts whose headers name a filename). */
    private static List<byte[]> parts(byte[] body, String boundary) {
        List<byte[]> files = new ArrayList<byte[]>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.add(java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return files;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
