/*
 * Returns the animators to play on a given view; each implementation chooses which ones.
 */
package com.calriria.yjy.adapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
