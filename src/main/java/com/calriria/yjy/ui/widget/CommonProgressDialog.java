/*
 * Dialog that shows a message, an optional tip image and a frame-animated progress image, all from
 * one inflated layout. The constructor inflates the layout and caches its views, along with the
 * progress image's drawable as an Animatable. onCreate installs that view and sizes and positions
 * the window, onStart starts the animation after a short delay, and onStop stops it. show does
 * nothing while the owning activity is finishing. Back presses are forwarded to an optional
 * Callback after the default handling.
 */
package com.calriria.yjy.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calriria.yjy.R;

/**
 *
 * 自定义的进度对话条,可以显示数据获取中...图片。
 *
 */
public class CommonProgressDialog extends Dialog {
  private LayoutInflater mInflater = null;
  private Context mContext = null;
  private View mRootView = null;
  private ImageView mImageShow = null;
  private ImageView mProgressImg = null;
  private TextView mMsgTextView = null;
  private Animatable frameAnimation;
  private float mDensity;

  /**
   * Only onCreate reads this offset, so setOffsetY affects the window only if it is called before
   * onCreate runs.
   */
  private int mOffsetY = 0;

  public CommonProgressDialog(Context context) {
    this(context, 0);
  }

  public CommonProgressDialog(Context context, int yOffset) {
    super(context, R.style.Common_Dialog);
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
    mDensity = mContext.getResources().getDisplayMetrics().density;
    mRootView = mInflater.inflate(R.layout.common_progress_dialog, null);
    mMsgTextView = (TextView) mRootView.findViewById(R.id.msgTextView);
    mOffsetY = yOffset;
    mImageShow = (ImageView) mRootView.findViewById(R.id.tipsimage_show);
    mProgressImg = (ImageView) mRootView.findViewById(R.id.tipsprogerss_show);

    // The cast requires the progress image's drawable to implement Animatable; any other drawable
    // throws ClassCastException here.
    frameAnimation = (Animatable) mProgressImg.getDrawable();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    window.setContentView(mRootView);
    this.setCanceledOnTouchOutside(true);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    // Adds to the default y. With CENTER gravity, y shifts the window from the centre, so an
    // offset of 100 moves it 100 px down.
    params.y += mOffsetY;
    window.setAttributes(params);
    // This call overrides the earlier true, so as created the dialog is not cancelled by touches
    // outside it.
    this.setCanceledOnTouchOutside(false);
  }

  @Override
  protected void onStop() {
    if (frameAnimation.isRunning()) {
      frameAnimation.stop();
    }
    super.onStop();
  }

  @Override
  protected void onStart() {

    // The animation start is posted to run 50 ms later on the progress view, not immediately
    // inside onStart.
    mProgressImg.postDelayed(new Runnable() {
      @Override
      public void run() {
        frameAnimation.start();
      }
    }, 50);

    super.onStart();
  }

  @Override
  public void show() {
    // Only Activity contexts are checked; for any other context the dialog is always shown.
    if (mContext instanceof Activity) {
      Activity ac = (Activity) mContext;
      if (ac.isFinishing()) {
        return;
      }
    }
    super.show();
  }

  @Override
  public void dismiss() {
    try {
      // Any exception thrown by the base dismissal is caught and ignored.
      super.dismiss();
    } catch (Exception e) {
    }

  }

  public void setOffsetY(int yoffset) {
    mOffsetY = yoffset;
  }

  public void setMessage(String message) {
    mMsgTextView.setText(message);
  }

  /**
   * Returns the dialog so calls can be chained, unlike the String overload.
   */
  public CommonProgressDialog setMessage(int resid) {
    mMsgTextView.setText(resid);
    return this;
  }

  public void showTipImageView(boolean show) {
    if (mImageShow != null) {
      if (show) {
        mImageShow.setVisibility(View.VISIBLE);
      } else {
        mImageShow.setVisibility(View.GONE);
      }
    }

  }

  public void showProgerss(boolean show) {
    if (mProgressImg != null) {
      if (show) {
        // The running checks keep start and stop calls in step with the animation's current state.
        if (!frameAnimation.isRunning()) {
          frameAnimation.start();
        }
        mProgressImg.setVisibility(View.VISIBLE);
      } else {
        if (frameAnimation.isRunning()) {
          frameAnimation.stop();
        }

        mProgressImg.setVisibility(View.GONE);
      }

    }

  }

  public void setTipImageView(Bitmap bmp) {
    if (mImageShow != null) {
      mImageShow.setVisibility(View.VISIBLE);
      mImageShow.setImageBitmap(bmp);
    }
  }

  public void setTipImageView(int resourceid) {
    if (mImageShow != null) {
      mImageShow.setVisibility(View.VISIBLE);
      mImageShow.setImageResource(resourceid);
    }
  }

  public void showTip(boolean show) {
    if (mRootView != null) {
      if (show) {
        mRootView.setVisibility(View.VISIBLE);
      } else {
        // Hides the whole content view, including the message and both images; the dialog window
        // itself stays shown.
        mRootView.setVisibility(View.GONE);
      }
    }
  }

  public void setBackAndSearchFilter(final boolean isBlock) {

    // Replaces any earlier key listener. When isBlock is true it consumes Back and Search, so Back
    // then neither cancels the dialog nor reaches onBackPressed; when false it lets the dialog
    // handle them normally.
    this.setOnKeyListener(new DialogInterface.OnKeyListener() {
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean ret = false;
        if ((keyCode == KeyEvent.KEYCODE_SEARCH) ||

            (keyCode == KeyEvent.KEYCODE_BACK)) {
          ret = isBlock;
        }
        return ret;
      }
    });

  }

  /**
   * 按返回键时，同时通知回调
   */
  @Override
  public void onBackPressed() {
    // The default handling cancels the dialog if it is cancelable, and only then is the callback
    // told.
    super.onBackPressed();
    if (mCallback != null) {
      mCallback.onBackPressed();
    }
  }

  private Callback mCallback;
  /**
   * Only one callback is held; a later call replaces it, and null stops forwarding.
   */
  public void setCallback(Callback mCallback) {
    this.mCallback = mCallback;
  }

  public interface Callback {
    void onBackPressed();
  }

}
