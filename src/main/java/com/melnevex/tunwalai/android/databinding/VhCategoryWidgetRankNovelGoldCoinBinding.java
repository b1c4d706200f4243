/*
 * Binds a ConstraintLayout-rooted layout with two parallel sections, one for golden novels and one
 * for golden writers. Each section has a LinearLayout container, a title TextView, a see-all frame
 * with its own text, and a RecyclerView. There is also a back image and an overall title. inflate
 * builds the tree and delegates to bind. bind runs fourteen id lookups in a fixed order and throws
 * on the first miss, so every field of a returned instance is non-null. The writer section uses
 * the same ids that the writer-only binding uses.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Fields come in novel/writer pairs, so a change to one section usually needs the matching change
 * in the other, in the constructor and in bind.
 */
public final class VhCategoryWidgetRankNovelGoldCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Clickable-looking see-all container for the novel section; its text is
   * textViewGoldenNovelSeeAll.
   */
  @NonNull
  public final ConstraintLayout frameGoldenNovelSeeAll;

  /**
   * See-all container for the writer section. Its id, frame_vh_golden_writer_see_all, is also
   * looked up by the writer-only binding.
   */
  @NonNull
  public final ConstraintLayout frameVhGoldenWriterSeeAll;

  /**
   * Plain arrow image; imageViewArrowRightGolden is a separate view with its own id.
   */
  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewArrowRightGolden;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutGoldNovel;

  @NonNull
  public final LinearLayout layoutGoldenWriter;

  @NonNull
  public final RecyclerView recyclerViewGoldenNovel;

  @NonNull
  public final RecyclerView recyclerViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenNovel;

  @NonNull
  public final TextView textViewGoldenNovelSeeAll;

  @NonNull
  public final TextView textViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenWriterSeeAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Takes fifteen views in a fixed positional order that must match the order bind passes them in.
   * Several parameters share a type, so a swap would still compile but wire the wrong views.
   */
  public VhCategoryWidgetRankNovelGoldCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameGoldenNovelSeeAll,
      @NonNull ConstraintLayout frameVhGoldenWriterSeeAll,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewArrowRightGolden,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutGoldNovel,
      @NonNull LinearLayout layoutGoldenWriter, @NonNull RecyclerView recyclerViewGoldenNovel,
      @NonNull RecyclerView recyclerViewGoldenWriter, @NonNull TextView textViewGoldenNovel,
      @NonNull TextView textViewGoldenNovelSeeAll, @NonNull TextView textViewGoldenWriter,
      @NonNull TextView textViewGoldenWriterSeeAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.frameGoldenNovelSeeAll = frameGoldenNovelSeeAll;
    this.frameVhGoldenWriterSeeAll = frameVhGoldenWriterSeeAll;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewArrowRightGolden = imageViewArrowRightGolden;
    this.imageViewBack = imageViewBack;
    this.layoutGoldNovel = layoutGoldNovel;
    this.layoutGoldenWriter = layoutGoldenWriter;
    this.recyclerViewGoldenNovel = recyclerViewGoldenNovel;
    this.recyclerViewGoldenWriter = recyclerViewGoldenWriter;
    this.textViewGoldenNovel = textViewGoldenNovel;
    this.textViewGoldenNovelSeeAll = textViewGoldenNovelSeeAll;
    this.textViewGoldenWriter = textViewGoldenWriter;
    this.textViewGoldenWriterSeeAll = textViewGoldenWriterSeeAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetRankNovelGoldCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.vh_category_widget_rank_novel_gold_coin, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetRankNovelGoldCoinBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error code below, with id
    // still set to the id that failed.
    missingId: {
      // Lookups follow field order. For example, if only text_view_title were absent, the first
      // thirteen lookups would succeed and the fourteenth would break out.
      id = R.id.frame_golden_novel_see_all;
      ConstraintLayout frameGoldenNovelSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameGoldenNovelSeeAll == null) {
        break missingId;
      }

      id = R.id.frame_vh_golden_writer_see_all;
      ConstraintLayout frameVhGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameVhGoldenWriterSeeAll == null) {
        break missingId;
      }

      // The same R.id.imageView_arrow_right constant appears in other bindings here. Each lookup
      // searches only under its own root, so the shared id causes no clash between layouts.
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right_golden;
      ImageView imageViewArrowRightGolden = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRightGolden == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_gold_novel;
      LinearLayout layoutGoldNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldNovel == null) {
        break missingId;
      }

      id = R.id.layout_golden_writer;
      LinearLayout layoutGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldenWriter == null) {
        break missingId;
      }

      id = R.id.recycler_view_golden_novel;
      RecyclerView recyclerViewGoldenNovel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenNovel == null) {
        break missingId;
      }

      id = R.id.recycler_view_golden_writer;
      RecyclerView recyclerViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenWriter == null) {
        break missingId;
      }

      id = R.id.text_view_golden_novel;
      TextView textViewGoldenNovel = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenNovel == null) {
        break missingId;
      }

      id = R.id.text_view_golden_novel_see_all;
      TextView textViewGoldenNovelSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenNovelSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_golden_writer;
      TextView textViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenWriter == null) {
        break missingId;
      }

      id = R.id.text_view_golden_writer_see_all;
      TextView textViewGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewGoldenWriterSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new VhCategoryWidgetRankNovelGoldCoinBinding((ConstraintLayout) rootView,
          frameGoldenNovelSeeAll, frameVhGoldenWriterSeeAll, imageViewArrowRight,
          imageViewArrowRightGolden, imageViewBack, layoutGoldNovel, layoutGoldenWriter,
          recyclerViewGoldenNovel, recyclerViewGoldenWriter, textViewGoldenNovel,
          textViewGoldenNovelSeeAll, textViewGoldenWriter, textViewGoldenWriterSeeAll,
          textViewTitle);
    }
    // Turns the failed id into its full resource name, in the form package:id/entry, so the
    // exception names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
