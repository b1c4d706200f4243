/*
 * Binds the vh_profile_ebook_indicator_item layout into final fields. The root is a
 * ConstraintLayout holding a badge, a card, a cover image, category and flash-sale texts, two
 * price texts, and a rating and title. bind looks up the nine children by ID in field order and
 * throws a NullPointerException naming the first that is missing. inflate builds the tree and
 * hands it to bind, so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileEbookIndicatorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Unlike the plain ebook item binding, this layout also exposes a CardView and a full-price text
   * alongside the price.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  /**
   * The rating and the title are both DrawableTextView, so both views in the layout must be of
   * that class.
   */
  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewTitle;

  public VhProfileEbookIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView imageViewCover, @NonNull TextView textViewCategory,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull DrawableTextView textViewRating,
      @NonNull DrawableTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewCover = imageViewCover;
    this.textViewCategory = textViewCategory;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileEbookIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true it must be non-null,
    // because of the addView call below.
    View root = inflater.inflate(R.layout.vh_profile_ebook_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileEbookIndicatorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the missing child. For
    // example, if badge_exclusive and card_view are found but image_view_cover is not, the error
    // names image_view_cover, and none of the six later IDs are checked.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      // A view under card_view that is not a CardView throws ClassCastException at this
      // assignment.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // Must resolve to a DrawableTextView; any other class under this ID throws
      // ClassCastException rather than reaching the missing-view path.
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

      // Reached only once all nine children are found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new VhProfileEbookIndicatorItemBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView, imageViewCover, textViewCategory, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewRating, textViewTitle);
    }
    // getResourceName renders the failing integer ID as a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
