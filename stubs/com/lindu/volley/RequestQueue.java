// Stands in for the "lindu" Volley fork's RequestQueue: worker threads send the requests through an
// HttpStack, retry timeouts as each request's RetryPolicy allows, and deliver on the main thread.
package com.lindu.volley;

import android.os.Handler;
import android.os.Looper;

import com.lindu.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
    // The app's result codes for a missing network and a timeout (see ResultMessage).
    private static final int RESULT_NO_NETWORK = -800;
    private static final int RESULT_TIMEOUT = -822;
    private static final int RESULT_OTHER = -1;

    private final BlockingQueue<Request<?>> mQueue = new LinkedBlockingQueue<Request<?>>();
    private final HttpStack mStack;
    private final int mThreadPoolSize;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    public RequestQueue(HttpStack stack, int threadPoolSize) {
        mStack = stack;
        mThreadPoolSize = threadPoolSize;
    }

    /** Starts the workers once; later calls change nothing. */
    public synchronized void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        for (int i = 0; i < mThreadPoolSize; i++) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            perform(mQueue.take());
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
            }, "RequestQueue-" + i);
            worker.setDaemon(true);
            worker.start();
        }
    }

    public <T> Request<T> add(Request<T> request) {
        mQueue.add(request);
        return request;
    }

    private <T> void perform(final Request<T> request) {
        long start = System.nanoTime();
        Response<T> response;
        try {
            NetworkResponse networkResponse = send(request);
            if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                response = Response.error(new VolleyError(networkResponse));
            } else {
                response = request.parseNetworkResponse(networkResponse);
                if (response == null) {
                    response = Response.error(new VolleyError("no response"));
                }
            }
        } catch (VolleyError e) {
            response = Response.error(e);
        } catch (RuntimeException e) {
            response = Response.error(new VolleyError(e));
        }
        request.mTimeCost = (int) ((System.nanoTime() - start) / 1000000);
        if (!response.isSuccess()) {
            request.mResultCode = resultCodeOf(response.error);
        }
        final Response<T> result = response;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
            }
        });
    }

    private NetworkResponse send(Request<?> request) throws VolleyError {
        RetryPolicy policy = request.getRetryPolicy();
        while (true) {
            try {
                return mStack.performRequest(request);
            } catch (SocketTimeoutException e) {
                // Callers recognise a timeout by this message.
                policy.retry(new VolleyError(SocketTimeoutException.class.getName()));
            } catch (IOException e) {
                throw new NetworkError(e);
            }
        }
    }

    private static int resultCodeOf(VolleyError error) {
        if (error instanceof NetworkError) {
            return RESULT_NO_NETWORK;
        }
        if (SocketTimeoutException.class.getName().equals(error.getMessage())) {
            return RESULT_TIMEOUT;
        }
        if (error.networkResponse != null) {
            return error.networkResponse.statusCode;
        }
        return RESULT_OTHER;
    }
}
