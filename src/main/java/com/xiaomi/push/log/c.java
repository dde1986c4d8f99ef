/*
 * Runs one task for the b instance h. Method b() makes a cache folder, hands b_3 to a new a, and
 * keeps the file that a builds from h.b_3, the two dates and the folder. Method c() then queues
 * that file with e, f and g on h's list and calls b.access$29700 with zero. c() depends on b()
 * running first, since field a stays null otherwise.
 */
package com.xiaomi.push.log;

import java.io.File;
import java.util.Date;

class c extends b.b_2 {
    File a;
    final b h;
    final int b_3;
    final Date c_3;
    final Date d;
    final String e;
    final String f;
    final boolean g;

    c(b uploader, int level, Date startDate, Date endDate, String param, String extraParam, boolean flag) {
        // The inner superclass b.b_2 needs an enclosing b, which uploader supplies here.
        uploader.super();
        this.h = uploader;
        this.b_3 = level;
        this.c_3 = startDate;
        this.d = endDate;
        this.e = param;
        this.f = extraParam;
        this.g = flag;
    }

    // Collects the logs into the ".logcache" folder of the external files directory
    @Override
    public void b() {
        // If this check fails, a stays null and c() queues nothing.
        if (com.xiaomi.channel.commonutils.file.c.d()) {
            try {
                File file = new File(this.h.b_3.getExternalFilesDir(null) + "/.logcache");
                file.mkdirs();
                if (file.isDirectory()) {
                    a collector = new a();
                    collector.a(this.b_3);
                    this.a = collector.a(this.h.b_3, this.c_3, this.d, file);
                }
            } catch (NullPointerException e) {
            }
        }
    }

    // Queues the collected file, if any, and then triggers the next step without delay
    @Override
    public void c() {
        if (this.a != null && this.a.exists()) {
            this.h.a.add(this.h.new c(this.e, this.f, this.a, this.g));
        }
        // This runs whether or not a file was queued, so the chain still moves on when collection
        // produced nothing.
        b.access$29700(this.h, 0L);
    }
}
