/*
 * Binds the item_profile_header_item_list layout: a LinearLayout root holding an image and two
 * AppCompat text views for a title and a summary. inflate produces the views and delegates to
 * bind. bind looks the children up in order, image first and then summary and title, and throws
 * with the first missing id's name if any lookup fails.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemProfileHeaderItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final AppCompatTextView textViewProfileItemSummary;

  @NonNull
  public final AppCompatTextView textViewProfileItemTitle;

  /**
   * Stores the references as given; bind is the method that checks them for null before calling
   * this.
   */
  public ItemProfileHeaderItemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewItem,
      @NonNull AppCompatTextView textViewProfileItemSummary,
      @NonNull AppCompatTextView textViewProfileItemTitle) {
    this.rootView = rootView;
    this.imageViewItem = imageViewItem;
    this.textViewProfileItemSummary = textViewProfileItemSummary;
    this.textViewProfileItemTitle = textViewProfileItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileHeaderItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent sets the root's layout params without attaching it; attachment happens below
    // only if requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_profile_header_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileHeaderItemListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.image_view_item;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.textViewProfileItemSummary;
      // A view with this id that is not an AppCompatTextView fails with ClassCastException here,
      // not with the missing-view exception.
      AppCompatTextView textViewProfileItemSummary = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileItemSummary == null) {
        break missingId;
      }

      id = R.id.textViewProfileItemTitle;
      AppCompatTextView textViewProfileItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfileItemTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist; the root must be a LinearLayout or the cast
      // throws.
      return new ItemProfileHeaderItemListBinding((LinearLayout) rootView, imageViewItem,
          textViewProfileItemSummary, textViewProfileItemTitle);
    }
    // Example: if image_view_item exists but textViewProfileItemSummary does not, id is
    // R.id.textViewProfileItemSummary here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
