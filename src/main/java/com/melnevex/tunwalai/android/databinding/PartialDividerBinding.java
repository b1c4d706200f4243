/*
 * Wraps a single root view that has no children to look up. bind rejects a null root with a
 * NullPointerException and otherwise stores the view as given.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PartialDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PartialDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PartialDividerBinding(rootView);
  }
}
