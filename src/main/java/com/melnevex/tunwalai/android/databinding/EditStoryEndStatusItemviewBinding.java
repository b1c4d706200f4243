/*
 * Binds the edit_story_end_status_itemview layout: two material buttons and the toggle group
 * holding them, under a ConstraintLayout root. inflate creates the view tree and hands it to bind,
 * which looks each child up in a fixed order and builds the holder only when all three are found.
 * The first id that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditStoryEndStatusItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonEnd;

  @NonNull
  public final MaterialButton buttonNotEnd;

  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  public EditStoryEndStatusItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonEnd, @NonNull MaterialButton buttonNotEnd,
      @NonNull MaterialButtonToggleGroup toggleButton) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonNotEnd = buttonNotEnd;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryEndStatusItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params while attachment is left to the next step; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.edit_story_end_status_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryEndStatusItemviewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it holds the id of the absent view; for
    // example, if button_end exists but button_not_end does not, the error names button_not_end
    // and toggle_button is never searched.
    missingId: {
      id = R.id.button_end;
      MaterialButton buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.button_not_end;
      MaterialButton buttonNotEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotEnd == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new EditStoryEndStatusItemviewBinding((ConstraintLayout) rootView, buttonEnd,
          buttonNotEnd, toggleButton);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
