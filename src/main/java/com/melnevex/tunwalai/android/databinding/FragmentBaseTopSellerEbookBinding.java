/*
 * Binds a fragment layout made of a progress bar and a recycler view under a ConstraintLayout
 * root. Only bind is provided, so the caller passes an already inflated view. bind looks up both
 * children in order and throws a NullPointerException naming the first one missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;

public final class FragmentBaseTopSellerEbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentBaseTopSellerEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseTopSellerEbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R in this file is the imported library class, not the app's, so both ids resolve through
      // that class's integer values.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If the progress bar lookup already failed, this line is never reached and the error names
      // progress_bar.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new FragmentBaseTopSellerEbookBinding((ConstraintLayout) rootView, progressBar,
          recyclerView);
    }
    // Only reached through a break; the message gives the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
