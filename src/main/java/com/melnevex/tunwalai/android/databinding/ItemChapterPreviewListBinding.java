/*
 * Binds a chapter row in a ConstraintLayout root: a content-type image, chapter name, date-time
 * and page texts, a plain View with id line, and a PricingBadgeView. inflate creates the row from
 * R.layout.item_chapter_preview_list and hands it to bind, which resolves the children in a fixed
 * order and throws at the first absent one. layoutRoot is never looked up; it is the root itself,
 * so rootView and layoutRoot are the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class ItemChapterPreviewListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * Alias of rootView, filled from the root rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as plain View, so a view of any class with id line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final PricingBadgeView pricingBadge;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final AppCompatTextView textViewPages;

  public ItemChapterPreviewListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewContentType, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull PricingBadgeView pricingBadge,
      @NonNull TextView textViewChapterName, @NonNull TextView textViewDateTime,
      @NonNull AppCompatTextView textViewPages) {
    this.rootView = rootView;
    this.imageViewContentType = imageViewContentType;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.pricingBadge = pricingBadge;
    this.textViewChapterName = textViewChapterName;
    this.textViewDateTime = textViewDateTime;
    this.textViewPages = textViewPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterPreviewListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind needs; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.item_chapter_preview_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterPreviewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      // This cast runs after the first lookup but before the rest, so a root that is not a
      // ConstraintLayout but contains image_view_content_type throws ClassCastException here, even
      // if later ids are also absent.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // PricingBadgeView is a widget class of this app; the view with id pricingBadge must be of
      // that class or the assignment throws ClassCastException.
      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_pages;
      AppCompatTextView textViewPages = ViewBindings.findChildViewById(rootView, id);
      if (textViewPages == null) {
        break missingId;
      }

      return new ItemChapterPreviewListBinding((ConstraintLayout) rootView, imageViewContentType,
          layoutRoot, line, pricingBadge, textViewChapterName, textViewDateTime, textViewPages);
    }
    // Only the first absent id is reported; for example, with both line and text_view_pages
    // absent, the message names line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
