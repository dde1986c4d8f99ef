/*
 * Hands out handlers that are created on first use: one on the main looper and one for each named
 * background HandlerThread. Callers pick a thread by choosing a method. Tasks on different workers
 * may run at the same time, and the worker threads are never stopped once started.
 */
package com.calriria.yjy.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The main-thread handler and three worker threads: sub (general background work), network and
 * file. Each worker runs its tasks one at a time, in the order they were queued.
 */
public class ThreadManager {

    private static Handler sMainThreadHandler;
    private static Handler sSubThreadHandler;
    private static Handler sNetWorkThreadHandler;
    private static Handler sFileThreadHandler;

    public static synchronized Handler getMainThreadHandler() {
        if (sMainThreadHandler == null) {
            sMainThreadHandler = new Handler(Looper.getMainLooper());
        }
        return sMainThreadHandler;
    }

    public static void executeOnMainThread(Runnable runnable) {
        getMainThreadHandler().post(runnable);
    }

    /**
     * Because the method is static synchronized, two first calls from different threads cannot
     * both create a worker.
     */
    public static synchronized void executeOnSubThread(Runnable runnable) {
        if (sSubThreadHandler == null) {
            sSubThreadHandler = newThreadHandler("sub-thread");
        }
        sSubThreadHandler.post(runnable);
    }

    public static synchronized void executeOnNetWorkThread(Runnable runnable) {
        if (sNetWorkThreadHandler == null) {
            sNetWorkThreadHandler = newThreadHandler("network-thread");
        }
        sNetWorkThreadHandler.post(runnable);
    }

    public static synchronized void executeOnFileThread(Runnable runnable) {
        if (sFileThreadHandler == null) {
            sFileThreadHandler = newThreadHandler("file-thread");
        }
        sFileThreadHandler.post(runnable);
    }

    private static Handler newThreadHandler(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler can be
        // used as soon as this returns.
        return new Handler(thread.getLooper());
    }
}
