/*
 * Holds typed references to the review header layout: a ConstraintLayout root with two TextViews,
 * dropdown_sorting and text_view_review_count. inflate builds the view tree and passes it to bind,
 * or callers pass an already inflated view to bind directly. bind looks up each child by id and
 * throws with the missing id's resource name rather than returning a partial binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhAllReviewHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dropdownSorting;

  @NonNull
  public final TextView textViewReviewCount;

  public VhAllReviewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dropdownSorting, @NonNull TextView textViewReviewCount) {
    this.rootView = rootView;
    this.dropdownSorting = dropdownSorting;
    this.textViewReviewCount = textViewReviewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAllReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params. The view is
    // added below only when the caller asks, so the returned root is attached in that case alone.
    View root = inflater.inflate(R.layout.vh_all_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAllReviewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dropdown_sorting;
      TextView dropdownSorting = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSorting == null) {
        break missingId;
      }

      id = R.id.text_view_review_count;
      TextView textViewReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewCount == null) {
        break missingId;
      }

      return new VhAllReviewHeaderBinding((ConstraintLayout) rootView, dropdownSorting,
          textViewReviewCount);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
