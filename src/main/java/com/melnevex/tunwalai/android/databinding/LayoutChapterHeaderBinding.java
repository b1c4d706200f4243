/*
 * Binds the chapter list header, a ConstraintLayout root with a filter button and a sort count
 * text. bind takes an already inflated root, looks up both children in order and reports the first
 * one missing; there is no inflate method here.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutChapterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  @NonNull
  public final TextView textViewSortCount;

  public LayoutChapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonStoryFilter, @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.buttonStoryFilter = buttonStoryFilter;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_story_filter;
      // The generic lookup result is cast to AppCompatTextView, so a view of another type carrying
      // this id throws ClassCastException.
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = R.id.text_view_sort_count;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      return new LayoutChapterHeaderBinding((ConstraintLayout) rootView, buttonStoryFilter,
          textViewSortCount);
    }
    // If both children are missing, the message names button_story_filter, because it is looked up
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
