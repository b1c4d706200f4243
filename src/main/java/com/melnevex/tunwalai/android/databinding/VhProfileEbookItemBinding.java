/*
 * Binds the vh_profile_ebook_item layout: a ConstraintLayout root with an exclusive badge, a cover
 * image, category, flash-sale and price texts, and a DrawableTextView title. bind finds the six
 * children by ID in field order and throws a NullPointerException that names the first missing ID.
 * inflate builds the tree and sends it through bind, so a binding is only ever built with every
 * child present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final DrawableTextView textViewTitle;

  public VhProfileEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewCover,
      @NonNull TextView textViewCategory, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewPrice, @NonNull DrawableTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.textViewCategory = textViewCategory;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true it must be non-null,
    // because of the addView call that follows.
    View root = inflater.inflate(R.layout.vh_profile_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileEbookItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view. For example,
    // if the first four are found but text_view_price is absent, the message names text_view_price
    // and the title is never searched.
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

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // The title must be a DrawableTextView; a plain TextView under this ID throws
      // ClassCastException here.
      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // All six children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new VhProfileEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewCover, textViewCategory, textViewFlashSale, textViewPrice, textViewTitle);
    }
    // Reached only through a break, so the exception names the resource of the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
