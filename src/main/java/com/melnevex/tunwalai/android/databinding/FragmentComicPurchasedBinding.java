/*
 * Holds typed references to the views of the purchased-comics fragment layout, so callers don't
 * repeat lookups. inflate builds the view tree from R.layout.fragment_comic_purchased and hands it
 * to bind. bind finds each required child by id. It either returns a binding that wraps all four
 * children or throws an exception naming the first missing id. The fields are final and set once
 * in the constructor, so a binding keeps pointing at the tree it was built from, and getRoot
 * returns that tree's ConstraintLayout.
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

public final class FragmentComicPurchasedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyContainerView emptyContainer;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTotal;

  public FragmentComicPurchasedBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentComicPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false still applies the parent's layout params to root, but
    // doesn't add it; adding happens below only on request. parent may therefore be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_comic_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComicPurchasedBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed; the error path turns that id into a resource name.
    int id;
    // Lookups run in order, and the first null breaks out of the block. For example, if
    // emptyContainer exists but progressbar_loading is absent, id is R.id.progressbar_loading when
    // the break lands, and later ids are never searched.
    missingId: {
      id = R.id.emptyContainer;
      EmptyContainerView emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textViewTotal;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here even when all four children were found.
      return new FragmentComicPurchasedBinding((ConstraintLayout) rootView, emptyContainer,
          progressbarLoading, recyclerView, textViewTotal);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if rootView's resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
