// Stands in for the "lindu" Volley fork's MultiPartRequest: POSTs files as multipart/form-data, one
// part per file (form field name as given, file name from the path), and hands on the answer's bytes.
package com.lindu.volley.toolbox.multipart;

import com.lindu.volley.NetworkResponse;
import com.lindu.volley.Request;
import com.lindu.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class MultiPartRequest<T> extends Request<T> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final Response.Listener<T> mListener;
    private final Map<String, String> mFiles = new LinkedHashMap<String, String>();
    private final String mBoundary = UUID.randomUUID().toString();
    ProgressListener mProgressListener;

    public MultiPartRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
    }

    public void addFile(String name, String path) {
        mFiles.put(name, path);
    }

    public void addFileMap(Map<String, String> files) {
        mFiles.putAll(files);
    }

    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> file : mFiles.entrySet()) {
                String head = "--" + mBoundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + new File(file.getValue()).getName() + "\"\r\n"
                        + "Content-Type: application/octet-stream\r\n\r\n";
                body.write(head.getBytes(UTF_8));
                InputStream in = new FileInputStream(file.getValue());
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
                in.close();
                body.write("\r\n".getBytes(UTF_8));
            }
            body.write(("--" + mBoundary + "--\r\n").getBytes(UTF_8));
        } catch (IOException e) {
            // The queue reports a runtime failure as the request's error.
            throw new IllegalStateException(e);
        }
        return body.toByteArray();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Callers read the answer as the raw bytes (T is byte[]).
        return Response.success((T) response.data, null);
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
