/*
 * Gives typed access to the views of the pinto_reader_detail_item layout: a card, a cover image, a
 * cover layout, a discount layout and seven text views. inflate builds the view tree from that
 * layout and passes it to bind. bind looks up each required child by ID and hands them, with the
 * root cast to ConstraintLayout, to the constructor. The resulting object only holds these
 * references and changes nothing in the views.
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

public final class PintoReaderDetailItemBinding implements ViewBinding {
  /**
   * The view that was passed to bind, stored as a ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clDiscount;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewDiscountPercent;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewSynopsis;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Stores the references as given, with no checks. Only bind confirms that each one was actually
   * found under the root.
   */
  public PintoReaderDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clDiscount,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewDiscountPercent, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewSynopsis, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clDiscount = clDiscount;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewSynopsis = textViewSynopsis;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PintoReaderDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater give the root the parent's layout
    // parameters without adding it. Adding is left to the next step.
    View root = inflater.inflate(R.layout.pinto_reader_detail_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws only after the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static PintoReaderDetailItemBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break it still holds the ID that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path. Reaching the return
    // means all eleven children were found.
    missingId: {
      // findChildViewById searches beneath rootView and returns null when nothing matches. Lookups
      // stop at the first miss, so only that ID is ever reported.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_discount;
      ConstraintLayout clDiscount = ViewBindings.findChildViewById(rootView, id);
      if (clDiscount == null) {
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

      id = R.id.text_view_discount_percent;
      TextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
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

      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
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

      // A root that is not a ConstraintLayout fails here with a ClassCastException, not with the
      // missing-view error.
      return new PintoReaderDetailItemBinding((ConstraintLayout) rootView, cardView, clDiscount,
          imageViewCover, layoutCover, textViewDiscountPercent, textViewFlashSale,
          textViewFullPrice, textViewPrice, textViewSynopsis, textViewTitle, textViewWriterName);
    }
    // Turns the numeric ID into its full resource name. For example, a missing cover image is
    // reported with a name ending in id/image_view_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
