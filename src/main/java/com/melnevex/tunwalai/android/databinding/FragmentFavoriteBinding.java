/*
 * Turns the favorites screen layout into typed view references. inflate inflates the layout
 * without attaching it, adds it to a parent if asked, and hands the root to bind. bind looks up
 * nine required descendants by ID and wraps two included sub-layouts in their own binding classes.
 * The root must itself be a SwipeRefreshLayout, and it is exposed twice, as rootView and as
 * swipeRefreshLayout. Any absent view makes bind throw instead of returning a partial binding, so
 * a binding returned by bind has every field set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;

public final class FragmentFavoriteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to SwipeRefreshLayout, so a layout with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  @NonNull
  public final EmptyContainerView layoutEmptyList;

  /**
   * Holds the binding of the included search-and-sort layout, not a View; reach the underlying
   * view through its getRoot.
   */
  @NonNull
  public final LayoutSearchAndSortInLibraryBinding layoutSearAndSort;

  @NonNull
  public final LayoutSearchKeywordBinding layoutSearchEmpty;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewFavorite;

  @NonNull
  public final ConstraintLayout rootContent;

  /**
   * The very same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Only stores the given references and checks none of them; bind is the path that guarantees
   * each one was found.
   */
  public FragmentFavoriteBinding(@NonNull SwipeRefreshLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull ConstraintLayout layoutActionMultiSelect,
      @NonNull EmptyContainerView layoutEmptyList,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recycleViewFavorite, @NonNull ConstraintLayout rootContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewFavorite = recycleViewFavorite;
    this.rootContent = rootContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent to build the root's layout params without
    // attaching it, so attachment happens at most once, explicitly, below.
    View root = inflater.inflate(R.layout.fragment_favorite, parent, false);
    // When attachToParent is true, parent must be non-null despite its nullable annotation,
    // because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this ID but another class throws ClassCastException instead of breaking out.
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
      // The include's root is found under its include ID and then handed to its own binding class,
      // which resolves that sub-layout's children.
      LayoutSearchAndSortInLibraryBinding binding_layoutSearAndSort = LayoutSearchAndSortInLibraryBinding.bind(layoutSearAndSort);

      id = R.id.layout_search_empty;
      View layoutSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEmpty == null) {
        break missingId;
      }
      LayoutSearchKeywordBinding binding_layoutSearchEmpty = LayoutSearchKeywordBinding.bind(layoutSearchEmpty);

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_favorite;
      RecyclerView recycleViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFavorite == null) {
        break missingId;
      }

      id = R.id.root_content;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentFavoriteBinding((SwipeRefreshLayout) rootView, btnCancel, btnDelete,
          layoutActionMultiSelect, layoutEmptyList, binding_layoutSearAndSort,
          binding_layoutSearchEmpty, progressbarLoading, recycleViewFavorite, rootContent,
          swipeRefreshLayout);
    }
    // Reached only through a break. If several views are absent, only the first in lookup order is
    // named; a missing cancel button gives a message ending in id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
