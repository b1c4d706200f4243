/*
 * Binds a ConstraintLayout row that holds a title text, an input text and three icons, so callers
 * can fill and show them through typed fields. inflate creates the view from its layout resource
 * and delegates to bind. bind resolves five child IDs in order, builds the binding when each is
 * present, and otherwise throws a NullPointerException naming the first absent ID. The fields are
 * final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutContainerTextInputAlignRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNavigate;

  @NonNull
  public final ImageView imageViewSocial;

  @NonNull
  public final ImageView imageViewVerify;

  @NonNull
  public final TextView textViewInput;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Accepts the views without validation; only bind confirms that each one was found.
   */
  public LayoutContainerTextInputAlignRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNavigate, @NonNull ImageView imageViewSocial,
      @NonNull ImageView imageViewVerify, @NonNull TextView textViewInput,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewNavigate = imageViewNavigate;
    this.imageViewSocial = imageViewSocial;
    this.imageViewVerify = imageViewVerify;
    this.textViewInput = textViewInput;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerTextInputAlignRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation; attaching happens
    // through addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_container_text_input_align_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerTextInputAlignRightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // The IDs use mixed-case names such as imageView_navigate and must match the layout's IDs
    // exactly. If imageView_verify is absent, id still holds R.id.imageView_verify when the break
    // jumps, and textView_input and textView_title are never looked up.
    missingId: {
      id = R.id.imageView_navigate;
      ImageView imageViewNavigate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNavigate == null) {
        break missingId;
      }

      id = R.id.imageView_social;
      ImageView imageViewSocial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSocial == null) {
        break missingId;
      }

      id = R.id.imageView_verify;
      ImageView imageViewVerify = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerify == null) {
        break missingId;
      }

      id = R.id.textView_input;
      TextView textViewInput = ViewBindings.findChildViewById(rootView, id);
      if (textViewInput == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new LayoutContainerTextInputAlignRightBinding((ConstraintLayout) rootView,
          imageViewNavigate, imageViewSocial, imageViewVerify, textViewInput, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
