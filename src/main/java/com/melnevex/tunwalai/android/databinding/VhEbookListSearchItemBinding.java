/*
 * Wraps the ebook search result item layout, whose top view is a LinearLayout, exposing it and ten
 * children as typed final fields. inflate creates the view tree and passes its root to bind. bind
 * looks up each child by id under the root and returns the binding once all ten are found. If one
 * is missing, it throws a NullPointerException naming it. Several fields use specific view types,
 * such as a FrameLayout cover holder and an IndentTextView title, and the views in the layout must
 * match them, or the assignment fails with ClassCastException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.IndentTextView;

public final class VhEbookListSearchItemBinding implements ViewBinding {
  /**
   * A LinearLayout here rather than the ConstraintLayout used by the other item layouts, so
   * getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardView;

  /**
   * Declared as AppCompatImageView, so the view with this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * A FrameLayout in this layout, so code that treats layoutCover as a ConstraintLayout, as in the
   * other item bindings, does not apply here.
   */
  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final IndentTextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  /**
   * Assigns the views exactly as given, with no lookup or check. bind is the path that guarantees
   * every field came from the tree under rootView.
   */
  public VhEbookListSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardView,
      @NonNull AppCompatImageView imageViewBookCoinIcon, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewCover, @NonNull FrameLayout layoutCover,
      @NonNull TextView textViewFlashSale, @NonNull TextView textViewPrice,
      @NonNull IndentTextView textViewTitle, @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardView = cardView;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewPrice = textViewPrice;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only while attachToParent is false. The root is inflated unattached, so
   * parent's layout parameters apply, and it is added to parent only on request.
   */
  @NonNull
  public static VhEbookListSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_list_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookListSearchItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // A null from any of the ten lookups jumps past the return to the throw, with id naming that
    // view. For example, a layout without image_view_content_type passes the first three lookups,
    // skips the remaining six, and reports that id.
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

      id = R.id.imageView_book_coin_icon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBookCoinIcon == null) {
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

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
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
      IndentTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten children are found, so a missing child is
      // reported before a wrong root type.
      return new VhEbookListSearchItemBinding((LinearLayout) rootView, badgeExclusive, cardView,
          imageViewBookCoinIcon, imageViewContentType, imageViewCover, layoutCover, textViewFlashSale,
          textViewPrice, textViewTitle, textViewWriterName);
    }
    // getResourceName resolves the id to its full package:type/entry name, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
