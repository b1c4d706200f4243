/*
 * Gives typed access to the views of a profile screen built from a coordinator layout with a
 * collapsing app bar, a tab strip, a paging area, a pull-to-refresh container and a custom message
 * container. bind resolves twelve children under an inflated root. One of them is a nested toolbar
 * layout that gets its own binding object instead of a plain view. The constructor stores each
 * result in a public final field, and getRoot returns the ConstraintLayout root. If any child is
 * absent, no binding is built and an exception names the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer;

public final class FragmentProfileNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * An app-specific view type. The lookup is typed generically, so the matching view must be an
   * instance of this class, or the assignment fails at runtime.
   */
  @NonNull
  public final FanBoardMessageContainer fanBoardMessageContainer;

  /**
   * Unlike the other fields, this one holds a binding for an included layout. Its views are
   * reached through this object rather than directly.
   */
  @NonNull
  public final LayoutProfileToolbarBinding lProfileToolbar;

  @NonNull
  public final ImageView menuGiveStar;

  @NonNull
  public final ImageView menuMore;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerProfile;

  public FragmentProfileNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FanBoardMessageContainer fanBoardMessageContainer,
      @NonNull LayoutProfileToolbarBinding lProfileToolbar, @NonNull ImageView menuGiveStar,
      @NonNull ImageView menuMore, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPagerProfile) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.fanBoardMessageContainer = fanBoardMessageContainer;
    this.lProfileToolbar = lProfileToolbar;
    this.menuGiveStar = menuGiveStar;
    this.menuMore = menuMore;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPagerProfile = viewPagerProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks run in declaration order, from the app bar through the view pager. A failure stops the
   * sequence at that view, so only the first missing id is ever reported, even if several are
   * absent.
   */
  @NonNull
  public static FragmentProfileNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fanBoardMessageContainer;
      FanBoardMessageContainer fanBoardMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanBoardMessageContainer == null) {
        break missingId;
      }

      id = R.id.lProfileToolbar;
      // Held as a plain View first because only its presence is checked here. Its inner views are
      // resolved in the next step.
      View lProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lProfileToolbar == null) {
        break missingId;
      }
      // Wrapping happens at this point in the order, after the message container and before the
      // menu icons. The nested binding then receives the included layout's own root, not the
      // screen root.
      LayoutProfileToolbarBinding binding_lProfileToolbar = LayoutProfileToolbarBinding.bind(lProfileToolbar);

      id = R.id.menu_give_star;
      ImageView menuGiveStar = ViewBindings.findChildViewById(rootView, id);
      if (menuGiveStar == null) {
        break missingId;
      }

      id = R.id.menu_more;
      ImageView menuMore = ViewBindings.findChildViewById(rootView, id);
      if (menuMore == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // Like the other lookups, this is matched by id anywhere beneath the root. The toolbar found
      // may therefore sit inside the app bar or collapsing layout rather than directly under the
      // root.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerProfile;
      ViewPager2 viewPagerProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerProfile == null) {
        break missingId;
      }

      // The nested binding object is passed in place of the raw view, so the field type is
      // LayoutProfileToolbarBinding. The root must be a ConstraintLayout for the cast to succeed.
      return new FragmentProfileNavigationBinding((ConstraintLayout) rootView, appBarLayout,
          collapsingToolbar, coordinatorLayout, fanBoardMessageContainer, binding_lProfileToolbar,
          menuGiveStar, menuMore, swipeRefreshLayout, tabLayout, textViewToolbarTitle, toolbar,
          viewPagerProfile);
    }
    // Only a break reaches this point. For example, if everything up to the tab layout exists but
    // the title text is absent, id is the title id and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
