/*
 * Binds a cover view, an ImageView plus a detail TextView under a ConstraintLayout root, to typed
 * fields. There is no inflate method, so the caller must already hold an inflated view of this
 * layout and pass it to bind. bind looks up imageView_cover, then textView_cover_detail, and
 * throws naming the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutCoverImageClosingPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewCoverDetail;

  public LayoutCoverImageClosingPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCover, @NonNull TextView textViewCoverDetail) {
    this.rootView = rootView;
    this.imageViewCover = imageViewCover;
    this.textViewCoverDetail = textViewCoverDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's ConstraintLayout root itself: the two lookups search beneath it,
   * and the final cast requires that type.
   */
  @NonNull
  public static LayoutCoverImageClosingPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageView_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.textView_cover_detail;
      TextView textViewCoverDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoverDetail == null) {
        break missingId;
      }

      // Reached only when both children were found; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new LayoutCoverImageClosingPurchaseBinding((ConstraintLayout) rootView, imageViewCover,
          textViewCoverDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
