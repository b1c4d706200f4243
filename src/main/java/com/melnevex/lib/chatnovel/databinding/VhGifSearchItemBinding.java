/*
 * Binds the GIF search item layout, a ConstraintLayout holding one image view, to typed fields.
 * The inflate method inflates the layout and passes the root to bind. Bind finds the image by id
 * or throws with that id's name.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class VhGifSearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewGif;

  public VhGifSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewGif) {
    this.rootView = rootView;
    this.imageViewGif = imageViewGif;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhGifSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated item, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.vh_gif_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhGifSearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_gif;
      // The image view must sit below the root. The lookup does not test the root's own id.
      ImageView imageViewGif = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGif == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new VhGifSearchItemBinding((ConstraintLayout) rootView, imageViewGif);
    }
    // With one lookup, a failure here always names image_view_gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
