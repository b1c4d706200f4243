/*
 * Binds the ebook ranking list layout, exposing a list, a swipe-to-refresh container and two
 * included sub-layouts, each wrapped in its own binding class. inflate creates the tree and passes
 * it to bind. bind finds each child by id in a fixed order. For the included layouts, it then
 * hands the found view to that layout's own bind, so the returned object nests one binding inside
 * another. Any missing required id ends bind with a NullPointerException naming it.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentEbookRankingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutRankingErrorBinding rankingError;

  @NonNull
  public final LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentEbookRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRankingErrorBinding rankingError,
      @NonNull LayoutRankingFilterIndicatorBinding rankingFilterIndicatorContainer,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rankingError = rankingError;
    this.rankingFilterIndicatorContainer = rankingFilterIndicatorContainer;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor sized against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind expects.
    // Attaching is done below.
    View root = inflater.inflate(R.layout.fragment_ebook_ranking_list, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookRankingListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included error layout is located first as a plain View. Only after the null check is
      // it passed on to be bound as its own layout.
      id = R.id.ranking_error;
      View rankingError = ViewBindings.findChildViewById(rootView, id);
      if (rankingError == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup here, so anything it throws surfaces before
      // recycler_view or swipe_refresh_layout are checked.
      LayoutRankingErrorBinding binding_rankingError = LayoutRankingErrorBinding.bind(rankingError);

      // The included filter indicator layout is handled the same way: found as a View,
      // null-checked, then bound by its own binding class.
      id = R.id.rankingFilterIndicatorContainer;
      View rankingFilterIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankingFilterIndicatorContainer == null) {
        break missingId;
      }
      LayoutRankingFilterIndicatorBinding binding_rankingFilterIndicatorContainer = LayoutRankingFilterIndicatorBinding.bind(rankingFilterIndicatorContainer);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return means both includes and both plain
      // views were found.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the nested bindings are stored instead of the
      // raw included views.
      return new FragmentEbookRankingListBinding((ConstraintLayout) rootView, binding_rankingError,
          binding_rankingFilterIndicatorContainer, recyclerView, swipeRefreshLayout);
    }
    // Example: if ranking_error is present but rankingFilterIndicatorContainer is absent, id was
    // reassigned before the second lookup, so the message names rankingFilterIndicatorContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
