/*
 * Holds typed references to the views of the vh_profile_recommend_ebook layout, whose root is a
 * LinearLayout, so callers reach each child without their own id lookups. Callers either call
 * inflate, which inflates the layout and hands the new root to bind, or call bind on a root they
 * already hold. bind looks up eighteen required children by id in a fixed order and passes them
 * all to the constructor. If any child is absent it throws instead of returning, so an instance
 * returned by bind holds no null view. Every field is final and set once.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhProfileRecommendEbookBinding implements ViewBinding {
  /**
   * Root of the layout: the same object bind received, cast to LinearLayout, and the value getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView badgeFlashsale;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so one call on this field shows or hides several views together.
   */
  @NonNull
  public final Group groupDescription;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final DrawableTextView textViewChapterCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final DrawableTextView textViewDownloadCount;

  @NonNull
  public final TextView textViewFlashSaleCountdown;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final DrawableTextView textViewRating;

  @NonNull
  public final DrawableTextView textViewTitle;

  /**
   * Stores each reference as given without checking it. bind finds every view and guarantees each
   * is non-null before calling here, so code that calls this directly must supply real views
   * itself.
   */
  public VhProfileRecommendEbookBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView badgeFlashsale,
      @NonNull Group groupDescription, @NonNull ImageView icMessage,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout layoutItem, @NonNull View line, @NonNull TextView textViewCategory,
      @NonNull DrawableTextView textViewChapterCount, @NonNull TextView textViewDescription,
      @NonNull DrawableTextView textViewDownloadCount,
      @NonNull TextView textViewFlashSaleCountdown, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewHeader, @NonNull TextView textViewPrice,
      @NonNull DrawableTextView textViewRating, @NonNull DrawableTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.badgeFlashsale = badgeFlashsale;
    this.groupDescription = groupDescription;
    this.icMessage = icMessage;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutItem = layoutItem;
    this.line = line;
    this.textViewCategory = textViewCategory;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDescription = textViewDescription;
    this.textViewDownloadCount = textViewDownloadCount;
    this.textViewFlashSaleCountdown = textViewFlashSaleCountdown;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewHeader = textViewHeader;
    this.textViewPrice = textViewPrice;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView on it.
   */
  @NonNull
  public static VhProfileRecommendEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent for the new
    // root, but does not attach it yet. Attaching separately below keeps root as the inflated
    // layout root, which bind needs; inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.vh_profile_recommend_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView, so rootView must be the layout root that
   * contains these ids. Checks run in the listed order and stop at the first null. For example, if
   * both badge_exclusive and text_view_title are absent, the exception names badge_exclusive
   * because it is checked first.
   */
  @NonNull
  public static VhProfileRecommendEbookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.badge_flashsale;
      ImageView badgeFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (badgeFlashsale == null) {
        break missingId;
      }

      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.ic_message;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      DrawableTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_download_count;
      DrawableTextView textViewDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadCount == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale_countdown;
      TextView textViewFlashSaleCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSaleCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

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

      // Reached only when all eighteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout, even when every child was found.
      return new VhProfileRecommendEbookBinding((LinearLayout) rootView, badgeExclusive,
          badgeFlashsale, groupDescription, icMessage, imageViewCover, layoutCover, layoutItem,
          line, textViewCategory, textViewChapterCount, textViewDescription, textViewDownloadCount,
          textViewFlashSaleCountdown, textViewFullPrice, textViewHeader, textViewPrice,
          textViewRating, textViewTitle);
    }
    // Reached only by a break, so id holds the id of the first missing view. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore fails here, at bind time, with the missing id
    // named in the message, rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
