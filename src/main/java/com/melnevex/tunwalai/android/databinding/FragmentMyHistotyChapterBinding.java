/*
 * Binds the fragment_my_histoty_chapter layout under a SwipeRefreshLayout root to one holder of
 * typed references: cancel and delete buttons, an empty-state view, a multi-select action
 * container, the content container, two nested layout bindings, a loading indicator and a
 * RecyclerView. inflate builds the layout and delegates to bind, which resolves every child
 * beneath the root in declaration order and throws on the first one absent. The holder keeps no
 * state beyond these references, and getRoot returns the root bind received.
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

public final class FragmentMyHistotyChapterBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final EmptyContainerView emptyContainer;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  @NonNull
  public final ConstraintLayout layoutContent;

  /**
   * Wraps the layout_sear_and_sort container; created by LayoutSearchAndSortInLibraryBinding.bind
   * during this class's bind, not later.
   */
  @NonNull
  public final LayoutSearchAndSortInLibraryBinding layoutSearAndSort;

  @NonNull
  public final LayoutSearchKeywordBinding layoutSearchEmpty;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerViewNovelReadHistoryList;

  /**
   * Same view as rootView, taken from the bound root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentMyHistotyChapterBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete,
      @NonNull EmptyContainerView emptyContainer,
      @NonNull ConstraintLayout layoutActionMultiSelect, @NonNull ConstraintLayout layoutContent,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty,
      @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerViewNovelReadHistoryList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.emptyContainer = emptyContainer;
    this.layoutActionMultiSelect = layoutActionMultiSelect;
    this.layoutContent = layoutContent;
    this.layoutSearAndSort = layoutSearAndSort;
    this.layoutSearchEmpty = layoutSearchEmpty;
    this.progressbarLoading = progressbarLoading;
    this.recyclerViewNovelReadHistoryList = recyclerViewNovelReadHistoryList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the returned view is the layout root, then adds it to parent
   * itself only when attachToParent is true; with a null parent that path throws
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentMyHistotyChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_histoty_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHistotyChapterBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so after a break id names the missing child; e.g. if
    // btn_cancel and btn_delete exist but emptyContainer does not, the message names
    // emptyContainer and no later view is searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      EmptyContainerView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.layout_action_multi_select;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_sear_and_sort;
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
      // Nested bindings are made as soon as their container is found, so a failure inside
      // LayoutSearchAndSortInLibraryBinding.bind surfaces before progressbar_loading or the list
      // is looked up.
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

      id = R.id.recyclerViewNovelReadHistoryList;
      RecyclerView recyclerViewNovelReadHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNovelReadHistoryList == null) {
        break missingId;
      }

      // Cast only after all nine lookups succeed; a root of another type throws ClassCastException
      // rather than the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentMyHistotyChapterBinding((SwipeRefreshLayout) rootView, btnCancel,
          btnDelete, emptyContainer, layoutActionMultiSelect, layoutContent,
          binding_layoutSearAndSort, binding_layoutSearchEmpty, progressbarLoading,
          recyclerViewNovelReadHistoryList, swipeRefreshLayout);
    }
    // Reached only via a break; getResourceName turns the stored id into its package:id/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
