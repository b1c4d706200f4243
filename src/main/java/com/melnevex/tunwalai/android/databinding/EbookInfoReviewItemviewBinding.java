/*
 * Binds a list item layout with a constraint Barrier, an image view, a plain divider view and
 * three text views under a ConstraintLayout root. inflate builds the layout from its resource and
 * delegates to bind. bind looks up each child by id in a fixed order and either builds the binding
 * or throws, naming the first absent id. Callers that already have an inflated row can call bind
 * directly.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EbookInfoReviewItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier only positions other views, but it is still a View with an id, so bind requires it
   * like any other child.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ImageView imageViewIcon;

  /**
   * Plain View type, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUnit;

  @NonNull
  public final TextView textViewValue;

  public EbookInfoReviewItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull ImageView imageViewIcon, @NonNull View line2,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUnit,
      @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.imageViewIcon = imageViewIcon;
    this.line2 = line2;
    this.textViewTitle = textViewTitle;
    this.textViewUnit = textViewUnit;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookInfoReviewItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters without adding the row. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ebook_info_review_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookInfoReviewItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Looked up first, so if the layout lacks both this barrier and any later view, the error
      // reports barrierTop.
      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.image_view_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_unit;
      TextView textViewUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnit == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. A root that is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new EbookInfoReviewItemviewBinding((ConstraintLayout) rootView, barrierTop,
          imageViewIcon, line2, textViewTitle, textViewUnit, textViewValue);
    }
    // Resolves the failed id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
