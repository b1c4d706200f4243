/*
 * Binds the inventory header layout, a ConstraintLayout with a label and an item count text.
 * inflate creates the view tree and hands it to bind. bind fetches both texts by id in order and
 * either returns a binding or throws a NullPointerException naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhInventoryHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both text fields are required; bind never builds the binding with either one missing.
   */
  @NonNull
  public final TextView labelItemCount;

  @NonNull
  public final TextView textViewItemCount;

  public VhInventoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelItemCount, @NonNull TextView textViewItemCount) {
    this.rootView = rootView;
    this.labelItemCount = labelItemCount;
    this.textViewItemCount = textViewItemCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhInventoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_inventory_header, parent, false);
    // When attachToParent is false, parent may be null and only affects how the root's layout
    // params are generated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhInventoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_item_count;
      TextView labelItemCount = ViewBindings.findChildViewById(rootView, id);
      if (labelItemCount == null) {
        break missingId;
      }

      // If the label was found but this view was not, id now holds this resource, so the message
      // names textView_item_count rather than the label.
      id = R.id.textView_item_count;
      TextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      return new VhInventoryHeaderBinding((ConstraintLayout) rootView, labelItemCount,
          textViewItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
