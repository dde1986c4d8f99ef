/*
 * Minimal BaseFragment subclass reporting layout id 0 and a null tag.
 */
package com.calriria.yjy.ui.fragment;

public class WarmAndFragrantFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String tag() {
        return null;
    }
}
