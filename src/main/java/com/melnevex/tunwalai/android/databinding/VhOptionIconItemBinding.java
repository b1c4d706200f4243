/*
 * Binds the vh_option_icon_item layout: a ConstraintLayout root with an icon and an option label.
 * inflate builds the tree and delegates to bind, which finds both children or throws an exception
 * naming the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhOptionIconItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Same object as rootView_, set in bind by casting the root rather than by a lookup, because the
   * child search never returns the root itself. getRoot returns rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOption;

  public VhOptionIconItemBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView imageViewIcon, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOption) {
    this.rootView_ = rootView_;
    this.imageViewIcon = imageViewIcon;
    this.rootView = rootView;
    this.textViewOption = textViewOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static VhOptionIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; attachToParent then adds the root once,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_option_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOptionIconItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // No id is assigned here, so a later failure reports text_view_option's id. A root that is
      // not a ConstraintLayout throws ClassCastException at this cast once image_view_icon has
      // been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_view_option;
      TextView textViewOption = ViewBindings.findChildViewById(rootView, id);
      if (textViewOption == null) {
        break missingId;
      }

      return new VhOptionIconItemBinding((ConstraintLayout) rootView, imageViewIcon, root,
          textViewOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
