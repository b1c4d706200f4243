/*
 * Holds typed references to the root and the eleven child views of the item_ebook_synop_vertical
 * layout. inflate creates the tree from that layout and hands it to bind, and bind can also be
 * called on its own for an existing tree. bind resolves the ids one at a time in a fixed order. It
 * either returns a binding with every field set or throws for the first id it cannot find. The
 * views are the same set as in ItemEbookSynopIndicatorVerticalBinding, minus the review, chapter
 * and download count views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class ItemEbookSynopVerticalBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns; the eleven fields below are all found beneath it
   * by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconFlashsale;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final DrawableTextView textViewWidgetAuthor;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final AppCompatTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  public ItemEbookSynopVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconFlashsale,
      @NonNull ImageView imageViewCover, @NonNull CardView layoutImageCover,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewFullPrice,
      @NonNull TextView textViewPrice, @NonNull DrawableTextView textViewWidgetAuthor,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull AppCompatTextView textViewWidgetDesc, @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconFlashsale = iconFlashsale;
    this.imageViewCover = imageViewCover;
    this.layoutImageCover = layoutImageCover;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewWidgetAuthor = textViewWidgetAuthor;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent works only with attachToParent false, because the attach step calls
   * parent.addView without a check.
   */
  @NonNull
  public static ItemEbookSynopVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this call returns the new root rather than the parent,
    // while the parent still supplies the layout params. The manual addView below then performs
    // the attach when one is requested.
    View root = inflater.inflate(R.layout.item_ebook_synop_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookSynopVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any null lookup jumps straight past the constructor call to the error code, with id left at
    // the id that failed. For example, if text_view_price is missing, the first six lookups
    // succeed, id equals R.id.text_view_price at the break, and text_view_widget_author and the
    // later ids are never looked up.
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

      id = R.id.layout_image_cover;
      // The CardView type is enforced by the assignment, so a view with this id but a different
      // class throws ClassCastException here rather than being reported as missing.
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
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

      id = R.id.text_view_widget_author;
      DrawableTextView textViewWidgetAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetAuthor == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_desc;
      AppCompatTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      // The root is cast only once all eleven children are found, so a root that is not a
      // ConstraintLayout surfaces here as a ClassCastException.
      return new ItemEbookSynopVerticalBinding((ConstraintLayout) rootView, badgeExclusive,
          iconFlashsale, imageViewCover, layoutImageCover, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewWidgetAuthor, textViewWidgetCatagory, textViewWidgetDesc,
          textViewWidgetTitle);
    }
    // The message gives the resource name of the failed id rather than its number, for example
    // "Missing required view with ID: <package>:id/text_view_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
