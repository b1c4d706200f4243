/*
 * Binds the story-detail chapter header, exposing a filter text button, two children named line1
 * and line2 typed as plain View, and a sort count text view under a ConstraintLayout root. There
 * is no inflate method, so callers pass an already inflated root to bind. bind resolves the four
 * children in order and throws, naming the first missing id.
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

public final class LayoutStoryDetailChapterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewSortCount;

  public LayoutStoryDetailChapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonStoryFilter, @NonNull View line1, @NonNull View line2,
      @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.buttonStoryFilter = buttonStoryFilter;
    this.line1 = line1;
    this.line2 = line2;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryDetailChapterHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_story_filter;
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      // This id constant is taken from the com.facebook R class rather than from the app's R, so
      // the lookup matches whichever view in this tree carries that numeric id.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_sort_count;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root cast to ConstraintLayout comes last.
      return new LayoutStoryDetailChapterHeaderBinding((ConstraintLayout) rootView,
          buttonStoryFilter, line1, line2, textViewSortCount);
    }
    // id still holds the id that failed, so getResourceName reports exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
