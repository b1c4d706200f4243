/*
 * Binds the vh_profile_rank_ebook_item layout to typed fields. inflate creates the item tree and
 * passes its root to bind. bind resolves nine children under the root in a fixed order: badges,
 * cover image and card, then five text views and the leading-icon title. It wraps them in an
 * immutable holder. The root itself appears twice, as rootView and as llNewRankRoot. bind throws
 * on the first child lookup that returns null, so a holder returned by bind has all twelve fields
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

public final class VhProfileRankEbookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badgeExclusive;

  @NonNull
  public final ImageView badgeFlashsale;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewIndex;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final LeadingIconTextView textViewTitle;

  /**
   * The constructor does not check its arguments, so an instance made directly here, rather than
   * through bind, can carry nulls despite the annotations.
   */
  public VhProfileRankEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badgeExclusive, @NonNull ImageView badgeFlashsale,
      @NonNull AppCompatImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout llNewRankRoot, @NonNull TextView textViewCategory,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewIndex, @NonNull TextView textViewPrice,
      @NonNull LeadingIconTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.badgeFlashsale = badgeFlashsale;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.llNewRankRoot = llNewRankRoot;
    this.textViewCategory = textViewCategory;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewIndex = textViewIndex;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileRankEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is manual. attachToParent true
    // therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.vh_profile_rank_ebook_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileRankEbookItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Nine id lookups run in declaration order, and each one sets id before searching. A break
    // leaves id on the failing view, and no later view is checked. For example, if
    // text_view_category and text_view_price are both missing, the message names only
    // text_view_category, since it is looked up first.
    missingId: {
      id = R.id.badge_exclusive;
      AppCompatImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.badge_flashsale;
      ImageView badgeFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (badgeFlashsale == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The layout's root is the view behind llNewRankRoot, so it is taken from rootView with a
      // cast instead of a lookup. id is not changed here, and this step cannot trigger the break.
      // If the root is not a ConstraintLayout, a ClassCastException is thrown at this point, after
      // the four earlier lookups have already passed.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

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

      id = R.id.text_view_index;
      TextView textViewIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndex == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      // The title is the last lookup, so every other child must already be present for a missing
      // title to be the one reported.
      id = R.id.text_view_title;
      LeadingIconTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and llNewRankRoot refer to
      // the same view.
      return new VhProfileRankEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          badgeFlashsale, imageViewCover, layoutCover, llNewRankRoot, textViewCategory,
          textViewFlashSale, textViewFullPrice, textViewIndex, textViewPrice, textViewTitle);
    }
    // getResourceName maps the failing numeric id to a package:id/entry string. A missing cover
    // card, for example, yields a message ending in id/layout_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
