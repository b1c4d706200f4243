/*
 * Binds chapter_ebook_select_itemview, a ConstraintLayout root holding one ImageView and two
 * TextViews. inflate creates the tree from the layout and calls bind. bind finds the three
 * children in the order img_select_chapter, title_chapter, tv_imported and builds the binding. If
 * one is not found, it throws a NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ChapterEbookSelectItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSelectChapter;

  @NonNull
  public final TextView titleChapter;

  @NonNull
  public final TextView tvImported;

  public ChapterEbookSelectItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelectChapter, @NonNull TextView titleChapter,
      @NonNull TextView tvImported) {
    this.rootView = rootView;
    this.imgSelectChapter = imgSelectChapter;
    this.titleChapter = titleChapter;
    this.tvImported = tvImported;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterEbookSelectItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, because addView below does the attach;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.chapter_ebook_select_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterEbookSelectItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With three lookups, a layout lacking both title_chapter and tv_imported reports only
    // title_chapter, since the first break ends the block.
    missingId: {
      id = R.id.img_select_chapter;
      ImageView imgSelectChapter = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectChapter == null) {
        break missingId;
      }

      id = R.id.title_chapter;
      TextView titleChapter = ViewBindings.findChildViewById(rootView, id);
      if (titleChapter == null) {
        break missingId;
      }

      id = R.id.tv_imported;
      TextView tvImported = ViewBindings.findChildViewById(rootView, id);
      if (tvImported == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // cast, and a root of another type throws ClassCastException here.
      return new ChapterEbookSelectItemviewBinding((ConstraintLayout) rootView, imgSelectChapter,
          titleChapter, tvImported);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
