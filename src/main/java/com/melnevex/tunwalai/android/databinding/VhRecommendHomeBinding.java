/*
 * Keeps typed references to the views of the home recommendation card layout. An instance comes
 * from inflate, which builds R.layout.vh_recommend_home and then calls bind, or from bind
 * directly. bind resolves ten children by id in a fixed order, casts the root to ConstraintLayout,
 * and throws on the first id it cannot find. The fields are final and tied to one view tree.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Every field points into the tree under getRoot(); none is reassigned after construction.
 */
public final class VhRecommendHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutHeader;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  @NonNull
  public final TextView tvAddToLib;

  /**
   * Stores each argument as given, with no checks. bind is the path that guarantees none is null.
   */
  public VhRecommendHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutHeader, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc,
      @NonNull DrawableTextView textViewWidgetTitle, @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutHeader = layoutHeader;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.tvAddToLib = tvAddToLib;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecommendHomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout params while attachToRoot is false, so the layout's own root comes
    // back for bind.
    View root = inflater.inflate(R.layout.vh_recommend_home, parent, false);
    // With attachToParent true, the row is added to parent before bind runs. With false, the
    // caller attaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout containing all ten ids with views of the
   * declared types. Otherwise the cast or an assignment throws ClassCastException, or a missing id
   * leads to the exception below.
   */
  @NonNull
  public static VhRecommendHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only id outlives this block, so after a break it still holds the id of the lookup that
    // failed.
    missingId: {
      // Lookups run in this order, and only the first absent view is reported. If both
      // image_view_widget and tv_add_to_lib are absent, the message names image_view_widget.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      AppCompatImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_mature;
      AppCompatImageView imageViewMature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMature == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      ImageView imageViewWidget = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_header;
      CardView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.textView_chapter_count;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catagory;
      AppCompatTextView textViewWidgetCatagory = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatagory == null) {
        break missingId;
      }

      id = R.id.text_view_widget_desc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_to_lib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Reached only after all ten lookups return a view, so the constructor never receives null.
      return new VhRecommendHomeBinding((ConstraintLayout) rootView, badgeExclusive,
          imageViewEndStat, imageViewMature, imageViewWidget, layoutHeader, textViewChapterCount,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetTitle, tvAddToLib);
    }
    // Resolves the failed id to a package:id/entry name for the message, then throws an unchecked
    // exception so the fault shows at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
