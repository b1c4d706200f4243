/*
 * Binds the activity_banner_info_dialog layout: a ViewPager and a DotViewPagerIndicator under a
 * ConstraintLayout root. bind checks both by id and throws on the first missing one; inflate just
 * feeds the new tree to bind. The root is stored twice, in rootView_ and rootView, and getRoot
 * returns rootView_.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;

public final class ActivityBannerInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  /**
   * bind passes the same object as for rootView_, so this field and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  public ActivityBannerInfoDialogBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull ViewPager viewPager,
      @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBannerInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_banner_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerInfoDialogBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Unlike the other lookups, the root cast happens first, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new ActivityBannerInfoDialogBinding(rootView_, rootView_, viewPager,
          viewPagerIndicator);
    }
    // Reports the first missing id: view_pager, not view_pager_indicator, when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
