package com.calriria.yjy.adapter;

/**
 * 列表滚动监听事件
 */
public interface OnScrollCallback {

    /**
     * 滑动到底部
     */
    void onScrollToBottom();

    /**
     * 回到顶部
     */
    void onScrollToTop();

    /**
     * 向下滚动
     * @param recycler
     * @param newState
     */
    void onScrollDown(ScrollRecycler recycler, int newState);

    /**
     * 向上滚动
     * @param recycler
     * @param newState
     */
    void onScrollUp(ScrollRecycler recycler, int newState);

    /**
     * 滚动状态更改
     * @param recycler
     * @param newState
     */
    void onStateChanged(ScrollRecycler recycler, int newState);
}
