// Stands in for the "lindu" Volley fork's multipart ProgressListener: bytes of the upload body sent so far.
package com.lindu.volley.toolbox.multipart;

public interface ProgressListener {
    void onProgress(long transferredBytes, long totalSize);
}
