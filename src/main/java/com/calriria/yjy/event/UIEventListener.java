/*
 * Implementers receive a Message in handleUIEvent, the same shape as EventListener but through a
 * separate method.
 */
package com.calriria.yjy.event;

import android.os.Message;

public interface UIEventListener {
    /**
     * 处理事件
     */
    void handleUIEvent(Message msg);
}
