/*
 * Binds the vh_profile_rank_story_item layout to typed fields. inflate creates the tree and
 * forwards its root to bind. bind resolves seven children under the root in a fixed order: an end
 * badge, an exclusive badge, the cover image, category and index text, a DrawableTextView stat
 * count and a LeadingIconTextView title. It stores them with the root in an immutable holder. bind
 * throws on the first child that is absent, so a holder returned by bind has all eight fields
 * non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhProfileRankStoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final DrawableTextView textViewStatCount;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  /**
   * Arguments are stored as given with no checks, so only bind guarantees the fields are non-null.
   */
  public VhProfileRankStoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull AppCompatImageView badgeExclusive,
      @NonNull AppCompatImageView imageViewCover, @NonNull TextView textViewCategory,
      @NonNull TextView textViewIndex, @NonNull DrawableTextView textViewStatCount,
      @NonNull LeadingIconTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.textViewCategory = textViewCategory;
    this.textViewIndex = textViewIndex;
    this.textViewStatCount = textViewStatCount;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileRankStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.vh_profile_rank_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileRankStoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Seven lookups run in declaration order, each setting id first. A break keeps id on the
    // failing lookup, and later ones are skipped. For example, if both badge_end and
    // text_view_title are missing, only badge_end is reported, because it is checked first.
    missingId: {
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_index;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      // The stat count is looked up as a DrawableTextView. If the view under this id is of another
      // type, the assignment fails with a ClassCastException rather than the missing-view path.
      id = R.id.text_view_stat_count;
      DrawableTextView textViewStatCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatCount == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast here only after all seven lookups succeed. A wrong root type therefore
      // surfaces as a ClassCastException at this step, not earlier.
      return new VhProfileRankStoryItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, imageViewCover, textViewCategory, textViewIndex, textViewStatCount,
          textViewTitle);
    }
    // getResourceName returns the package:id/entry name of the failing lookup. A missing stat
    // count, for example, gives a message ending in id/text_view_stat_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
