/*
 * Binds the exclusive catalog widget under a ConstraintLayout root: an included header wrapped as
 * HeaderExclusiveViewBinding, an alpha image and a category RecyclerView. inflate creates the tree
 * from catalog_exclusive_widget_list without attaching, optionally adds it to parent, and hands it
 * to bind. bind checks ids in a fixed order. It either builds the instance or throws a
 * NullPointerException naming the first id it could not find.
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

public final class CatalogExclusiveWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HeaderExclusiveViewBinding frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewAlpha;

  /**
   * This list is looked up by recycle_view_widget_category, not by the recyclerView id the ebook
   * exclusive widget uses, so the two layouts are not interchangeable here.
   */
  @NonNull
  public final RecyclerView recycleViewWidgetCategory;

  public CatalogExclusiveWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderExclusiveViewBinding frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewAlpha, @NonNull RecyclerView recycleViewWidgetCategory) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewAlpha = imageViewAlpha;
    this.recycleViewWidgetCategory = recycleViewWidgetCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogExclusiveWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.catalog_exclusive_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogExclusiveWidgetListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.frame_view_widget_catalog_header;
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      HeaderExclusiveViewBinding binding_frameViewWidgetCatalogHeader = HeaderExclusiveViewBinding.bind(frameViewWidgetCatalogHeader);

      id = R.id.image_view_alpha;
      ImageView imageViewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlpha == null) {
        break missingId;
      }

      // Example: if the header and image_view_alpha are found but this list is absent, the block
      // exits with id equal to R.id.recycle_view_widget_category, and the message ends with that
      // entry's name.
      id = R.id.recycle_view_widget_category;
      RecyclerView recycleViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetCategory == null) {
        break missingId;
      }

      return new CatalogExclusiveWidgetListBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogHeader, imageViewAlpha, recycleViewWidgetCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
