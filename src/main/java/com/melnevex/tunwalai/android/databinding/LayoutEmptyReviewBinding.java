/*
 * Wraps a ConstraintLayout and five child views found under it by ID, so callers reach the button,
 * divider view, content container and two title texts through typed final fields instead of
 * repeated lookups. The static bind method is the only shown path that fills the fields. It looks
 * each child up in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutEmptyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNewReview;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTitleCount;

  public LayoutEmptyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNewReview, @NonNull View line, @NonNull LinearLayout lnContent,
      @NonNull TextView textTitle, @NonNull TextView textTitleCount) {
    this.rootView = rootView;
    this.buttonNewReview = buttonNewReview;
    this.line = line;
    this.lnContent = lnContent;
    this.textTitle = textTitle;
    this.textTitleCount = textTitleCount;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor, which lets code holding only a
   * ViewBinding reach the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order below and stop at the first null; if both text_title and
    // text_title_count are absent, the message names only text_title.
    missingId: {
      id = R.id.button_new_review;
      Button buttonNewReview = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewReview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ln_content;
      LinearLayout lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_title_count;
      TextView textTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type fails
      // here with ClassCastException even when every child was found.
      return new LayoutEmptyReviewBinding((ConstraintLayout) rootView, buttonNewReview, line,
          lnContent, textTitle, textTitleCount);
    }
    // Reached only by a break, so id still holds the constant of the lookup that returned null,
    // and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
