/*
 * Binds the fragment_inbox_list layout: inflate builds the hierarchy and bind collects a
 * RecyclerView, a SwipeRefreshLayout, a divider view and an included layout under a
 * ConstraintLayout root. bind is the path that creates the object from a view, and it fails fast
 * with the id of the first view it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentInboxListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding object built from the include's root view, not the included view itself.
   */
  @NonNull
  public final LayoutInboxEmptyBinding inboxEmptyContainer;

  @NonNull
  public final RecyclerView recyclerViewNotificationList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View vDivider;

  public FragmentInboxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutInboxEmptyBinding inboxEmptyContainer,
      @NonNull RecyclerView recyclerViewNotificationList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View vDivider) {
    this.rootView = rootView;
    this.inboxEmptyContainer = inboxEmptyContainer;
    this.recyclerViewNotificationList = recyclerViewNotificationList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so LayoutInflater returns the inflated root rather than parent; attaching
    // happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id.
    int id;
    // Checks run in field order with id set before each lookup, so the message names the first
    // absent view; inboxEmptyContainer is checked first, and its nested bind runs only once it is
    // found.
    missingId: {
      id = R.id.inboxEmptyContainer;
      View inboxEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (inboxEmptyContainer == null) {
        break missingId;
      }
      LayoutInboxEmptyBinding binding_inboxEmptyContainer = LayoutInboxEmptyBinding.bind(inboxEmptyContainer);

      id = R.id.recyclerViewNotificationList;
      RecyclerView recyclerViewNotificationList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNotificationList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentInboxListBinding((ConstraintLayout) rootView, binding_inboxEmptyContainer,
          recyclerViewNotificationList, swipeRefreshLayout, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
