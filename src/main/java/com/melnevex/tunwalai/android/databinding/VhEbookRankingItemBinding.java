/*
 * Binds the vh_ebook_ranking_item layout to typed, non-null view fields for a ranked entry:
 * position, cover with exclusive badge and flash-sale icon, title, author, category, full and
 * current price, and a sale countdown. inflate creates the view against a parent, optionally adds
 * it, then delegates to bind. bind resolves the eleven children in a fixed order, and the first
 * one not found ends binding with a NullPointerException carrying its resource name. The
 * constructor then only stores the found references, and getRoot hands back the root
 * ConstraintLayout.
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

public final class VhEbookRankingItemBinding implements ViewBinding {
  /**
   * The item's root view; bind obtains it by casting its argument, so the layout must start with a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconFlashsale;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * In this layout the layout_cover id belongs to a CardView, so the lookup result is cast to
   * CardView and a differently typed view under that id fails with ClassCastException.
   */
  @NonNull
  public final CardView layoutCover;

  /**
   * Author name and title are DrawableTextView instances; their lookups cast to that project view
   * class on assignment.
   */
  @NonNull
  public final DrawableTextView textViewAuthorName;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPosition;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSaleCountdown;

  @NonNull
  public final DrawableTextView textViewTitle;

  /**
   * Assigns each argument to its field without checks; bind is what ensures none of them is null.
   */
  public VhEbookRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconFlashsale,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutCover,
      @NonNull DrawableTextView textViewAuthorName, @NonNull TextView textViewCategory,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPosition,
      @NonNull TextView textViewPrice, @NonNull TextView textViewSaleCountdown,
      @NonNull DrawableTextView textViewTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconFlashsale = iconFlashsale;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewCategory = textViewCategory;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPosition = textViewPosition;
    this.textViewPrice = textViewPrice;
    this.textViewSaleCountdown = textViewSaleCountdown;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets attachToRoot false so the returned view is always the item root, with the
   * parent used for layout params; addView then attaches it only when attachToParent is true.
   */
  @NonNull
  public static VhEbookRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookRankingItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each step records the id before looking it up, so breaking out leaves id pointing at the
    // absent view; with icon_flashsale missing, id equals R.id.icon_flashsale when the block ends.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.icon_flashsale;
      ImageView iconFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (iconFlashsale == null) {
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

      id = R.id.text_view_author_name;
      DrawableTextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_position;
      TextView textViewPosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewPosition == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_sale_countdown;
      TextView textViewSaleCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewSaleCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Runs only if all eleven children were found; the root cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new VhEbookRankingItemBinding((ConstraintLayout) rootView, badgeExclusive, iconFlashsale,
          imageViewCover, layoutCover, textViewAuthorName, textViewCategory, textViewFullPrice,
          textViewPosition, textViewPrice, textViewSaleCountdown, textViewTitle);
    }
    // Converts the failing id into its package:type/entry resource name, so a missing position
    // view yields a message ending in id/text_view_position.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
