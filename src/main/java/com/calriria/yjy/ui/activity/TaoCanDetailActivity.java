/*
 * Shows the details of either a service company's quote or a package: its name, its price with a
 * unit, and an HTML description rendered in a WebView. init binds the views and then calls
 * initView. initView configures the WebView, installs the bridge client and the title bar, and
 * then reads the "flag" extra to decide which serialized proto type the "item" extra holds. The
 * web client shows the activity's progress dialog when a page starts loading and dismisses it when
 * loading finishes.
 */
package com.calriria.yjy.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calriria.yjy.R;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.widget.TitleBar;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.SaasModelPROTO;

/**
 * 套餐&服务详情界面
 */
public class TaoCanDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.taocan_detail_name)
    TextView mTaocanDetailName;
    @Bind(R.id.taocan_detail_price)
    TextView mTaocanDetailPrice;
    @Bind(R.id.taocan_detail_content)
    WebView mTaocanDetailContent;

    private MyWebViewClient mWebViewClient;

    @Override
    protected void init() {
        // Binding must happen before initView, because every step there dereferences the bound
        // fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTaocanDetailContent.getSettings().setJavaScriptEnabled(false);
        mTaocanDetailContent.getSettings().setSupportZoom(false);
        mTaocanDetailContent.getSettings().setBuiltInZoomControls(false);
        // SINGLE_COLUMN reflows the description into one column that fits the screen width.
        mTaocanDetailContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //适应内容
        mTaocanDetailContent.getSettings().setDefaultFontSize(18);
        mTaocanDetailContent.getSettings().setDefaultTextEncodingName("utf-8");
        // The client is also kept in a field because onPageStarted passes it to sendSid.
        mWebViewClient = new MyWebViewClient(mTaocanDetailContent);
        mTaocanDetailContent.setWebViewClient(mWebViewClient);

        mTitleBar.setTitle(R.drawable.saas_back_arrow, "", "服务详情", 0, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
            }, null);

        // When the extra is absent the flag is -1, so neither branch runs and the views keep their
        // layout defaults.
        int flag = getIntent().getIntExtra("flag", -1);
        if (1 == flag) {//服务公司报价
            // With flag 1 the caller must have put a CompanyPriceVO under "item"; the name, price,
            // unit and description are all read from its nested Price.
            SaasModelPROTO.CompanyPriceVO item = (SaasModelPROTO.CompanyPriceVO) getIntent().getSerializableExtra("item");
            mTaocanDetailName.setText(item.getPrice().getServiceItem());
            String str = "";
            // Units 1 to 4 map to 次, 小时, 天 and 月; any other code leaves the suffix empty.
            int unit = item.getPrice().getServiceUnit();
            if (unit == 1) {
                str = "次";
            } else if (unit == 2) {
                str = "小时";
            } else if(unit == 3){
                str = "天";
            } else if(unit == 4){
                str ="月";
            }
            // For example, price 50 with unit 2 shows "50元/小时", and with unit 7 it shows "50元/".
            mTaocanDetailPrice.setText(item.getPrice().getPrice() + "元/"+ str);
            // The description is loaded as an HTML string in UTF-8, with no base URL and no
            // history URL.
            mTaocanDetailContent.loadDataWithBaseURL(null, item.getPrice().getDescription(), "text/html", "UTF-8", null);
        } else if(2 == flag) {//套餐
            // With flag 2 the "item" extra is the Price itself, and the same unit mapping applies.
            SaasModelPROTO.Price item = (SaasModelPROTO.Price) getIntent().getSerializableExtra("item");
            mTaocanDetailName.setText(item.getServiceItem());
            String str = "";
            int unit = item.getServiceUnit();
            if (unit == 1) {
                str = "次";
            } else if (unit == 2) {
                str = "小时";
            } else if(unit == 3){
                str = "天";
            } else if(unit == 4){
                str ="月";
            }
            mTaocanDetailPrice.setText(item.getPrice() + "元/"+ str);
            mTaocanDetailContent.loadDataWithBaseURL(null, item.getDescription(), "text/html", "UTF-8", null);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_taocan_detail;
    }

    /**
     * The handler given to the bridge ignores data sent from the page and never calls the response
     * callback. Logging is switched on for every instance.
     */
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView, new WVJBHandler() {
                @Override
                public void request(Object data, WVJBResponseCallback callback) {

                }
            });
            this.enableLogging();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The dialog shown here is dismissed in onPageFinished, so each started load is
            // expected to finish.
            getProgressDlg().show();
            sendSid(mWebViewClient);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressDlg().dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This only logs the URL; the decision whether to handle it is left to the bridge
            // client.
            ULog.d("lin", "shouldOverrideUrlLoading url == " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
