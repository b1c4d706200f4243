/*
 * Binds the children of the vh_offline_story_grid_item layout to final fields: badges, a tick
 * icon, a content-type and end-state image, a cover card, a three-dot item image, and date, rank
 * and download-count texts. inflate builds the view tree and passes it to bind. bind looks up each
 * required view by ID in a fixed order and, if every one is found, hands them all to the
 * constructor. The first view that is missing stops binding with a NullPointerException naming its
 * resource ID.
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

public final class VhOfflineStoryGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  /**
   * Typed as AppCompatImageView rather than ImageView, so the layout must declare this view with
   * that class or a subclass; otherwise the assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageView icNewBadge;

  @NonNull
  public final ImageView iconTick;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewNewRankBook;

  @NonNull
  public final ImageView img3DotItem;

  @NonNull
  public final CardView layoutCover;

  /**
   * Holds the same object as rootView, because bind takes it from the cast root instead of a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout llNewRankRoot;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewNewRankDesc;

  @NonNull
  public final AppCompatTextView textViewNewRankTitle;

  @NonNull
  public final AppCompatTextView txtChapterDownloadCount;

  /**
   * Stores the given views as they are; bind only calls this after every lookup has succeeded, so
   * any other caller must supply non-null views itself.
   */
  public VhOfflineStoryGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView icNewBadge,
      @NonNull ImageView iconTick, @NonNull ImageView imageViewContentType,
      @NonNull ImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewNewRankBook, @NonNull ImageView img3DotItem,
      @NonNull CardView layoutCover, @NonNull ConstraintLayout llNewRankRoot,
      @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewNewRankDesc,
      @NonNull AppCompatTextView textViewNewRankTitle,
      @NonNull AppCompatTextView txtChapterDownloadCount) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.icNewBadge = icNewBadge;
    this.iconTick = iconTick;
    this.imageViewContentType = imageViewContentType;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewNewRankBook = imageViewNewRankBook;
    this.img3DotItem = img3DotItem;
    this.layoutCover = layoutCover;
    this.llNewRankRoot = llNewRankRoot;
    this.textViewDate = textViewDate;
    this.textViewNewRankDesc = textViewNewRankDesc;
    this.textViewNewRankTitle = textViewNewRankTitle;
    this.txtChapterDownloadCount = txtChapterDownloadCount;
  }

  /**
   * Returns the inflated top view, which is also reachable as llNewRankRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOfflineStoryGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater size the root with parent's layout params without adding it;
    // the manual addView that follows requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_offline_story_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in order and reports the first one that is missing. For example,
   * if badge_exclusive and ic_new_badge are found but icon_tick is not, id holds R.id.icon_tick at
   * the break, so the message names id/icon_tick and image_view_content_type onward are never
   * looked up.
   */
  @NonNull
  public static VhOfflineStoryGridItemBinding bind(@NonNull View rootView) {
    // Written before every lookup so that the error path below can still name the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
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

      id = R.id.imageView_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_new_rank_book;
      AppCompatImageView imageViewNewRankBook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNewRankBook == null) {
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

      // The root is used directly, with no lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the cover checks but before the text views are checked.
      ConstraintLayout llNewRankRoot = (ConstraintLayout) rootView;

      id = R.id.textView_date;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_desc;
      AppCompatTextView textViewNewRankDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankDesc == null) {
        break missingId;
      }

      id = R.id.textView_new_rank_title;
      AppCompatTextView textViewNewRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewRankTitle == null) {
        break missingId;
      }

      id = R.id.txt_chapter_download_count;
      AppCompatTextView txtChapterDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterDownloadCount == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and, through llNewRankRoot, as its own field, so
      // the two fields refer to one view.
      return new VhOfflineStoryGridItemBinding((ConstraintLayout) rootView, badgeExclusive,
          icNewBadge, iconTick, imageViewContentType, imageViewEndStat, imageViewNewRankBook,
          img3DotItem, layoutCover, llNewRankRoot, textViewDate, textViewNewRankDesc,
          textViewNewRankTitle, txtChapterDownloadCount);
    }
    // Reached only by a break; getResourceName converts the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
