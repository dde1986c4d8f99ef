/*
 * Contract for a title bar host: title and side-button resources, plus search and button click
 * callbacks.
 */
package com.calriria.yjy.ui.activity;

public interface ITitleBar {
    // 标题
    int getTitleResource();

    // 显示搜索
    void onSearchButtonClick();

    // 左侧按钮
    int getLeftButtonResource();

    void onLeftButtonClick();

    // 右侧按钮
    int getRightButtonResource();

    void onRightButtonClick();
}
