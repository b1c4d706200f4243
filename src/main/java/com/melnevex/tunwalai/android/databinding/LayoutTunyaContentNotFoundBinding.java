/*
 * Wraps the layout_tunya_content_not_found layout, exposing only its ConstraintLayout root. Either
 * inflate overload inflates the layout and calls bind, which rejects a null view with a
 * NullPointerException and casts the rest to ConstraintLayout; no children are looked up.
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

public final class LayoutTunyaContentNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutTunyaContentNotFoundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaContentNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTunyaContentNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is its own view, then added to parent
    // when asked; that requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_tunya_content_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTunyaContentNotFoundBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast unchanged and the binding's getRoot would
    // return null, since no child lookup would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
    return new LayoutTunyaContentNotFoundBinding((ConstraintLayout) rootView);
  }
}
