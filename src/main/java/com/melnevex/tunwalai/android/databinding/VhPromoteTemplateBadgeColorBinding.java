/*
 * Binds the vh_promote_template_badge_color layout, whose ConstraintLayout root holds two
 * ImageViews. inflate produces the root and calls bind, and bind returns a binding only when both
 * children are found, throwing a NullPointerException otherwise.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhPromoteTemplateBadgeColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconChecked;

  @NonNull
  public final ImageView imageViewColor;

  public VhPromoteTemplateBadgeColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconChecked, @NonNull ImageView imageViewColor) {
    this.rootView = rootView;
    this.iconChecked = iconChecked;
    this.imageViewColor = imageViewColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateBadgeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so parent only supplies layout parameters; addView below
    // attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_promote_template_badge_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateBadgeColorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon_checked first, then image_view_color; a null result breaks out with id left
    // at that ID, so if both are absent the message names icon_checked.
    missingId: {
      id = R.id.icon_checked;
      ImageView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.image_view_color;
      ImageView imageViewColor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewColor == null) {
        break missingId;
      }

      return new VhPromoteTemplateBadgeColorBinding((ConstraintLayout) rootView, iconChecked,
          imageViewColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
