/*
 * Mutable event holding one keyword string that is set through the constructor or setter and read
 * back through the getter; toString includes it.
 */
package com.calriria.yjy.event;

/**
 * 筛选订单的类型
 */
public class OrderTypeEvent {

    /**
     *  这里要搜索的关键字,关键字可能是一些订单类型，比如预约，也可能是搜索框内输入的内容
     */

    @Override
    public String toString() {
        return "OrderTypeEvent{" +
                ", inputKeyWords='" + inputKeyWords + '\'' +
                '}';
    }

    public OrderTypeEvent(String inputKeyWords) {
        this.inputKeyWords = inputKeyWords;
    }

    /**
     * A null keyword is stored as given, and toString then renders it as null.
     */
    private String inputKeyWords;

    public String getInputKeyWords() {
        return inputKeyWords;
    }

    public void setInputKeyWords(String inputKeyWords) {
        this.inputKeyWords = inputKeyWords;
    }

}
