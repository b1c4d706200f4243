/*
 * Holds typed references to the views of the item_novel_read_history_list layout so a list item
 * can be filled without repeated lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks up each required child
 * by id in a fixed order and either builds the instance or throws, naming the first id it could
 * not find. Every field is final and set once in the constructor. The layout root is stored twice,
 * as rootView and as novelReadHistoryContainer.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * bind checks each child view for null before it calls the constructor, so an instance that bind
 * returns has no null fields.
 */
public final class ItemNovelReadHistoryListBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; this is the view a caller attaches to a list or
   * parent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndNovel;

  @NonNull
  public final ImageView imageViewNovelThumbnail;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * Same object as rootView, because bind fills this field by casting the root instead of
   * searching below it.
   */
  @NonNull
  public final ConstraintLayout novelReadHistoryContainer;

  @NonNull
  public final TextView textViewNovelLatestRead;

  @NonNull
  public final TextView textViewNovelName;

  @NonNull
  public final TextView textViewNovelWriterName;

  @NonNull
  public final AppCompatTextView txtLastRead;

  /**
   * Stores the given views as they are, without checking them; bind is the path that ensures each
   * one was found.
   */
  public ItemNovelReadHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView icNewBadge, @NonNull ImageView iconTick,
      @NonNull ImageView imageViewContentType, @NonNull ImageView imageViewEndNovel,
      @NonNull ImageView imageViewNovelThumbnail, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout novelReadHistoryContainer,
      @NonNull TextView textViewNovelLatestRead, @NonNull TextView textViewNovelName,
      @NonNull TextView textViewNovelWriterName, @NonNull AppCompatTextView txtLastRead) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndNovel = imageViewEndNovel;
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
  public static ItemNovelReadHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is left to
    // the addView call below. If attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_novel_read_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as binding an existing view, so a layout missing a required id fails
    // here at inflation time.
    return bind(root);
  }

  @NonNull
  public static ItemNovelReadHistoryListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id whose
    // lookup failed, which the exception then reports.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id; each null breaks out at once, so later ids are never looked up.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ic_new_badge;
      AppCompatImageView icNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (icNewBadge == null) {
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

      id = R.id.imageView_end_novel;
      ImageView imageViewEndNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndNovel == null) {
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

      // No lookup is done here: the root itself is cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-view exception.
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

      return new ItemNovelReadHistoryListBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, icNewBadge, iconTick, imageViewContentType, imageViewEndNovel,
          imageViewNovelThumbnail, img3DotItem, layoutCover, novelReadHistoryContainer,
          textViewNovelLatestRead, textViewNovelName, textViewNovelWriterName, txtLastRead);
    }
    // Reached only through a break. Example: if badge_exclusive is found but cl_content is not, id
    // equals R.id.cl_content here, and getResourceName turns it into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
