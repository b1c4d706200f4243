/*
 * Binds the gallery home widget layout to sixteen typed references: the ConstraintLayout root plus
 * fifteen descendants found by ID. inflate creates fragment_gallery_home_widget unattached,
 * attaches it only when asked, and delegates to bind. bind resolves the IDs in a fixed order
 * inside a labeled block, leaving the block at the first null so the trailing code can name that
 * ID in a NullPointerException. When every lookup succeeds, control reaches the constructor
 * instead. Compared with the e-book widget binding, it shares many field names but has no price,
 * flash-sale or cover-layout views, and adds the end-stat, mature and view-count views.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class FragmentGalleryHomeWidgetBinding implements ViewBinding {
  /**
   * getRoot returns this reference, typed as ConstraintLayout because bind casts the passed view
   * to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewBg;

  /**
   * imageViewEndStat and imageViewMature are AppCompatImageView, while the other images are plain
   * ImageView. Their layout elements must match these types, or bind's casts fail.
   */
  @NonNull
  public final AppCompatImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewMature;

  @NonNull
  public final ImageView imageViewWidget;

  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewViewCount;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final AppCompatTextView textViewWidgetSyno;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  /**
   * Assigns the fields in parameter order. Several consecutive parameters share AppCompatTextView
   * or ImageView, so callers must keep that order exactly, since a swap would still compile.
   */
  public FragmentGalleryHomeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageViewBg, @NonNull AppCompatImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewMature, @NonNull ImageView imageViewWidget,
      @NonNull CardView layoutImageCover, @NonNull ConstraintLayout layoutView,
      @NonNull TextView textReviewCount, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewViewCount,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull AppCompatTextView textViewWidgetSyno,
      @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.imageViewBg = imageViewBg;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewMature = imageViewMature;
    this.imageViewWidget = imageViewWidget;
    this.layoutImageCover = layoutImageCover;
    this.layoutView = layoutView;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetCatagory = textViewWidgetCatagory;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetSyno = textViewWidgetSyno;
    this.textViewWidgetTitle = textViewWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with parent used only for layout params, so the explicit addView below is
    // the only attachment.
    View root = inflater.inflate(R.layout.fragment_gallery_home_widget, parent, false);
    // A true flag with a null parent fails on this dereference, so parent is required whenever
    // attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryHomeWidgetBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Lookup order matters only for reporting. If both badge_exclusive and cl_content are
      // absent, only badge_exclusive is named.
      id = R.id.badge_exclusive;
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_view_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      // The IDs mix imageView_/textView_ and image_view_/text_view_ spellings. Each lookup must
      // use the exact generated constant, since the field names alone do not show which form
      // applies.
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

      id = R.id.layout_image_cover;
      CardView layoutImageCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCover == null) {
        break missingId;
      }

      id = R.id.layout_view;
      ConstraintLayout layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.text_review_count;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.textView_chapter_count;
      AppCompatTextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.textView_view_count;
      AppCompatTextView textViewViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewCount == null) {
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

      id = R.id.text_view_widget_syno;
      AppCompatTextView textViewWidgetSyno = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetSyno == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      DrawableTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentGalleryHomeWidgetBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, imageViewBg, imageViewEndStat, imageViewMature, imageViewWidget,
          layoutImageCover, layoutView, textReviewCount, textViewChapterCount, textViewViewCount,
          textViewWidgetCatagory, textViewWidgetDesc, textViewWidgetSyno, textViewWidgetTitle);
    }
    // id still holds the constant set just before the failed lookup. A missing view-count text,
    // for example, gives a message ending in id/textView_view_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
