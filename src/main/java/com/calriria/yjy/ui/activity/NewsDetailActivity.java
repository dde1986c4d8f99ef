/*
 * Shows a news page from a URL in a WebView and lets the user share it to WeChat, WeChat Moments
 * or QQ. init reads the ShareModel passed in the intent, sets up the title bar and the web view
 * and loads the model's actionUrl, so the intent must carry that model under "share". The bottom
 * button opens a full-screen popup. Each share choice picks a Share from ShareFactory, sets this
 * activity as its listener and runs the share on the network thread. The IShareListener callbacks
 * close the progress dialog opened when sharing began and report the outcome in a toast.
 */
package com.calriria.yjy.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.app.ThreadManager;
import com.calriria.yjy.share.IShareListener;
import com.calriria.yjy.share.Share;
import com.calriria.yjy.share.ShareFactory;
import com.calriria.yjy.share.ShareModel;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.UIUtil;

/**
 * 类描述：新闻详情页
 */
public class NewsDetailActivity extends BaseActivity implements IShareListener {
	private static final String TAG = "NewsDetailActivity";

	@Bind(R.id.title_bar)
	TitleBar mTitleBar;
	@Bind(R.id.webView)
	WebView mWebView;
	@Bind(R.id.top)
	TextView mTop;

	private ShareModel mModel;
	private Share mShare;
	private int mShareType;

	@Override
	protected void init() {
		// initDatas must run before initView and loadUrl, since both read mModel.
		ButterKnife.bind(this);
		initDatas();
		initView();

		//setup webview
		mWebView.getSettings().setJavaScriptEnabled(true);

		// Shows the progress dialog while a page loads and hides it when the page finishes.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				getProgressDlg().show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				getProgressDlg().dismiss();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		mWebView.loadUrl(mModel.actionUrl);
	}

	private void initDatas() {
		mModel = (ShareModel) getIntent().getSerializableExtra("share");
	}

	private void initView() {
		// The left button closes the screen; the right one, labelled refresh, reloads the current
		// page.
		mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "", 0, "刷新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.reload();
			}
		});

		// The title text comes from the shared model, not from the loaded page.
		mTitleBar.setTitle(mModel.title);
	}

	@OnClick(R.id.bottom_btn)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bottom_btn:
				showShareDialog();
				break;
		}
	}

	private void showShareDialog() {
		final PopupWindow pop = new PopupWindow(mContext);
		final View view = View.inflate(this, R.layout.include_share_layout_1, null);

		ImageView ivClose = (ImageView) view.findViewById(R.id.share_close);
		ImageView ivMoment = (ImageView) view.findViewById(R.id.share_moment);
		ImageView ivQQ = (ImageView) view.findViewById(R.id.share_qq);
		ImageView ivWechat = (ImageView) view.findViewById(R.id.share_wechate);

		// One listener serves all four icons. It always dismisses the popup first; the close icon
		// matches no case, so it only dismisses.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				switch (v.getId()) {
					case R.id.share_wechate:
						getProgressDlg().show();
						shareToWeChat(mModel, mContext);
						break;
					case R.id.share_qq:
						getProgressDlg().show();
						shareToQQ(mModel, mContext);
						break;
					case R.id.share_moment:
						getProgressDlg().show();
						shareToTimeline(mModel, mContext);
						break;
				}
			}
		};

		ivClose.setOnClickListener(onClickListener);
		ivMoment.setOnClickListener(onClickListener);
		ivQQ.setOnClickListener(onClickListener);
		ivWechat.setOnClickListener(onClickListener);

		// Sized to the whole screen and anchored under mTop. It is focusable, has a background
		// drawable and allows outside touches, so a touch outside it can dismiss it.
		pop.setHeight(UIUtil.getScreenHeight(this));
		pop.setWidth(UIUtil.getScreenWidth(this));
		pop.setFocusable(true);
		pop.setBackgroundDrawable(new ColorDrawable());
		pop.setOutsideTouchable(true);
		pop.setContentView(view);
		pop.showAsDropDown(mTop, 0, 0);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_news_detail;
	}

	private void shareToQQ(ShareModel model, Context context) {
		mShare = ShareFactory.createShare("QQ", context);
		mShare.setListener(this);
		// mShareType records the chosen target: 1 for WeChat chat, 2 for Moments, 3 for QQ.
		mShareType = 3;
		doShare(model);
	}

	private void shareToWeChat(ShareModel model, Context context) {
		mShare = ShareFactory.createShare("weixin", context);
		mShare.setListener(this);
		// Sets isTimeline on the passed model, which is mModel itself, so the flag stays until the
		// next share choice overwrites it.
		model.isTimeline = false;
		mShareType = 1;
		doShare(model);
	}

	private void shareToTimeline(ShareModel model, Context context) {
		mShare = ShareFactory.createShare("weixin", context);
		mShare.setListener(this);
		model.isTimeline = true;
		mShareType = 2;
		doShare(model);
	}

	private void doShare(final ShareModel model) {
		// share runs off the main thread; the dialog opened before it is closed in the listener
		// callbacks below.
		ThreadManager.executeOnNetWorkThread(new Runnable() {
			@Override
			public void run() {
				mShare.share(model);
			}
		});
	}

	/**
	 * Each of the three outcomes dismisses the progress dialog that the popup's click listener
	 * showed.
	 */
	@Override
	public void onComplete(String shareType, int shareContentType) {
		getProgressDlg().dismiss();
		CustomToast.makeText(this, CustomToast.ICON_SUCCESS, "分享成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel(String shareType, int shareContentType) {
		CustomToast.makeAndShow("分享取消");
		getProgressDlg().dismiss();

	}

	@Override
	public void onError(String shareType, int shareContentType, String msg) {
		CustomToast.makeAndShow("分享失败");
		getProgressDlg().dismiss();
	}

}
