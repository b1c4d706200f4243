/*
 * Binds the badge panel of the promote-template config layout: a header, a close image, a divider
 * view and two RecyclerViews, one for badges and one for colors. bind finds the five children
 * under an inflated root in order and stops at the first one missing. The constructor keeps them
 * in final fields, and getRoot returns the root ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentConfigPromoteTemplateBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final View line;

  /**
   * The two RecyclerViews share a type. The constructor takes recyclerViewBadge before
   * recyclerViewColor, and bind passes them in that order, so reordering either side would swap
   * the lists without a compile error.
   */
  @NonNull
  public final RecyclerView recyclerViewBadge;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final TextView textViewHeader;

  public FragmentConfigPromoteTemplateBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull View line,
      @NonNull RecyclerView recyclerViewBadge, @NonNull RecyclerView recyclerViewColor,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.recyclerViewBadge = recyclerViewBadge;
    this.recyclerViewColor = recyclerViewColor;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateBadgeBinding bind(@NonNull View rootView) {
    // id keeps the last id tried so the failure path can name it. For instance, a layout missing
    // recycler_view_color breaks with id set to R.id.recycler_view_color, after the close image,
    // line and badge list were found.
    int id;
    missingId: {
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view_badge;
      RecyclerView recyclerViewBadge = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBadge == null) {
        break missingId;
      }

      id = R.id.recycler_view_color;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; otherwise this throws
      // ClassCastException after all five lookups succeed.
      return new FragmentConfigPromoteTemplateBadgeBinding((ConstraintLayout) rootView,
          imageViewClose, line, recyclerViewBadge, recyclerViewColor, textViewHeader);
    }
    // getResourceName gives the package:type/name string for the message, and throws
    // Resources.NotFoundException if the id isn't in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
