/*
 * Inflates the gradient banner layout and finds its one required child view by id. It keeps the
 * root, cast to ConstraintLayout, alongside that child. A missing child fails at once, naming the
 * resource of its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutViewGradientBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vDominantColor;

  private LayoutViewGradientBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vDominantColor) {
    this.rootView = rootView;
    this.vDominantColor = vDominantColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewGradientBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewGradientBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand, so the binding's root is the
    // inflated layout rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_view_gradient_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewGradientBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early when the child is missing, so the single throw below can name
    // the id that failed.
    missingId: {
      id = R.id.v_dominant_color;
      View vDominantColor = ViewBindings.findChildViewById(rootView, id);
      if (vDominantColor == null) {
        break missingId;
      }

      return new LayoutViewGradientBannerBinding((ConstraintLayout) rootView, vDominantColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
