/*
 * Binds the grid item for novel reading history: a ConstraintLayout root with a cover card,
 * thumbnail, badge, tick and content type icons, a three-dot icon and four texts. inflate builds
 * the tree without attaching it, adds it to parent when asked, and hands the root to bind. bind
 * searches ten children by id in a fixed order, stops at the first absent one and throws with its
 * resource name. The container field is the root itself, so rootView and novelReadHistoryContainer
 * are one object, and only ten of the eleven non-root fields come from lookups.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemNovelReadHistoryGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewNovelThumbnail;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * Not a child: bind sets this to the root view itself.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewNovelLatestRead;

  @NonNull
  public final TextView textViewNovelName;

  @NonNull
  public final TextView textViewNovelWriterName;

  /**
   * Declared as AppCompatTextView, so the lookup result in bind is cast to that type; a plain
   * TextView under that id would throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtLastRead;

  /**
   * Stores the twelve references unchanged; bind is what checks they exist.
   */
  public ItemNovelReadHistoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewNovelThumbnail,
      @NonNull ImageView img3DotItem, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewNovelLatestRead, @NonNull TextView textViewNovelName,
      @NonNull TextView textViewNovelWriterName, @NonNull AppCompatTextView txtLastRead) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewNovelThumbnail = imageViewNovelThumbnail;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.novelReadHistoryContainer = novelReadHistoryContainer;
    this.textViewNovelLatestRead = textViewNovelLatestRead;
    this.textViewNovelName = textViewNovelName;
    this.textViewNovelWriterName = textViewNovelWriterName;
    this.txtLastRead = txtLastRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelReadHistoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item root rather than parent, while parent still supplies
    // layout parameters; the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_novel_read_history_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelReadHistoryGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, so if both icon_tick and txt_last_read are missing, only
    // icon_tick is reported.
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

      id = R.id.imageViewNovelThumbnail;
      ImageView imageViewNovelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelThumbnail == null) {
        break missingId;
      }

      id = R.id.img_3_dot_item;
      ImageView img3DotItem = ViewBindings.findChildViewById(rootView, id);
      if (img3DotItem == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The root is reused as the container, so no lookup or null check runs and id keeps
      // R.id.layout_cover. The cast throws ClassCastException for a root of another type.
      ConstraintLayout novelReadHistoryContainer = (ConstraintLayout) rootView;

      id = R.id.textViewNovelLatestRead;
      TextView textViewNovelLatestRead = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelLatestRead == null) {
        break missingId;
      }

      id = R.id.textViewNovelName;
      TextView textViewNovelName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelName == null) {
        break missingId;
      }

      id = R.id.textViewNovelWriterName;
      TextView textViewNovelWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelWriterName == null) {
        break missingId;
      }

      id = R.id.txt_last_read;
      AppCompatTextView txtLastRead = ViewBindings.findChildViewById(rootView, id);
      if (txtLastRead == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point; the root is cast once more for the rootView
      // field.
      return new ItemNovelReadHistoryGridBinding((ConstraintLayout) rootView, badgeExclusive,
          iconTick, imageViewContentType, imageViewNovelThumbnail, img3DotItem, layoutCover,
          novelReadHistoryContainer, textViewNovelLatestRead, textViewNovelName,
          textViewNovelWriterName, txtLastRead);
    }
    // id is the constant of the failed lookup. For example, it is R.id.img_3_dot_item if the
    // three-dot icon is absent, after four views were already found and then discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
