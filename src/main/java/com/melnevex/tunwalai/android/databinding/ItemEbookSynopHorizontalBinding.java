/*
 * Holds typed references to the views of the item_ebook_synop_horizontal layout: cover image,
 * exclusive badge, flash-sale icon and text, price texts, and the widget author, category,
 * description and title texts. inflate creates the tree and then calls bind, which can also be
 * used on a tree inflated elsewhere. bind performs eleven lookups in a fixed order and throws a
 * NullPointerException naming the first one that fails. All lookups must succeed before the
 * constructor runs, so every field is non-null in any instance.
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

public final class ItemEbookSynopHorizontalBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the view it receives to ConstraintLayout, so
   * a root of another type throws ClassCastException.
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

  public ItemEbookSynopHorizontalBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ItemEbookSynopHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. parent, when non-null, still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_ebook_synop_horizontal, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookSynopHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps a single error path. Each lookup first sets id, so a break leaves id
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.badge_exclusive;
      // The declared local type sets the cast on the generic result. A view with this id but of a
      // different class throws ClassCastException instead of being reported as missing.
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
      // DrawableTextView is a project view class. The lookup and null check work the same way as
      // for the standard widgets.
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

      // Reached only when all eleven lookups returned non-null. The root is cast here once more
      // for the rootView field.
      return new ItemEbookSynopHorizontalBinding((ConstraintLayout) rootView, badgeExclusive,
          iconFlashsale, imageViewCover, layoutImageCover, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewWidgetAuthor, textViewWidgetCatagory, textViewWidgetDesc,
          textViewWidgetTitle);
    }
    // Example: if text_view_price is the only absent view, the six lookups before it succeed and
    // the four after it are never tried. The message ends with the full resource name for
    // R.id.text_view_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
