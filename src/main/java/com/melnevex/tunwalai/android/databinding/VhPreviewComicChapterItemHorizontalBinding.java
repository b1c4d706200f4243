/*
 * Binds the vh_preview_comic_chapter_item_horizontal layout, a tree made of one ImageView that is
 * both the root and the page image. bind only checks and casts the root, so it has no
 * missing-child failure path. inflate builds the view and hands it to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhPreviewComicChapterItemHorizontalBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageViewComicPage;

  public VhPreviewComicChapterItemHorizontalBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageViewComicPage) {
    this.rootView = rootView;
    this.imageViewComicPage = imageViewComicPage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPreviewComicChapterItemHorizontalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. When attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.vh_preview_comic_chapter_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPreviewComicChapterItemHorizontalBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException named rootView before the casts run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the page image itself; a root of any other class throws ClassCastException here.
    ImageView imageViewComicPage = (ImageView) rootView;

    return new VhPreviewComicChapterItemHorizontalBinding((ImageView) rootView,
        imageViewComicPage);
  }
}
