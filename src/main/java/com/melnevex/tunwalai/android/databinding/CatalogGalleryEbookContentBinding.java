/*
 * Holds typed references to the views of the catalog_gallery_ebook_content layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from that layout and passes it to bind. bind
 * looks up nine child views by id in a fixed order and passes them, with the root, to the
 * constructor. If a child is missing, the lookups stop there and a NullPointerException naming
 * that id is thrown, so an instance exists only when every view was found. All fields are final
 * and set once, so each binding stays tied to the single view tree it was built from.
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

public final class CatalogGalleryEbookContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier only positions other children and draws nothing itself, yet it is still required:
   * bind fails if the layout lacks it.
   */
  @NonNull
  public final Barrier barrierTitleLogo;

  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * This field and viewPager below both hold RecyclerView instances, found under different ids.
   */
  @NonNull
  public final RecyclerView recycleViewWidgetGallery;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  /**
   * Holds an ImageView found under the text_view_widget_catalog_sub_ti id, so only ImageView calls
   * apply to it.
   */
  @NonNull
  public final ImageView textViewWidgetCatalogSubTi;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  @NonNull
  public final RecyclerView viewPager;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one is
   * non-null and was found below rootView.
   */
  public CatalogGalleryEbookContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitleLogo, @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull RecyclerView recycleViewWidgetGallery, @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull ImageView textViewWidgetCatalogSubTi, @NonNull TextView textViewWidgetCatalogTitle,
      @NonNull RecyclerView viewPager) {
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
    // Returns the same ConstraintLayout that bind received, narrowed from View so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static CatalogGalleryEbookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left false so that addView below does it, and only when asked.
    View root = inflater.inflate(R.layout.catalog_gallery_ebook_content, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent is used directly here, so callers
      // passing true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogGalleryEbookContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break in this block jumps past the return to the throw below, so the first missing
    // view ends the lookups and later views are never searched.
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

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root; a root that is not a ConstraintLayout fails here with ClassCastException.
      return new CatalogGalleryEbookContentBinding((ConstraintLayout) rootView, barrierTitleLogo,
          frameViewWidgetCatalogHeader, imageViewArrowRight, imageViewLogo, recycleViewWidgetGallery,
          textViewWidgetCatalogSeeAll, textViewWidgetCatalogSubTi, textViewWidgetCatalogTitle,
          viewPager);
    }
    // Example: if the first four lookups succeed and image_view_logo is absent, id still holds
    // R.id.image_view_logo, so getResourceName returns a name in package:id/image_view_logo form
    // and the message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
