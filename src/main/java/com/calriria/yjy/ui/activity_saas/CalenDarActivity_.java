/*
 * Declares a subclass of BaseToolBarActivity with no fields or methods of its own.
 */
package com.calriria.yjy.ui.activity_saas;

import com.calriria.yjy.ui.activity.BaseToolBarActivity;

public class CalenDarActivity_ extends BaseToolBarActivity {
}
