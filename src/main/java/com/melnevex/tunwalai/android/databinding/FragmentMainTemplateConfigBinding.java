/*
 * Holds typed references to four DrawableTextView menu entries inside a ConstraintLayout root.
 * bind looks the entries up beneath the given root in a fixed order and either returns a filled
 * holder or throws, naming the first absent entry; getRoot returns the root it was built from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class FragmentMainTemplateConfigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView menuBackground;

  @NonNull
  public final DrawableTextView menuInformation;

  @NonNull
  public final DrawableTextView menuPromoteBadge;

  @NonNull
  public final DrawableTextView menuRatio;

  public FragmentMainTemplateConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView menuBackground, @NonNull DrawableTextView menuInformation,
      @NonNull DrawableTextView menuPromoteBadge, @NonNull DrawableTextView menuRatio) {
    this.rootView = rootView;
    this.menuBackground = menuBackground;
    this.menuInformation = menuInformation;
    this.menuPromoteBadge = menuPromoteBadge;
    this.menuRatio = menuRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainTemplateConfigBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order below and stop at the first miss, so when several entries are absent
    // only the earliest is reported, e.g. menu_background rather than menu_ratio.
    missingId: {
      id = R.id.menu_background;
      DrawableTextView menuBackground = ViewBindings.findChildViewById(rootView, id);
      if (menuBackground == null) {
        break missingId;
      }

      id = R.id.menu_information;
      DrawableTextView menuInformation = ViewBindings.findChildViewById(rootView, id);
      if (menuInformation == null) {
        break missingId;
      }

      id = R.id.menu_promote_badge;
      DrawableTextView menuPromoteBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuPromoteBadge == null) {
        break missingId;
      }

      id = R.id.menu_ratio;
      DrawableTextView menuRatio = ViewBindings.findChildViewById(rootView, id);
      if (menuRatio == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a
      // ConstraintLayout then fails with ClassCastException instead of the missing-view error.
      return new FragmentMainTemplateConfigBinding((ConstraintLayout) rootView, menuBackground,
          menuInformation, menuPromoteBadge, menuRatio);
    }
    // Reached only through a break; getResourceName turns the remembered id into its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
