/*
 * Binds the snackbar text layout, which pairs an icon and a message text view under a
 * ConstraintLayout root. Only the three-argument inflate exists, so every inflate call must state
 * the parent and the attach choice. Both ways in end in bind, which throws, naming the first
 * missing child id, when a lookup fails.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutSnackbarTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final TextView textViewMessageSnack;

  public LayoutSnackbarTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewIcon, @NonNull TextView textViewMessageSnack) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewMessageSnack = textViewMessageSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself only when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_snackbar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_icon;
      // Looked up first, so when both children are absent the message names image_view_icon.
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_message_snack;
      TextView textViewMessageSnack = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageSnack == null) {
        break missingId;
      }

      return new LayoutSnackbarTextBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewMessageSnack);
    }
    // The block is left only through a break, so id holds the last id assigned, which is the one
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
