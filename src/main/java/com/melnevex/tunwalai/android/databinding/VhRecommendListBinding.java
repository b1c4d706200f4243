/*
 * Binds the child views of one inflated row layout to typed, final fields, so callers can reach
 * each view without looking it up again. A caller can call inflate, which inflates the layout and
 * hands the root to bind, or call bind on a view it already holds. bind looks up each required
 * child id in a fixed order. Once all are found, it passes them with the root to the constructor.
 * The first id that finds no view stops the build with a NullPointerException naming that
 * resource, and a root that is not a LinearLayout fails bind's casts.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;

/**
 * Holds only view references, each assigned once in the constructor.
 */
public final class VhRecommendListBinding implements ViewBinding {
  /**
   * When built through bind, this is the same object as llContent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final AppCompatImageView imageViewBookCoinIcon;

  @NonNull
  public final ImageView imageViewEndStat;

  @NonNull
  public final AppCompatImageView imageViewPlus;

  @NonNull
  public final AppCompatImageView imageViewViewCount;

  @NonNull
  public final AppCompatImageView imageViewWidget;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final AppCompatTextView textViewCommentCount;

  @NonNull
  public final AppCompatTextView textViewDate;

  @NonNull
  public final AppCompatTextView textViewViewCount;

  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final LeadingIconTextView textViewWidgetTitle;

  @NonNull
  public final TextView tvAddToLib;

  /**
   * Stores each view as given, without checks. Only bind confirms that every argument was found
   * under the root.
   */
  public VhRecommendListBinding(@NonNull LinearLayout rootView, @NonNull ImageView badgeExclusive,
      @NonNull AppCompatImageView imageViewBookCoinIcon, @NonNull ImageView imageViewEndStat,
      @NonNull AppCompatImageView imageViewPlus, @NonNull AppCompatImageView imageViewViewCount,
      @NonNull AppCompatImageView imageViewWidget, @NonNull CardView layoutCover,
      @NonNull LinearLayout llCommentCount, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llViewCount, @NonNull AppCompatTextView textViewCommentCount,
      @NonNull AppCompatTextView textViewDate, @NonNull AppCompatTextView textViewViewCount,
      @NonNull DrawableTextView textViewWidgetDesc,
      @NonNull LeadingIconTextView textViewWidgetTitle, @NonNull TextView tvAddToLib) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.imageViewBookCoinIcon = imageViewBookCoinIcon;
    this.imageViewEndStat = imageViewEndStat;
    this.imageViewPlus = imageViewPlus;
    this.imageViewViewCount = imageViewViewCount;
    this.imageViewWidget = imageViewWidget;
    this.layoutCover = layoutCover;
    this.llCommentCount = llCommentCount;
    this.llContent = llContent;
    this.llViewCount = llViewCount;
    this.textViewCommentCount = textViewCommentCount;
    this.textViewDate = textViewDate;
    this.textViewViewCount = textViewViewCount;
    this.textViewWidgetDesc = textViewWidgetDesc;
    this.textViewWidgetTitle = textViewWidgetTitle;
    this.tvAddToLib = tvAddToLib;
  }

  /**
   * Narrows ViewBinding's root to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is dereferenced when attachToParent is true.
   */
  @NonNull
  public static VhRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With a parent but attachToRoot false, the inflater builds layout params from the parent and
    // leaves the view detached, so the flag below decides on attaching.
    View root = inflater.inflate(R.layout.vh_recommend_list, parent, false);
    // Attaching happens before bind, so a missing child still throws after root has been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecommendListBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.badge_exclusive;
      // findChildViewById returns null when no view with this id exists under the root.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, R.id.badge_exclusive);
      if (badgeExclusive == null) {
        break missingId;
      }

      // Example: if badge_exclusive is found but this lookup returns null, the break leaves id at
      // R.id.imageView_book_coin_icon, and the exception message names that resource.
      id = R.id.imageView_book_coin_icon;
      AppCompatImageView imageViewBookCoinIcon = ViewBindings.findChildViewById(rootView, R.id.imageView_book_coin_icon);
      if (imageViewBookCoinIcon == null) {
        break missingId;
      }

      id = R.id.imageView_end_stat;
      ImageView imageViewEndStat = ViewBindings.findChildViewById(rootView, R.id.imageView_end_stat);
      if (imageViewEndStat == null) {
        break missingId;
      }

      id = R.id.imageView_plus;
      AppCompatImageView imageViewPlus = ViewBindings.findChildViewById(rootView, R.id.imageView_plus);
      if (imageViewPlus == null) {
        break missingId;
      }

      id = R.id.image_view_view_count;
      AppCompatImageView imageViewViewCount = ViewBindings.findChildViewById(rootView, R.id.image_view_view_count);
      if (imageViewViewCount == null) {
        break missingId;
      }

      id = R.id.image_view_widget;
      AppCompatImageView imageViewWidget = ViewBindings.findChildViewById(rootView, R.id.image_view_widget);
      if (imageViewWidget == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, R.id.layout_cover);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.ll_comment_count;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, R.id.ll_comment_count);
      if (llCommentCount == null) {
        break missingId;
      }

      // llContent is not looked up: it is the root itself, cast to LinearLayout. No id is checked
      // for it, and a root of another type fails here with a ClassCastException rather than the
      // missing-view exception.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_view_count;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, R.id.ll_view_count);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.textView_comment_count;
      AppCompatTextView textViewCommentCount = ViewBindings.findChildViewById(rootView, R.id.textView_comment_count);
      if (textViewCommentCount == null) {
        break missingId;
      }

      id = R.id.textView_date;
      AppCompatTextView textViewDate = ViewBindings.findChildViewById(rootView, R.id.textView_date);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_view_count;
      AppCompatTextView textViewViewCount = ViewBindings.findChildViewById(rootView, R.id.textView_view_count);
      if (textViewViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_widget_desc;
      DrawableTextView textViewWidgetDesc = ViewBindings.findChildViewById(rootView, R.id.text_view_widget_desc);
      if (textViewWidgetDesc == null) {
        break missingId;
      }

      id = R.id.text_view_widget_title;
      LeadingIconTextView textViewWidgetTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_widget_title);
      if (textViewWidgetTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_to_lib;
      TextView tvAddToLib = ViewBindings.findChildViewById(rootView, R.id.tv_add_to_lib);
      if (tvAddToLib == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root is passed both as rootView and as
      // llContent.
      return new VhRecommendListBinding((LinearLayout) rootView, badgeExclusive,
          imageViewBookCoinIcon, imageViewEndStat, imageViewPlus, imageViewViewCount,
          imageViewWidget, layoutCover, llCommentCount, llContent, llViewCount,
          textViewCommentCount, textViewDate, textViewViewCount, textViewWidgetDesc,
          textViewWidgetTitle, tvAddToLib);
    }
    // Reached only after a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
