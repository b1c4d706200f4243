/*
 * Binds the my-story sort layout: two text filter buttons, an inner sort ConstraintLayout, a sort
 * image and a count text view under a ConstraintLayout root. It has no inflate method, so the
 * layout must already be inflated and its root passed to bind. bind looks up the five children in
 * declaration order. It either returns a fully populated binding or throws, naming the first
 * absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutSortMyStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonEndFilter;

  @NonNull
  public final AppCompatTextView buttonTypeFilter;

  /**
   * A ConstraintLayout found by id below the root, a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ImageView imgSort;

  @NonNull
  public final TextView textViewCount;

  public LayoutSortMyStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonEndFilter, @NonNull AppCompatTextView buttonTypeFilter,
      @NonNull ConstraintLayout clSort, @NonNull ImageView imgSort,
      @NonNull TextView textViewCount) {
    this.rootView = rootView;
    this.buttonEndFilter = buttonEndFilter;
    this.buttonTypeFilter = buttonTypeFilter;
    this.clSort = clSort;
    this.imgSort = imgSort;
    this.textViewCount = textViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSortMyStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_end_filter;
      AppCompatTextView buttonEndFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonEndFilter == null) {
        break missingId;
      }

      id = R.id.button_type_filter;
      AppCompatTextView buttonTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypeFilter == null) {
        break missingId;
      }

      id = R.id.cl_sort;
      // If a view of another class carries cl_sort, this assignment throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.img_sort;
      ImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.textView_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five children are found.
      return new LayoutSortMyStoryBinding((ConstraintLayout) rootView, buttonEndFilter,
          buttonTypeFilter, clSort, imgSort, textViewCount);
    }
    // Example: if img_sort is absent, the three earlier lookups have succeeded, id still holds
    // R.id.img_sort, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
