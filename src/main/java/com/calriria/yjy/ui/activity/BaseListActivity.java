/*
 * Base screen for list pages, built on a shared layout that holds a title bar, a RecyclerView
 * inside a SpringView, a loading layout and a bottom button. init drives subclasses through a
 * fixed order: bind the views, set up the list, get the adapter, set the title and empty view,
 * hook up item clicks, then run initView and initData. Subclasses supply the adapter, empty view,
 * title, click handling and data loading. Pull-to-refresh and load-more gestures from the
 * SpringView are passed on to their refresh and loadMore.
 */
package com.calriria.yjy.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.adapter.BaseQuickAdapter;
import com.calriria.yjy.ui.widget.DefaultFooter;
import com.calriria.yjy.ui.widget.DefaultHeader;
import com.calriria.yjy.ui.widget.LoadingLayout;
import com.calriria.yjy.ui.widget.SpringView;
import com.calriria.yjy.ui.widget.TitleBar;

/**
 * <功能简述><br/>
 * 旨在解决列表页面的加载方式问题:刷新/加载更多/...
 * 所有列表页面必须继承该类
 */
public abstract class BaseListActivity extends BaseActivity implements SpringView.OnFreshListener {

	@Bind(R.id.recycler_view)
	public RecyclerView mRecyclerView;
	@Bind(R.id.springview)
	public SpringView mSpringview;
	@Bind(R.id.loading)
	public LoadingLayout mLoading;
	@Bind(R.id.title_bar)
	public TitleBar mTitleBar;
	@Bind(R.id.bottom_btn)
	public TextView mBottomBtn;
	/**
	 * Read only at the end of init, after initView and initData. A subclass must switch it off
	 * before or during those calls if the SpringView is to get no listener, header or footer.
	 */
	private boolean isEnableRefresh = true;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_base_list;
	}

	@Override
	protected void init() {
		ButterKnife.bind(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setHasFixedSize(true);
		initAdater();
		// The left icon finishes the activity, and the title text comes from the subclass's
		// setTitle.
		mTitleBar.setTitle(R.drawable.ic_title_back, "", setTitle(), 0, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);

		View emptyView = View.inflate(mContext, R.layout.common_empty_view, null);
		mLoading.setEmptyPage(emptyView);
		setEmptyView(mLoading);
		// initAdater is called a second time here, so the item click listener goes on the adapter
		// that this call returns. Each click is handed to onItemClicked with its view and
		// position.
		initAdater().setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				onItemClicked(view, position);
			}
		});
		initView();
		initData();

		if (isEnableRefresh) {
			mSpringview.setListener(this);
			mSpringview.setHeader(new DefaultHeader(mContext));
			mSpringview.setFooter(new DefaultFooter(mContext));
		}
	}

	protected void isEnableRefresh(boolean flag) {
		isEnableRefresh = flag;
	}

	/**
	 * 是否显示底部按钮
	 */
	protected void showBottomBtn(boolean isShow) {
		if (isShow) {
			setViewVisible(mBottomBtn);
		} else {
			setViewGone(mBottomBtn);
		}
	}

	/**
	 * <功能简述><br/>
	 * 初始化数据
	 */
	public abstract void initData();

	/**
	 * <功能简述>界面初始化<br/>
	 */
	public abstract void initView();

	@Override
	public void onRefresh() {
		refresh();
	}

	@Override
	public void onLoadmore() {
		loadMore();
	}

	/**
	 * <功能简述><br/>
	 * 刷新
	 */
	public abstract void refresh();

	/**
	 * <功能简述><br/>
	 * 加载更多
	 */
	public abstract void loadMore();

	/**
	 * <功能简述>初始化adapter<br/>
	 */
	protected abstract BaseQuickAdapter initAdater();

	/**
	 * <功能简述>设置空界面<br/>
	 * 
	 * @param layout
	 *            加载view
	 */
	protected abstract void setEmptyView(LoadingLayout layout);

	/**
	 * <功能简述>item点击事件<br/>
	 */
	protected abstract void onItemClicked(View view, int position);

	/**
	 * <功能简述>设置页面标题<br/>
	 */
	public abstract String setTitle();

}
