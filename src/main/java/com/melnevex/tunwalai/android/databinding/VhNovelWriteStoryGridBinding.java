/*
 * Holds typed references to the views of the vh_novel_write_story_grid layout. It covers a cover
 * card with its image, badge and end images, discount, chapter-count and story-name text, an inner
 * ConstraintLayout, and an included cover-image layout exposed as its own LayoutCoverImgBinding.
 * inflate builds the layout under a parent and hands it to bind. bind looks up each child by id in
 * field order and returns a binding only if every one is present; otherwise it throws
 * NullPointerException naming the missing resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhNovelWriteStoryGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final AppCompatImageView imageViewCover;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final CardView layoutCover;

  /**
   * A nested binding for the included layout rather than a plain view, so callers reach that
   * layout's children through this object.
   */
  @NonNull
  public final LayoutCoverImgBinding layoutCoverImg;

  @NonNull
  public final AppCompatTextView textViewDiscountPercent;

  @NonNull
  public final AppCompatTextView textViewNovelChapterCount;

  @NonNull
  public final DrawableTextView textViewStoryName;

  public VhNovelWriteStoryGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout constraintLayout4,
      @NonNull AppCompatImageView imageViewCover, @NonNull ImageView imageViewEnd,
      @NonNull CardView layoutCover, @NonNull LayoutCoverImgBinding layoutCoverImg,
      @NonNull AppCompatTextView textViewDiscountPercent,
      @NonNull AppCompatTextView textViewNovelChapterCount,
      @NonNull DrawableTextView textViewStoryName) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.constraintLayout4 = constraintLayout4;
    this.imageViewCover = imageViewCover;
    this.imageViewEnd = imageViewEnd;
    this.layoutCover = layoutCover;
    this.layoutCoverImg = layoutCoverImg;
    this.textViewDiscountPercent = textViewDiscountPercent;
    this.textViewNovelChapterCount = textViewNovelChapterCount;
    this.textViewStoryName = textViewStoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhNovelWriteStoryGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not the parent, is returned; it is added to the
    // parent only on request, before binding.
    View root = inflater.inflate(R.layout.vh_novel_write_story_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root holding the nine ids below; the root is only cast in the
   * return, so a wrong root class surfaces as ClassCastException after all lookups succeed.
   */
  @NonNull
  public static VhNovelWriteStoryGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      AppCompatImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_end;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // The include is first found by its id as a plain View, so a missing include takes the same
      // break path as any other view.
      id = R.id.layout_cover_img;
      View layoutCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoverImg == null) {
        break missingId;
      }
      // The include is bound right after it is found, before the remaining lookups; the
      // constructor receives this nested binding, not the raw view.
      LayoutCoverImgBinding binding_layoutCoverImg = LayoutCoverImgBinding.bind(layoutCoverImg);

      id = R.id.textView_discount_percent;
      AppCompatTextView textViewDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscountPercent == null) {
        break missingId;
      }

      id = R.id.text_view_novel_chapter_count;
      AppCompatTextView textViewNovelChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewNovelChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_story_name;
      DrawableTextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast of rootView here is the first check
      // on the root's class.
      return new VhNovelWriteStoryGridBinding((ConstraintLayout) rootView, badgeExclusive,
          constraintLayout4, imageViewCover, imageViewEnd, layoutCover, binding_layoutCoverImg,
          textViewDiscountPercent, textViewNovelChapterCount, textViewStoryName);
    }
    // For example, if text_view_story_name is the only absent id, the eight earlier lookups pass,
    // id ends as R.id.text_view_story_name, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
