/*
 * Feeds a grid widget from a list of common tools. Each cell is inflated once and then reused. On
 * each getView call Glide loads the tool's image URL into the icon view, and the name goes into
 * the text view.
 */
package com.calriria.yjy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calriria.yjy.R;
import com.selvalin.protocol.ModelPROTO;

import java.util.List;

/**
 * The workbench's common tools grid: each cell shows the tool's icon over its name.
 */
public class HomeFragmentCommonToolsGridAdapter extends BaseAdapter {
    private List<ModelPROTO.CommonToolsVO> mList;

    public HomeFragmentCommonToolsGridAdapter(List<ModelPROTO.CommonToolsVO> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ModelPROTO.CommonToolsVO getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_tools_item, parent, false);
        }
        ModelPROTO.CommonToolsVO item = getItem(position);
        // Glide is tied to the parent's context and targets the recycled ImageView, so a new load
        // replaces any request still pending for that view from an earlier position.
        Glide.with(parent.getContext()).load(item.getImgUrl()).into((ImageView) convertView.findViewById(R.id.adapter_tools_icon));
        ((TextView) convertView.findViewById(R.id.adapter_tools_name)).setText(item.getName());
        return convertView;
    }
}
