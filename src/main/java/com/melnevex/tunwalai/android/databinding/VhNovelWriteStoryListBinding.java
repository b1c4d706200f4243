/*
 * Binds the views of the vh_novel_write_story_list layout to typed final fields so callers avoid
 * repeated lookups; that layout has a ConstraintLayout root holding cover, chapter-count, stat and
 * badge views. inflate builds the view tree from the layout resource and passes it to bind. bind
 * finds each required child by ID, wraps the included cover layout in its own
 * LayoutCoverImgBinding, and hands everything to the constructor. Once built, a binding does not
 * change: its fields point at views owned by the inflated tree, and getRoot returns that tree's
 * top view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhNovelWriteStoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final CardView cardViewCover;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so the views
   * it lists can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupChapter;

  @NonNull
  public final Group groupDraftChapter;

  @NonNull
  public final ImageView imageViewAddChapter;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imageViewJoy;

  @NonNull
  public final ImageView imageViewPinto;

  /**
   * Holds a binding for the included cover layout, not a plain View, so the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  /**
   * Holds the same object as rootView, because bind takes the root itself instead of looking up a
   * child; both fields name one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewCountComment;

  @NonNull
  public final TextView textViewCountLike;

  @NonNull
  public final TextView textViewCountView;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewDraftChapterCount;

  @NonNull
  public final TextView textViewNovelChapterCount;

  @NonNull
  public final TextView textViewPromote;

  @NonNull
  public final TextView textViewScheduleChapterCount;

  @NonNull
  public final DrawableTextView textViewStoryName;

  @NonNull
  public final TextView textViewUpdateDate;

  /**
   * Stores the given views without checking them. bind only calls this after every lookup has
   * succeeded, so any other caller must keep the non-null contract itself.
   */
  public VhNovelWriteStoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull CardView cardViewCover, @NonNull Group groupChapter,
      @NonNull Group groupDraftChapter, @NonNull ImageView imageViewAddChapter,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewEnd,
      @NonNull ImageView imageViewJoy, @NonNull ImageView imageViewPinto,
      @NonNull LayoutCoverImgBinding layoutCoverImg, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull TextView textViewCountComment,
      @NonNull TextView textViewCountLike, @NonNull TextView textViewCountView,
      @NonNull TextView textViewCountdown, @NonNull TextView textViewDraftChapterCount,
      @NonNull TextView textViewNovelChapterCount, @NonNull TextView textViewPromote,
      @NonNull TextView textViewScheduleChapterCount,
      @NonNull DrawableTextView textViewStoryName, @NonNull TextView textViewUpdateDate) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.cardViewCover = cardViewCover;
    this.groupChapter = groupChapter;
    this.groupDraftChapter = groupDraftChapter;
    this.imageViewAddChapter = imageViewAddChapter;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.imageViewJoy = imageViewJoy;
    this.imageViewPinto = imageViewPinto;
    this.layoutCoverImg = layoutCoverImg;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewCountComment = textViewCountComment;
    this.textViewCountLike = textViewCountLike;
    this.textViewCountView = textViewCountView;
    this.textViewCountdown = textViewCountdown;
    this.textViewDraftChapterCount = textViewDraftChapterCount;
    this.textViewNovelChapterCount = textViewNovelChapterCount;
    this.textViewPromote = textViewPromote;
    this.textViewScheduleChapterCount = textViewScheduleChapterCount;
    this.textViewStoryName = textViewStoryName;
    this.textViewUpdateDate = textViewUpdateDate;
  }

  /**
   * Returns the top view of the inflated tree, which is what a parent or list holder adds to the
   * screen; it is the same object as layoutRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step; an ID that the layout lacks surfaces as the
   * exception thrown by bind.
   */
  @NonNull
  public static VhNovelWriteStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater build layout params from parent without adding the view to
    // it. The view is added afterwards only when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.vh_novel_write_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child in a fixed order and builds the binding only if all are found;
   * the first lookup that fails ends the search. For example, if badge_exclusive is present but
   * card_view_cover is absent, the break runs with id holding R.id.card_view_cover, so the message
   * ends in id/card_view_cover and the views after it are never checked.
   */
  @NonNull
  public static VhNovelWriteStoryListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is written before each lookup so that after a
    // break it still names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below it, and only a run
    // where every view is found reaches the return inside.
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

      id = R.id.group_chapter;
      Group groupChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupChapter == null) {
        break missingId;
      }

      id = R.id.group_draft_chapter;
      Group groupDraftChapter = ViewBindings.findChildViewById(rootView, id);
      if (groupDraftChapter == null) {
        break missingId;
      }

      id = R.id.imageView_add_chapter;
      ImageView imageViewAddChapter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddChapter == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_end;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.imageView_joy;
      ImageView imageViewJoy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewJoy == null) {
        break missingId;
      }

      id = R.id.imageView_pinto;
      ImageView imageViewPinto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPinto == null) {
        break missingId;
      }

      // The include's root is located like any other child, and then LayoutCoverImgBinding.bind
      // resolves the views inside it before the remaining lookups run.
      id = R.id.layout_cover_img;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      // The root itself stands in for layout_root, with no lookup. If the inflated root is not a
      // ConstraintLayout, this cast throws ClassCastException here, before any later view is
      // checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView_count_comment;
      TextView textViewCountComment = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountComment == null) {
        break missingId;
      }

      id = R.id.textView_count_like;
      TextView textViewCountLike = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountLike == null) {
        break missingId;
      }

      id = R.id.textView_count_view;
      TextView textViewCountView = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountView == null) {
        break missingId;
      }

      id = R.id.textView_countdown;
      TextView textViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_draft_chapter_count;
      TextView textViewDraftChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDraftChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_novel_chapter_count;
      TextView textViewNovelChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_promote;
      TextView textViewPromote = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromote == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_chapter_count;
      TextView textViewScheduleChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_story_name;
      DrawableTextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.text_view_update_date;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      return new VhNovelWriteStoryListBinding((ConstraintLayout) rootView, badgeExclusive,
          cardViewCover, groupChapter, groupDraftChapter, imageViewAddChapter, imageViewCover,
          imageViewEnd, imageViewJoy, imageViewPinto, binding_layoutCoverImg, layoutRoot, line,
          textViewCountComment, textViewCountLike, textViewCountView, textViewCountdown,
          textViewDraftChapterCount, textViewNovelChapterCount, textViewPromote,
          textViewScheduleChapterCount, textViewStoryName, textViewUpdateDate);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form that the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
