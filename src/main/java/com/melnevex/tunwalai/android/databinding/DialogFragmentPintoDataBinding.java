/*
 * Gives typed access to the eleven named views of the Pinto data dialog, whose root is a
 * ConstraintLayout: header, description area, text input, close and Pinto images, several text
 * views and a spacer. inflate creates the tree from the layout and hands it to bind. bind looks up
 * every child by id in declaration order and stops at the first one that is absent. Only when all
 * eleven are present does it cast the root and call the constructor, so each field is non-null
 * from then on. Each bind call returns a new object over the given tree.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogFragmentPintoDataBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewPinto;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textViewCopyTitle;

  @NonNull
  public final TextView textViewExample;

  @NonNull
  public final TextView textViewExampleLink;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSave;

  /**
   * Typed only as View, so any widget kind at that id satisfies the lookup.
   */
  @NonNull
  public final View vSpaceTitle;

  /**
   * Arguments must be passed in this exact order; several share a type (two ImageViews, three
   * ConstraintLayouts counting the root, five TextViews), so swapping them compiles but binds the
   * wrong views.
   */
  public DialogFragmentPintoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull EditText editText,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewPinto,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextView textViewCopyTitle,
      @NonNull TextView textViewExample, @NonNull TextView textViewExampleLink,
      @NonNull TextView textViewHeader, @NonNull TextView textViewSave, @NonNull View vSpaceTitle) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.editText = editText;
    this.imageViewClose = imageViewClose;
    this.imageViewPinto = imageViewPinto;
    this.layoutHeader = layoutHeader;
    this.textViewCopyTitle = textViewCopyTitle;
    this.textViewExample = textViewExample;
    this.textViewExampleLink = textViewExampleLink;
    this.textViewHeader = textViewHeader;
    this.textViewSave = textViewSave;
    this.vSpaceTitle = vSpaceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPintoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentPintoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the root is attached by hand below only when asked,
    // and a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_fragment_pinto_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPintoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in a fixed order, so when several views are missing, only the first in this
    // sequence (cl_desc before edit_text and so on) appears in the error.
    missingId: {
      id = R.id.cl_desc;
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.imageView_pinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textView_copy_title;
      TextView textViewCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyTitle == null) {
        break missingId;
      }

      id = R.id.textView_example;
      TextView textViewExample = ViewBindings.findChildViewById(rootView, id);
      if (textViewExample == null) {
        break missingId;
      }

      id = R.id.textView_example_link;
      TextView textViewExampleLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewExampleLink == null) {
        break missingId;
      }

      id = R.id.textView_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textView_save;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // The spacer is checked last; reaching here means the ten other views were found.
      id = R.id.v_space_title;
      View vSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root of another type throws
      // ClassCastException here, after all the lookups passed.
      return new DialogFragmentPintoDataBinding((ConstraintLayout) rootView, clDesc, editText,
          imageViewClose, imageViewPinto, layoutHeader, textViewCopyTitle, textViewExample,
          textViewExampleLink, textViewHeader, textViewSave, vSpaceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
