/*
 * Binds a layout whose root is itself the chapter-preview recycler view, so the holder keeps one
 * view under two names. bind does no child lookups: it only checks for null and casts.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentChapterPreviewListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerViewChapterPreviewList;

  public FragmentChapterPreviewListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerViewChapterPreviewList) {
    this.rootView = rootView;
    this.recyclerViewChapterPreviewList = recyclerViewChapterPreviewList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChapterPreviewListBinding bind(@NonNull View rootView) {
    // A null root fails at once, with a message naming the parameter rather than a view id as the
    // other bind methods do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made and the root is cast directly, so rootView and this field hold the same
    // object, and any non-RecyclerView root throws ClassCastException.
    RecyclerView recyclerViewChapterPreviewList = (RecyclerView) rootView;

    return new FragmentChapterPreviewListBinding((RecyclerView) rootView,
        recyclerViewChapterPreviewList);
  }
}
