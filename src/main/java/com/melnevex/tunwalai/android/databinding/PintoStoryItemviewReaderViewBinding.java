/*
 * Exposes seven child views of an already inflated tree through typed fields, plus the root as a
 * ConstraintLayout. The class has no inflate method, so callers must create the view themselves
 * and pass it to bind. bind checks each child ID in turn and throws naming the first one it cannot
 * find. Six of the IDs are the same ones PintoStoryItemviewBinding looks up, and the seventh is
 * textViewTitle.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * bind checks only IDs and view types, not which layout produced the tree. Any tree that holds
 * these seven IDs with matching types will bind.
 */
public final class PintoStoryItemviewReaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView buttonEditPinto;

  @NonNull
  public final ImageView iconPinto;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final TextView labelPinto;

  @NonNull
  public final RecyclerView recyclerViewPinto;

  @NonNull
  public final TextView textViewPintoCount;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Plain assignment with no null checks; only bind verifies that each view was found.
   */
  public PintoStoryItemviewReaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView buttonEditPinto, @NonNull ImageView iconPinto,
      @NonNull ImageView imageViewPinto, @NonNull TextView labelPinto,
      @NonNull RecyclerView recyclerViewPinto, @NonNull TextView textViewPintoCount,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonEditPinto = buttonEditPinto;
    this.iconPinto = iconPinto;
    this.imageViewPinto = imageViewPinto;
    this.labelPinto = labelPinto;
    this.recyclerViewPinto = recyclerViewPinto;
    this.textViewPintoCount = textViewPintoCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the root of the tree; the children are searched for beneath it.
   */
  @NonNull
  public static PintoStoryItemviewReaderViewBinding bind(@NonNull View rootView) {
    // Set ahead of each lookup so that the failure path reports the ID that returned null.
    int id;
    // Leaving this block early by break means at least one child is missing; the return is reached
    // only when all seven were found.
    missingId: {
      id = R.id.button_edit_pinto;
      DrawableTextView buttonEditPinto = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPinto == null) {
        break missingId;
      }

      id = R.id.icon_pinto;
      ImageView iconPinto = ViewBindings.findChildViewById(rootView, id);
      if (iconPinto == null) {
        break missingId;
      }

      id = R.id.imageView_pinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.label_pinto;
      TextView labelPinto = ViewBindings.findChildViewById(rootView, id);
      if (labelPinto == null) {
        break missingId;
      }

      id = R.id.recycler_view_pinto;
      RecyclerView recyclerViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPinto == null) {
        break missingId;
      }

      id = R.id.text_view_pinto_count;
      TextView textViewPintoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoCount == null) {
        break missingId;
      }

      // This is the only ID here written as textViewTitle rather than in underscore form; the
      // lookup uses it exactly as it stands.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws a ClassCastException.
      return new PintoStoryItemviewReaderViewBinding((ConstraintLayout) rootView, buttonEditPinto,
          iconPinto, imageViewPinto, labelPinto, recyclerViewPinto, textViewPintoCount,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
