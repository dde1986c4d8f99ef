/*
 * Hosts a web form for creating a long-term care insurance application, loaded with the caller's
 * phone extra and the current user id as URL parameters. A JavaScript bridge client lets the page
 * ask the app to close the screen or to open native pickers for a family member or an address.
 * Picker results come back through onActivityResult, are kept in fields, converted to JSON and
 * pushed to the page through named bridge callbacks. The stored fields also decide which picker
 * the next page request opens: a list once a value exists, otherwise an add screen.
 */
package com.calriria.yjy.ui.activity_saas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.app.GConstants;
import com.calriria.yjy.app.WVJBWebViewClient;
import com.calriria.yjy.ui.activity.AddOrEditAddressActivity;
import com.calriria.yjy.ui.activity.AddOrEditForksActivity;
import com.calriria.yjy.ui.activity.AddressListActivity;
import com.calriria.yjy.ui.activity.BaseWebviewActivity;
import com.calriria.yjy.ui.activity.HealthPlanActivity;
import com.calriria.yjy.utils.HttpUtil;
import com.calriria.yjy.utils.JsonUtils;
import com.calriria.yjy.utils.ULog;
import com.selvalin.protocol.SaasModelPROTO;

import java.util.HashMap;

public class AddInsureOrderActivity extends BaseWebviewActivity {

    private static final String TAG = "AddInsureOrderActivity";
    /**
     * Created in initView and null until then, so every handler registration and callHandler
     * depends on initView having run.
     */
    private AddInsureOrderActivity.MyWebViewClient mWebViewClit;
    /**
     * Last family member returned by a picker; once non-null, getKinsInfo opens the health plan
     * screen instead of the add screen.
     */
    private SaasModelPROTO.KinsfolkVO mKinsfolkVO;
    /**
     * Request code shared by both address screens; its result is accepted only with
     * Activity.RESULT_OK.
     */
    private static final int REQ_CODE_FOR_DARA = 104;
    /**
     * Request code shared by both family member screens; its result is accepted only when the
     * result code is 200, not RESULT_OK.
     */
    private static final int REQ_CODE = 103;
    /**
     * Last address returned by an address screen; once non-null, getAddress opens the address list
     * instead of the add screen.
     */
    private SaasModelPROTO.UserAddressVO mAddressVO;

    @Override
    public void initWeb() {
        HashMap<String, String> hashMap = new HashMap<>();
        String phone = getIntent().getStringExtra("phone");
        hashMap.put("username",phone);
        // Concatenating with an empty string turns the id into its text form for the parameter
        // map.
        hashMap.put("userId", AccountManager.getInstance().getOtherUserId()+"");
        String url = HttpUtil.builderUrl(GConstants.CREATE_INSURE_URL,hashMap);
        mWebview.loadUrl(url);

        // initView must run before initH5CallApp, because registering handlers dereferences
        // mWebViewClit, which initView creates.
        initView();
        initH5CallApp();

    }

    private void initView() {
        // The bar is hidden, yet its setup still wires the right-hand action to reload the page if
        // it is ever shown.
        mTitleBar.setVisibility(View.GONE);
        mTitleBar.setTitle(
                R.drawable.saas_back_arrow,
                "",
                "\u65b0\u589e\u957f\u62a4\u9669\u7533\u8bf7",
                0,
                "\u5237\u65b0",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebview.reload();
                    }
                });

        mWebViewClit=new AddInsureOrderActivity.MyWebViewClient(mWebview);
        mWebview.setWebViewClient(mWebViewClit);

    }

    class MyWebViewClient extends  WVJBWebViewClient{
        public MyWebViewClient(WebView webView) {
            // The default handler given to the bridge has an empty body, so a message it receives
            // gets no reply.
            super(webView, new WVJBWebViewClient.WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback jsCallback) {

                }
            });

            enableLogging();
        }




        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            ULog.d("linlin  onPageStarted",url);
            // The same progress dialog is shown at each page start and dismissed in
            // onPageFinished, so one dialog covers redirects and reloads.
            getProgressDlg().show();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            getProgressDlg().dismiss();
            ULog.d("linlin onPageFinished  "+ url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            ULog.d("lin","shouldOverrideUrlLoading url == " + url);
            // Delegating to the bridge client keeps its own URL interception; this override only
            // logs.
            return super.shouldOverrideUrlLoading(webView, url);
        }

    }


    //h5调用客户端方法
    private void initH5CallApp(){

        //调回前一页面
        mWebViewClit.registerHandler("goBackHandle", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object object, WVJBWebViewClient.WVJBResponseCallback callback) {
                // The page may call without a callback, so the reply is sent only when one exists,
                // and before finish closes the screen.
                if (null != callback){
                    callback.callback("feedbacsuccess");
                }
                ULog.d(TAG,"goBack called");
                AddInsureOrderActivity.this.finish();
            }
        });

        //初始化签署人
        mWebViewClit.registerHandler("getKinsInfo", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object object, WVJBWebViewClient.WVJBResponseCallback callback) {
                // The page receives no direct reply here; the chosen family member reaches it
                // later as getKinsInfoCallback from onActivityResult.
                if (null != mKinsfolkVO){
                    Intent intent = new Intent(mContext, HealthPlanActivity.class);
                    intent.putExtra("jump_health",1);
                    startActivityForResult(intent, REQ_CODE);
                }else{
                    Intent intent = new Intent(mContext, AddOrEditForksActivity.class);
                    intent.putExtra("flag", 2);
                    startActivityForResult(intent, REQ_CODE);
                }
            }
        });

        //获取客户端存储的家庭地址
        mWebViewClit.registerHandler("getAddress", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object object, WVJBWebViewClient.WVJBResponseCallback callback) {

                // As with family members, the address reaches the page later as
                // getAddressCallback, not through this callback.
                if (null!=mAddressVO){
                    Intent intent = new Intent();
                    intent.putExtra("jump_health",1);
                    intent.setClass(mContext, AddressListActivity.class);
                    startActivityForResult(intent,REQ_CODE_FOR_DARA);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("key_flag", 0);
                    intent.setClass(mContext, AddOrEditAddressActivity.class);
                    startActivityForResult(intent,REQ_CODE_FOR_DARA);

                }

            }
        });

        //获取客户端存储的签名
        mWebViewClit.registerHandler("getSignPic", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object object, WVJBWebViewClient.WVJBResponseCallback callback) {

            }
        });

        //获取委托书图片
        mWebViewClit.registerHandler("getAttorneyPic", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object object, WVJBWebViewClient.WVJBResponseCallback callback) {

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: the address list returns RESULT_OK with an "address" extra, so the address is
        // stored, turned into JSON and sent to the page; a cancelled picker sends nothing and
        // leaves mAddressVO unchanged.
        if(Activity.RESULT_OK == resultCode && requestCode==REQ_CODE_FOR_DARA){
            if (null!=data){
                // A result without the "address" extra stores null, and that null is converted and
                // sent to the page.
                mAddressVO= (SaasModelPROTO.UserAddressVO) data.getSerializableExtra("address");
                String datasource = JsonUtils.toJson(mAddressVO);
                mWebViewClit.callHandler("getAddressCallback", datasource, new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object object) {
                        ULog.d("linlin",object.toString());
                    }
                });
            }
        }

        // Example: a family member screen finishing with result code 200 and a "forks" extra
        // updates mKinsfolkVO and the page, while RESULT_OK from that screen is ignored.
        if(resultCode == 200 && REQ_CODE==requestCode){
            if (null!=data){
                mKinsfolkVO= (SaasModelPROTO.KinsfolkVO) data.getSerializableExtra("forks");
                String datasource = JsonUtils.toJson(mKinsfolkVO);
                mWebViewClit.callHandler("getKinsInfoCallback", datasource, new WVJBWebViewClient.WVJBResponseCallback() {
                    @Override
                    public void callback(Object object) {
                        ULog.d("linlin",object.toString());
                    }
                });
            }
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        ULog.d(TAG, mWebview.getUrl());
        // Back steps through WebView history while there is any. Otherwise the activity closes.
        // Other keys keep their default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack() &&!(mWebview.getUrl().equals(GConstants.CREATE_INSURE_URL))) {
            mWebview.goBack();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finish the key is reported as not consumed.
            result = false;
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void initAppCallH5(){
        String datasource ="";
        mWebViewClit.callHandler("getKinsInfoCallback", datasource, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object object) {
                ULog.d("linlin",object.toString());
            }
        });
        mWebViewClit.callHandler("getAddressCallback", datasource, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object object) {
                ULog.d("linlin",object.toString());
            }
        });
        mWebViewClit.callHandler("getSignCallback", datasource, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object object) {
                ULog.d("linlin",object.toString());
            }
        });
        mWebViewClit.callHandler("getAttorneyPicCallback", datasource, new WVJBWebViewClient.WVJBResponseCallback() {
            @Override
            public void callback(Object object) {
                ULog.d("linlin",object.toString());
            }
        });
    }

}
