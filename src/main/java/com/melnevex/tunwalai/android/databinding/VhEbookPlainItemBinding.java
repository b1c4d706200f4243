/*
 * Binds the vh_ebook_plain_item layout to typed, non-null view fields for a cover with badge,
 * category, flash-sale label, full and current price, title and writer name. inflate builds the
 * layout against a parent, optionally attaches it, and returns bind's result. bind resolves the
 * ten children by id one after another and stops at the first absent one, naming it in a
 * NullPointerException. Only a fully resolved set reaches the constructor, and getRoot returns the
 * root ConstraintLayout as the item view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhEbookPlainItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts its argument to ConstraintLayout, so the layout's top
   * element must have that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  /**
   * Title and writer name use the project's DrawableTextView, so the generic lookup result is cast
   * to that class on assignment and a view of another type under these ids fails with
   * ClassCastException.
   */
  @NonNull
  public final DrawableTextView textViewTitle;

  @NonNull
  public final DrawableTextView textViewWriterName;

  /**
   * Plain holder that keeps each reference unchanged; callers normally reach it only through bind,
   * which has already checked that every view exists.
   */
  public VhEbookPlainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewCategory, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull DrawableTextView textViewTitle, @NonNull DrawableTextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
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
   * Passing false to the inflater still lets parent supply layout params while returning the item
   * view itself; attaching through addView only when attachToParent is true keeps the returned
   * root the same in both cases.
   */
  @NonNull
  public static VhEbookPlainItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_plain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookPlainItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Order matters only for reporting: if both text_view_flash_sale and text_view_price are
    // missing, the message names text_view_flash_sale because it is looked up first.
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

      // Reached only after all ten lookups succeeded; the root cast throws ClassCastException for
      // a non-ConstraintLayout root instead of reporting a missing id.
      return new VhEbookPlainItemBinding((ConstraintLayout) rootView, badgeExclusive, cardView,
          imageViewCover, layoutCover, textViewCategory, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewTitle, textViewWriterName);
    }
    // id was last set to the view that came back null; getResourceName expands it to a
    // package:type/entry string, e.g. one ending in id/text_view_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
