/*
 * Maps the e-book home widget layout to typed view references. inflate creates
 * fragment_gallery_ebook_home_widget detached, optionally adds it to the given parent, and passes
 * the root to bind. bind checks eighteen descendant IDs one after another, casts the root to
 * ConstraintLayout and only then builds the binding. If any lookup returns null, the constructor
 * is skipped and a NullPointerException naming that resource is thrown, so callers never receive a
 * binding with a missing view. The binding holds no state beyond these final references into the
 * inflated hierarchy.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class FragmentGalleryEbookHomeWidgetBinding implements ViewBinding {
  /**
   * getRoot returns this reference. Its type is ConstraintLayout because bind casts the passed
   * view to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeExclusive;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView iconFlashsale;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewCover;

  /**
   * clContent, layoutCover and layoutView are all ConstraintLayout, so only their IDs, cl_content,
   * layout_cover and layout_view, tell them apart.
   */
  @NonNull
  public final ConstraintLayout layoutCover;

  /**
   * Typed as CardView, so the element under layout_image_cover must be a CardView or a subclass of
   * it for bind to succeed.
   */
  @NonNull
  public final CardView layoutImageCover;

  @NonNull
  public final ConstraintLayout layoutView;

  @NonNull
  public final TextView textReviewCount;

  /**
   * The chapter and download counts use AppCompatTextView, while the price and review fields are
   * plain TextView. Changing an element's class in the layout to one outside the declared type
   * makes the cast in bind fail.
   */
  @NonNull
  public final AppCompatTextView textViewChapterCount;

  @NonNull
  public final AppCompatTextView textViewDownloadCount;

  @NonNull
  public final TextView textViewFlashSale;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final AppCompatTextView textViewWidgetCatagory;

  /**
   * Description and title are DrawableTextView. Their layout elements must be that class or a
   * subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final DrawableTextView textViewWidgetDesc;

  @NonNull
  public final AppCompatTextView textViewWidgetSyno;

  @NonNull
  public final DrawableTextView textViewWidgetTitle;

  /**
   * Assigns the fields in parameter order. Callers must keep to that order exactly: many
   * neighbouring parameters share a type, so a swapped pair would still compile but bind the wrong
   * views.
   */
  public FragmentGalleryEbookHomeWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeExclusive, @NonNull ConstraintLayout clContent,
      @NonNull ImageView iconFlashsale, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewCover, @NonNull ConstraintLayout layoutCover,
      @NonNull CardView layoutImageCover, @NonNull ConstraintLayout layoutView,
      @NonNull TextView textReviewCount, @NonNull AppCompatTextView textViewChapterCount,
      @NonNull AppCompatTextView textViewDownloadCount, @NonNull TextView textViewFlashSale,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull AppCompatTextView textViewWidgetCatagory,
      @NonNull DrawableTextView textViewWidgetDesc, @NonNull AppCompatTextView textViewWidgetSyno,
      @NonNull DrawableTextView textViewWidgetTitle) {
    this.rootView = rootView;
    this.badgeExclusive = badgeExclusive;
    this.clContent = clContent;
    this.iconFlashsale = iconFlashsale;
    this.imageViewBg = imageViewBg;
    this.imageViewCover = imageViewCover;
    this.layoutCover = layoutCover;
    this.layoutImageCover = layoutImageCover;
    this.layoutView = layoutView;
    this.textReviewCount = textReviewCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDownloadCount = textViewDownloadCount;
    this.textViewFlashSale = textViewFlashSale;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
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
  public static FragmentGalleryEbookHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment. The parent only supplies layout params here, which avoids adding
    // the root twice when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gallery_ebook_home_widget, parent, false);
    // A true flag with a null parent fails on this dereference, so parent is effectively required
    // whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryEbookHomeWidgetBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // The lookups run in a fixed order, and that order decides which ID is reported when more
      // than one view is absent.
      id = R.id.badge_exclusive;
      // The generic lookup result is cast to ImageView on assignment. A view of another type under
      // this ID raises ClassCastException, not the missing-view error.
      ImageView badgeExclusive = ViewBindings.findChildViewById(rootView, id);
      if (badgeExclusive == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.icon_flashsale;
      ImageView iconFlashsale = ViewBindings.findChildViewById(rootView, id);
      if (iconFlashsale == null) {
        break missingId;
      }

      id = R.id.image_view_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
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

      id = R.id.textView_download_count;
      AppCompatTextView textViewDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDownloadCount == null) {
        break missingId;
      }

      id = R.id.text_view_flash_sale;
      TextView textViewFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (textViewFlashSale == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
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

      // Reached only after all eighteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentGalleryEbookHomeWidgetBinding((ConstraintLayout) rootView, badgeExclusive,
          clContent, iconFlashsale, imageViewBg, imageViewCover, layoutCover, layoutImageCover,
          layoutView, textReviewCount, textViewChapterCount, textViewDownloadCount, textViewFlashSale,
          textViewFullPrice, textViewPrice, textViewWidgetCatagory, textViewWidgetDesc,
          textViewWidgetSyno, textViewWidgetTitle);
    }
    // getResourceName turns the saved integer into a package:type/entry string. For example, a
    // missing title view yields a message ending in id/text_view_widget_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
