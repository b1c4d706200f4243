/*
 * Holds direct references to the views of the vh_add_novel_tunlist layout: a cover card and image,
 * exclusive, content-type and end badges, a divider, and three text views. inflate creates the
 * tree unattached, adds it to the parent only if asked, and then passes it to bind. bind finds
 * nine children by id in a fixed order and stops with a NullPointerException at the first one
 * missing. The root ConstraintLayout is reachable both as rootView and as layoutRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhAddNovelTunlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardViewCover;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEndBadge;

  /**
   * This is the root view itself, the same object as rootView, because bind casts the root into
   * this slot as well.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewAdd;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTunlistName;

  public VhAddNovelTunlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardViewCover,
      @NonNull ImageView imageViewContentType, @NonNull AppCompatImageView imageViewCover,
      @NonNull ImageView imageViewEndBadge, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull TextView textViewAdd, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTunlistName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardViewCover = cardViewCover;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.imageViewEndBadge = imageViewEndBadge;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewAdd = textViewAdd;
    this.textViewDesc = textViewDesc;
    this.textViewTunlistName = textViewTunlistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAddNovelTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.vh_add_novel_tunlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAddNovelTunlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break id is the failing child's id. For example, if
    // imageViewEndBadge is missing, the first four lookups pass and the message names
    // R.id.imageViewEndBadge.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.card_view_cover;
      CardView cardViewCover = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.imageViewCover;
      // A child with this id whose class is not AppCompatImageView throws ClassCastException on
      // assignment instead of reaching the missing-view path.
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.imageViewEndBadge;
      ImageView imageViewEndBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndBadge == null) {
        break missingId;
      }

      // The root is taken by casting because findChildViewById searches only descendants; a root
      // of another type throws ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_add;
      TextView textViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      // The cast is repeated for the rootView argument, so this field and layoutRoot end up as the
      // same view.
      return new VhAddNovelTunlistBinding((ConstraintLayout) rootView, badgeExclusive, cardViewCover,
          imageViewContentType, imageViewCover, imageViewEndBadge, layoutRoot, line, textViewAdd,
          textViewDesc, textViewTunlistName);
    }
    // This is reached only by a break, with id still holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
