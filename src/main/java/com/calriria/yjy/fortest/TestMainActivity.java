/*
 * Test launcher screen. ButterKnife binds its buttons in onCreate, and onClick switches on the
 * view id to start a target activity, show a tip dialog or open a popup list. The popup is placed
 * directly below mStvTv and dims the rest of the screen. showAlertView builds a dialog with two
 * mutually exclusive options, tracked by timeFlag, that can only be closed through its submit
 * button.
 */
package com.calriria.yjy.fortest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calriria.yjy.R;
import com.calriria.yjy.ui.activity.BrowserActivity;
import com.calriria.yjy.ui.activity.HomeTabActivity;
import com.calriria.yjy.ui.activity.LoginActivity;
import com.calriria.yjy.ui.activity.PayActivity;
import com.calriria.yjy.ui.activity_saas.BillDetailsActivity;
import com.calriria.yjy.ui.activity_saas.NormalH5WebActivity;
import com.calriria.yjy.ui.activity_saas.QRCodeOnlineReceivablesActivity;
import com.calriria.yjy.ui.widget.BackgroundDarkPopupWindow;
import com.calriria.yjy.ui.widget.ShapeTextView;
import com.calriria.yjy.ui.widget.SuperTextView;
import com.calriria.yjy.utils.CustomToast;
import com.calriria.yjy.utils.DateUtil;
import com.calriria.yjy.utils.DialogUtil;
import com.calriria.yjy.utils.UIUtil;

import java.util.Date;

/**
 * @Description: 集合各种测试代码
 */
public class TestMainActivity extends Activity {

    private static final String TAG = "TestMainActivity";
    private static final int REQUEST_RESOLVE_ERROR = 200;
    @Bind(R.id.btn_test_login)
    Button mBtnTestLogin;
    /**
     * Set in onCreate and used as the Context for sizing the popup and for the list's layout
     * manager.
     */
    private TestMainActivity mContext;
    @Bind(R.id.btn_test_jsbridge)
    Button mBtnTestJsbridge;
    @Bind(R.id.btn_test_jsbridge1)
    Button mBtnTestJsbridge1;
    @Bind(R.id.btn_test_zing)
    Button mBtnTestZing;
    @Bind(R.id.btn_test_pay)
    Button mBtnTestPay;
    @Bind(R.id.btn_test_main)
    Button mBtnTestMain;
    @Bind(R.id.btn_test_qr_code_pay)
    Button mBtnTestQrCodePay;
    @Bind(R.id.btn_bill_detials)
    Button mBtnBillDetials;
    @Bind(R.id.btn_home_page_layout)
    Button mBtnHomePageLayout;
    private BackgroundDarkPopupWindow mPopupWindow;
    @Bind(R.id.stv_tv)
    ShapeTextView mStvTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Must follow setContentView, because the binder looks up every id in the inflated layout.
        ButterKnife.bind(this);
        mContext = this;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type only fails with a
     * ClassCastException where the result is assigned; this static overload searches the given
     * view, not the activity's content.
     */
    public static <T extends View> T findViewById(View view, int resId) {
        return (T) view.findViewById(resId);
    }

    /**
     * The ids listed here match the ones the generated binder wires to this method; an id not
     * handled in the switch falls to default and does nothing.
     */
    @OnClick({R.id.btn_test_qr_code_pay, R.id.btn_bill_detials, R.id.btn_alert_dialog, R.id.btn_test_login, R.id.btn_test_jsbridge, R.id.btn_test_jsbridge1, R.id.btn_test_zing, R.id.btn_test_pay, R.id.btn_test_main, R.id.btn_home_page_layout, R.id.stv_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_test_qr_code_pay:
                startActivity(new Intent(this, QRCodeOnlineReceivablesActivity.class));
                break;
            case R.id.btn_bill_detials:
                startActivity(new Intent(this, BillDetailsActivity.class));
                break;

            case R.id.btn_alert_dialog:
                showTipsDialog();
                break;
            case R.id.btn_test_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;

            case R.id.btn_test_jsbridge:
                startActivity(new Intent(this, BrowserActivity.class));
                break;

            case R.id.btn_test_jsbridge1:
                startActivity(new Intent(this, TestRongIMActivity.class));
                break;

            case R.id.btn_test_zing:
                startActivity(new Intent(this, ZxingActivity.class));
                break;
            case R.id.btn_test_pay:
                startActivity(new Intent(this, PayActivity.class));
                break;
            case R.id.btn_test_main:
                startActivity(new Intent(this, HomeTabActivity.class));
                break;
            case R.id.btn_home_page_layout:
                startActivity(new Intent(this, NormalH5WebActivity.class));
                break;

            case R.id.stv_tv:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    private void showTipsDialog() {
        // Only tv_dismiss gets a listener, so tapping the dismiss text is the way this code closes
        // the dialog.
        View tipView = View.inflate(this, R.layout.dialog_make_door_card, null);
        final TextView tvDismiss = findViewById(tipView, R.id.tv_dismiss);
        TextView tvTitle = findViewById(tipView, R.id.tv_title);
        final TextView tvContent = findViewById(tipView, R.id.tv_content);
        tvTitle.setText("温馨提示");
        tvContent.setText("\u4f46\u51b3\u5b9a\u51cf\u80a5\u5b9a\u79ef\u5206\u5f00\u996d\u996d\u5355\u53cd\u6265\u8d5b\u79ef\u5206\u585e\u62c9\u53cd\u6050\u80c6\u80a5\u4e86\u62c9\u585e\u964d\u5e45\u6b7b\u8d56\u590d\u8d5b\u6d6a\u8d39\u8d5b\u53d1");

        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, tipView);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_dismiss:
                        dialog.dismiss();
                        break;
                }
            }
        };
        tvDismiss.setOnClickListener(onClickListener);
        dialog.show();
    }

    /**
     * Records whether either option in the alert dialog has been chosen; it is reset each time
     * that dialog is built.
     */
    private boolean timeFlag = false;
    private void showAlertView() {
        timeFlag = false;
        View view = View.inflate(this, R.layout.test_alert_dialog, null);

        final Dialog dialog = DialogUtil.getNormalCustomDialog(this, view);
        final SuperTextView stv_one_time = (SuperTextView) view.findViewById(R.id.stv_one_time);
        final SuperTextView stv_now_time = (SuperTextView) view.findViewById(R.id.stv_now_time);

        // Shows today's date with a two-digit year, a two-digit month and a two-digit day.
        stv_now_time.setCenterString("当前日期：" + DateUtil.formatShowTime(new Date(), "yy-MM-dd"));

        TextView tvSubmit = findViewById(view, R.id.dialog_assess_submit);
        TextView tvReEvaluate = findViewById(view, R.id.dialog_assess_reevaluate);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_assess_submit:
                        dialog.dismiss();
                        break;

                    case R.id.dialog_assess_reevaluate:
                        // Shows the prompt only while no option is chosen; once one is chosen,
                        // this button does nothing and the dialog stays open.
                        if (!timeFlag) {
                            CustomToast.makeAndShow("请选择计费起点");
                        }
                        break;

                    case R.id.stv_one_time:
                        // Checking one option unchecks the other, so the two rows act as a pair of
                        // radio buttons.
                        timeFlag = true;
                        stv_one_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_true));
                        stv_now_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_false));
                        break;

                    case R.id.stv_now_time:
                        timeFlag = true;
                        stv_now_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_true));
                        stv_one_time.setLeftTvDrawableLeft(getResources().getDrawable(R.drawable.check_false));
                        break;

                }
            }
        };
        tvSubmit.setOnClickListener(onClickListener);
        tvReEvaluate.setOnClickListener(onClickListener);

        stv_one_time.setOnClickListener(onClickListener);
        stv_now_time.setOnClickListener(onClickListener);

        // With cancel disabled, neither back press nor an outside touch closes the dialog; submit
        // is its only exit.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        handleListView(contentView);
        int[] location = new int[2];
        // Fills location with the anchor's on-screen x and y, which place the popup at the
        // anchor's left edge, just under its bottom.
        mStvTv.getLocationOnScreen(location);
        // Full width and half the screen height; for example, a 1920-pixel-high screen gives a
        // 960-pixel popup.
        mPopupWindow = new BackgroundDarkPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.getScreenHeight(mContext) / 2);
        mPopupWindow.getHeight();
        mPopupWindow.getWidth();
        mPopupWindow.setFocusable(true);
        // A non-null background is what PopupWindow uses on older platform levels to close on
        // outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setDarkStyle(-1);
        // Black at alpha 0xa0, that is 160 of 255, or about 63% opacity.
        mPopupWindow.setDarkColor(Color.parseColor("#a0000000"));
        mPopupWindow.resetDarkPosition();
        // NO_GRAVITY makes x and y absolute screen offsets; for example, an anchor at y=300 with
        // height 48 puts the popup's top at 348.
        mPopupWindow.showAtLocation(mStvTv, Gravity.NO_GRAVITY, location[0], location[1] + mStvTv.getHeight());
    }

    private void handleListView(View contentView) {
        // Only sets up a vertical layout manager; no adapter is attached here, so the list starts
        // empty.
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.recycler_view_pop);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv.setHasFixedSize(true);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(layoutManager);
    }
}
