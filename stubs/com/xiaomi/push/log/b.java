// Stands in for the Xiaomi push SDK's log uploader (its obfuscated class b), as far as
// com.xiaomi.push.log.c uses it: a queue of tasks, each run as b() then c() on the main thread.
// The stand-in has no log server, so an upload task sends nothing.
package com.xiaomi.push.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;

public class b {
    final Context b_3;
    final ConcurrentLinkedQueue<b_2> a = new ConcurrentLinkedQueue<b_2>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public b(Context context) {
        b_3 = context;
    }

    /** Runs the next queued task after the delay. */
    static void access$29700(final b uploader, long delayMs) {
        uploader.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                b_2 task = uploader.a.poll();
                if (task != null) {
                    task.b();
                    task.c();
                }
            }
        }, delayMs);
    }

    abstract class b_2 {
        abstract void b();

        abstract void c();
    }

    /** Uploads one collected log file; with no log server here it does nothing. */
    class c extends b_2 {
        c(String param, String extraParam, File file, boolean flag) {
        }

        @Override
        void b() {
        }

        @Override
        void c() {
        }
    }
}
