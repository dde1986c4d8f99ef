package com.calriria.yjy.protocol;

/**
 * Holds the Caller type that engines hand to notifyDataChangedInMainThread.
 */
public class CallbackHelper {

    public interface Caller<T> {
        void call(T callback);
    }
}
