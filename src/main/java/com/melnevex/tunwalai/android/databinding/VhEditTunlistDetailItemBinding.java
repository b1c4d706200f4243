/*
 * Binds the vh_edit_tunlist_detail_item layout, a ConstraintLayout root with five image views, a
 * CardView and three text views, and exposes them as final non-null fields. inflate builds the
 * tree from the resource and delegates to bind. bind resolves the nine child ids one after
 * another, stops at the first absent one and reports it by resource name in a
 * NullPointerException. bind returns only after all nine lookups succeed, so code using an
 * instance from bind or inflate can use every view without null checks.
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

public final class VhEditTunlistDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeEnd;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final ImageView imageViewStory;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewWriterName;

  public VhEditTunlistDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeEnd, @NonNull ImageView badgeExclusive,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewMore,
      @NonNull ImageView imageViewStory, @NonNull CardView layoutCover,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.badgeEnd = badgeEnd;
    this.badgeExclusive = badgeExclusive;
    this.imageViewContentType = imageViewContentType;
    this.imageViewMore = imageViewMore;
    this.imageViewStory = imageViewStory;
    this.layoutCover = layoutCover;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditTunlistDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than parent; parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.vh_edit_tunlist_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditTunlistDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported; if badge_end is present but
      // badge_exclusive and text_view_title are both missing, the message names badge_exclusive.
      id = R.id.badge_end;
      ImageView badgeEnd = ViewBindings.findChildViewById(rootView, id);
      if (badgeEnd == null) {
        break missingId;
      }

      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_more;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.image_view_story;
      ImageView imageViewStory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStory == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      // The generic lookup result is cast to CardView on assignment, so a layout_cover element of
      // another view type throws ClassCastException here instead of taking the missing-id path.
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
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

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout;
      // it runs only after all nine lookups succeed.
      return new VhEditTunlistDetailItemBinding((ConstraintLayout) rootView, badgeEnd,
          badgeExclusive, imageViewContentType, imageViewMore, imageViewStory, layoutCover,
          textViewDescription, textViewTitle, textViewWriterName);
    }
    // id still holds the lookup that failed, because each check assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
