/*
 * Binds a small layout that holds only a close image and a header text under a root
 * ConstraintLayout. bind looks up both views and throws a NullPointerException naming the first
 * missing id; otherwise it builds the binding, whose getRoot returns that root.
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

public final class FragmentConfigPromoteTemplateCustomMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewHeader;

  public FragmentConfigPromoteTemplateCustomMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateCustomMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_view_close is checked first, so if both views are absent the message names it, not
      // text_view_header.
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root class throws
      // ClassCastException even after both lookups succeed.
      return new FragmentConfigPromoteTemplateCustomMessageBinding((ConstraintLayout) rootView,
          imageViewClose, textViewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
