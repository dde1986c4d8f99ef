package com.calriria.yjy.ui.widget.alertview;

public interface OnItemClickListener {
    /**
     * @param o the AlertView
     * @param position the button's index among the destructive then the other buttons, or
     *                 AlertView.CANCELPOSITION for the cancel button
     */
    void onItemClick(Object o, int position);
}
