/*
 * Binds activity_inventory: a ConstraintLayout root holding a Group, an EmptyContainerView, a
 * progress bar, a RecyclerView and a toolbar. bind resolves the five children by id in a fixed
 * order and builds the holder only when all of them exist, so callers can use the public fields
 * without null checks. The inflate overloads only create the view tree and pass its root to bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.EmptyContainerView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivityInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group holds no children of its own. It applies visibility and elevation to
   * the views it references in the same ConstraintLayout.
   */
  @NonNull
  public final Group groupInventoryItem;

  /**
   * Found under layout_empty_list by the generic lookup. A view of another class under that id
   * throws ClassCastException on assignment in bind.
   */
  @NonNull
  public final EmptyContainerView layoutEmptyList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupInventoryItem, @NonNull EmptyContainerView layoutEmptyList,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupInventoryItem = groupInventoryItem;
    this.layoutEmptyList = layoutEmptyList;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryBinding bind(@NonNull View rootView) {
    int id;
    // Traced example: if group_inventory_item and layout_empty_list are found but progressBar is
    // not, id holds R.id.progressBar when the break fires. recycler_view and toolbar are then
    // never looked up, and the message names progressBar.
    missingId: {
      id = R.id.group_inventory_item;
      Group groupInventoryItem = ViewBindings.findChildViewById(rootView, id);
      if (groupInventoryItem == null) {
        break missingId;
      }

      id = R.id.layout_empty_list;
      EmptyContainerView layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check. It fails with ClassCastException only after
      // all five children were found.
      return new ActivityInventoryBinding((ConstraintLayout) rootView, groupInventoryItem,
          layoutEmptyList, progressBar, recyclerView, toolbar);
    }
    // The exception message is built from the resource name of whichever id was assigned last
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
