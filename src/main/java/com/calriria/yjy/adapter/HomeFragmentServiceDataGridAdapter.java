/*
 * Feeds a grid widget from a list of workbench items, showing each item's number above its name;
 * the to-do grid reuses it unchanged by subclassing.
 */
package com.calriria.yjy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.selvalin.protocol.ModelPROTO;

import java.util.List;

/**
 * The workbench's service data grid: each cell shows a count over its name.
 */
public class HomeFragmentServiceDataGridAdapter extends BaseAdapter {
    private List<ModelPROTO.WorkbenchVO> mList;

    public HomeFragmentServiceDataGridAdapter(List<ModelPROTO.WorkbenchVO> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModelPROTO.WorkbenchVO getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Cells are inflated only when no recycled view is given, and both text fields are
            // rewritten on every call.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_workbench_item, parent, false);
        }
        // The number is turned into a string below because TextView.setText(int) would read an int
        // as a string resource id, not as text.
        ModelPROTO.WorkbenchVO item = getItem(position);
        ((TextView) convertView.findViewById(R.id.adapter_workbench_number)).setText(String.valueOf(item.getNumber()));
        ((TextView) convertView.findViewById(R.id.adapter_workbench_name)).setText(item.getName());
        return convertView;
    }
}
