/*
 * Binds the vh_profile_recommend_story layout, whose root is a LinearLayout, to final typed
 * fields. inflate inflates the layout and passes its root to bind; bind resolves fourteen required
 * child views by id and only then builds the holder, throwing if one is absent. It shares the
 * header, description group, cover, rating, title and chapter-count views with the ebook binding.
 * Where that binding has flash-sale, price, download-count and cover-card views, this one has
 * badgeEnd and a view-count text.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileRecommendStoryBinding implements ViewBinding {
  /**
   * The layout root that bind received, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Group whose visibility ConstraintLayout applies to each view it references, so toggling it
   * hides or shows the description views together.
   */
  @NonNull
  public final Group groupDescription;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final DrawableTextView textViewChapterCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final DrawableTextView textViewViewCount;

  /**
   * Assigns the views without null checks. Only bind confirms they exist, so direct callers take
   * on that guarantee.
   */
  public VhProfileRecommendStoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView badgeExclusive,
      @NonNull Group groupDescription, @NonNull ImageView icMessage,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutItem, @NonNull View line,
      @NonNull TextView textViewCategory, @NonNull DrawableTextView textViewChapterCount,
      @NonNull TextView textViewDescription, @NonNull TextView textViewHeader,
      @NonNull DrawableTextView textViewRating, @NonNull DrawableTextView textViewTitle,
      @NonNull DrawableTextView textViewViewCount) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.groupDescription = groupDescription;
    this.icMessage = icMessage;
    this.imageViewCover = imageViewCover;
    this.layoutItem = layoutItem;
    this.line = line;
    this.textViewCategory = textViewCategory;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDescription = textViewDescription;
    this.textViewHeader = textViewHeader;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
    this.textViewViewCount = textViewViewCount;
  }

  /**
   * Covariant override: returns the root already typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static VhProfileRecommendStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // Keeping attachment as a separate step means root is still the layout's own root when passed
    // to bind.
    View root = inflater.inflate(R.layout.vh_profile_recommend_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through the children of rootView in the order written, and the first missing one
   * ends the search. If badge_end is missing, for instance, no later id is checked and badge_end
   * is reported whatever else is absent.
   */
  @NonNull
  public static VhProfileRecommendStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.ic_message;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      DrawableTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      DrawableTextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_view_count;
      DrawableTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
        break missingId;
      }

      // Runs only after all fourteen views were found. The LinearLayout cast fails with
      // ClassCastException if the root is some other view type.
      return new VhProfileRecommendStoryBinding((LinearLayout) rootView, badgeEnd, badgeExclusive,
          groupDescription, icMessage, imageViewCover, layoutItem, line, textViewCategory,
          textViewChapterCount, textViewDescription, textViewHeader, textViewRating, textViewTitle,
          textViewViewCount);
    }
    // Only a break reaches this point, leaving id at the first failed lookup. Its resource name,
    // in package:type/entry form, makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partly filled binding, so a layout that drifts from these ids
    // fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
