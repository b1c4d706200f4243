/*
 * Binds the aspect-ratio panel of the promote-template config layout. It has three options
 * (horizontal, square, vertical), each with a radio container and a checkable image, grouped by
 * one ConstraintRadioGroup, plus three checked texts, a header, a close image and a divider view.
 * bind finds all thirteen children in a fixed order from an already inflated root and throws an
 * exception naming the first missing id. The constructor stores the views in final fields. There
 * is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class FragmentConfigPromoteTemplateRatioBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.image_view_background_ratio_horizontal. Field names follow the ids, so
   * renaming an id in the layout changes which lookup bind performs.
   */
  @NonNull
  public final CheckableImageView imageViewBackgroundRatioHorizontal;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final CheckableImageView imageViewRatioSquare;

  @NonNull
  public final CheckableImageView imageViewRatioVertical;

  @NonNull
  public final View line;

  /**
   * bind requires the group and every one of the three containers to be present; any one missing
   * fails the whole binding.
   */
  @NonNull
  public final ConstraintRadioGroup radioGroupRatio;

  @NonNull
  public final ConstraintRadioContainer radioRatioHorizontal;

  @NonNull
  public final ConstraintRadioContainer radioRatioSquare;

  @NonNull
  public final ConstraintRadioContainer radioRatioVertical;

  /**
   * Bound to R.id.text_view_background_black, the same id name the background panel's binding
   * uses. Each bind searches only under its own root, so the two bindings don't collide.
   */
  @NonNull
  public final CheckedTextView textViewBackgroundBlack;

  @NonNull
  public final CheckedTextView textViewBackgroundRatioHorizontal;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final CheckedTextView textViewRatioSquare;

  /**
   * Copies its fourteen arguments into final fields without checks. Because several parameters
   * share a type, any caller other than bind must match this order exactly.
   */
  public FragmentConfigPromoteTemplateRatioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageViewBackgroundRatioHorizontal,
      @NonNull ImageView imageViewClose, @NonNull CheckableImageView imageViewRatioSquare,
      @NonNull CheckableImageView imageViewRatioVertical, @NonNull View line,
      @NonNull ConstraintRadioGroup radioGroupRatio,
      @NonNull ConstraintRadioContainer radioRatioHorizontal,
      @NonNull ConstraintRadioContainer radioRatioSquare,
      @NonNull ConstraintRadioContainer radioRatioVertical,
      @NonNull CheckedTextView textViewBackgroundBlack,
      @NonNull CheckedTextView textViewBackgroundRatioHorizontal, @NonNull TextView textViewHeader,
      @NonNull CheckedTextView textViewRatioSquare) {
    this.rootView = rootView;
    this.imageViewBackgroundRatioHorizontal = imageViewBackgroundRatioHorizontal;
    this.imageViewClose = imageViewClose;
    this.imageViewRatioSquare = imageViewRatioSquare;
    this.imageViewRatioVertical = imageViewRatioVertical;
    this.line = line;
    this.radioGroupRatio = radioGroupRatio;
    this.radioRatioHorizontal = radioRatioHorizontal;
    this.radioRatioSquare = radioRatioSquare;
    this.radioRatioVertical = radioRatioVertical;
    this.textViewBackgroundBlack = textViewBackgroundBlack;
    this.textViewBackgroundRatioHorizontal = textViewBackgroundRatioHorizontal;
    this.textViewHeader = textViewHeader;
    this.textViewRatioSquare = textViewRatioSquare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateRatioBinding bind(@NonNull View rootView) {
    // The labeled block gives all thirteen lookups one failure path, and id tracks the id just
    // tried.
    int id;
    missingId: {
      id = R.id.image_view_background_ratio_horizontal;
      // findChildViewById infers its type from this assignment, so a view with this id but a class
      // other than CheckableImageView throws ClassCastException instead of the missing-id message.
      CheckableImageView imageViewBackgroundRatioHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundRatioHorizontal == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_ratio_square;
      CheckableImageView imageViewRatioSquare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatioSquare == null) {
        break missingId;
      }

      id = R.id.image_view_ratio_vertical;
      CheckableImageView imageViewRatioVertical = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRatioVertical == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radio_group_ratio;
      ConstraintRadioGroup radioGroupRatio = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupRatio == null) {
        break missingId;
      }

      id = R.id.radio_ratio_horizontal;
      ConstraintRadioContainer radioRatioHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (radioRatioHorizontal == null) {
        break missingId;
      }

      id = R.id.radio_ratio_square;
      ConstraintRadioContainer radioRatioSquare = ViewBindings.findChildViewById(rootView, id);
      if (radioRatioSquare == null) {
        break missingId;
      }

      id = R.id.radio_ratio_vertical;
      ConstraintRadioContainer radioRatioVertical = ViewBindings.findChildViewById(rootView, id);
      if (radioRatioVertical == null) {
        break missingId;
      }

      id = R.id.text_view_background_black;
      CheckedTextView textViewBackgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundBlack == null) {
        break missingId;
      }

      id = R.id.text_view_background_ratio_horizontal;
      CheckedTextView textViewBackgroundRatioHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundRatioHorizontal == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // This is the last lookup. For example, a layout lacking only text_view_ratio_square
      // completes twelve lookups and then breaks here with id set to this value.
      id = R.id.text_view_ratio_square;
      CheckedTextView textViewRatioSquare = ViewBindings.findChildViewById(rootView, id);
      if (textViewRatioSquare == null) {
        break missingId;
      }

      // Arguments mirror the constructor's order, and the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentConfigPromoteTemplateRatioBinding((ConstraintLayout) rootView,
          imageViewBackgroundRatioHorizontal, imageViewClose, imageViewRatioSquare,
          imageViewRatioVertical, line, radioGroupRatio, radioRatioHorizontal, radioRatioSquare,
          radioRatioVertical, textViewBackgroundBlack, textViewBackgroundRatioHorizontal,
          textViewHeader, textViewRatioSquare);
    }
    // getResourceName turns id into its full resource name and throws Resources.NotFoundException
    // if rootView's resources don't contain it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
