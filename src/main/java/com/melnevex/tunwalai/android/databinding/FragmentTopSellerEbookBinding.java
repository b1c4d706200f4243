/*
 * Binds a root ConstraintLayout to its two required children, a TunwalaiTabLayout and a ViewPager,
 * which bind finds by ID. An absent child makes bind throw with that child's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.TunwalaiTabLayout;

public final class FragmentTopSellerEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TunwalaiTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentTopSellerEbookBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * tab_layout is searched before view_pager, so if both are absent the message names tab_layout.
   * The class does not link the two views to each other, which leaves any pairing to the caller.
   */
  @NonNull
  public static FragmentTopSellerEbookBinding bind(@NonNull View rootView) {
    int id;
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

      return new FragmentTopSellerEbookBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
