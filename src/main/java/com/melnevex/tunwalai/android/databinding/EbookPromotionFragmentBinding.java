/*
 * Binds a fragment layout whose root is a SwipeRefreshLayout holding a linear layout, a progress
 * bar, a recycler view and a spinner. bind looks up the four children by id in order and throws
 * with the name of the first one that is absent. The root itself fills two fields. Without an
 * inflate method, bind is applied to a view inflated elsewhere.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EbookPromotionFragmentBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout layoutCardview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewBookPromotionList;

  @NonNull
  public final Spinner spinnerSort;

  /**
   * Same object as rootView: bind does not search for it but reuses the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public EbookPromotionFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout layoutCardview, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewBookPromotionList, @NonNull Spinner spinnerSort,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutCardview = layoutCardview;
    this.progressBar = progressBar;
    this.recyclerViewBookPromotionList = recyclerViewBookPromotionList;
    this.spinnerSort = spinnerSort;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EbookPromotionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.layout_cardview;
      LinearLayout layoutCardview = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardview == null) {
        break missingId;
      }

      // This id is read from com.facebook.R, not the app's R class. It still matches whichever
      // descendant carries that id value.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewBookPromotionList;
      RecyclerView recyclerViewBookPromotionList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBookPromotionList == null) {
        break missingId;
      }

      id = R.id.spinner_sort;
      Spinner spinnerSort = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSort == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, so a root of the wrong type surfaces
      // as a ClassCastException rather than as the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new EbookPromotionFragmentBinding((SwipeRefreshLayout) rootView, layoutCardview,
          progressBar, recyclerViewBookPromotionList, spinnerSort, swipeRefreshLayout);
    }
    // Turns the numeric id into its package:type/entry name, so the message says which of the four
    // children the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
