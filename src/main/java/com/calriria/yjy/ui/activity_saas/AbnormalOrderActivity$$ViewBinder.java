/*
 * Extends the base list screen's binding: the parent binds its own views first. bind then attaches
 * the search edit field and sends debounced clicks on the search text to the activity's search
 * method. unbind clears the parent's fields, then mSearchEdt.
 */
package com.calriria.yjy.ui.activity_saas;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BaseListActivity$$ViewBinder;
import com.calriria.yjy.ui.widget.ClearEditText;

public class AbnormalOrderActivity$$ViewBinder<T extends AbnormalOrderActivity> extends BaseListActivity$$ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		view = finder.findRequiredView(source, R.id.search_edt, "field 'mSearchEdt'");
		target.mSearchEdt = finder.castView(view, R.id.search_edt, "field 'mSearchEdt'");
		// The search view is not stored in a field; it only receives the click listener.
		view = finder.findRequiredView(source, R.id.tv_search, "method 'search'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.search(clickedView);
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		target.mSearchEdt = null;
	}
}
