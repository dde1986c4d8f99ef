package com.calriria.yjy.ui.widget.pickerview.listener;

import android.view.View;

/**
 * Given the picker's custom top bar (Builder.setLayoutRes) once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
