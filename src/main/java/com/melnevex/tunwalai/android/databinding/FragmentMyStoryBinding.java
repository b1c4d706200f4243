/*
 * Binds the six child views of a screen with a toolbar, three image views and a tabbed pager, and
 * is the only binding here that can also inflate its own layout. inflate builds the view tree from
 * the fragment_my_story layout and hands it to bind, which looks up each id in order and throws,
 * naming the id, at the first view it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;

import view.TunwalaiTabLayout;

public final class FragmentMyStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDisplayList;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewThreedot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind only finds this tab strip; nothing here connects it to viewPager, which is left to
   * callers.
   */
  @NonNull
  public final TunwalaiTabLayout viewPagerIndicator;

  public FragmentMyStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDisplayList, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewThreedot, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager, @NonNull TunwalaiTabLayout viewPagerIndicator) {
    this.rootView = rootView;
    this.imageViewDisplayList = imageViewDisplayList;
    this.imageViewInfo = imageViewInfo;
    this.imageViewThreedot = imageViewThreedot;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets it supply layout parameters for the
    // root, while the addView below decides attachment; a call with attachToParent true and a null
    // parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_my_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.image_view_display_list;
      ImageView imageViewDisplayList = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDisplayList == null) {
        break missingId;
      }

      id = R.id.image_view_info;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.image_view_threedot;
      ImageView imageViewThreedot = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThreedot == null) {
        break missingId;
      }

      // Bound as the appcompat Toolbar class; the view declared under this id must be that type,
      // or the assignment throws ClassCastException.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      TunwalaiTabLayout viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new FragmentMyStoryBinding((ConstraintLayout) rootView, imageViewDisplayList,
          imageViewInfo, imageViewThreedot, toolbar, viewPager, viewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
