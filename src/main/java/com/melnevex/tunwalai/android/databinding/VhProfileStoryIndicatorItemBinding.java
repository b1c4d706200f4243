/*
 * Binds the vh_profile_story_indicator_item layout, whose root is a ConstraintLayout, to nine
 * required child views in final fields. inflate builds the view tree and calls bind with its root.
 * bind resolves each child by id in order and constructs the holder only if all are found;
 * otherwise it throws, naming the first missing id. Two of its ids use a textView_ prefix, unlike
 * the text_view_ ids around them.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileStoryIndicatorItemBinding implements ViewBinding {
  /**
   * Root of the layout as a ConstraintLayout, the same object bind was given; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageView while badgeExclusive is a plain ImageView. The cast in bind
   * succeeds only if the view with this id is an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * A ConstraintLayout child found by id below the root; it is a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final DrawableTextView textViewChapterCount;

  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewViewCount;

  @NonNull
  public final AppCompatTextView textViewWidgetCategory;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  /**
   * Stores the views as given. bind is the caller that checks each is non-null first.
   */
  public VhProfileStoryIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeEnd, @NonNull ImageView badgeExclusive,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutView,
      @NonNull DrawableTextView textViewChapterCount, @NonNull DrawableTextView textViewRating,
      @NonNull DrawableTextView textViewViewCount,
      @NonNull AppCompatTextView textViewWidgetCategory,
      @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.layoutView = layoutView;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewRating = textViewRating;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetCategory = textViewWidgetCategory;
    this.textViewWidgetTitle = textViewWidgetTitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the type of rootView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called.
   */
  @NonNull
  public static VhProfileStoryIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater pick layout params for the root without attaching it. Attaching
    // afterwards keeps root as the layout root passed to bind.
    View root = inflater.inflate(R.layout.vh_profile_story_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children of rootView in the order written and stops at the first one not found. If
   * badge_end and text_view_widget_title are both missing, badge_end is the one reported.
   */
  @NonNull
  public static VhProfileStoryIndicatorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge_end;
      AppCompatImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_view;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      // This id uses the textView_ prefix, as does textView_view_count below, while
      // text_view_rating uses text_view_. The layout must define these exact names for the lookup
      // to succeed.
      id = R.id.textView_chapter_count;
      DrawableTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      DrawableTextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.textView_view_count;
      DrawableTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_widget_category;
      AppCompatTextView textViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCategory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      // Reached only when all nine views exist. Casting rootView to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new VhProfileStoryIndicatorItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, imageViewCover, layoutView, textViewChapterCount, textViewRating,
          textViewViewCount, textViewWidgetCategory, textViewWidgetTitle);
    }
    // Only a break reaches here, so id names the first missing view. Its resource name makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
