/*
 * Binds a profile story list section: a header with title and see-all texts, a RecyclerView, all
 * under a ConstraintLayout root. inflate hands the new tree to bind, which checks four children in
 * order. bind reuses the root itself for layoutRoot, so rootView and layoutRoot are the same
 * object in every holder it builds.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutProfileStoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Same instance as rootView, so a change made through either field shows on the other.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewSeeAll;

  public LayoutProfileStoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewHeader,
      @NonNull TextView textViewSeeAll) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textViewHeader = textViewHeader;
    this.textViewSeeAll = textViewSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileStoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind's casts. The parent,
    // when requested, is joined only by the addView below.
    View root = inflater.inflate(R.layout.layout_profile_story_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileStoryListBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and cannot return the root itself, so
      // layoutRoot is taken by casting rootView after this header lookup. That cast throws
      // ClassCastException before any of the remaining lookups if the root is not a
      // ConstraintLayout.
      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The root view itself is the layoutRoot child.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // The list id is read from a library's R class. The lookup works only if the layout gives
      // its RecyclerView that same id.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_see_all;
      TextView textViewSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeAll == null) {
        break missingId;
      }

      return new LayoutProfileStoryListBinding((ConstraintLayout) rootView, layoutHeader, layoutRoot,
          recyclerView, textViewHeader, textViewSeeAll);
    }
    // Example: with the header and list present but text_view_see_all missing, id holds
    // R.id.text_view_see_all when the block is left, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
