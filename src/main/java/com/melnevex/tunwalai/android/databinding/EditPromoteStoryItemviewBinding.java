/*
 * Binds the edit_promote_story_itemview layout, whose ConstraintLayout root holds a promote button
 * and two text views, to typed final fields. inflate inflates the layout and delegates to bind,
 * which looks up the three children in order and returns the binding only if all exist. Otherwise
 * bind throws a NullPointerException naming the first missing view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditPromoteStoryItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPromote;

  @NonNull
  public final TextView labelPromote;

  @NonNull
  public final TextView txtNextPromote;

  public EditPromoteStoryItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPromote, @NonNull TextView labelPromote,
      @NonNull TextView txtNextPromote) {
    this.rootView = rootView;
    this.btnPromote = btnPromote;
    this.labelPromote = labelPromote;
    this.txtNextPromote = txtNextPromote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPromoteStoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent only shapes the layout params; addView below
    // attaches, and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_promote_story_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPromoteStoryItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Each child is searched among the descendants of rootView; a missing one breaks out with id
      // still set to it.
      id = R.id.btnPromote;
      Button btnPromote = ViewBindings.findChildViewById(rootView, id);
      if (btnPromote == null) {
        break missingId;
      }

      id = R.id.label_promote;
      TextView labelPromote = ViewBindings.findChildViewById(rootView, id);
      if (labelPromote == null) {
        break missingId;
      }

      id = R.id.txt_next_promote;
      TextView txtNextPromote = ViewBindings.findChildViewById(rootView, id);
      if (txtNextPromote == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException after all three children have been found.
      return new EditPromoteStoryItemviewBinding((ConstraintLayout) rootView, btnPromote,
          labelPromote, txtNextPromote);
    }
    // Reached only via break, where id holds the id of the first missing child, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
