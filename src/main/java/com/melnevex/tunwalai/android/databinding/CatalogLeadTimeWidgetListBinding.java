/*
 * Binds the catalog_lead_time_widget_list layout, which has a ConstraintLayout root, a header
 * subtree wrapped in its own HeaderLeadTimeViewBinding, and a RecyclerView. inflate creates the
 * tree and hands it to bind. bind finds the header view, binds it through the nested binding, then
 * finds the list. If an id is not found, it throws a NullPointerException naming the first such
 * id.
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

public final class CatalogLeadTimeWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Exposes the nested binding rather than the header's root view, so the header's own views are
   * reached through this object.
   */
  @NonNull
  public final HeaderLeadTimeViewBinding frameViewWidgetCatalogHeader;

  @NonNull
  public final RecyclerView recycleViewWidgetCategory;

  public CatalogLeadTimeWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderLeadTimeViewBinding frameViewWidgetCatalogHeader,
      @NonNull RecyclerView recycleViewWidgetCategory) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.recycleViewWidgetCategory = recycleViewWidgetCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogLeadTimeWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but detached; the addView below attaches the root
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.catalog_lead_time_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogLeadTimeWidgetListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frame_view_widget_catalog_header;
      // Found as a plain View because only the nested binding below needs to know its contents.
      View frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }
      // The header is bound before the list is looked up, so a missing list id is reported only
      // after this nested bind has already run.
      HeaderLeadTimeViewBinding binding_frameViewWidgetCatalogHeader = HeaderLeadTimeViewBinding.bind(frameViewWidgetCatalogHeader);

      id = R.id.recycle_view_widget_category;
      RecyclerView recycleViewWidgetCategory = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetCategory == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new CatalogLeadTimeWidgetListBinding((ConstraintLayout) rootView,
          binding_frameViewWidgetCatalogHeader, recycleViewWidgetCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
