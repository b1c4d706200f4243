/*
 * Binds the two views of a tabbed screen, a tab strip and a pager, under an inflated root whose
 * top view is a ConstraintLayout. bind looks up the tab strip first and the pager second, stopping
 * at the first one absent and naming its id in the thrown error.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;

import view.TunwalaiTabLayout;

public final class FragmentMyShelfNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TunwalaiTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentMyShelfNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TunwalaiTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyShelfNovelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A break leaves this block with id still set to the view that was not found, so the code
    // after it reports that id; reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.tab_layout;
      TunwalaiTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMyShelfNovelBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
