/*
 * Gives typed access to the views of the vh_detail_story_promotion_ebook_item layout, whose root
 * is a ConstraintLayout holding a cover card, three icons and three text views. Callers either
 * call inflate, which builds the view tree and hands its root to bind, or pass an existing root
 * straight to bind. bind resolves all nine child ids before it constructs anything, so a returned
 * binding has every field set. A missing view ends binding with a NullPointerException that names
 * its resource.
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

public final class VhDetailStoryPromotionEbookItemBinding implements ViewBinding {
  /**
   * The root passed to bind and returned by getRoot; bind casts it to ConstraintLayout, so a root
   * of another type fails with a ClassCastException.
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
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the views exactly as given, without checks; only bind verifies that they are non-null
   * and come from one root.
   */
  public VhDetailStoryPromotionEbookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull ImageView iconCoinDiscount, @NonNull ImageView iconEbookUnlockChapter,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.iconCoinDiscount = iconCoinDiscount;
    this.iconEbookUnlockChapter = iconEbookUnlockChapter;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryPromotionEbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the returned view is the item root
    // rather than the parent, while the parent still supplies layout params. Attaching is then
    // done by hand, so bind always receives the root.
    View root = inflater.inflate(R.layout.vh_detail_story_promotion_ebook_item, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryPromotionEbookItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A break leaves the labelled block with id still holding the lookup that failed. For example,
    // if badge_exclusive is found but card_view is not, id equals R.id.card_view, the message
    // names card_view and the seven later lookups never run.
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

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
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

      // Reached only after all nine lookups returned non-null views.
      return new VhDetailStoryPromotionEbookItemBinding((ConstraintLayout) rootView, badgeExclusive,
          cardView, iconCoinDiscount, iconEbookUnlockChapter, imageViewCover, layoutCover,
          textViewAuthorName, textViewPrice, textViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
