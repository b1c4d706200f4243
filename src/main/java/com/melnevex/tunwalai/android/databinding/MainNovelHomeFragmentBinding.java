/*
 * Holds references to the views of the main_novel_home_fragment layout, including a nested binding
 * for an included catalog layout. Both inflate overloads delegate to bind. bind looks up four
 * child ids in order, builds the nested FragmentMainCatalog2Binding from the catalog view, and
 * throws a NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class MainNovelHomeFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final ImageView imgServiceDown;

  /**
   * A binding object rather than a view, so the included layout's children are reached through it.
   * bind builds it from the view found under layout_main_catalog.
   */
  @NonNull
  public final FragmentMainCatalog2Binding layoutMainCatalog;

  @NonNull
  public final LinearLayout layoutMask;

  /**
   * The same CoordinatorLayout object as rootView, because bind assigns both from the one root
   * passed in.
   */
  @NonNull
  public final CoordinatorLayout rootMainView;

  public MainNovelHomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout appBar, @NonNull ImageView imgServiceDown,
      @NonNull FragmentMainCatalog2Binding layoutMainCatalog, @NonNull LinearLayout layoutMask,
      @NonNull CoordinatorLayout rootMainView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imgServiceDown = imgServiceDown;
    this.layoutMainCatalog = layoutMainCatalog;
    this.layoutMask = layoutMask;
    this.rootMainView = rootMainView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNovelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainNovelHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_novel_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainNovelHomeFragmentBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.app_bar;
      LinearLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.img_service_down;
      ImageView imgServiceDown = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceDown == null) {
        break missingId;
      }

      id = R.id.layout_main_catalog;
      // Looked up as a plain View and passed to FragmentMainCatalog2Binding.bind before the
      // layout_mask lookup, so that nested binding is built even if layout_mask later turns out to
      // be missing.
      View layoutMainCatalog = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainCatalog == null) {
        break missingId;
      }
      FragmentMainCatalog2Binding binding_layoutMainCatalog = FragmentMainCatalog2Binding.bind(layoutMainCatalog);

      id = R.id.layout_mask;
      LinearLayout layoutMask = ViewBindings.findChildViewById(rootView, id);
      if (layoutMask == null) {
        break missingId;
      }

      // rootMainView needs no lookup because it is the root itself. A root that is not a
      // CoordinatorLayout fails here with a ClassCastException.
      CoordinatorLayout rootMainView = (CoordinatorLayout) rootView;

      return new MainNovelHomeFragmentBinding((CoordinatorLayout) rootView, appBar, imgServiceDown,
          binding_layoutMainCatalog, layoutMask, rootMainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
