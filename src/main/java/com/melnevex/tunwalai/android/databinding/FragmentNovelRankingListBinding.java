/*
 * Binds the ranking list layout, whose root is a ConstraintLayout, to typed fields: a
 * RecyclerView, a SwipeRefreshLayout and two included sub-layouts held as their own bindings.
 * inflate builds the tree from fragment_novel_ranking_list and hands it to bind. bind finds each
 * view by id in order, and the first absent one stops the search and is reported by name in a
 * NullPointerException. The two includes are found as plain Views and wrapped by their binding
 * classes' bind before the next lookup.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentNovelRankingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included layout rather than the View itself; the View is the
   * one bind found under R.id.rankingError.
   */
  @NonNull
  public final LayoutRankingErrorBinding rankingError;

  @NonNull
  public final LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer;

  @NonNull
  public final RecyclerView recyclerViewNovelRankingList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentNovelRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRankingErrorBinding rankingError,
      @NonNull LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer,
      @NonNull RecyclerView recyclerViewNovelRankingList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rankingError = rankingError;
    this.rankingFilterIndicatorContainer = rankingFilterIndicatorContainer;
    this.recyclerViewNovelRankingList = recyclerViewNovelRankingList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done by addView below, so parent must be non-null when attachToParent is true,
    // or that call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_novel_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelRankingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rankingError;
      View rankingError = ViewBindings.findChildViewById(rootView, id);
      if (rankingError == null) {
        break missingId;
      }
      // The include's root is wrapped here, before the remaining ids are looked up.
      LayoutRankingErrorBinding binding_rankingError = LayoutRankingErrorBinding.bind(rankingError);

      id = R.id.rankingFilterIndicatorContainer;
      View rankingFilterIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingFilterIndicatorContainer == null) {
        break missingId;
      }
      LayoutRankingFilterIndicatorBinding binding_rankingFilterIndicatorContainer = LayoutRankingFilterIndicatorBinding.bind(rankingFilterIndicatorContainer);

      id = R.id.recyclerViewNovelRankingList;
      RecyclerView recyclerViewNovelRankingList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNovelRankingList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; it runs only
      // after all four lookups have succeeded.
      return new FragmentNovelRankingListBinding((ConstraintLayout) rootView,
          binding_rankingError, binding_rankingFilterIndicatorContainer, recyclerViewNovelRankingList,
          swipeRefreshLayout);
    }
    // getResourceName turns the id that broke out of the block into its full package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
