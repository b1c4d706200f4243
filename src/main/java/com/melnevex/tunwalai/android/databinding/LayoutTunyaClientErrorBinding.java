/*
 * Wraps the layout_tunya_client_error layout, which exposes only its ConstraintLayout root and no
 * child fields. The inflate overloads inflate it and pass it to bind, which checks the view for
 * null and then casts it; no child lookups happen.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;

public final class LayoutTunyaClientErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutTunyaClientErrorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaClientErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTunyaClientErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own view; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.layout_tunya_client_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTunyaClientErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null view; a null would
    // otherwise pass the cast and give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-ConstraintLayout root throws ClassCastException here.
    return new LayoutTunyaClientErrorBinding((ConstraintLayout) rootView);
  }
}
