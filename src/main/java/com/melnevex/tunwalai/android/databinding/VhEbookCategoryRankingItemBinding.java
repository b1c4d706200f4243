/*
 * Binds the vh_ebook_category_ranking_item layout, a ConstraintLayout root holding a cover card,
 * exclusive and content-type images, a flash-sale icon and timer, and author, price,
 * discounted-price and title texts. Unlike VhEbookCategoryItemBinding, this binding requires every
 * one of its eleven child views, including the barrier and the flash-sale icon, so each field of a
 * returned binding is non-null. inflate builds the tree and passes its root to bind. bind checks
 * the ids in field order and throws a NullPointerException naming the first one that is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookCategoryRankingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Required here, and found through an id from com.melnevex.shared.models.R rather than this
   * module's R.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewFlashSaleDuration;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewDiscountedPrice;

  @NonNull
  public final TextView textViewFlashSaleDuration;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the eleven views and the root as given; bind is the path that checks each one is
   * non-null first.
   */
  public VhEbookCategoryRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull Barrier barrier,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewFlashSaleDuration, @NonNull CardView layoutCover,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewDiscountedPrice,
      @NonNull TextView textViewFlashSaleDuration, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrier = barrier;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewFlashSaleDuration = imageViewFlashSaleDuration;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewDiscountedPrice = textViewDiscountedPrice;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookCategoryRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the item root, with parent used only for
    // layout params until it is added below.
    View root = inflater.inflate(R.layout.vh_ebook_category_ranking_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookCategoryRankingItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Each lookup sets id before searching, so a break leaves the failing id behind. For
      // example, if the first five views are found but layout_cover is missing, id equals
      // R.id.layout_cover and the five later lookups are skipped.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      // The id comes from the shared models module, so a layout lacking that barrier fails here
      // before any of this module's later ids are checked.
      id = com.melnevex.shared.models.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_flash_sale_duration;
      ImageView imageViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlashSaleDuration == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_discounted_price;
      TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_duration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new VhEbookCategoryRankingItemBinding((ConstraintLayout) rootView, badgeExclusive,
          barrier, imageViewContentType, imageViewCover, imageViewFlashSaleDuration, layoutCover,
          textViewAuthorName, textViewDiscountedPrice, textViewFlashSaleDuration, textViewPrice,
          textViewTitle);
    }
    // getResourceName turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
