/*
 * Binds the vh_profile_comic_item layout: a ConstraintLayout root holding an exclusive badge, a
 * cover image, an end image, a category text and a title. bind searches for each child by ID in
 * field order and throws a NullPointerException naming the first one that is missing. inflate
 * builds the tree and routes it through bind, so both entry points apply the same checks.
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

public final class VhProfileComicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * Typed as AppCompatImageView, which is narrower than ImageView. The view found under
   * image_view_end must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final TextView textViewCategory;

  /**
   * Typed as the app's DrawableTextView, so the title view in the layout must be that class for
   * bind to succeed.
   */
  @NonNull
  public final DrawableTextView textViewTitle;

  public VhProfileComicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewCover,
      @NonNull AppCompatImageView imageViewEnd, @NonNull TextView textViewCategory,
      @NonNull DrawableTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.textViewCategory = textViewCategory;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileComicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true it must be
    // non-null, because of the addView call below.
    View root = inflater.inflate(R.layout.vh_profile_comic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileComicItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was not found.
    // For example, if the badge and cover exist but image_view_end does not, the message names
    // image_view_end, and the category and title are never searched.
    missingId: {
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

      id = R.id.image_view_end;
      AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new VhProfileComicItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewCover, imageViewEnd, textViewCategory, textViewTitle);
    }
    // getResourceName converts the failing integer ID into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
