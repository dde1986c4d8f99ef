/*
 * Declares an empty callback interface that has no methods to implement.
 */
package com.calriria.yjy.protocol;

public interface ActionCallback {
}
