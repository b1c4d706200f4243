/*
 * Wraps an inflated catalog layout whose root is a SwipeRefreshCustomLayout, holding typed
 * references to its loading ProgressBar and RecyclerView. Callers pass an already-inflated root to
 * bind, which looks both children up beneath it and returns the holder or throws; getRoot hands
 * back that same root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.SwipeRefreshCustomLayout;

public final class FragmentMainCatalog2Binding implements ViewBinding {
  @NonNull
  public final SwipeRefreshCustomLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, because the root itself is the swipe container, so bind fills both
   * fields from the one root.
   */
  @NonNull
  public final SwipeRefreshCustomLayout swipeRefreshLayout;

  public FragmentMainCatalog2Binding(@NonNull SwipeRefreshCustomLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshCustomLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshCustomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCatalog2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // not found; e.g. a found progress bar but no recycler view leaves id equal to the
    // recycler_view constant.
    missingId: {
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after both lookups pass; a root of another type throws ClassCastException here
      // instead of the missing-view error.
      SwipeRefreshCustomLayout swipeRefreshLayout = (SwipeRefreshCustomLayout) rootView;

      return new FragmentMainCatalog2Binding((SwipeRefreshCustomLayout) rootView,
          progressbarLoading, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
