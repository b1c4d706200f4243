/*
 * Holds the views of the inventory history dialog: a ConstraintLayout with a toolbar, a
 * RecyclerView, and a no-history Group with an image and two text views. inflate builds the tree
 * and calls bind. bind checks six children by id in a fixed order and builds the binding only when
 * every one is found. The list and toolbar are looked up by ids taken from another library's R
 * class, while the other four use the app's own.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogInventoryHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group groupNoHistory;

  @NonNull
  public final ImageView imageViewNoHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoHistory;

  @NonNull
  public final TextView textViewNoHistoryDescription;

  @NonNull
  public final Toolbar toolbar;

  public DialogInventoryHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoHistory, @NonNull ImageView imageViewNoHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNoHistory,
      @NonNull TextView textViewNoHistoryDescription, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupNoHistory = groupNoHistory;
    this.imageViewNoHistory = imageViewNoHistory;
    this.recyclerView = recyclerView;
    this.textViewNoHistory = textViewNoHistory;
    this.textViewNoHistoryDescription = textViewNoHistoryDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInventoryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_inventory_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventoryHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_no_history;
      Group groupNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupNoHistory == null) {
        break missingId;
      }

      id = R.id.image_view_no_history;
      ImageView imageViewNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoHistory == null) {
        break missingId;
      }

      // This id is read from com.appodeal.ads.R, not the app's R class, so the lookup uses
      // whatever value that class holds for recycler_view; the toolbar lookup below does the same.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_no_history;
      TextView textViewNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHistory == null) {
        break missingId;
      }

      id = R.id.text_view_no_history_description;
      TextView textViewNoHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHistoryDescription == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast expects a ConstraintLayout and throws
      // ClassCastException for any other root.
      return new DialogInventoryHistoryBinding((ConstraintLayout) rootView, groupNoHistory,
          imageViewNoHistory, recyclerView, textViewNoHistory, textViewNoHistoryDescription,
          toolbar);
    }
    // For example, a layout lacking only the toolbar passes the first five checks and reports the
    // toolbar id's resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
