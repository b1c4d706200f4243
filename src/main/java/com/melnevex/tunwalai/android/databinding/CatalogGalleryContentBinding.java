/*
 * Binds the gallery section of a catalog page under a ConstraintLayout root. It holds a header
 * container, title and see-all texts, a logo, an arrow, a second image, a barrier and two
 * RecyclerViews, one of them held under the name viewPager. inflate builds the tree from
 * catalog_gallery_content and passes it to bind, which looks up nine ids in a fixed order. A null
 * at any step jumps out of the labelled block and throws, reporting the failing id; the instance
 * is built only if all nine are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class CatalogGalleryContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper positioned by the views it references, and it is bound
   * like any other view.
   */
  @NonNull
  public final Barrier barrierTitleLogo;

  /**
   * Here the header is a plain ConstraintLayout field, not a nested binding as in the other
   * catalog widgets that use the same id.
   */
  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final RecyclerView recycleViewWidgetGallery;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  /**
   * Despite its text-like name, this field is an ImageView, and bind looks it up with that type.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  /**
   * This is a RecyclerView even though the id is view_pager, so callers work with it through the
   * RecyclerView API.
   */
  @NonNull
  public final RecyclerView viewPager;

  public CatalogGalleryContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitleLogo, @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull RecyclerView recycleViewWidgetGallery,
      @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi,
      @NonNull TextView textViewWidgetCatalogTitle, @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.barrierTitleLogo = barrierTitleLogo;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewLogo = imageViewLogo;
    this.recycleViewWidgetGallery = recycleViewWidgetGallery;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogSubTi = textViewWidgetCatalogSubTi;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogGalleryContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own top view; a true attachToParent then adds it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.catalog_gallery_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogGalleryContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, barrier first and view_pager last. Example: if every view exists
    // except image_view_logo, the first three succeed, id is set to R.id.image_view_logo, and the
    // null check breaks out. The message then names image_view_logo, and the later five are never
    // searched.
    missingId: {
      id = R.id.barrierTitleLogo;
      Barrier barrierTitleLogo = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleLogo == null) {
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

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.recycle_view_widget_gallery;
      RecyclerView recycleViewWidgetGallery = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetGallery == null) {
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

      id = R.id.view_pager;
      RecyclerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is reached only after all nine lookups pass, so a root of
      // another type fails here with ClassCastException.
      return new CatalogGalleryContentBinding((ConstraintLayout) rootView, barrierTitleLogo,
          frameViewWidgetCatalogHeader, imageViewArrowRight, imageViewLogo, recycleViewWidgetGallery,
          textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi, textViewWidgetCatalogTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
