/*
 * Wraps a FrameLayout root that serves as both rootView and fragmentContainer. bind checks for
 * null and then casts, so a root that is not a FrameLayout throws a ClassCastException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PartialFragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public PartialFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialFragmentContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the container is the root itself, so both fields point at
    // one object.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    return new PartialFragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
  }
}
