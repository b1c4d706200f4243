/*
 * Binds an ebook exclusive catalog widget under a ConstraintLayout root: an included header, an
 * alpha image and a RecyclerView. inflate creates the tree from
 * catalog_ebook_exclusive_widget_list and passes it to bind. bind finds the header's container
 * view and hands it to HeaderExclusiveViewBinding.bind, storing the nested binding that results
 * rather than the raw view. It then finds the image and the list.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class CatalogEbookExclusiveWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding object for the included header, not the header view itself.
   */
  @NonNull
  public final HeaderExclusiveViewBinding frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewAlpha;

  @NonNull
  public final RecyclerView recyclerView;

  public CatalogEbookExclusiveWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderExclusiveViewBinding frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewAlpha, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewAlpha = imageViewAlpha;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogEbookExclusiveWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog_ebook_exclusive_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogEbookExclusiveWidgetListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.frame_view_widget_catalog_header;
      // The header is first located as a plain View and wrapped only once it is known to exist. A
      // missing header is therefore reported here under frame_view_widget_catalog_header.
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      // Wrapping happens before the image and list are looked up, so any exception from the nested
      // bind surfaces before those two ids are checked.
      HeaderExclusiveViewBinding binding_frameViewWidgetCatalogHeader = HeaderExclusiveViewBinding.bind(frameViewWidgetCatalogHeader);

      id = R.id.image_view_alpha;
      ImageView imageViewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlpha == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CatalogEbookExclusiveWidgetListBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogHeader, imageViewAlpha, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
