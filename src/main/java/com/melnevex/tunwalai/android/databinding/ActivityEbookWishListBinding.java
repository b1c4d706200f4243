/*
 * Wraps the views of the activity_ebook_wish_list layout in typed fields: a progress bar, a list,
 * delete and select texts and a toolbar. Either inflate method builds the tree from that layout
 * and hands its root to bind. bind resolves the five ids in a fixed order and throws at the first
 * one missing, with that id's resource name in the message. Otherwise it builds an instance whose
 * references all point into that one tree and never change.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityEbookWishListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewSelect;

  @NonNull
  public final Toolbar toolbar;

  public ActivityEbookWishListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewDelete, @NonNull TextView textViewSelect,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textViewDelete = textViewDelete;
    this.textViewSelect = textViewSelect;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEbookWishListBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument form with a null parent, so no parent layout params are
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbookWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added only by the explicit addView below
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ebook_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbookWishListBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a lookup returns null the code after the block
    // reports that view and no later one. For example, if text_view_delete is missing, the error
    // names text_view_delete even if text_view_select is missing too.
    int id;
    missingId: {
      // Ids here come from three different R classes. findChildViewById only uses the int value
      // each field holds.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_delete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.text_view_select;
      TextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException, not with the missing-view
      // error.
      return new ActivityEbookWishListBinding((ConstraintLayout) rootView, progressBar,
          recyclerView, textViewDelete, textViewSelect, toolbar);
    }
    // The resource name is in package:type/entry form, e.g. ending in "id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
