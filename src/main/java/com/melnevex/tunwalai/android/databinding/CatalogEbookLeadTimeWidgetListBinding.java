/*
 * Binds the ebook lead-time catalog widget: an included header plus a RecyclerView, under a
 * ConstraintLayout root. inflate builds the tree from catalog_ebook_lead_time_widget_list and
 * passes it to bind. bind locates the header container, wraps it in HeaderLeadTimeViewBinding,
 * then locates the list. A missing view stops the search and throws with that view's resource
 * name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class CatalogEbookLeadTimeWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stored as the nested binding made from the header container, not as the container view.
   */
  @NonNull
  public final HeaderLeadTimeViewBinding frameViewWidgetCatalogHeader;

  @NonNull
  public final RecyclerView recyclerView;

  public CatalogEbookLeadTimeWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderLeadTimeViewBinding frameViewWidgetCatalogHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogEbookLeadTimeWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.catalog_ebook_lead_time_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogEbookLeadTimeWidgetListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.frame_view_widget_catalog_header;
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives a real view.
      // The list lookup waits until this wrapping returns.
      HeaderLeadTimeViewBinding binding_frameViewWidgetCatalogHeader = HeaderLeadTimeViewBinding.bind(frameViewWidgetCatalogHeader);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast runs only once both lookups have succeeded.
      return new CatalogEbookLeadTimeWidgetListBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
