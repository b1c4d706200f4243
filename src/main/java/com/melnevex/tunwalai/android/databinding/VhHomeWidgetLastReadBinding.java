/*
 * Binds the home widget "last read" row layout. inflate builds the view tree from its layout
 * resource and hands the root to bind. bind looks up the one required child and wraps it in its
 * own nested binding, or throws a NullPointerException naming the missing id.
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

public final class VhHomeWidgetLastReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VhNovelLastReadListBinding layoutNovelList;

  public VhHomeWidgetLastReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull VhNovelLastReadListBinding layoutNovelList) {
    this.rootView = rootView;
    this.layoutNovelList = layoutNovelList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeWidgetLastReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting it use the
    // parent's layout params for the root; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.vh_home_widget_last_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeWidgetLastReadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_novel_list;
      View layoutNovelList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelList == null) {
        break missingId;
      }
      // The child found by id becomes the root of the nested binding, which is built from it
      // before this binding is constructed.
      VhNovelLastReadListBinding binding_layoutNovelList = VhNovelLastReadListBinding.bind(layoutNovelList);

      return new VhHomeWidgetLastReadBinding((ConstraintLayout) rootView, binding_layoutNovelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
