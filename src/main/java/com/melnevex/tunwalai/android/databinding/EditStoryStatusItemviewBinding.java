/*
 * Binds the edit_story_status_itemview layout: show and hide material buttons inside a toggle
 * group, under a ConstraintLayout root. inflate builds the tree and hands it to bind, which checks
 * all three children in order and only then creates the holder. The first child not found ends the
 * lookups with a NullPointerException naming its resource.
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

public final class EditStoryStatusItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonHide;

  @NonNull
  public final MaterialButton buttonShow;

  /**
   * The toggle_button id also appears in the end-status item, but each lookup searches only under
   * the root it is given, so the two layouts do not collide.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleButton;

  public EditStoryStatusItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonHide, @NonNull MaterialButton buttonShow,
      @NonNull MaterialButtonToggleGroup toggleButton) {
    this.rootView = rootView;
    this.buttonHide = buttonHide;
    this.buttonShow = buttonShow;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryStatusItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attaching is a separate step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_story_status_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryStatusItemviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; for example,
    // if button_hide is absent, the error names button_hide and neither later id is searched.
    missingId: {
      id = R.id.button_hide;
      MaterialButton buttonHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonHide == null) {
        break missingId;
      }

      id = R.id.button_show;
      MaterialButton buttonShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShow == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      MaterialButtonToggleGroup toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new EditStoryStatusItemviewBinding((ConstraintLayout) rootView, buttonHide, buttonShow,
          toggleButton);
    }
    // Only reached through a break; the message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
