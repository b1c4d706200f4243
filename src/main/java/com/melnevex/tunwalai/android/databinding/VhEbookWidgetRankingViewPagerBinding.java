/*
 * Binds a layout whose LinearLayout root holds a header layout, two image views, title and
 * show-more texts, a TabLayout and a ViewPager2, keeping a final field for each. inflate builds
 * the view tree and passes it to bind. bind walks the required children in a fixed order and stops
 * at the first one that is missing, throwing a NullPointerException that names it. Otherwise it
 * returns a binding whose fields are all set. The class only holds the tab strip and the pager;
 * nothing here connects them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookWidgetRankingViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewTrophy;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Same LinearLayout instance as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout linearRootViewWidgetCatalog;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewShowMore;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public VhEbookWidgetRankingViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewTrophy,
      @NonNull ConstraintLayout layoutHeader, @NonNull LinearLayout linearRootViewWidgetCatalog,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewShowMore,
      @NonNull TextView textViewTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewTrophy = imageViewTrophy;
    this.layoutHeader = layoutHeader;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
    this.tabLayout = tabLayout;
    this.textViewShowMore = textViewShowMore;
    this.textViewTitle = textViewTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since the inflated view is then added to
   * parent directly.
   */
  @NonNull
  public static VhEbookWidgetRankingViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated view as the result and still applies the
    // parent's layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.vh_ebook_widget_ranking_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWidgetRankingViewPagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order. If the TabLayout is absent, the arrow, trophy and header are
    // found first, id becomes R.id.tab_layout, the search returns null, and control jumps past the
    // return to the throw.
    missingId: {
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.image_view_trophy;
      ImageView imageViewTrophy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTrophy == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root cannot be matched by findChildViewById, which searches only descendants, so it is
      // reused as linearRootViewWidgetCatalog; the cast fails with ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout linearRootViewWidgetCatalog = (LinearLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_show_more;
      TextView textViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowMore == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The pager is checked last, so a layout missing both tab_layout and view_pager reports only
      // tab_layout.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new VhEbookWidgetRankingViewPagerBinding((LinearLayout) rootView, imageViewArrowRight,
          imageViewTrophy, layoutHeader, linearRootViewWidgetCatalog, tabLayout, textViewShowMore,
          textViewTitle, viewPager);
    }
    // The message carries the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
