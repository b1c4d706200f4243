/*
 * Binds the item_gallery_widget_type layout's root and its three children to typed fields. It
 * looks up the same three ids as ItemGalleryEbookWidgetTypeBinding, differing only in the layout
 * that inflate loads, and any missing id makes bind throw.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemGalleryWidgetTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBorder;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  public ItemGalleryWidgetTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBorder, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover) {
    this.rootView = rootView;
    this.clBorder = clBorder;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent works only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ItemGalleryWidgetTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root itself rather than the parent, and the
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_gallery_widget_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind checks only these three ids and the root's type, not which layout the tree came from. A
   * tree with a ConstraintLayout root and the matching ids and view types therefore binds here
   * whichever layout produced it.
   */
  @NonNull
  public static ItemGalleryWidgetTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The first null lookup exits this block with id still set to that id. For example, a missing
    // layout_image_cover is reported after the first two lookups succeed.
    missingId: {
      id = R.id.cl_border;
      ConstraintLayout clBorder = ViewBindings.findChildViewById(rootView, id);
      if (clBorder == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all three views are found, so a root of any
      // other type throws ClassCastException here.
      return new ItemGalleryWidgetTypeBinding((ConstraintLayout) rootView, clBorder,
          imageViewWidget, layoutImageCover);
    }
    // The id's resource name, in the form "<package>:id/image_view_widget", makes the thrown
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
