/*
 * Holds typed references to the chapter reader's bottom bar: five ConstraintLayout cells (adjust,
 * comment, donate, next, previous), five icons and six text views, including a footer comment
 * count. bind receives an already inflated LinearLayout root and searches sixteen descendants by
 * id in a fixed order, throwing on the first that is missing. layoutFooter is never searched: it
 * is the root itself, cast, so rootView and layoutFooter always refer to the same LinearLayout
 * when built through bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * All seventeen fields are final and assigned once, so the binding stays valid as long as the
 * views it points to.
 */
public final class LayoutChapterBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAdjust;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final ConstraintLayout clDonate;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ConstraintLayout clPrevious;

  @NonNull
  public final AppCompatImageView imageViewAdjust;

  @NonNull
  public final AppCompatImageView imageViewComment;

  @NonNull
  public final AppCompatImageView imageViewDonate;

  @NonNull
  public final AppCompatImageView imageViewNext;

  @NonNull
  public final AppCompatImageView imageViewPrevious;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView textViewChapterBottomAdjust;

  @NonNull
  public final TextView textViewChapterBottomComment;

  @NonNull
  public final TextView textViewChapterBottomDonate;

  @NonNull
  public final TextView textViewFooterCommentCount;

  @NonNull
  public final TextView textViewNext;

  @NonNull
  public final TextView textViewPrevious;

  /**
   * Arguments are stored without checks; the non-null guarantee and the fact that layoutFooter
   * equals rootView come from bind, not from this constructor.
   */
  public LayoutChapterBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAdjust, @NonNull ConstraintLayout clComment,
      @NonNull ConstraintLayout clDonate, @NonNull ConstraintLayout clNext,
      @NonNull ConstraintLayout clPrevious, @NonNull AppCompatImageView imageViewAdjust,
      @NonNull AppCompatImageView imageViewComment, @NonNull AppCompatImageView imageViewDonate,
      @NonNull AppCompatImageView imageViewNext, @NonNull AppCompatImageView imageViewPrevious,
      @NonNull LinearLayout layoutFooter, @NonNull TextView textViewChapterBottomAdjust,
      @NonNull TextView textViewChapterBottomComment, @NonNull TextView textViewChapterBottomDonate,
      @NonNull TextView textViewFooterCommentCount, @NonNull TextView textViewNext,
      @NonNull TextView textViewPrevious) {
    this.rootView = rootView;
    this.clAdjust = clAdjust;
    this.clComment = clComment;
    this.clDonate = clDonate;
    this.clNext = clNext;
    this.clPrevious = clPrevious;
    this.imageViewAdjust = imageViewAdjust;
    this.imageViewComment = imageViewComment;
    this.imageViewDonate = imageViewDonate;
    this.imageViewNext = imageViewNext;
    this.imageViewPrevious = imageViewPrevious;
    this.layoutFooter = layoutFooter;
    this.textViewChapterBottomAdjust = textViewChapterBottomAdjust;
    this.textViewChapterBottomComment = textViewChapterBottomComment;
    this.textViewChapterBottomDonate = textViewChapterBottomDonate;
    this.textViewFooterCommentCount = textViewFooterCommentCount;
    this.textViewNext = textViewNext;
    this.textViewPrevious = textViewPrevious;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterBottomBarBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which lets the code after the block report
    // the missing view.
    int id;
    // Any null result breaks out of this block; the block itself ends in a return, so the code
    // after it runs only after a break.
    missingId: {
      id = R.id.cl_adjust;
      // Lookups search only the descendants of rootView and never match the root itself, which is
      // why layoutFooter below is obtained by a cast instead.
      ConstraintLayout clAdjust = ViewBindings.findChildViewById(rootView, id);
      if (clAdjust == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      ConstraintLayout clComment = ViewBindings.findChildViewById(rootView, id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_donate;
      ConstraintLayout clDonate = ViewBindings.findChildViewById(rootView, id);
      if (clDonate == null) {
        break missingId;
      }

      id = R.id.cl_next;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.cl_previous;
      ConstraintLayout clPrevious = ViewBindings.findChildViewById(rootView, id);
      if (clPrevious == null) {
        break missingId;
      }

      id = R.id.imageViewAdjust;
      AppCompatImageView imageViewAdjust = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdjust == null) {
        break missingId;
      }

      id = R.id.imageViewComment;
      AppCompatImageView imageViewComment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComment == null) {
        break missingId;
      }

      id = R.id.imageViewDonate;
      AppCompatImageView imageViewDonate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDonate == null) {
        break missingId;
      }

      id = R.id.imageViewNext;
      AppCompatImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.imageViewPrevious;
      AppCompatImageView imageViewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrevious == null) {
        break missingId;
      }

      // layoutFooter is the root itself; casting here, before the text lookups, means a root that
      // is not a LinearLayout fails with ClassCastException before any missing text view can be
      // reported.
      LinearLayout layoutFooter = (LinearLayout) rootView;

      id = R.id.text_view_chapter_bottom_adjust;
      // Text views are checked after the icons, so if both imageViewNext and textViewNext were
      // missing, the message would name imageViewNext, because its lookup runs first.
      TextView textViewChapterBottomAdjust = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterBottomAdjust == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_bottom_comment;
      TextView textViewChapterBottomComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterBottomComment == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_bottom_donate;
      TextView textViewChapterBottomDonate = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterBottomDonate == null) {
        break missingId;
      }

      id = R.id.text_view_footer_comment_count;
      TextView textViewFooterCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFooterCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewNext;
      TextView textViewNext = ViewBindings.findChildViewById(rootView, id);
      if (textViewNext == null) {
        break missingId;
      }

      id = R.id.textViewPrevious;
      TextView textViewPrevious = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrevious == null) {
        break missingId;
      }

      // rootView and layoutFooter receive the same object here, one from this cast and one from
      // the earlier cast.
      return new LayoutChapterBottomBarBinding((LinearLayout) rootView, clAdjust, clComment,
          clDonate, clNext, clPrevious, imageViewAdjust, imageViewComment, imageViewDonate,
          imageViewNext, imageViewPrevious, layoutFooter, textViewChapterBottomAdjust,
          textViewChapterBottomComment, textViewChapterBottomDonate, textViewFooterCommentCount,
          textViewNext, textViewPrevious);
    }
    // Reached only after a break, so id here is the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
