/*
 * Binds the vh_promote_template_badge_type layout, a ConstraintLayout root with one
 * CheckableDrawableTextView child. With a single required view, bind checks it directly rather
 * than through a labeled block.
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
import com.melnevex.tunwalai.android.view.CheckableDrawableTextView;

public final class VhPromoteTemplateBadgeTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckableDrawableTextView textViewBadge;

  public VhPromoteTemplateBadgeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableDrawableTextView textViewBadge) {
    this.rootView = rootView;
    this.textViewBadge = textViewBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPromoteTemplateBadgeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent contributes layout parameters only; with attachToParent true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.vh_promote_template_badge_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPromoteTemplateBadgeTypeBinding bind(@NonNull View rootView) {
    CheckableDrawableTextView textViewBadge = ViewBindings.findChildViewById(rootView, R.id.text_view_badge);
    // A missing child fails fast with a NullPointerException whose message carries the resource
    // name of text_view_badge, rather than returning a binding with a null field.
    if (textViewBadge == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text_view_badge);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root itself to be a ConstraintLayout.
    return new VhPromoteTemplateBadgeTypeBinding((ConstraintLayout) rootView, textViewBadge);
  }
}
