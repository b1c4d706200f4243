/*
 * Wraps the plain indicator item layout, exposing its ConstraintLayout root and eleven children as
 * typed final fields. inflate creates the view tree and passes its root to bind. bind resolves
 * every child by id beneath the root, one after another, and builds the binding once all are
 * found. If any child is missing, it throws with the name of the first id that failed. Each lookup
 * result is assigned to its field's declared type, so the title and writer views in the layout
 * must really be DrawableTextView instances, or the assignment fails with ClassCastException.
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

public final class VhEbookIndicatorPlainItemBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind casts the view it is given to ConstraintLayout, so a
   * root of any other type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * A ConstraintLayout found by id under the root; it is a distinct view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final DrawableTextView textViewWriterName;

  /**
   * Assigns the views exactly as passed, without any lookup or check. A caller using this directly
   * must supply views that belong to the same tree, or getRoot and the fields will describe
   * different layouts.
   */
  public VhEbookIndicatorPlainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textReviewCount, @NonNull TextView textViewCategory,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull DrawableTextView textViewTitle,
      @NonNull DrawableTextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textReviewCount = textReviewCount;
    this.textViewCategory = textViewCategory;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is always false in the inflate call, which lets the parent's layout parameters
   * apply to the new root without adding it. The root is then added only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static VhEbookIndicatorPlainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_indicator_plain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookIndicatorPlainItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // A null from any lookup breaks out of this labelled block, leaving id set to that view's id.
    // For example, if card_view is absent, the nine later lookups are skipped and the throw below
    // reports card_view.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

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

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_review_count;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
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

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      DrawableTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A layout that is missing a child
      // therefore reports that id before a wrong root type could surface.
      return new VhEbookIndicatorPlainItemBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView, imageViewCover, layoutCover, textReviewCount, textViewCategory,
          textViewFlashSale, textViewFullPrice, textViewPrice, textViewTitle, textViewWriterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned as a null field, so a
    // broken layout fails when the binding is created instead of at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
