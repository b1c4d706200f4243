/*
 * Holds typed references to the views of the vh_detail_story_chapter_list_v2 layout, so callers
 * can reach them without repeated lookups. inflate builds the view tree from that layout and hands
 * it to bind. bind resolves each required child by id in a fixed order and passes the results to
 * the constructor, which only stores them. If any id is absent, bind throws instead of returning a
 * partial object, so every public field is non-null once an instance exists. getRoot returns the
 * outer ConstraintLayout, which is also exposed as layoutRoot.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

/**
 * All fields are final and set once by the constructor, so pointing at a different view tree means
 * calling bind again on that tree to get a new instance.
 */
public final class VhDetailStoryChapterListV2Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; the same object is also stored in
   * layoutRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks this up with a constant from the com.melnevex.shared.models R class rather than
   * this package's R, so the layout must carry a view whose id matches that constant.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageBookmark;

  @NonNull
  public final AppCompatImageView imageViewCallDownload;

  @NonNull
  public final AppCompatImageView imageViewComments;

  @NonNull
  public final ImageView imageViewContentType;

  @NonNull
  public final AppCompatImageView imageViewTotalTap;

  @NonNull
  public final AppCompatImageView imageViewView;

  @NonNull
  public final AppCompatImageView imgTrashSample;

  /**
   * This is not a child lookup: bind stores the root view itself here, so this field and rootView
   * always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutTrash;

  @NonNull
  public final View line;

  @NonNull
  public final PricingBadgeView pricingBadge;

  /**
   * Resolved with an id constant from another library's R class instead of this package's R, so
   * the layout's progress bar must use that id.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoaded;

  @NonNull
  public final AppCompatTextView textCallDownload;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final AppCompatTextView textViewComments;

  @NonNull
  public final TextView textViewDateTime;

  @NonNull
  public final AppCompatTextView textViewPages;

  @NonNull
  public final AppCompatTextView textViewTotalTap;

  @NonNull
  public final AppCompatTextView textViewViews;

  @NonNull
  public final TextView txtUserSupported;

  public VhDetailStoryChapterListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrierBottom, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imageBookmark, @NonNull AppCompatImageView imageViewCallDownload,
      @NonNull AppCompatImageView imageViewComments, @NonNull ImageView imageViewContentType,
      @NonNull AppCompatImageView imageViewTotalTap, @NonNull AppCompatImageView imageViewView,
      @NonNull AppCompatImageView imgTrashSample, @NonNull ConstraintLayout layoutRoot,
      @NonNull LinearLayout layoutTrash, @NonNull View line, @NonNull PricingBadgeView pricingBadge,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarLoaded,
      @NonNull AppCompatTextView textCallDownload, @NonNull TextView textViewChapterName,
      @NonNull AppCompatTextView textViewComments, @NonNull TextView textViewDateTime,
      @NonNull AppCompatTextView textViewPages, @NonNull AppCompatTextView textViewTotalTap,
      @NonNull AppCompatTextView textViewViews, @NonNull TextView txtUserSupported) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierBottom = barrierBottom;
    this.clContent = clContent;
    this.imageBookmark = imageBookmark;
    this.imageViewCallDownload = imageViewCallDownload;
    this.imageViewComments = imageViewComments;
    this.imageViewContentType = imageViewContentType;
    this.imageViewTotalTap = imageViewTotalTap;
    this.imageViewView = imageViewView;
    this.imgTrashSample = imgTrashSample;
    this.layoutRoot = layoutRoot;
    this.layoutTrash = layoutTrash;
    this.line = line;
    this.pricingBadge = pricingBadge;
    this.progressBar = progressBar;
    this.progressBarLoaded = progressBarLoaded;
    this.textCallDownload = textCallDownload;
    this.textViewChapterName = textViewChapterName;
    this.textViewComments = textViewComments;
    this.textViewDateTime = textViewDateTime;
    this.textViewPages = textViewPages;
    this.textViewTotalTap = textViewTotalTap;
    this.textViewViews = textViewViews;
    this.txtUserSupported = txtUserSupported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the ConstraintLayout that bind received.
    return rootView;
  }

  @NonNull
  public static VhDetailStoryChapterListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout params for
    // the root without adding it; the add happens below only if requested.
    View root = inflater.inflate(R.layout.vh_detail_story_chapter_list_v2, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and detached paths go through bind, so a layout missing a required id
    // fails here with the same exception as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryChapterListV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it. id is set
    // before each lookup, so after a break it still holds the constant of the view that was not
    // found.
    missingId: {
      id = com.melnevex.shared.models.R.id.barrier;
      // findChildViewById searches under rootView, so each view must sit somewhere below the root.
      // The lookups run in a fixed order, and the first failure skips all the rest.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_bookmark;
      ImageView imageBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imageBookmark == null) {
        break missingId;
      }

      id = R.id.image_view_call_download;
      AppCompatImageView imageViewCallDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCallDownload == null) {
        break missingId;
      }

      id = R.id.image_view_comments;
      AppCompatImageView imageViewComments = ViewBindings.findChildViewById(rootView, id);
      if (imageViewComments == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      id = R.id.image_view_total_tap;
      AppCompatImageView imageViewTotalTap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTotalTap == null) {
        break missingId;
      }

      id = R.id.image_view_view;
      AppCompatImageView imageViewView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewView == null) {
        break missingId;
      }

      id = R.id.img_trash_sample;
      AppCompatImageView imgTrashSample = ViewBindings.findChildViewById(rootView, id);
      if (imgTrashSample == null) {
        break missingId;
      }

      // Cast rather than looked up because this view is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the ten lookups above have
      // succeeded and before the remaining ones run.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_trash;
      LinearLayout layoutTrash = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrash == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      // This id constant comes from another library's R class; the lookup fails unless the layout
      // has a view with that same id.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_loaded;
      ProgressBar progressBarLoaded = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoaded == null) {
        break missingId;
      }

      id = R.id.text_call_download;
      AppCompatTextView textCallDownload = ViewBindings.findChildViewById(rootView, id);
      if (textCallDownload == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_comments;
      AppCompatTextView textViewComments = ViewBindings.findChildViewById(rootView, id);
      if (textViewComments == null) {
        break missingId;
      }

      id = R.id.text_view_date_time;
      TextView textViewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTime == null) {
        break missingId;
      }

      id = R.id.text_view_pages;
      AppCompatTextView textViewPages = ViewBindings.findChildViewById(rootView, id);
      if (textViewPages == null) {
        break missingId;
      }

      id = R.id.text_view_total_tap;
      AppCompatTextView textViewTotalTap = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalTap == null) {
        break missingId;
      }

      id = R.id.text_view_views;
      AppCompatTextView textViewViews = ViewBindings.findChildViewById(rootView, id);
      if (textViewViews == null) {
        break missingId;
      }

      id = R.id.txt_user_supported;
      TextView txtUserSupported = ViewBindings.findChildViewById(rootView, id);
      if (txtUserSupported == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root is cast again for the rootView
      // argument, and layoutRoot passes the same object.
      return new VhDetailStoryChapterListV2Binding((ConstraintLayout) rootView, barrier,
          barrierBottom, clContent, imageBookmark, imageViewCallDownload, imageViewComments,
          imageViewContentType, imageViewTotalTap, imageViewView, imgTrashSample, layoutRoot,
          layoutTrash, line, pricingBadge, progressBar, progressBarLoaded, textCallDownload,
          textViewChapterName, textViewComments, textViewDateTime, textViewPages, textViewTotalTap,
          textViewViews, txtUserSupported);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever holds a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
