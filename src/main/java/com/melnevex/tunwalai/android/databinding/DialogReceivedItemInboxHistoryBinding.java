/*
 * Holds typed references to the views of the received-item inbox history dialog layout, so callers
 * need no repeated findViewById calls. Callers get an instance in one of two ways: inflate builds
 * the layout and hands its root to bind, or they call bind on a root that is already inflated.
 * bind resolves all five child views before constructing anything and throws if any is absent.
 * Every public field is therefore non-null once an instance exists.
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

/**
 * Instances never change after construction, because every view reference is final and set once.
 */
public final class DialogReceivedItemInboxHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoHistory;

  @NonNull
  public final ImageView imageViewNoHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoHistory;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the given views exactly as passed and checks none of them; bind is the path that
   * verifies each one exists.
   */
  public DialogReceivedItemInboxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoHistory, @NonNull ImageView imageViewNoHistory,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNoHistory,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupNoHistory = groupNoHistory;
    this.imageViewNoHistory = imageViewNoHistory;
    this.recyclerView = recyclerView;
    this.textViewNoHistory = textViewNoHistory;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceivedItemInboxHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceivedItemInboxHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching happens separately below, so the returned view is always the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_received_item_inbox_history, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceivedItemInboxHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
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

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogReceivedItemInboxHistoryBinding((ConstraintLayout) rootView,
          groupNoHistory, imageViewNoHistory, recyclerView, textViewNoHistory, toolbar);
    }
    // Turns the failed id into its resource name, such as package:id/name, for the message.
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
