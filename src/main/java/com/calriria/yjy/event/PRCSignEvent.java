/*
 * Holds one signature id, which stays 0 until setSignId is called.
 */
package com.calriria.yjy.event;

/**
 * 电子签名事件
 */

public class PRCSignEvent {

    long signId;

    public long getSignId() {
        return signId;
    }

    public void setSignId(long signId) {
        this.signId = signId;
    }

}
