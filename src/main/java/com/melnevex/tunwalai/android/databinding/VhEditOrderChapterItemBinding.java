/*
 * Holds typed references to the views of the vh_edit_order_chapter_item layout: a ConstraintLayout
 * root with three image views, a PricingBadgeView and five text views. Callers get an instance
 * from inflate, which builds the layout from the resource and hands the tree to bind, or from bind
 * directly on a tree that is already inflated. bind looks up each child id in a fixed order and
 * stops at the first absent one, so every field of an instance returned by bind or inflate is
 * non-null. The fields are final and set once in the constructor, so the binding keeps pointing at
 * the same views for its whole lifetime.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class VhEditOrderChapterItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconPremier;

  @NonNull
  public final ImageView iconSortChapter;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final PricingBadgeView pricingBadge;

  @NonNull
  public final TextView textViewSchedulePostTime;

  @NonNull
  public final TextView txtChapterTitle;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtLastUpdate;

  @NonNull
  public final TextView txtStatusChapter;

  public VhEditOrderChapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconPremier, @NonNull ImageView iconSortChapter,
      @NonNull ImageView imageViewContentType, @NonNull PricingBadgeView pricingBadge,
      @NonNull TextView textViewSchedulePostTime, @NonNull TextView txtChapterTitle,
      @NonNull TextView txtIndex, @NonNull TextView txtLastUpdate,
      @NonNull TextView txtStatusChapter) {
    this.rootView = rootView;
    this.iconPremier = iconPremier;
    this.iconSortChapter = iconSortChapter;
    this.imageViewContentType = imageViewContentType;
    this.pricingBadge = pricingBadge;
    this.textViewSchedulePostTime = textViewSchedulePostTime;
    this.txtChapterTitle = txtChapterTitle;
    this.txtIndex = txtIndex;
    this.txtLastUpdate = txtLastUpdate;
    this.txtStatusChapter = txtStatusChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditOrderChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. With true, inflate would return parent instead of the new root, and
    // bind needs the new root.
    View root = inflater.inflate(R.layout.vh_edit_order_chapter_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditOrderChapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the first in the sequence
      // is reported; with both icon_premier and txt_index missing, the message names icon_premier.
      id = R.id.icon_premier;
      ImageView iconPremier = ViewBindings.findChildViewById(rootView, id);
      if (iconPremier == null) {
        break missingId;
      }

      id = R.id.icon_sort_chapter;
      ImageView iconSortChapter = ViewBindings.findChildViewById(rootView, id);
      if (iconSortChapter == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_post_time;
      TextView textViewSchedulePostTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchedulePostTime == null) {
        break missingId;
      }

      id = R.id.txt_chapter_title;
      TextView txtChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterTitle == null) {
        break missingId;
      }

      id = R.id.txt_index;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txt_last_update;
      TextView txtLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastUpdate == null) {
        break missingId;
      }

      id = R.id.txt_status_chapter;
      TextView txtStatusChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusChapter == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here, after all nine child lookups have succeeded.
      return new VhEditOrderChapterItemBinding((ConstraintLayout) rootView, iconPremier,
          iconSortChapter, imageViewContentType, pricingBadge, textViewSchedulePostTime,
          txtChapterTitle, txtIndex, txtLastUpdate, txtStatusChapter);
    }
    // This is reached only through a break, so id holds the resource that was not found;
    // getResourceName turns it into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
