/*
 * Binds the screen for picking an existing ebook to typed final fields: a list, a progress bar, a
 * toolbar, a divider line and an included empty-state layout. The inflate methods build the tree
 * and pass it to bind, or a caller passes a tree straight to bind. bind looks up each required
 * view in a fixed order, and it wraps the included layout in its own nested binding. If any lookup
 * fails, it throws naming that view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivitySelectExistingEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included empty-state layout, not a bare View, so its child
   * views are reached through this object.
   */
  @NonNull
  public final LayoutSelectFromNovelEmptyBinding layoutEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewEbook;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vLineToolbar;

  /**
   * Stores the given views and the nested binding as they are; only bind checks that each was
   * found.
   */
  public ActivitySelectExistingEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSelectFromNovelEmptyBinding layoutEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewEbook, @NonNull Toolbar toolbar,
      @NonNull View vLineToolbar) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.recyclerViewEbook = recyclerViewEbook;
    this.toolbar = toolbar;
    this.vLineToolbar = vLineToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExistingEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExistingEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind then
    // searches; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_existing_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectExistingEbookBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the view that was not found; reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.layout_empty;
      // The included layout's root is first found as a plain View and checked for null before
      // being wrapped.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before the remaining lookups, so the nested
      // binding is built even if a later required view turns out to be absent and the call then
      // throws.
      LayoutSelectFromNovelEmptyBinding binding_layoutEmpty = LayoutSelectFromNovelEmptyBinding.bind(layoutEmpty);

      // The progress bar id comes from another package's R class rather than the app's own R, so
      // the progress bar is found only under that id.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_ebook;
      RecyclerView recyclerViewEbook = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEbook == null) {
        break missingId;
      }

      // The toolbar id is likewise taken from another package's R class.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_line_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is another type; the nested binding is passed in place of the raw included view.
      return new ActivitySelectExistingEbookBinding((ConstraintLayout) rootView, binding_layoutEmpty,
          progressBar, recyclerViewEbook, toolbar, vLineToolbar);
    }
    // Turns the id held at the failed lookup into its full resource name; for example, a missing
    // recycler_view_ebook yields a message ending with that entry's package, type and name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
