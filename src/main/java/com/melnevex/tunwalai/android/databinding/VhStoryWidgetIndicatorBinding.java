/*
 * Binds the vh_story_widget_indicator layout to typed references: a root ConstraintLayout and
 * twelve children, namely four image views, a CardView, a nested ConstraintLayout and six text
 * views, two of which are DrawableTextView. Callers either use inflate, which inflates the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up every child
 * before it builds the object, so an instance from bind has all twelve references set. The first
 * absent id stops the lookups with a NullPointerException that names that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Every field is final and is set once in the constructor, so a binding stays tied to the view
 * tree it was built from; a new inflation needs a new binding.
 */
public final class VhStoryWidgetIndicatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewViewCount;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  /**
   * Stores the references as given, without lookups or null checks; only bind verifies each view
   * first, so calling this directly skips those checks.
   */
  public VhStoryWidgetIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover, @NonNull ConstraintLayout layoutView,
      @NonNull TextView textReviewCount, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewViewCount, @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
    this.layoutView = layoutView;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree, not one of the child fields; this is the view a
    // container attaches or displays.
    return rootView;
  }

  @NonNull
  public static VhStoryWidgetIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so the parent only supplies layout params for the
    // root. Attaching, if requested, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_story_widget_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The children are resolved from the fresh root whether or not it was attached, so a missing
    // id shows up right after inflation.
    return bind(root);
  }

  @NonNull
  public static VhStoryWidgetIndicatorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before every lookup, so after a break it
    // still holds the id that failed, which the message below uses.
    int id;
    // Example: if the first five lookups succeed and layout_view is absent, control leaves the
    // block with id holding the layout_view id. Finishing every lookup instead returns from inside
    // the block.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_mature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layout_view;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.text_review_count;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.textView_chapter_count;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_view_count;
      AppCompatTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_desc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new VhStoryWidgetIndicatorBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewEndStat, imageViewMature, imageViewWidget, layoutImageCover, layoutView,
          textReviewCount, textViewChapterCount, textViewViewCount, textViewWidgetCatagory,
          textViewWidgetDesc, textViewWidgetTitle);
    }
    // Converts the numeric id to its resource name so the message says which view was missing;
    // because lookups stop at the first absent id, only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
