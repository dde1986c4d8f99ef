// Stands in for Huawei HMS's PendingResult. The stand-in's results are ready at once, so the callback
// runs as soon as it is set.
package com.huawei.hms.support.api.client;

public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(mResult);
    }
}
