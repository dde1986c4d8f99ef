/*
 * Inflates the add_empty_view layout without a parent and fills its empty_text_desc TextView with
 * the given text. The caller then attaches the returned view where needed.
 */
package com.calriria.yjy.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calriria.yjy.R;

/**
 * view工具类
 */
public class ViewUtils {

    /**
     * 通用空界面view
     * @param emptyText 空界面要显示的文案
     * @return 返回组装好的emptyView
     */
    public static View getCommonEmptyView(Context context, String emptyText) {
        View emptyView = View.inflate(context, R.layout.add_empty_view, null);
        TextView tvText = (TextView) emptyView.findViewById(R.id.empty_text_desc);
        tvText.setText(emptyText);
        return emptyView;
    }
}
