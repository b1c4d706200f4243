/*
 * Binds a list-item layout rooted at a ConstraintLayout to nine required child views, held in
 * final fields. inflate inflates the layout and hands the root to bind. bind looks up each id in a
 * fixed order and calls the constructor only when all nine are found. Otherwise it throws a
 * NullPointerException naming the first id that found no view. A root that is not a
 * ConstraintLayout fails the cast at the return.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.IndentTextView;

public final class VhRecommendStoryListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final AppCompatImageView imageViewEnd;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final TextView textViewDisplayName;

  @NonNull
  public final IndentTextView textViewTitle;

  @NonNull
  public final TextView tvAddToLib;

  public VhRecommendStoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull AppCompatImageView imageViewEnd, @NonNull AppCompatImageView imageViewMature,
      @NonNull TextView textViewDisplayName, @NonNull IndentTextView textViewTitle,
      @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.imageViewMature = imageViewMature;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewTitle = textViewTitle;
    this.tvAddToLib = tvAddToLib;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static VhRecommendStoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params here, and attaching
    // is left to the flag below.
    View root = inflater.inflate(R.layout.vh_recommend_story_list_item, parent, false);
    // The view is added before bind runs, so a missing child still throws after parent has gained
    // the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecommendStoryListItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, R.id.badge_exclusive);
      if (badgeExclusive == null) {
        break missingId;
      }

      // Example: if badge_exclusive is present and card_view is absent, the break leaves id at
      // R.id.card_view, and the message reports that name. Later ids are never looked up.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, R.id.image_view_content_type);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, R.id.image_view_cover);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_end;
      AppCompatImageView imageViewEnd = ViewBindings.findChildViewById(rootView, R.id.image_view_end);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.image_view_mature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, R.id.image_view_mature);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.text_view_display_name;
      TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, R.id.text_view_display_name);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      IndentTextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_to_lib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, R.id.tv_add_to_lib);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views. The cast of rootView is where the root's
      // type is checked.
      return new VhRecommendStoryListItemBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView, imageViewContentType, imageViewCover, imageViewEnd, imageViewMature,
          textViewDisplayName, textViewTitle, tvAddToLib);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
