/*
 * Binds a list item layout whose ConstraintLayout root holds a Barrier, five image views, a
 * FrameLayout and five text views, with a final field for each. inflate builds the tree and hands
 * it to bind. bind makes twelve lookups in a fixed order and throws a NullPointerException naming
 * the first view it cannot find. A returned binding therefore has no null field. The views shared
 * with VhEbookWishListGridItemBinding use the same ids; this layout adds barrierPrice,
 * textViewFullPrice and textViewPurchasePrice.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookWishListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Barrier is a ConstraintLayout helper that takes its position from the views it references. It
   * is required here like any visible child, so a layout without it fails to bind.
   */
  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textViewAuthorName;

  /**
   * The full price and the purchase price are two separate required texts; bind fails if either id
   * is absent.
   */
  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPurchasePrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtCountdown;

  /**
   * Assigns each reference as given and performs no validation; bind supplies views already
   * checked for null.
   */
  public VhEbookWishListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull Barrier barrierPrice,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull ImageView img3DotItem,
      @NonNull FrameLayout layoutCover, @NonNull ConstraintLayout layoutRoot,
      @NonNull TextView textViewAuthorName, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPurchasePrice, @NonNull TextView textViewTitle,
      @NonNull TextView txtCountdown) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.barrierPrice = barrierPrice;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutRoot = layoutRoot;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPurchasePrice = textViewPurchasePrice;
    this.textViewTitle = textViewTitle;
    this.txtCountdown = txtCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added to it after
   * inflation.
   */
  @NonNull
  public static VhEbookWishListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated item as the return value while applying the parent's layout
    // parameters; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.vh_ebook_wish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWishListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, a layout
    // lacking text_view_purchase_price passes the first nine lookups, breaks at the tenth, and
    // never searches for the title or the countdown.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.barrier_price;
      // findChildViewById returns a generic type, so a view with this id that is not a Barrier
      // fails here with ClassCastException and is not reported as missing.
      Barrier barrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.img_3_dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The root is never among the views searched by findChildViewById, so it is used directly as
      // layoutRoot; the cast throws ClassCastException for any other root type.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_price;
      TextView textViewPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasePrice == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.txt_countdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      return new VhEbookWishListItemBinding((ConstraintLayout) rootView, badgeExclusive,
          barrierPrice, iconTick, imageViewContentType, imageViewCover, img3DotItem, layoutCover,
          layoutRoot, textViewAuthorName, textViewFullPrice, textViewPurchasePrice, textViewTitle,
          txtCountdown);
    }
    // The exception names the missing view by its resource name, such as one ending in
    // id/barrier_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
