/*
 * Binds the views of the activity_ebook_novel_tap_reader layout, whose root is a FrameLayout, to
 * typed final fields. Either inflate overload builds the tree and hands its root to bind. bind
 * looks up eleven required views by id in a fixed order and constructs the binding only when every
 * one exists. rootView and contentContainer are both FrameLayouts: the first is the argument to
 * bind, and the second is found by id beneath it.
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

public final class ActivityEbookNovelTapReaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgToc;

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

  public ActivityEbookNovelTapReaderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView imageViewBack,
      @NonNull ImageView imgSetting, @NonNull ImageView imgToc,
      @NonNull RelativeLayout layoutComponentToolBar, @NonNull LinearLayout layoutEditChapterName,
      @NonNull LinearLayout layoutProgress, @NonNull ProgressBar progressRead,
      @NonNull Toolbar toolbar, @NonNull TextView txtDisplayPage,
      @NonNull TextView txtTitleNameNovel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageViewBack = imageViewBack;
    this.imgSetting = imgSetting;
    this.imgToc = imgToc;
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
    // Returns the FrameLayout passed to bind; every other field is a view found below it.
    return rootView;
  }

  @NonNull
  public static ActivityEbookNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent shape the root's layout params, and addView
    // does any attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_ebook_novel_tap_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookNovelTapReaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported.
    int id;
    // If layout_progress is missing, the first six lookups pass, id equals R.id.layout_progress at
    // the break, and progress_read through txt_title_name_novel are never tried.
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

      id = R.id.img_toc;
      ImageView imgToc = ViewBindings.findChildViewById(rootView, id);
      if (imgToc == null) {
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

      // layout_progress and progress_read are separate required views: the first must be a
      // LinearLayout and the second a ProgressBar, or the assignment throws ClassCastException.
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

      // The toolbar id is taken from com.appodeal.ads.R; the matching view must be an
      // androidx.appcompat Toolbar.
      id = com.appodeal.ads.R.id.toolbar;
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

      // The root is cast to FrameLayout only here, after all eleven lookups succeed.
      return new ActivityEbookNovelTapReaderBinding((FrameLayout) rootView, contentContainer,
          imageViewBack, imgSetting, imgToc, layoutComponentToolBar, layoutEditChapterName,
          layoutProgress, progressRead, toolbar, txtDisplayPage, txtTitleNameNovel);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
