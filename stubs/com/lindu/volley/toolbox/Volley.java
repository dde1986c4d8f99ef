// Stands in for the "lindu" Volley fork's Volley factory: started request queues on HttpURLConnection.
package com.lindu.volley.toolbox;

import android.content.Context;

import com.lindu.volley.RequestQueue;

public class Volley {
    private static final int DEFAULT_THREAD_POOL_SIZE = 4;

    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null, DEFAULT_THREAD_POOL_SIZE);
    }

    public static RequestQueue newRequestQueue(Context context, HttpStack stack, int threadPoolSize) {
        RequestQueue queue = new RequestQueue(stack == null ? new HurlStack() : stack, threadPoolSize);
        queue.start();
        return queue;
    }

    /** A queue of its own, so image loads never wait behind protocol calls. */
    public static RequestQueue newImageRequestQueue(Context context) {
        return newRequestQueue(context);
    }
}
