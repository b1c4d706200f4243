/*
 * Binds a layout that holds a Toolbar and a RecyclerView for the ebook payment list under a root
 * ConstraintLayout. bind finds both views and throws a NullPointerException naming the first
 * missing id. Otherwise the constructor keeps the views in final fields, and getRoot returns the
 * root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentEbookPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ebookPaymentListRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  public FragmentEbookPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ebookPaymentListRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ebookPaymentListRecyclerView = ebookPaymentListRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ebookPaymentListRecyclerView;
      RecyclerView ebookPaymentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaymentListRecyclerView == null) {
        break missingId;
      }

      // The toolbar id is read from another package's R class, not the app's own R. The lookup
      // succeeds only if that constant equals the id the layout gives its toolbar.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException after both lookups succeed.
      return new FragmentEbookPaymentBinding((ConstraintLayout) rootView,
          ebookPaymentListRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
