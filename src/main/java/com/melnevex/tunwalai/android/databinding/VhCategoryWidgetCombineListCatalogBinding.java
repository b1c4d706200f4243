/*
 * Binds a widget that stacks two catalog-list sections inside a LinearLayout root. Each section is
 * found by id as a plain View and then wrapped by VhCategoryWidgetListCatalogBinding.bind, so this
 * binding exposes nested bindings rather than raw views. inflate creates the view unattached,
 * optionally adds it to the parent, and calls bind. bind throws naming the first missing section
 * id. linearRootViewWidgetCatalog is the root itself.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhCategoryWidgetCombineListCatalogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding over the first section's view, built by that class's own bind during this
   * class's bind.
   */
  @NonNull
  public final VhCategoryWidgetListCatalogBinding layoutCatalogList1;

  @NonNull
  public final VhCategoryWidgetListCatalogBinding layoutCatalogList2;

  @NonNull
  public final LinearLayout linearRootViewWidgetCatalog;

  public VhCategoryWidgetCombineListCatalogBinding(@NonNull LinearLayout rootView,
      @NonNull VhCategoryWidgetListCatalogBinding layoutCatalogList1,
      @NonNull VhCategoryWidgetListCatalogBinding layoutCatalogList2,
      @NonNull LinearLayout linearRootViewWidgetCatalog) {
    this.rootView = rootView;
    this.layoutCatalogList1 = layoutCatalogList1;
    this.layoutCatalogList2 = layoutCatalogList2;
    this.linearRootViewWidgetCatalog = linearRootViewWidgetCatalog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetCombineListCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_category_widget_combine_list_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetCombineListCatalogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layout_catalog_list_1;
      View layoutCatalogList1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogList1 == null) {
        break missingId;
      }
      // The first section is bound before the second is even searched. Anything that nested bind
      // raises for list 1 stops this method before list 2 is checked.
      VhCategoryWidgetListCatalogBinding binding_layoutCatalogList1 = VhCategoryWidgetListCatalogBinding.bind(layoutCatalogList1);

      id = R.id.layout_catalog_list_2;
      View layoutCatalogList2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCatalogList2 == null) {
        break missingId;
      }
      VhCategoryWidgetListCatalogBinding binding_layoutCatalogList2 = VhCategoryWidgetListCatalogBinding.bind(layoutCatalogList2);

      // Taken by cast rather than lookup because findChildViewById does not match the root. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout linearRootViewWidgetCatalog = (LinearLayout) rootView;

      return new VhCategoryWidgetCombineListCatalogBinding((LinearLayout) rootView,
          binding_layoutCatalogList1, binding_layoutCatalogList2, linearRootViewWidgetCatalog);
    }
    // Only the two section lookups can reach here. Failures inside the nested bind calls do not
    // pass through this report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
