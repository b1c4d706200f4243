/*
 * Holds final references to the views of a layout whose ConstraintLayout root contains one
 * included section, and that section is wrapped in a VhEbookWidgetListBinding. inflate builds the
 * view tree and passes it to bind. bind finds the included child by id and then binds that child
 * in turn. A missing view at either level therefore ends in a NullPointerException that names the
 * missing resource.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookWidgetLastReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included child, so its inner views are reached through this field and not by
   * id lookups on the outer root.
   */
  @NonNull
  public final VhEbookWidgetListBinding layoutEbookList;

  public VhEbookWidgetLastReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VhEbookWidgetListBinding layoutEbookList) {
    this.rootView = rootView;
    this.layoutEbookList = layoutEbookList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookWidgetLastReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the inflated view as the
    // return value; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.vh_ebook_widget_last_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookWidgetLastReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View layoutEbookList;
      layoutEbookList = ViewBindings.findChildViewById(rootView, R.id.layout_ebook_list);
      if (layoutEbookList == null) {
        id = R.id.layout_ebook_list;
        break missingId;
      }
      // The nested bind searches the child's own descendants and casts the child to
      // ConstraintLayout, so it can throw for an inner view even after this lookup succeeded.
      VhEbookWidgetListBinding binding_layoutEbookList = VhEbookWidgetListBinding.bind(layoutEbookList);

      return new VhEbookWidgetLastReadBinding((ConstraintLayout) rootView, binding_layoutEbookList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
