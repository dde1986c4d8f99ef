/*
 * Immutable pair of an int event code and a typed payload, both set once in the constructor.
 */
package com.calriria.yjy.event;

/**
 * EventBus 事件：事件码和数据
 */
public class EventCenter<T> {
	private int eventCode;
	private T data;

	public EventCenter(int eventCode, T data) {
		this.eventCode = eventCode;
		this.data = data;
	}

	public int getEventCode() {
		return eventCode;
	}

	public T getData() {
		return data;
	}
}
