/*
 * Holds typed references to the nine child views of the item_synop_vertical layout under a
 * ConstraintLayout root: cover image and its card, badges, title, author, category and
 * description. inflate builds the view tree from the layout and passes it to bind, which looks up
 * each child in a fixed order and builds the instance only when all nine are found. A missing view
 * ends the lookup at once with a NullPointerException naming its resource id, and a root of
 * another type fails the ConstraintLayout cast.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class ItemSynopVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final DrawableTextView textViewWidgetAuthor;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final AppCompatTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  /**
   * Stores the views unchecked, so the non-null promise of the fields holds only because bind
   * passes found views.
   */
  public ItemSynopVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover, @NonNull DrawableTextView textViewWidgetAuthor,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull AppCompatTextView textViewWidgetDesc,
      @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
    this.textViewWidgetAuthor = textViewWidgetAuthor;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
  }

  /**
   * Returns the root given to the constructor, which bind takes from the view it was handed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSynopVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only reads layout params from parent; the add below
    // happens on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_synop_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSynopVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order follows the fields, so when several views are absent the message names the
      // earliest; with both text_view_widget_author and text_view_widget_title missing, it names
      // text_view_widget_author.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_mature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.text_view_widget_author;
      // The typed assignment throws ClassCastException if the view with this id is not a
      // DrawableTextView, instead of leaving the block.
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

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemSynopVerticalBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewEndStat, imageViewMature, imageViewWidget, layoutImageCover,
          textViewWidgetAuthor, textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle);
    }
    // getResourceName resolves the failed id to a package:type/entry name for the message,
    // throwing Resources.NotFoundException if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
