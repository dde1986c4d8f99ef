/*
 * Subclasses the support-library FileProvider and defers creation entirely to it, adding no
 * behaviour of its own.
 */
package com.calriria.yjy.utils;

import android.support.v4.content.FileProvider;

/**
 * Bugly的FileProvider，继承自Android官方的FileProvider
 *
 */

public class BuglyFileProvider extends FileProvider{
    @Override
    public boolean onCreate() {
        return super.onCreate();
    }
}
