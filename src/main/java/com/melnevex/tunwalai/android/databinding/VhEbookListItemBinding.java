/*
 * Wraps the ebook list item layout, exposing its ConstraintLayout root and seven children as typed
 * final fields. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and passes it to bind. bind finds each child by id under the root and then constructs
 * the binding. If any lookup comes back null, bind throws with that id's resource name instead.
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

public final class VhEbookListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Keeps the passed views without checking them. Only bind guarantees that each one was actually
   * found in the layout rooted at rootView.
   */
  public VhEbookListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewPrice,
      @NonNull TextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false still lets parent supply layout parameters. Attaching is
   * done here with addView only when attachToParent is true, and that case needs a non-null
   * parent.
   */
  @NonNull
  public static VhEbookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookListItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Each lookup stores its id before searching, so a break at any step leaves the failing id in
    // place. For example, if only text_view_price is absent, the first four lookups succeed, the
    // break skips title and writer name, and the throw reports text_view_price.
    missingId: {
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

      id = R.id.text_view_flash_sale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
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

      // The root is cast to ConstraintLayout only here, after all seven children were found. A
      // wrong root type is noticed only when no child is missing.
      return new VhEbookListItemBinding((ConstraintLayout) rootView, cardView, imageViewCover,
          layoutCover, textViewFlashSale, textViewPrice, textViewTitle, textViewWriterName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
