/*
 * Binds a ConstraintLayout-rooted layout that holds a header FrameLayout, a RecyclerView and a
 * how-to TextView. inflate builds the tree and passes it to bind. bind checks the three children
 * in order and throws on the first one missing, so a returned binding never has a null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhCategoryWidgetManualBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewHowTo;

  public VhCategoryWidgetManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutHeader, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewHowTo) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.recyclerView = recyclerView;
    this.textViewHowTo = textViewHowTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets suitable layout params; attaching is done separately, so
    // the inflated root is what gets bound.
    View root = inflater.inflate(R.layout.vh_category_widget_manual, parent, false);
    // parent must be non-null here when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetManualBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // This id comes from another package's R class and not the app's own R. The layout's
      // RecyclerView must carry that exact id, or this lookup returns null.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_how_to;
      TextView textViewHowTo = ViewBindings.findChildViewById(rootView, id);
      if (textViewHowTo == null) {
        break missingId;
      }

      // Casting requires the bound view to be a ConstraintLayout.
      return new VhCategoryWidgetManualBinding((ConstraintLayout) rootView, layoutHeader,
          recyclerView, textViewHowTo);
    }
    // id still holds the id of the lookup that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
