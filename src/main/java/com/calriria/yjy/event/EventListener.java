/*
 * Implementers receive events as Android Message objects through handleEvent.
 */
package com.calriria.yjy.event;

import android.os.Message;

public interface EventListener {
    /**
     * 处理事件
     */
    void handleEvent(Message msg);
}
