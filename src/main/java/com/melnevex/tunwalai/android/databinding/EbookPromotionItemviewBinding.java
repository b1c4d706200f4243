/*
 * Binds a list item layout with thirteen required children under a ConstraintLayout root: image
 * views, a CardView, a FrameLayout, a nested ConstraintLayout, a ScaleRatingBar, plain text views
 * and a LeadingIconTextView. inflate builds the layout from its resource and hands the result to
 * bind. bind looks up each child by id in a fixed order and builds the binding only if all of them
 * are present. Otherwise it throws with the resource name of the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;
import com.willy.ratingbar.ScaleRatingBar;

public final class EbookPromotionItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Found by id anywhere under the root. bind does not check how the card, cover frame and cover
   * image nest, only that each id exists.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final FrameLayout layoutCover;

  /**
   * A ConstraintLayout nested inside the root one. It is required by id just like a leaf view.
   */
  @NonNull
  public final ConstraintLayout layoutRating;

  /**
   * Uses the ratingBar id from this app's R class, whereas the review dialog binding reads a
   * rating_bar id from the shared models R class.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtFullPrice;

  @NonNull
  public final TextView txtPercentDiscount;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRating;

  /**
   * A custom TextView type whose id comes from com.melnevex.shared.models.R.
   */
  @NonNull
  public final LeadingIconTextView txtTitle;

  @NonNull
  public final TextView txtWriter;

  public EbookPromotionItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView2, @NonNull ImageView imgCover,
      @NonNull FrameLayout layoutCover, @NonNull ConstraintLayout layoutRating,
      @NonNull ScaleRatingBar ratingBar, @NonNull TextView txtCountdown,
      @NonNull TextView txtFullPrice, @NonNull TextView txtPercentDiscount,
      @NonNull TextView txtPrice, @NonNull TextView txtRating,
      @NonNull LeadingIconTextView txtTitle, @NonNull TextView txtWriter) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView2 = cardView2;
    this.imgCover = imgCover;
    this.layoutCover = layoutCover;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.txtCountdown = txtCountdown;
    this.txtFullPrice = txtFullPrice;
    this.txtPercentDiscount = txtPercentDiscount;
    this.txtPrice = txtPrice;
    this.txtRating = txtRating;
    this.txtTitle = txtTitle;
    this.txtWriter = txtWriter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookPromotionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout parameters. Attaching happens by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ebook_promotion_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbookPromotionItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Looked up first, so if the layout lacks this badge and any later view, the error reports
      // badge_exclusive.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      ConstraintLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.txt_countdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      id = R.id.txt_full_price;
      TextView txtFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFullPrice == null) {
        break missingId;
      }

      id = R.id.txt_percent_discount;
      TextView txtPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentDiscount == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      // A descendant with this id that is not a LeadingIconTextView fails here with a
      // ClassCastException, not with the missing-view error.
      id = com.melnevex.shared.models.R.id.txt_title;
      LeadingIconTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_writer;
      TextView txtWriter = ViewBindings.findChildViewById(rootView, id);
      if (txtWriter == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups succeed. The root cast to ConstraintLayout is
      // checked at this point.
      return new EbookPromotionItemviewBinding((ConstraintLayout) rootView, badgeExclusive, cardView2,
          imgCover, layoutCover, layoutRating, ratingBar, txtCountdown, txtFullPrice,
          txtPercentDiscount, txtPrice, txtRating, txtTitle, txtWriter);
    }
    // Resolves the failed id to a package:type/entry name, for example one ending in id/txt_price
    // when that text view is absent. An id with no name makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
