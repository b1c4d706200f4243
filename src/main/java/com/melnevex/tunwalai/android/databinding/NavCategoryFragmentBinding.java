/*
 * Holds references to a FrameLayout root, its loading ProgressBar and its RecyclerView. Only bind
 * is offered, so the caller must already have an inflated root. bind looks up the two child ids in
 * order and throws a NullPointerException naming the first missing one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class NavCategoryFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewNavCatalog;

  public NavCategoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerViewNavCatalog) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewNavCatalog = recyclerViewNavCatalog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavCategoryFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      // progressbar_loading is checked before recycler_view_nav_catalog, so when both are absent
      // the error names progressbar_loading.
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_nav_catalog;
      RecyclerView recyclerViewNavCatalog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNavCatalog == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, so a missing child is
      // reported ahead of a wrong root type.
      return new NavCategoryFragmentBinding((FrameLayout) rootView, progressbarLoading,
          recyclerViewNavCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
