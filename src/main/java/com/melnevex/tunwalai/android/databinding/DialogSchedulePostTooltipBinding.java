/*
 * Wraps a layout whose only bound view is its FrameLayout root, and exposes that same root through
 * two fields.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogSchedulePostTooltipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final FrameLayout rootView;

  public DialogSchedulePostTooltipBinding(@NonNull FrameLayout rootView_,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  /**
   * Both fields receive the same view. A null root throws NullPointerException with the message
   * rootView, and a root of another class throws ClassCastException at the cast.
   */
  @NonNull
  public static DialogSchedulePostTooltipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout root = (FrameLayout) rootView;
    return new DialogSchedulePostTooltipBinding((FrameLayout) rootView, root);
  }
}
