/*
 * Extends the base list binding so NurseWaitForVisitListActivity also gets its search field. bind
 * runs the base bindings, then finds the view with id search_edt and casts it into mSearchEdt.
 * unbind runs the base unbind, then clears that reference.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseListActivity$$ViewBinder;

public class NurseWaitForVisitListActivity$$ViewBinder<T extends NurseWaitForVisitListActivity>
        extends BaseListActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;

        // field 'mSearchEdt'
        view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
        target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mSearchEdt = null;
    }
}
