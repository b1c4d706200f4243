/*
 * Binds the vh_star layout, whose FrameLayout root holds a star image, a coin image and three text
 * views. inflate produces the tree. bind fetches each child by id in field order and throws with
 * the resource name of the first one it cannot find. The root fills both rootView and
 * linearRootStar.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhStarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewStar;

  /**
   * Set by bind to the root view itself, so it is the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout linearRootStar;

  @NonNull
  public final TextView textViewEqual;

  @NonNull
  public final TextView textViewVhStarCoin;

  @NonNull
  public final TextView textViewVhStarStar;

  public VhStarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewStar, @NonNull FrameLayout linearRootStar,
      @NonNull TextView textViewEqual, @NonNull TextView textViewVhStarCoin,
      @NonNull TextView textViewVhStarStar) {
    this.rootView = rootView;
    this.imageViewCoin = imageViewCoin;
    this.imageViewStar = imageViewStar;
    this.linearRootStar = linearRootStar;
    this.textViewEqual = textViewEqual;
    this.textViewVhStarCoin = textViewVhStarCoin;
    this.textViewVhStarStar = textViewVhStarStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent only when attachToParent is true;
   * with true, parent must be non-null.
   */
  @NonNull
  public static VhStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStarBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so a layout missing several ids reports the earliest one in
      // this sequence.
      id = R.id.image_view_coin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.image_view_star;
      ImageView imageViewStar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStar == null) {
        break missingId;
      }

      // Taken by casting the root between two lookups. A root that is not a FrameLayout throws
      // ClassCastException here, after both images were found and before any text view is checked.
      FrameLayout linearRootStar = (FrameLayout) rootView;

      id = R.id.text_view_equal;
      TextView textViewEqual = ViewBindings.findChildViewById(rootView, id);
      if (textViewEqual == null) {
        break missingId;
      }

      id = R.id.text_view_vh_star_coin;
      TextView textViewVhStarCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhStarCoin == null) {
        break missingId;
      }

      id = R.id.text_view_vh_star_star;
      TextView textViewVhStarStar = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhStarStar == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it already passed the same cast above.
      return new VhStarBinding((FrameLayout) rootView, imageViewCoin, imageViewStar, linearRootStar,
          textViewEqual, textViewVhStarCoin, textViewVhStarStar);
    }
    // Reached only through break, with id naming the first text view or image that
    // findChildViewById could not locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
