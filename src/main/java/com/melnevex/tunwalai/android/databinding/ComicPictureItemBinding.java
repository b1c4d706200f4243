/*
 * Builds a typed holder for the views of one picture item layout. inflate creates the view tree
 * from the comic_picture_item layout and passes its root to bind. bind looks up the single image
 * view below that root and stores it, with the root, in final fields, or throws with the name of
 * the id it could not find.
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

public final class ComicPictureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  public ComicPictureItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicPictureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the returned view is the inflated root
    // and not parent. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.comic_picture_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComicPictureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id constant comes from a library's resource class, not the app's own;
      // findChildViewById matches only by its integer value.
      id = com.appodeal.ads.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new ComicPictureItemBinding((ConstraintLayout) rootView, imageView, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
