/*
 * Gives typed, non-null access to a tab layout and a view pager that sit under a LinearLayout
 * root. The static bind method finds each child by id in a fixed order and hands them to the
 * constructor. It throws at the first child it cannot find, so a built instance always holds all
 * three views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;

import view.TunwalaiTabLayout;

public final class FragmentVpSeeAllRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TunwalaiTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerSeeAllRank;

  public FragmentVpSeeAllRankBinding(@NonNull LinearLayout rootView,
      @NonNull TunwalaiTabLayout tabLayout, @NonNull ViewPager viewPagerSeeAllRank) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPagerSeeAllRank = viewPagerSeeAllRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpSeeAllRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the failure exit: any break skips the return and lands at the throw,
    // with id still holding the id whose lookup returned null.
    missingId: {
      id = R.id.tab_layout;
      TunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager_see_all_rank;
      ViewPager viewPagerSeeAllRank = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSeeAllRank == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed; a root that is not a LinearLayout ends
      // in ClassCastException rather than the missing-id error.
      return new FragmentVpSeeAllRankBinding((LinearLayout) rootView, tabLayout,
          viewPagerSeeAllRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
