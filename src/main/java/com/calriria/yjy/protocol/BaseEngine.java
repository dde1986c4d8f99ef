package com.calriria.yjy.protocol;

import com.calriria.yjy.app.ThreadManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Protocol engine with a list of registered callbacks. Results reach every registered callback on
 * the main thread.
 */
public abstract class BaseEngine<T extends ActionCallback> extends BaseModuleEngine {

    // Copy-on-write, so a callback may unregister itself while being called.
    private final List<T> mCallbacks = new CopyOnWriteArrayList<T>();

    public void register(T callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregister(T callback) {
        mCallbacks.remove(callback);
    }

    public boolean isRegister() {
        return !mCallbacks.isEmpty();
    }

    /**
     * Always posted, never run on the calling thread. The callbacks registered when the post runs
     * are the ones called.
     */
    protected void notifyDataChangedInMainThread(final CallbackHelper.Caller<T> caller) {
        ThreadManager.getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                for (T callback : mCallbacks) {
                    caller.call(callback);
                }
            }
        });
    }
}
