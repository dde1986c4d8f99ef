/*
 * Turns a TextView into a drop-down. A tap opens a ListPopupWindow anchored below the view, and
 * attachDataSource fills the list and sets the shown text. That text is the only record of the
 * selection.
 */
package com.calriria.yjy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the selected entry; a tap opens the list below it and a pick becomes the selection.
 */
public class NiceSpinner extends TextView {

    private final ListPopupWindow mPopup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPopup = new ListPopupWindow(context);
        mPopup.setAnchorView(this);
        // Modal, so a touch outside closes the popup instead of reaching other views.
        mPopup.setModal(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.show();
            }
        });
    }

    public void attachDataSource(final List<String> dataset) {
        mPopup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dataset));
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the caller's list at pick time, so that list must still match the
                // adapter's entries then.
                setText(dataset.get(position));
                mPopup.dismiss();
            }
        });
        // Starts with the first entry, or with empty text for an empty list.
        setText(dataset.isEmpty() ? "" : dataset.get(0));
    }
}
