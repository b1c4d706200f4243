/*
 * Wraps an inflated R.layout.activity_preview_novel_tap_reader tree in an object exposing its
 * content container, a toolbar group with back and settings images and a title text, and a
 * progress group with a ProgressBar and page text. Each inflate overload passes the inflated root
 * to bind, which finds all ten children by id and only then constructs the binding, so a returned
 * object never has a missing view. The fields and lookup order are identical to those of
 * ActivityPreviewEbookNovelTapReaderBinding; only the layout resource differs. The root must be a
 * FrameLayout.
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
 * Fields are final and assigned only in the constructor, so each binding stays attached to the
 * tree it was created with.
 */
public final class ActivityPreviewNovelTapReaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up first in bind; if this id is missing, bind reports it without checking any other
   * view.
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

  public ActivityPreviewNovelTapReaderBinding(@NonNull FrameLayout rootView,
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
    // Returns the FrameLayout root that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityPreviewNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewNovelTapReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater but not attaching lets it produce suitable layout params for
    // the root, while bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_preview_novel_tap_reader, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewNovelTapReaderBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this label leaving id at the view that was not found; a
    // full run returns from inside the block, so the code after it only ever builds the error. If
    // image_view_back were absent, for instance, the search would stop there and the eight later
    // ids would go unchecked.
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

      // The cast requires the layout's top element to be a FrameLayout; a different root type
      // throws ClassCastException.
      return new ActivityPreviewNovelTapReaderBinding((FrameLayout) rootView, contentContainer,
          imageViewBack, imgSetting, layoutComponentToolBar, layoutEditChapterName, layoutProgress,
          progressRead, toolbar, txtDisplayPage, txtTitleNameNovel);
    }
    // getResourceName converts the int id into its package:type/entry name, so the message names
    // the missing view, for example one ending in id/progress_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
