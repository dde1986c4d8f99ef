package com.calriria.yjy.adapter;

import com.selvalin.protocol.ModelPROTO;

import java.util.List;

/**
 * The workbench's to-do grid: each cell shows the number waiting over the to-do's name, as the
 * service data grid does.
 */
public class HomeFragmentMyAgencyGridAdapter extends HomeFragmentServiceDataGridAdapter {

    public HomeFragmentMyAgencyGridAdapter(List<ModelPROTO.WorkbenchVO> list) {
        super(list);
    }
}
