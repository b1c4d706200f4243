/*
 * Binds an item layout whose ConstraintLayout root holds five image views, a FrameLayout and three
 * text views, keeping a final field for each. inflate creates the tree and passes it to bind. bind
 * performs nine lookups in a fixed order and throws a NullPointerException naming the first view
 * it cannot find, so a returned binding has every field set. The binding holds references only and
 * sets no content. VhEbookWishListItemBinding binds a layout that uses these same ids and adds a
 * barrier and two price texts.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookWishListGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final FrameLayout layoutCover;

  /**
   * The root itself, held a second time under this name; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textViewAuthorName;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtCountdown;

  /**
   * Stores the references as given with no lookups or checks; bind is the path that ensures every
   * view comes from the same root.
   */
  public VhEbookWishListGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewCover,
      @NonNull ImageView img3DotItem, @NonNull FrameLayout layoutCover,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textViewAuthorName,
      @NonNull TextView textViewTitle, @NonNull TextView txtCountdown) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewCover = imageViewCover;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.layoutRoot = layoutRoot;
    this.textViewAuthorName = textViewAuthorName;
    this.textViewTitle = textViewTitle;
    this.txtCountdown = txtCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is accepted only with attachToParent false, because attaching calls addView on
   * it.
   */
  @NonNull
  public static VhEbookWishListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated item itself rather than the parent, while still using the
    // parent's layout parameters.
    View root = inflater.inflate(R.layout.vh_ebook_wish_list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWishListGridItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it identifies the failing view. For
    // example, if img3DotItem is absent, the first four lookups succeed, the fifth returns null
    // with id equal to R.id.img_3_dot_item, and the other four views are never searched.
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.icon_tick;
      ImageView iconTick = ViewBindings.findChildViewById(rootView, id);
      if (iconTick == null) {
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

      id = R.id.img_3_dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // findChildViewById does not test the root against an id, so the root is taken directly; the
      // cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_view_author_name;
      TextView textViewAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textViewAuthorName == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.txt_countdown;
      TextView txtCountdown = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdown == null) {
        break missingId;
      }

      return new VhEbookWishListGridItemBinding((ConstraintLayout) rootView, badgeExclusive,
          iconTick, imageViewContentType, imageViewCover, img3DotItem, layoutCover, layoutRoot,
          textViewAuthorName, textViewTitle, txtCountdown);
    }
    // For a missing countdown text this yields a name ending in id/txt_countdown, which is added
    // to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
