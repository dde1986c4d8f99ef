/*
 * Feeds a grid widget from a list of service items, inflating a cell only when no recycled view is
 * passed in and writing the item's icon description into the cell's text view on every call.
 */
package com.calriria.yjy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.List;

/**
 * The home grid of service items, one cell per item.
 */
public class GridAdapter extends BaseAdapter {
    private List<SaasModelPROTO.IndexServiceItem> mList;

    public GridAdapter(List<SaasModelPROTO.IndexServiceItem> list) {
        // The list is kept by reference, so changes the caller makes to it show up after the grid
        // is told to refresh.
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SaasModelPROTO.IndexServiceItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled cell still holds its previous text, so the text is set on every call
            // whether or not the view was just inflated.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_grid_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.adapter_grid_item_text)).setText(getItem(position).getIconDesc());
        return convertView;
    }
}
