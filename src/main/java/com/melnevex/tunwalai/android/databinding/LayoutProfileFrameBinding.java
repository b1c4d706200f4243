/*
 * Binds a profile picture layout made of a badge image, a frame image and a
 * ForegroundIconImageView, all under a ConstraintLayout root. inflate creates the tree, optionally
 * under a parent, and passes it to bind. bind finds the three children by id in order and either
 * returns the holder or throws naming the first id it could not find.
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
import com.melnevex.tunwalai.android.view.ForegroundIconImageView;

public final class LayoutProfileFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView frame;

  /**
   * Its id comes from a library's R class. The view found there must be a ForegroundIconImageView,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ForegroundIconImageView image;

  public LayoutProfileFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView frame, @NonNull ForegroundIconImageView image) {
    this.rootView = rootView;
    this.badge = badge;
    this.frame = frame;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind. A given parent
    // still supplies the layout params during inflation, but the root joins it only through
    // addView.
    View root = inflater.inflate(R.layout.layout_profile_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFrameBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The only id here not read from the app's R class. The layout must give the image view this
      // exact id for the lookup to succeed.
      id = com.facebook.R.id.image;
      ForegroundIconImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new LayoutProfileFrameBinding((ConstraintLayout) rootView, badge, frame, image);
    }
    // Example: if badge and frame exist but image does not, id still holds the library image id
    // when the block is left, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
