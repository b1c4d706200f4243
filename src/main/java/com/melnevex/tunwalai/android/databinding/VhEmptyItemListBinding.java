/*
 * Binds the vh_empty_item_list layout, whose ConstraintLayout root holds a Button, an ImageView
 * and a TextView. inflate builds the tree and passes it to bind. bind looks up button_action,
 * imageView5 and text_view_description in order and returns an instance only if all three exist.
 * Otherwise it throws NullPointerException with the resource name of the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEmptyItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textViewDescription;

  public VhEmptyItemListBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonAction,
      @NonNull ImageView imageView5, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageView5 = imageView5;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEmptyItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root rather than parent, which bind
    // relies on; attaching happens just below.
    View root = inflater.inflate(R.layout.vh_empty_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEmptyItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_action;
      // A view with this id that is not a Button fails the cast on assignment with
      // ClassCastException rather than taking the missing-id path.
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new VhEmptyItemListBinding((ConstraintLayout) rootView, buttonAction, imageView5,
          textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
