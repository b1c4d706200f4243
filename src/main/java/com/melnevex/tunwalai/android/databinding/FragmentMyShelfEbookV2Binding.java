/*
 * Holds typed references to the views of one screen layout, found once under an already inflated
 * root so callers avoid repeated id searches. The static bind method walks nine ids in a fixed
 * order and wraps two of the found views in their own binding objects. The first id it cannot find
 * ends the walk and raises an error naming that id, so an instance built through bind has no null
 * field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentMyShelfEbookV2Binding implements ViewBinding {
  /**
   * Top-level container of the layout; getRoot returns it, and bind fills it by casting the view
   * it was given.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  @NonNull
  public final EmptyContainerView layoutEmptyList;

  /**
   * Not a view but the binding object of a nested layout, so its child views are reached through
   * that binding's own fields; layoutSearchEmpty below works the same way.
   */
  @NonNull
  public final LayoutSearchAndSortInLibraryBinding layoutSearAndSort;

  @NonNull
  public final LayoutSearchKeywordBinding layoutSearchEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyShelfEbookV2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull ConstraintLayout layoutActionMultiSelect,
      @NonNull EmptyContainerView layoutEmptyList,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfEbookV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The labelled block lets any failed lookup jump to the error code after it, while only a full
    // run reaches the return inside. If btn_delete is absent, for example, id still holds
    // R.id.btn_delete when the break lands, so the message names that view and the seven later
    // lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none carries the id.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layout_action_multi_select;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      EmptyContainerView layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layout_sear_and_sort;
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
      // The nested binding's bind checks that layout's own views and may throw its own
      // missing-view error even though this lookup succeeded.
      LayoutSearchAndSortInLibraryBinding binding_layoutSearAndSort = LayoutSearchAndSortInLibraryBinding.bind(layoutSearAndSort);

      id = R.id.layout_search_empty;
      View layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }
      LayoutSearchKeywordBinding binding_layoutSearchEmpty = LayoutSearchKeywordBinding.bind(layoutSearchEmpty);

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new FragmentMyShelfEbookV2Binding((ConstraintLayout) rootView, btnCancel, btnDelete,
          layoutActionMultiSelect, layoutEmptyList, binding_layoutSearAndSort,
          binding_layoutSearchEmpty, progressBar, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the int id into its package:type/name form for the message; an id with
    // no resource entry raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
