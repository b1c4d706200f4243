/*
 * Holds references to the views of a pinto item under a ConstraintLayout root: an edit control of
 * type DrawableTextView, two images, three text views and a nested RecyclerView. Only bind is
 * offered, so the caller supplies an already inflated root. bind looks up seven child ids in order
 * and throws a NullPointerException naming the first missing one, so a built instance never has a
 * null field.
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

public final class PintoEbookItemviewBinding implements ViewBinding {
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

  /**
   * A RecyclerView inside the item. Its adapter and layout manager are not set here, so the caller
   * must supply them before it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewPinto;

  @NonNull
  public final TextView textViewPinto;

  @NonNull
  public final TextView textViewPintoCount;

  public PintoEbookItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView buttonEditPinto, @NonNull ImageView iconPinto,
      @NonNull ImageView imageViewPinto, @NonNull TextView labelPinto,
      @NonNull RecyclerView recyclerViewPinto, @NonNull TextView textViewPinto,
      @NonNull TextView textViewPintoCount) {
    this.rootView = rootView;
    this.buttonEditPinto = buttonEditPinto;
    this.iconPinto = iconPinto;
    this.imageViewPinto = imageViewPinto;
    this.labelPinto = labelPinto;
    this.recyclerViewPinto = recyclerViewPinto;
    this.textViewPinto = textViewPinto;
    this.textViewPintoCount = textViewPintoCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintoEbookItemviewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookup order fixes which id the error names: button_edit_pinto is tried first and
      // text_view_pinto_count last.
      id = R.id.button_edit_pinto;
      // findChildViewById returns the view typed by the assignment target. A view under this id
      // that is not a DrawableTextView therefore fails with a ClassCastException here rather than
      // being reported as a missing id.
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

      id = R.id.text_view_pinto;
      TextView textViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinto == null) {
        break missingId;
      }

      id = R.id.text_view_pinto_count;
      TextView textViewPintoCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPintoCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes last, after all seven children were found.
      return new PintoEbookItemviewBinding((ConstraintLayout) rootView, buttonEditPinto, iconPinto,
          imageViewPinto, labelPinto, recyclerViewPinto, textViewPinto, textViewPintoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
