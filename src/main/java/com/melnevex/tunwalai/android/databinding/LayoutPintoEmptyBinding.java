/*
 * Binds an empty-state layout made of an action container and two text views, and exposes them as
 * final fields of a holder. It offers no inflate method, so the caller must supply an already
 * inflated view whose root is a LinearLayout; bind either returns the holder or throws naming the
 * first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutPintoEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view under this id must be that container type or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonAction;

  @NonNull
  public final TextView textViewAddLink;

  @NonNull
  public final TextView textViewTitle;

  public LayoutPintoEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonAction, @NonNull TextView textViewAddLink,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.textViewAddLink = textViewAddLink;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPintoEmptyBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups run in field order. When several ids are absent, the message names the earliest of
    // button_action, textView_add_link and textViewTitle.
    missingId: {
      id = R.id.button_action;
      ConstraintLayout buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.textView_add_link;
      TextView textViewAddLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddLink == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is the last step, so a wrong root type shows up only
      // after all three children were found.
      return new LayoutPintoEmptyBinding((LinearLayout) rootView, buttonAction, textViewAddLink,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
