/*
 * Binds a ConstraintLayout-rooted section with a title area, a see-all area, a TabLayout and a
 * ViewPager2, and keeps a typed reference to each. inflate creates the layout unattached and hands
 * the root to bind. bind resolves eight children by id in a fixed order and reuses the root itself
 * for linearRootViewWidgetCatalog. At the first missing child, it stops with a
 * NullPointerException that names that id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhWidgetRankViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * Same object as rootView. bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout linearRootViewWidgetCatalog;

  @NonNull
  public final TabLayout tabLayoutNewRank;

  @NonNull
  public final TextView textViewSeeAll;

  /**
   * Typed as ConstraintLayout, and bind looks it up with that type.
   */
  @NonNull
  public final ConstraintLayout textViewWidgetCatalogSeeAll;

  /**
   * Typed as ImageView, and bind's lookup for text_view_widget_catalog_sub_ti expects that type.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  @NonNull
  public final ViewPager2 viewPagerNewRank;

  public VhWidgetRankViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull ImageView imageViewArrowRight,
      @NonNull ConstraintLayout linearRootViewWidgetCatalog, @NonNull TabLayout tabLayoutNewRank,
      @NonNull TextView textViewSeeAll,
      @NonNull ConstraintLayout textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi,
      @NonNull TextView textViewWidgetCatalogTitle, @NonNull ViewPager2 viewPagerNewRank) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.imageViewArrowRight = imageViewArrowRight;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
    this.tabLayoutNewRank = tabLayoutNewRank;
    this.textViewSeeAll = textViewSeeAll;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
    this.viewPagerNewRank = viewPagerNewRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWidgetRankViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the section root as the value passed to bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_widget_rank_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWidgetRankViewPagerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      // The ids here mix spellings such as imageView_arrow_right, tabLayout_newRank and
      // viewPager_newRank. Each must match the layout exactly.
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // No lookup for this field. findChildViewById searches only beneath rootView, so the root is
      // cast and reused instead.
      ConstraintLayout linearRootViewWidgetCatalog = (ConstraintLayout) rootView;

      id = R.id.tabLayout_newRank;
      TabLayout tabLayoutNewRank = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutNewRank == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      TextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      // findChildViewById returns the view cast to the declared type. If the view with this id is
      // not a ConstraintLayout, this assignment throws ClassCastException instead of taking the
      // missing-view path.
      ConstraintLayout textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_sub_ti;
      ImageView textViewWidgetCatalogSubTi = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSubTi == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      id = R.id.viewPager_newRank;
      ViewPager2 viewPagerNewRank = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerNewRank == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new VhWidgetRankViewPagerBinding((ConstraintLayout) rootView, barrierTitle,
          imageViewArrowRight, linearRootViewWidgetCatalog, tabLayoutNewRank, textViewSeeAll,
          textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi, textViewWidgetCatalogTitle,
          viewPagerNewRank);
    }
    // id still holds the lookup that failed, so the message names that entry. For example, it is
    // R.id.tabLayout_newRank if the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
