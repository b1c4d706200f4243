/*
 * Wraps an inflated R.layout.activity_preview_ebook_novel_tap_reader tree in an object holding the
 * content container, the toolbar group with its back and settings images and title text, and the
 * reading progress group with its ProgressBar and page text. Both inflate overloads end in bind,
 * which looks up all ten children by id before calling the constructor, so no field is ever left
 * unset. The field set and lookup order match ActivityPreviewNovelTapReaderBinding exactly; only
 * the inflated layout differs. The root must be a FrameLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Every field is final and assigned only in the constructor, so a binding cannot be pointed at a
 * different tree after bind returns.
 */
public final class ActivityPreviewEbookNovelTapReaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Child of the root found through R.id.contentContainer; it is looked up first, so if it is
   * missing no other view is searched.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final RelativeLayout layoutComponentToolBar;

  @NonNull
  public final LinearLayout layoutEditChapterName;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final ProgressBar progressRead;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDisplayPage;

  @NonNull
  public final TextView txtTitleNameNovel;

  public ActivityPreviewEbookNovelTapReaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView imageViewBack,
      @NonNull ImageView imgSetting, @NonNull RelativeLayout layoutComponentToolBar,
      @NonNull LinearLayout layoutEditChapterName, @NonNull LinearLayout layoutProgress,
      @NonNull ProgressBar progressRead, @NonNull Toolbar toolbar,
      @NonNull TextView txtDisplayPage, @NonNull TextView txtTitleNameNovel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageViewBack = imageViewBack;
    this.imgSetting = imgSetting;
    this.layoutComponentToolBar = layoutComponentToolBar;
    this.layoutEditChapterName = layoutEditChapterName;
    this.layoutProgress = layoutProgress;
    this.progressRead = progressRead;
    this.toolbar = toolbar;
    this.txtDisplayPage = txtDisplayPage;
    this.txtTitleNameNovel = txtTitleNameNovel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewEbookNovelTapReaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to resolve
    // against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewEbookNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build the root's layout params;
    // attachToParent is handled separately below so that bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.activity_preview_ebook_novel_tap_reader, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here, since addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewEbookNovelTapReaderBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Failed checks break out of this label with id set to the view that was not found; successful
    // runs leave through the return inside, so the lines after the block handle only the
    // missing-view case. If layout_progress were absent, for instance, id would stay
    // R.id.layout_progress and progress_read onward would not be searched.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.layout_component_tool_bar;
      RelativeLayout layoutComponentToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutComponentToolBar == null) {
        break missingId;
      }

      id = R.id.layout_edit_chapter_name;
      LinearLayout layoutEditChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditChapterName == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_read;
      ProgressBar progressRead = ViewBindings.findChildViewById(rootView, id);
      if (progressRead == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_display_page;
      TextView txtDisplayPage = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayPage == null) {
        break missingId;
      }

      id = R.id.txt_title_name_novel;
      TextView txtTitleNameNovel = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNameNovel == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the layout's top element to be a FrameLayout; any other
      // root type throws ClassCastException here.
      return new ActivityPreviewEbookNovelTapReaderBinding((FrameLayout) rootView, contentContainer,
          imageViewBack, imgSetting, layoutComponentToolBar, layoutEditChapterName, layoutProgress,
          progressRead, toolbar, txtDisplayPage, txtTitleNameNovel);
    }
    // Resolving the int id to its package:type/entry name makes the exception say which view is
    // missing, for example an entry ending in id/img_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
