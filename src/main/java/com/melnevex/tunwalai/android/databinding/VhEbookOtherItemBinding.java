/*
 * Binds the vh_ebook_other_item layout to typed, non-null view fields, so callers can fill in a
 * cover, badges, icons, price, title and writer name without repeated lookups. The static inflate
 * builds the layout against a parent and passes its root to bind. bind finds each required child
 * by id in a fixed order and calls the constructor only after every lookup succeeds. The first
 * missing child stops binding with a NullPointerException that names its resource, and getRoot
 * exposes the root ConstraintLayout as the item view.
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

public final class VhEbookOtherItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconCoinDiscount;

  @NonNull
  public final ImageView iconEbookUnlockChapter;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees each one was
   * actually found in the layout.
   */
  public VhEbookOtherItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView iconCoinDiscount, @NonNull ImageView iconEbookUnlockChapter,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewPrice, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.iconCoinDiscount = iconCoinDiscount;
    this.iconEbookUnlockChapter = iconEbookUnlockChapter;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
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
   * Inflates with attachToRoot false so the parent's layout params are still applied but the
   * returned view is the item itself rather than the parent. Adding it afterwards, only when
   * asked, keeps that return value the same either way.
   */
  @NonNull
  public static VhEbookOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookOtherItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in this order, so when several views are absent only the earliest is reported,
    // e.g. card_view when badge_exclusive exists but card_view does not.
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

      id = R.id.icon_coin_discount;
      ImageView iconCoinDiscount = ViewBindings.findChildViewById(rootView, id);
      if (iconCoinDiscount == null) {
        break missingId;
      }

      id = R.id.icon_ebook_unlock_chapter;
      ImageView iconEbookUnlockChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconEbookUnlockChapter == null) {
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

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VhEbookOtherItemBinding((ConstraintLayout) rootView, badgeExclusive, cardView,
          iconCoinDiscount, iconEbookUnlockChapter, imageViewCover, layoutCover, textViewPrice,
          textViewTitle, textViewWriterName);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/entry name, so a missing card_view gives a message ending in id/card_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
