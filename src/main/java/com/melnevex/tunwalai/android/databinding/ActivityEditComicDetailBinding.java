/*
 * Holds typed references to the views of the comic-detail editing screen, built the same way as
 * the chapter screen's binding. inflate delegates to bind, which looks up each required id under
 * the root, wraps the included chapter header in its own binding and passes the results to the
 * constructor. The root layout is kept in two fields, rootView_ and rootView, and bind fills both
 * with the same object. A missing required view stops construction with a NullPointerException
 * naming its id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityEditComicDetailBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind passes the same ConstraintLayout here and to rootView, so the
   * two fields refer to one object whenever the binding comes from bind.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonCreateChapterBottom;

  @NonNull
  public final TextView buttonEditStoryDetail;

  @NonNull
  public final ImageView buttonPromoteTemplate;

  @NonNull
  public final ImageView imgBack;

  /**
   * This is the binding of the included chapter header, built from the view found under
   * layout_chapter_header, not a view itself.
   */
  @NonNull
  public final ChapterHeaderItemviewBinding layoutChapterHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewToolbar;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Stores the references as given and checks nothing, so rootView_ and rootView can differ only
   * when a caller builds the binding directly.
   */
  public ActivityEditComicDetailBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Button buttonCreateChapterBottom, @NonNull TextView buttonEditStoryDetail,
      @NonNull ImageView buttonPromoteTemplate, @NonNull ImageView imgBack,
      @NonNull ChapterHeaderItemviewBinding layoutChapterHeader, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView, @NonNull TextView textViewToolbar,
      @NonNull ConstraintLayout topBar) {
    this.rootView_ = rootView_;
    this.buttonCreateChapterBottom = buttonCreateChapterBottom;
    this.buttonEditStoryDetail = buttonEditStoryDetail;
    this.buttonPromoteTemplate = buttonPromoteTemplate;
    this.imgBack = imgBack;
    this.layoutChapterHeader = layoutChapterHeader;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.textViewToolbar = textViewToolbar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityEditComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditComicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_comic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditComicDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_create_chapter_bottom;
      Button buttonCreateChapterBottom = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateChapterBottom == null) {
        break missingId;
      }

      id = R.id.button_edit_story_detail;
      TextView buttonEditStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditStoryDetail == null) {
        break missingId;
      }

      id = R.id.button_promote_template;
      ImageView buttonPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_chapter_header;
      View layoutChapterHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterHeader == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding before the remaining lookups run.
      ChapterHeaderItemviewBinding binding_layoutChapterHeader = ChapterHeaderItemviewBinding.bind(layoutChapterHeader);

      // Uses an id constant from a dependency's R class, so the layout's RecyclerView must carry
      // that constant's value or this lookup returns null.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs partway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before text_view_toolbar and top_bar are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_view_toolbar;
      TextView textViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbar == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root goes in twice, once as a fresh cast and once as rootLayout, which is how
      // rootView_ and rootView come to hold the same object.
      return new ActivityEditComicDetailBinding((ConstraintLayout) rootView,
          buttonCreateChapterBottom, buttonEditStoryDetail, buttonPromoteTemplate, imgBack,
          binding_layoutChapterHeader, recyclerView, rootLayout, textViewToolbar, topBar);
    }
    // This runs only after a lookup breaks out of the block, with id holding the first missing
    // view's id. getResourceName turns that id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
