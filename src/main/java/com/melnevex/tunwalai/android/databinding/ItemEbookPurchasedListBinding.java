/*
 * Holds typed references to the views of the item_ebook_purchased_list layout: the cover card and
 * the images and texts inside it. inflate builds the view tree and hands its root to bind. bind
 * searches the root's descendants by id in a fixed order and stops at the first absent view,
 * reporting that view's resource name in a NullPointerException. The root view is exposed under
 * two fields, rootView and novelReadHistoryContainer. No field is ever null once a binding exists.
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

public final class ItemEbookPurchasedListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * A nested ConstraintLayout found by id among the root's descendants. It is a separate view from
   * the root, unlike novelReadHistoryContainer.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEbookThumbnail;

  @NonNull
  public final CardView layoutCover;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child with
   * this name.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewEbookName;

  @NonNull
  public final TextView textViewEbookWriterName;

  public ItemEbookPurchasedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewEbookThumbnail,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewEbookName, @NonNull TextView textViewEbookWriterName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEbookThumbnail = imageViewEbookThumbnail;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewEbookName = textViewEbookName;
    this.textViewEbookWriterName = textViewEbookWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEbookPurchasedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent provide layout parameters for
    // the new root. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_ebook_purchased_list, parent, false);
    // addView is called on parent, so a caller passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEbookPurchasedListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a lookup returns null and breaks out of the
    // block, id names exactly the view that was not found.
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById is generic, and its result is cast to the declared local type. A view
      // with this id but of another class throws ClassCastException here rather than producing the
      // missing-view error.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewEbookThumbnail;
      ImageView imageViewEbookThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEbookThumbnail == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and id is not changed first. A root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textViewEbookName;
      TextView textViewEbookName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookName == null) {
        break missingId;
      }

      id = R.id.textViewEbookWriterName;
      TextView textViewEbookWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewEbookWriterName == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The root is cast again here for
      // the rootView field.
      return new ItemEbookPurchasedListBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, imageViewContentType, imageViewEbookThumbnail, layoutCover,
          novelReadHistoryContainer, textViewEbookName, textViewEbookWriterName);
    }
    // Example: with the writer-name text absent, the first six lookups succeed and id is left at
    // R.id.textViewEbookWriterName. Its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
