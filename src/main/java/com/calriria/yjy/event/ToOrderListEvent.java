/*
 * Holds one order search key string, which is null until setKey is called.
 */
package com.calriria.yjy.event;

/**
 * Description: 订单搜索
 */


public class ToOrderListEvent {
    String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
