/*
 * Permission name strings for push messaging, each prefixed with the application package name.
 */
package com.calriria.yjy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.calriria.yjy.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.calriria.yjy.permission.MIPUSH_RECEIVE";
  }
}
