/*
 * Fragment that supplies layout id 0 and a null tag, with no content.
 */
package com.calriria.yjy.ui.fragment;

public class IntimateCompanyFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String tag() {
        return null;
    }
}
