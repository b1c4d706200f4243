/*
 * Binds the fragment_library_offline layout, whose root is a SwipeRefreshLayout and whose
 * descendants include two buttons, a ConstraintLayout action area, a content ConstraintLayout, a
 * RecyclerView, a ProgressBar, three included layouts and a ViewStub. Both paths through inflate
 * end in bind, which fetches each child in order, wraps each include in its own binding object,
 * and throws on the first missing id. The root doubles as the swipeRefreshLayout field, so those
 * two names refer to one object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class FragmentLibraryOfflineBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayout; both fields are filled from the one root view that bind
   * receives.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout layoutActionMultiSelect;

  /**
   * This and the next two fields hold binding objects built from each include's root view, not the
   * views themselves.
   */
  @NonNull
  public final VhEmptyItemListBinding layoutEmptyList;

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

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the stub as found at bind time; a ViewStub removes itself from its parent when inflated,
   * so afterwards this field still points at the detached stub, not the layout it produced.
   */
  @NonNull
  public final ViewStub viewStubOfflineNoVip;

  public FragmentLibraryOfflineBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete,
      @NonNull ConstraintLayout layoutActionMultiSelect,
      @NonNull VhEmptyItemListBinding layoutEmptyList,
      @NonNull LayoutSearchAndSortInLibraryBinding layoutSearAndSort,
      @NonNull LayoutSearchKeywordBinding layoutSearchEmpty,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recycleViewFavorite,
      @NonNull ConstraintLayout rootContent, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewStub viewStubOfflineNoVip) {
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
    this.viewStubOfflineNoVip = viewStubOfflineNoVip;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps LayoutInflater returning the inflated root for bind; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_library_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryOfflineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Lookups follow field order, with id set before each search; for example, if both
    // root_content and view_stub_offline_no_vip are missing, the error names root_content because
    // it is checked first.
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

      id = R.id.layout_action_multi_select;
      ConstraintLayout layoutActionMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionMultiSelect == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      View layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }
      // Each include is bound right after its view is found non-null; a lookup that fails earlier
      // skips the later nested binds entirely.
      VhEmptyItemListBinding binding_layoutEmptyList = VhEmptyItemListBinding.bind(layoutEmptyList);

      id = R.id.layout_sear_and_sort;
      View layoutSearAndSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearAndSort == null) {
        break missingId;
      }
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

      // No lookup and no id check here: the root itself serves as the swipe refresh view, since
      // the searches in this method only look below the root.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // The stub is found like any other view, which works only while it is still in the
      // hierarchy, so bind must run before anything inflates it.
      id = R.id.view_stub_offline_no_vip;
      ViewStub viewStubOfflineNoVip = ViewBindings.findChildViewById(rootView, id);
      if (viewStubOfflineNoVip == null) {
        break missingId;
      }

      // The root was already cast for swipeRefreshLayout above, so a root that is not a
      // SwipeRefreshLayout fails with ClassCastException at that earlier assignment, before the
      // stub lookup.
      return new FragmentLibraryOfflineBinding((SwipeRefreshLayout) rootView, btnCancel, btnDelete,
          layoutActionMultiSelect, binding_layoutEmptyList, binding_layoutSearAndSort,
          binding_layoutSearchEmpty, progressbarLoading, recycleViewFavorite, rootContent,
          swipeRefreshLayout, viewStubOfflineNoVip);
    }
    // Reached by every break, including those for missing include roots; an exception thrown
    // inside a nested bind propagates directly and does not come here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
