/*
 * Base activity that puts a custom layout into the window's title area and routes its buttons to
 * overridable callbacks. onCreate requests the custom-title feature. The setContentView override
 * then installs custom_title_bar, looks up the title text, the left, back, right and blue right
 * buttons and the image, and attaches one shared click listener to the five text views. The setup
 * methods toggle the visibility and text of these views, so they must not run before
 * setContentView. Left and back clicks end up in onLeftButtonClick, which goes back only while
 * getCurrentFrame returns null.
 */
package com.calriria.yjy.ui.activity;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calriria.yjy.R;
import com.calriria.yjy.app.AccountManager;
import com.calriria.yjy.ui.fragment.BaseFragment;
import com.calriria.yjy.utils.Global;
import com.calriria.yjy.utils.UIUtil;

import java.lang.reflect.Method;

/**
 * A simple wrap activity of custom title bar.
 */
public abstract class TitleBarActivity extends BaseActivity implements ITitleBar {
    protected TextView mTitleView;
    protected TextView mLeftBtn;
    protected TextView mRightBtn;
    protected TextView mRightBlueBtn;
    protected TextView mLeftBtnWidthBack;
    protected RelativeLayout mTitleLayout;

    private ImageView mLostImag;
    private View mBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom-title feature has to be requested before the content is set, otherwise the
        // setFeatureInt call in setContentView cannot apply the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The title layout is installed only after the content, so the findViewById calls below
        // can find the title views only from this point on.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        mTitleView = (TextView)findViewById(R.id.title_bar_text);
        mTitleView.setOnClickListener(clickListener);
        mLeftBtn = (TextView) findViewById(R.id.title_left_btn);
        mLeftBtn.setOnClickListener(clickListener);
        mRightBtn = (TextView)findViewById(R.id.title_right_btn);
        mRightBtn.setOnClickListener(clickListener);
        mRightBlueBtn = (TextView)findViewById(R.id.title_right_blue_btn);
        mRightBlueBtn.setOnClickListener(clickListener);
        mLeftBtnWidthBack = (TextView)findViewById(R.id.title_bar_btn_back);
        mLeftBtnWidthBack.setOnClickListener(clickListener);
        mLostImag = (ImageView)findViewById(R.id.img_lost);
    }

    /**
     * The result is simply the image field, which stays null until setContentView has run.
     */
    public ImageView getRightImg(){
        if(mLostImag != null){
            return mLostImag;
        }
        return null;
    }

    /**
     * A hidden title uses INVISIBLE, so it keeps its space in the bar.
     */
    public void setupTitle(boolean show, int titleRes) {
        if (!show) {
            mTitleView.setVisibility(View.INVISIBLE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(titleRes);
        }
    }

    public void setupTitle(boolean show, int titleRes, String userId) {
        if (!show) {
            mTitleView.setVisibility(View.INVISIBLE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(titleRes);

            // When AccountManager reports the given user as a service account, UIUtil.setZhuazhua
            // is applied to the title view.
            if (AccountManager.getInstance().isService(userId)) {
                UIUtil.setZhuazhua(this, mTitleView, null);
            }
        }
    }

    public void setupTitle(boolean show, String titleString) {
        if (!show) {
            mTitleView.setVisibility(View.INVISIBLE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(titleString);
        }
    }

    /**
     * Unlike the title, the image is hidden with GONE. Each show sets lost_img again.
     */
    public void showImg(boolean show){
        if(show){
            mLostImag.setVisibility(View.VISIBLE);
            mLostImag.setImageResource(R.drawable.lost_img);
        }else{
            mLostImag.setVisibility(View.GONE);
        }
    }

    /**
     * The back button and the plain left button are toggled independently. A resource id of 0 or
     * below keeps the current text; a positive id sets the same text on both buttons.
     */
    public void setupLeft(boolean show, boolean back, int lefBtnRes) {
        if (back){
            mLeftBtnWidthBack.setVisibility(View.VISIBLE);
        } else {
            mLeftBtnWidthBack.setVisibility(View.INVISIBLE);
        }

        if (show) {
            mLeftBtn.setVisibility(View.VISIBLE);
        } else {
            mLeftBtn.setVisibility(View.INVISIBLE);
        }
        if (lefBtnRes > 0) {
            mLeftBtn.setText(lefBtnRes);
            mLeftBtnWidthBack.setText(lefBtnRes);
        }
    }

    /**
     * showOrange controls mRightBtn. As on the left, only a positive resource id changes the text,
     * and it changes both right buttons.
     */
    public void setupRight(boolean showBlue, boolean showOrange, int rightBtnRes) {
        if (showBlue) {
            mRightBlueBtn.setVisibility(View.VISIBLE);
        } else {
            mRightBlueBtn.setVisibility(View.INVISIBLE);
        }

        if (showOrange) {
            mRightBtn.setVisibility(View.VISIBLE);
        } else {
            mRightBtn.setVisibility(View.INVISIBLE);
        }
        if (rightBtnRes > 0) {
            mRightBtn.setText(rightBtnRes);
            mRightBlueBtn.setText(rightBtnRes);
        }
    }

    /**
     * Both right buttons are enabled or disabled together, whichever one is visible.
     */
    public void setRightButtonEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
        mRightBlueBtn.setEnabled(enable);
    }

    @Override
    public void onRightButtonClick() {
        if (getCurrentFrame() != null) {

        }
    }

    /**
     * Goes back only when no current fragment is reported; getCurrentFrame in this class returns
     * null, so by default a left click acts as a back press.
     */
    @Override
    public void onLeftButtonClick() {
        if (getCurrentFrame() == null) {
            onBackPressed();
        }
    }

    @Override
    public void onSearchButtonClick() {
        if (getCurrentFrame() != null) {

        }
    }

    @Override
    public int getLeftButtonResource() {
        if (getCurrentFrame() != null) {

        }
        return 0;
    }

    @Override
    public int getRightButtonResource() {
        if (getCurrentFrame() != null) {

        }
        return 0;
    }


    @Override
    public int getTitleResource() {
        if (getCurrentFrame() != null) {

        }
        return 0;
    }

    /**
     * Null here means no fragment; subclasses that return a fragment disable the default back
     * behaviour of onLeftButtonClick.
     */
    @Override
    protected BaseFragment getCurrentFrame() {
        return null;
    }

    /**
     * One listener dispatches on the clicked view's id, so the back and left buttons share a
     * callback, and so do both right buttons.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_bar_btn_back:
                    onLeftButtonClick();
                    break;

                case R.id.title_left_btn:
                    onLeftButtonClick();
                    break;

                case R.id.title_bar_text:
                    if(Global.isDev()){
                    }
                    break;

                case R.id.title_right_btn:
                    onRightButtonClick();
                    break;

                case R.id.title_right_blue_btn:
                    onRightButtonClick();
                    break;
            }
        }
    };

    /**
     * 根据android版本，通过反射将View的LayerType设为LAYER_TYPE_NONE
     * @param view
     */
    public static void setLayerType(View view){
        // A null view is ignored.
        if(view == null){
            return;
        }
        // setLayerType only exists from API 11, so it is looked up by reflection; any failure is
        // swallowed and leaves the layer type unchanged.
        if (Build.VERSION.SDK_INT > 10) {
            try {
                Method method = view.getClass().getMethod("setLayerType", int.class, Paint.class);
                method.invoke(view, View.LAYER_TYPE_NONE, null);
            } catch (Exception e) {}
        }
    }
}
