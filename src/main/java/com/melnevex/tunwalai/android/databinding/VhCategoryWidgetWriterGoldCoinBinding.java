/*
 * Binds a ConstraintLayout-rooted layout that holds only the golden-writer section: a LinearLayout
 * container, a title, a see-all frame with its text and arrow, and a RecyclerView. inflate builds
 * the tree and passes it to bind. bind runs six id lookups in order and throws on the first miss,
 * so no field of a returned instance is null. These ids are the same ones the combined
 * novel-and-writer binding uses for its writer half, so one set of writer views works with either
 * layout.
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
 * Covers the writer half of the combined gold-coin binding, but without the novel section, back
 * image or overall title.
 */
public final class VhCategoryWidgetWriterGoldCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameVhGoldenWriterSeeAll;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final LinearLayout layoutGoldenWriter;

  @NonNull
  public final RecyclerView recyclerViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenWriter;

  @NonNull
  public final TextView textViewGoldenWriterSeeAll;

  /**
   * Parameter order must match the call in bind. The title and see-all TextViews are adjacent and
   * share a type, so swapping them would still compile.
   */
  public VhCategoryWidgetWriterGoldCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameVhGoldenWriterSeeAll,
      @NonNull ImageView imageViewArrowRight, @NonNull LinearLayout layoutGoldenWriter,
      @NonNull RecyclerView recyclerViewGoldenWriter, @NonNull TextView textViewGoldenWriter,
      @NonNull TextView textViewGoldenWriterSeeAll) {
    this.rootView = rootView;
    this.frameVhGoldenWriterSeeAll = frameVhGoldenWriterSeeAll;
    this.imageViewArrowRight = imageViewArrowRight;
    this.layoutGoldenWriter = layoutGoldenWriter;
    this.recyclerViewGoldenWriter = recyclerViewGoldenWriter;
    this.textViewGoldenWriter = textViewGoldenWriter;
    this.textViewGoldenWriterSeeAll = textViewGoldenWriterSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetWriterGoldCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is the layout's own ConstraintLayout, which bind
    // then casts.
    View root = inflater.inflate(R.layout.vh_category_widget_writer_gold_coin, parent, false);
    // Calls addView directly, so a null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetWriterGoldCoinBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block, and the error code after it reads the id that
    // failed.
    missingId: {
      // Lookups follow field order. If recycler_view_golden_writer were missing, for example, the
      // first three would succeed and the fourth would break out.
      id = R.id.frame_vh_golden_writer_see_all;
      ConstraintLayout frameVhGoldenWriterSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameVhGoldenWriterSeeAll == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.layout_golden_writer;
      LinearLayout layoutGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldenWriter == null) {
        break missingId;
      }

      id = R.id.recycler_view_golden_writer;
      RecyclerView recyclerViewGoldenWriter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoldenWriter == null) {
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

      // The cast requires a ConstraintLayout root.
      return new VhCategoryWidgetWriterGoldCoinBinding((ConstraintLayout) rootView,
          frameVhGoldenWriterSeeAll, imageViewArrowRight, layoutGoldenWriter, recyclerViewGoldenWriter,
          textViewGoldenWriter, textViewGoldenWriterSeeAll);
    }
    // Converts the failed id into its full package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
