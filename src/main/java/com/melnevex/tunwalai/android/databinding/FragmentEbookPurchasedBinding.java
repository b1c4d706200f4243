/*
 * Binds the purchased-ebooks screen layout, exposing an empty-state container, a loading progress
 * bar, a list and a total text view. Both inflate overloads create the tree and hand it to bind,
 * which can also be called directly on an existing tree. bind resolves all four children by id in
 * a fixed order and returns the holder only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentEbookPurchasedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyContainerView emptyContainer;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTotal;

  private FragmentEbookPurchasedBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContainerView emptyContainer, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewTotal) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.progressbarLoading = progressbarLoading;
    this.recyclerView = recyclerView;
    this.textViewTotal = textViewTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned view is the layout root that bind requires.
    // Attaching happens below, only when requested.
    View root = inflater.inflate(R.layout.fragment_ebook_purchased, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookPurchasedBinding bind(@NonNull View rootView) {
    int id;
    // Order is emptyContainer, progressbar_loading, recycler_view, text_view_total. The first
    // absent one is the only one reported, even if several are missing.
    missingId: {
      id = R.id.emptyContainer;
      // findChildViewById is generic, so the result is taken as the custom widget type. A view
      // with this id but another type would fail with a ClassCastException rather than return
      // null.
      EmptyContainerView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentEbookPurchasedBinding((ConstraintLayout) rootView, emptyContainer,
          progressbarLoading, recyclerView, textViewTotal);
    }
    // Converts the stored numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
