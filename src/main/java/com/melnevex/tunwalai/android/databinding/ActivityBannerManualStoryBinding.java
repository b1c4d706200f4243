/*
 * Binds the activity_banner_manual_story layout, exposing six ImageViews, a NestedScrollView and a
 * Toolbar under a ConstraintLayout root. inflate creates the tree, adds it to a parent if asked,
 * and passes it to bind. bind looks up all eight children by id in a fixed order and builds the
 * binding only when each is present. A missing child stops the lookup and throws a
 * NullPointerException carrying that child's resource name. So a layout change that drops or
 * renames one of these ids fails at bind time, not later when the view is used.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityBannerManualStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCreateEbook;

  @NonNull
  public final ImageView imageViewEditCoin;

  @NonNull
  public final ImageView imageViewGuideEbook;

  @NonNull
  public final ImageView imageViewNovelRevenue;

  @NonNull
  public final ImageView imageViewRevenueEbook;

  @NonNull
  public final ImageView imageViewSupporter;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the views as given with no checks; use bind to get a binding whose fields were each
   * found in the layout.
   */
  public ActivityBannerManualStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCreateEbook, @NonNull ImageView imageViewEditCoin,
      @NonNull ImageView imageViewGuideEbook, @NonNull ImageView imageViewNovelRevenue,
      @NonNull ImageView imageViewRevenueEbook, @NonNull ImageView imageViewSupporter,
      @NonNull NestedScrollView nestedScrollView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewCreateEbook = imageViewCreateEbook;
    this.imageViewEditCoin = imageViewEditCoin;
    this.imageViewGuideEbook = imageViewGuideEbook;
    this.imageViewNovelRevenue = imageViewNovelRevenue;
    this.imageViewRevenueEbook = imageViewRevenueEbook;
    this.imageViewSupporter = imageViewSupporter;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerManualStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's XML layout params have no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerManualStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attachToParent is true, because with attach on
    // the inflater would return parent instead of the layout root. Attaching is left to addView,
    // so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_banner_manual_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerManualStoryBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run top to bottom. If image_view_edit_coin were absent, id would hold it at the
      // break, and the six views after it would not be searched.
      id = R.id.image_view_create_ebook;
      ImageView imageViewCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCreateEbook == null) {
        break missingId;
      }

      id = R.id.image_view_edit_coin;
      ImageView imageViewEditCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEditCoin == null) {
        break missingId;
      }

      id = R.id.image_view_guide_ebook;
      ImageView imageViewGuideEbook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGuideEbook == null) {
        break missingId;
      }

      id = R.id.image_view_novel_revenue;
      ImageView imageViewNovelRevenue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNovelRevenue == null) {
        break missingId;
      }

      id = R.id.image_view_revenue_ebook;
      ImageView imageViewRevenueEbook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRevenueEbook == null) {
        break missingId;
      }

      id = R.id.image_view_supporter;
      ImageView imageViewSupporter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSupporter == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The toolbar id is read from com.appodeal.ads.R rather than the app's R, so the lookup
      // matches only a child with that constant's value.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBannerManualStoryBinding((ConstraintLayout) rootView, imageViewCreateEbook,
          imageViewEditCoin, imageViewGuideEbook, imageViewNovelRevenue, imageViewRevenueEbook,
          imageViewSupporter, nestedScrollView, toolbar);
    }
    // getResourceName turns the failed id into a full name for the message, or throws
    // Resources.NotFoundException if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
