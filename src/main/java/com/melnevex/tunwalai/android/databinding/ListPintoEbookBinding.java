/*
 * Holds direct references to the views of the list_pinto_ebook layout so callers can fill a card
 * without repeated id lookups. Callers either inflate the layout through inflate, which then
 * delegates to bind, or pass an already inflated root to bind. bind looks up ten child ids in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. The
 * constructor runs only when every lookup succeeds, so an instance built by bind never holds a
 * null view.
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

public final class ListPintoEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonDelete;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewAddLink;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  public ListPintoEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonDelete, @NonNull CardView cardView,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewAddLink, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.cardView = cardView;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewAddLink = textViewAddLink;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPintoEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets the inflater use parent to build layout params for the root.
    // Attaching is then done by hand below, so bind always receives the item's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.list_pinto_ebook, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPintoEbookBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if several ids are absent only the first one here is
      // reported, with button_delete ahead of card_view and so on.
      id = R.id.button_delete;
      ConstraintLayout buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.textView_add_link;
      TextView textViewAddLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddLink == null) {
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

      // Reached only after all ten lookups returned non-null views. Those ids are searched among
      // the root's descendants, not on the root itself.
      return new ListPintoEbookBinding((ConstraintLayout) rootView, buttonDelete, cardView,
          imageViewCover, layoutCover, textViewAddLink, textViewFlashSale, textViewFullPrice,
          textViewPrice, textViewTitle, textViewWriterName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id, for example one ending in id/card_view when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
