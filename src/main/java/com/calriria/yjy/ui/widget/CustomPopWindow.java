package com.calriria.yjy.ui.widget;

import android.widget.PopupWindow;

/**
 * A plain popup window; BillDetailsAdjustActivity only declares a field of this type.
 */
public class CustomPopWindow extends PopupWindow {
}
