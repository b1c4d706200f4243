/*
 * Gives typed references to the views of a ConstraintLayout screen: an EmptyContainerView, a
 * loading ProgressBar, a RecyclerView and a total TextView. inflate builds
 * fragment_novel_purchased and passes its root to bind. bind finds the four children by id in that
 * order and builds the binding, or throws a NullPointerException that names the first missing id.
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

public final class FragmentNovelPurchasedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * findChildViewById returns its result cast to the declared type, so a view of another class
   * under emptyContainer would raise ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EmptyContainerView emptyContainer;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewTotal;

  public FragmentNovelPurchasedBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * During inflation parent is used only for layout params; the root joins parent only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentNovelPurchasedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_novel_purchased, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelPurchasedBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up so the error path can report which one failed.
    int id;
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

      // Reached only when none of the four lookups returned null.
      return new FragmentNovelPurchasedBinding((ConstraintLayout) rootView, emptyContainer,
          progressbarLoading, recyclerView, textViewTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
