// Stands in for the "lindu" Volley fork's MultipartClientStack: the upload stack. It hands on to
// HttpURLConnection (the given HttpClient is not used) and reports a MultiPartRequest's progress
// while its body is written.
package com.lindu.volley.toolbox.multipart;

import com.lindu.volley.Request;
import com.lindu.volley.toolbox.HurlStack;

import org.apache.http.client.HttpClient;

import java.io.IOException;
import java.io.OutputStream;

public class MultipartClientStack extends HurlStack {
    private static final int CHUNK_SIZE = 4096;

    public MultipartClientStack(HttpClient client) {
    }

    @Override
    protected void writeBody(Request<?> request, byte[] body, OutputStream out) throws IOException {
        ProgressListener listener = request instanceof MultiPartRequest
                ? ((MultiPartRequest<?>) request).mProgressListener : null;
        for (int offset = 0; offset < body.length; offset += CHUNK_SIZE) {
            int count = Math.min(CHUNK_SIZE, body.length - offset);
            out.write(body, offset, count);
            if (listener != null) {
                listener.onProgress(offset + count, body.length);
            }
        }
    }
}
