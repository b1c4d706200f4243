/*
 * Binds a list-item layout rooted at a ConstraintLayout to nine required child views, held in
 * final fields. inflate inflates the layout with the given parent and hands the root to bind. bind
 * looks up each id in a fixed order and builds the binding only when every lookup returns a view.
 * Otherwise it throws a NullPointerException naming the first missing id. Callers then read the
 * children straight from the fields, or the root through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

/**
 * Keeps no state beyond the view references, each assigned once in the constructor.
 */
public final class VhSectionSeeallEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout layoutFlashSale;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewDiscountedPrice;

  @NonNull
  public final TextView textViewFlashSaleDuration;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  /**
   * Stores the views as given. bind is the route that guarantees each one was found under the
   * root.
   */
  public VhSectionSeeallEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView imageViewCover,
      @NonNull CardView layoutCover, @NonNull LinearLayout layoutFlashSale,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewDiscountedPrice,
      @NonNull TextView textViewFlashSaleDuration, @NonNull TextView textViewPrice,
      @NonNull LeadingIconTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutFlashSale = layoutFlashSale;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewDiscountedPrice = textViewDiscountedPrice;
    this.textViewFlashSaleDuration = textViewFlashSaleDuration;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows ViewBinding's root to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is nullable, but attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static VhSectionSeeallEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only lends its layout params here. Attaching is
    // left to the flag check below.
    View root = inflater.inflate(R.layout.vh_section_seeall_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSectionSeeallEbookItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. That id is the one reported if the block is left by
    // break.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, R.id.badge_exclusive);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, R.id.image_view_cover);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, R.id.layout_cover);
      if (layoutCover == null) {
        break missingId;
      }

      // Example: if the four earlier lookups succeed and layout_flash_sale is absent, the break
      // leaves id at R.id.layout_flash_sale and the message names it. Later ids are never looked
      // up.
      id = R.id.layout_flash_sale;
      LinearLayout layoutFlashSale = ViewBindings.findChildViewById(rootView, R.id.layout_flash_sale);
      if (layoutFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, R.id.text_view_author_name);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_discounted_price;
      TextView textViewDiscountedPrice = ViewBindings.findChildViewById(rootView, R.id.text_view_discounted_price);
      if (textViewDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_duration;
      TextView textViewFlashSaleDuration = ViewBindings.findChildViewById(rootView, R.id.text_view_flash_sale_duration);
      if (textViewFlashSaleDuration == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, R.id.text_view_price);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_title);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups return views. The root is cast here and fails with a
      // ClassCastException if it is not a ConstraintLayout.
      return new VhSectionSeeallEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewCover, layoutCover, layoutFlashSale, textViewAuthorName, textViewDiscountedPrice,
          textViewFlashSaleDuration, textViewPrice, textViewTitle);
    }
    // Reached only after a break, so id is the first missing view. getResourceName supplies its
    // full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
