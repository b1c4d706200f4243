/*
 * Binds the vh_home_hor_tabs layout, whose LinearLayout root contains a ConstraintLayout, a
 * Barrier, a RecyclerView, image views and text views. inflate hands the new view to bind; bind
 * looks up seven children by id, uses the root itself for linearRootViewWidgetCatalog, and builds
 * the binding only if every lookup succeeds. A missing child ends in a NullPointerException naming
 * its resource, and a root that is not a LinearLayout, once the first three lookups pass, ends in
 * a ClassCastException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhHomeHorTabsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that places itself relative to other views and draws
   * nothing, yet bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * Same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout linearRootViewWidgetCatalog;

  @NonNull
  public final RecyclerView recyclerViewHomeHorTabs;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  public VhHomeHorTabsBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierTitle,
      @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight,
      @NonNull LinearLayout linearRootViewWidgetCatalog,
      @NonNull RecyclerView recyclerViewHomeHorTabs,
      @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi,
      @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewArrowRight = imageViewArrowRight;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
    this.recyclerViewHomeHorTabs = recyclerViewHomeHorTabs;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must not be null or addView throws; the view is added after
   * inflation so bind receives the layout's own root.
   */
  @NonNull
  public static VhHomeHorTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_home_hor_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and each result is cast to its declared type, so a view of the
   * wrong class at an id throws ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public static VhHomeHorTabsBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.frame_view_widget_catalog_header;
      ConstraintLayout frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // Taken from the root with no lookup and no change to id, so it cannot trigger the
      // missing-view path; this cast runs before the last four lookups, so a wrong root type fails
      // here first.
      LinearLayout linearRootViewWidgetCatalog = (LinearLayout) rootView;

      id = R.id.recyclerView_home_hor_tabs;
      RecyclerView recyclerViewHomeHorTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHomeHorTabs == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      TextView textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups found a view.
      return new VhHomeHorTabsBinding((LinearLayout) rootView, barrierTitle,
          frameViewWidgetCatalogHeader, imageViewArrowRight, linearRootViewWidgetCatalog,
          recyclerViewHomeHorTabs, textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi,
          textViewWidgetCatalogTitle);
    }
    // Example: if recyclerView_home_hor_tabs is absent, the three earlier lookups pass, the root
    // step leaves id untouched, and the message names recyclerView_home_hor_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
