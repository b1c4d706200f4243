/*
 * Binds activity_tunlist_landing, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout, to typed fields for an app bar, a toolbar, a swipe-refresh container, two
 * RecyclerViews, a ViewPager2, a ConstraintLayout header and four text views. Either inflate
 * overload inflates the layout and passes the root to bind, which can also be called on a view
 * inflated elsewhere. bind checks the eleven children in field order and either returns a binding
 * holding all of them or throws a NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityTunlistLandingBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot narrows the ViewBinding return type to it, and bind
   * fails with ClassCastException for a root of any other type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView dropdownSorting;

  @NonNull
  public final TextView editorsPickSeeAll;

  @NonNull
  public final ConstraintLayout layoutHeaderRecommend;

  @NonNull
  public final TextView recommendSeeAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewEditorPickTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerEditorsPick;

  private ActivityTunlistLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView dropdownSorting,
      @NonNull TextView editorsPickSeeAll, @NonNull ConstraintLayout layoutHeaderRecommend,
      @NonNull TextView recommendSeeAll, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewEditorPickTitle, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPagerEditorsPick) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dropdownSorting = dropdownSorting;
    this.editorsPickSeeAll = editorsPickSeeAll;
    this.layoutHeaderRecommend = layoutHeaderRecommend;
    this.recommendSeeAll = recommendSeeAll;
    this.recyclerView = recyclerView;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewEditorPickTitle = textViewEditorPickTitle;
    this.toolbar = toolbar;
    this.viewPagerEditorsPick = viewPagerEditorsPick;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTunlistLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root from its XML, so the container it is
    // later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunlistLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that parent, while
    // false defers attaching to the addView below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tunlist_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTunlistLandingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a jump target: each null result breaks straight to the error
    // path, skipping the remaining lookups and the constructor call.
    missingId: {
      // id is updated before every lookup so that, after a break, it names exactly the view that
      // was not found.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dropdown_sorting;
      TextView dropdownSorting = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSorting == null) {
        break missingId;
      }

      id = R.id.editors_pick_see_all;
      TextView editorsPickSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (editorsPickSeeAll == null) {
        break missingId;
      }

      id = R.id.layout_header_recommend;
      ConstraintLayout layoutHeaderRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderRecommend == null) {
        break missingId;
      }

      id = R.id.recommend_see_all;
      TextView recommendSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (recommendSeeAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_editor_pick_title;
      TextView textViewEditorPickTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditorPickTitle == null) {
        break missingId;
      }

      // R.id.toolbar and R.id.recycler_view are the same ids that other screen layouts use, since
      // ids are shared across the app's layouts; each binding searches only beneath its own root,
      // so the reuse does not mix screens.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: with every view present except the pager, id stays R.id.view_pager_editors_pick,
      // the block breaks, and the message ends with the entry view_pager_editors_pick.
      id = R.id.view_pager_editors_pick;
      ViewPager2 viewPagerEditorsPick = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerEditorsPick == null) {
        break missingId;
      }

      return new ActivityTunlistLandingBinding((CoordinatorLayout) rootView, appBar, dropdownSorting,
          editorsPickSeeAll, layoutHeaderRecommend, recommendSeeAll, recyclerView,
          recyclerViewRecommend, swipeRefreshLayout, textViewEditorPickTitle, toolbar,
          viewPagerEditorsPick);
    }
    // The name is resolved only on this failure path; getResourceName throws
    // Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
