/*
 * Binds the background-choice panel of the promote-template config layout. It has three background
 * options (black, golden writer, white), each made of a radio container, a checkable image and a
 * checked text, all under one ConstraintRadioGroup, plus a header, a close image and a divider
 * view. bind resolves all thirteen child views in a fixed order from an already inflated root and
 * passes them to the constructor, which stores them in final fields. There is no inflate method
 * here, so the caller inflates the layout itself, calls bind, and reaches the same root through
 * getRoot.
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

public final class FragmentConfigPromoteTemplateBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind fills this from R.id.image_view_background_black; it is the image part of the black
   * option, beside its radio container and checked text.
   */
  @NonNull
  public final CheckableImageView imageViewBackgroundBlack;

  @NonNull
  public final CheckableImageView imageViewBackgroundGoldenWriter;

  @NonNull
  public final CheckableImageView imageViewBackgroundWhite;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * Declared as a plain View, so any widget class carrying R.id.line passes the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintRadioContainer radioBackgroundBlack;

  @NonNull
  public final ConstraintRadioContainer radioBackgroundGoldenWriter;

  @NonNull
  public final ConstraintRadioContainer radioBackgroundWhite;

  /**
   * Holds the one group reference for the three radio containers; selection handling lives in
   * ConstraintRadioGroup, and this binding only supplies the reference.
   */
  @NonNull
  public final ConstraintRadioGroup radioGroupBackground;

  @NonNull
  public final CheckedTextView textViewBackgroundBlack;

  @NonNull
  public final CheckedTextView textViewBackgroundGoldenWriter;

  @NonNull
  public final CheckedTextView textViewBackgroundWhite;

  @NonNull
  public final TextView textViewHeader;

  /**
   * The constructor runs no checks of its own. bind is the path that confirms every reference is
   * non-null before calling it.
   */
  public FragmentConfigPromoteTemplateBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView imageViewBackgroundBlack,
      @NonNull CheckableImageView imageViewBackgroundGoldenWriter,
      @NonNull CheckableImageView imageViewBackgroundWhite, @NonNull ImageView imageViewClose,
      @NonNull View line, @NonNull ConstraintRadioContainer radioBackgroundBlack,
      @NonNull ConstraintRadioContainer radioBackgroundGoldenWriter,
      @NonNull ConstraintRadioContainer radioBackgroundWhite,
      @NonNull ConstraintRadioGroup radioGroupBackground,
      @NonNull CheckedTextView textViewBackgroundBlack,
      @NonNull CheckedTextView textViewBackgroundGoldenWriter,
      @NonNull CheckedTextView textViewBackgroundWhite, @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewBackgroundBlack = imageViewBackgroundBlack;
    this.imageViewBackgroundGoldenWriter = imageViewBackgroundGoldenWriter;
    this.imageViewBackgroundWhite = imageViewBackgroundWhite;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.radioBackgroundBlack = radioBackgroundBlack;
    this.radioBackgroundGoldenWriter = radioBackgroundGoldenWriter;
    this.radioBackgroundWhite = radioBackgroundWhite;
    this.radioGroupBackground = radioGroupBackground;
    this.textViewBackgroundBlack = textViewBackgroundBlack;
    this.textViewBackgroundGoldenWriter = textViewBackgroundGoldenWriter;
    this.textViewBackgroundWhite = textViewBackgroundWhite;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateBackgroundBinding bind(@NonNull View rootView) {
    // The labeled block with a shared id gives thirteen lookups one failure path. Each null breaks
    // out carrying the id just tried, so the exception names the first missing view in lookup
    // order.
    int id;
    missingId: {
      id = R.id.image_view_background_black;
      // findChildViewById searches the root's descendants, not the root itself. Its return type is
      // inferred from this assignment, so a view with the right id but the wrong class throws
      // ClassCastException instead of the missing-id message.
      CheckableImageView imageViewBackgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundBlack == null) {
        break missingId;
      }

      id = R.id.image_view_background_golden_writer;
      CheckableImageView imageViewBackgroundGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundGoldenWriter == null) {
        break missingId;
      }

      id = R.id.image_view_background_white;
      CheckableImageView imageViewBackgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundWhite == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.line;
      // This lookup is typed as View, so unlike the checks before it, it can't fail on the view's
      // class, only on absence.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.radio_background_black;
      ConstraintRadioContainer radioBackgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (radioBackgroundBlack == null) {
        break missingId;
      }

      id = R.id.radio_background_golden_writer;
      ConstraintRadioContainer radioBackgroundGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (radioBackgroundGoldenWriter == null) {
        break missingId;
      }

      id = R.id.radio_background_white;
      ConstraintRadioContainer radioBackgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (radioBackgroundWhite == null) {
        break missingId;
      }

      id = R.id.radio_group_background;
      ConstraintRadioGroup radioGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBackground == null) {
        break missingId;
      }

      id = R.id.text_view_background_black;
      CheckedTextView textViewBackgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundBlack == null) {
        break missingId;
      }

      id = R.id.text_view_background_golden_writer;
      CheckedTextView textViewBackgroundGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundGoldenWriter == null) {
        break missingId;
      }

      id = R.id.text_view_background_white;
      CheckedTextView textViewBackgroundWhite = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundWhite == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (three
      // CheckableImageView, three ConstraintRadioContainer, three CheckedTextView), so swapping
      // two would still compile but wire the wrong views.
      return new FragmentConfigPromoteTemplateBackgroundBinding((ConstraintLayout) rootView,
          imageViewBackgroundBlack, imageViewBackgroundGoldenWriter, imageViewBackgroundWhite,
          imageViewClose, line, radioBackgroundBlack, radioBackgroundGoldenWriter,
          radioBackgroundWhite, radioGroupBackground, textViewBackgroundBlack,
          textViewBackgroundGoldenWriter, textViewBackgroundWhite, textViewHeader);
    }
    // Only a break reaches this line. For example, a layout that lacks text_view_header yields a
    // message ending in that id's full resource name, since all earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
