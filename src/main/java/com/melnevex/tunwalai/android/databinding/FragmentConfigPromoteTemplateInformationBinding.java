/*
 * Binds the information panel of the promote-template config layout: a header, a close image, a
 * divider view, a NestedScrollView and a RecyclerView for info entries. bind resolves the five
 * views from an inflated root in a fixed order and throws on the first one missing. The
 * constructor stores them in final fields, and getRoot returns the root ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentConfigPromoteTemplateInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final View line;

  /**
   * This view is looked up separately from recyclerViewInfo. findChildViewById searches all
   * descendants of the root, so the check passes whether the RecyclerView sits inside this scroll
   * view or beside it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView textViewHeader;

  public FragmentConfigPromoteTemplateInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull View line,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewInfo,
      @NonNull TextView textViewHeader) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewInfo = recyclerViewInfo;
    this.textViewHeader = textViewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPromoteTemplateInformationBinding bind(@NonNull View rootView) {
    // A break at any lookup leaves id on the view that wasn't found. For example, with
    // nested_scroll_view absent, the exception names it and recycler_view_info is never searched.
    int id;
    missingId: {
      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_info;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other class throws ClassCastException here.
      return new FragmentConfigPromoteTemplateInformationBinding((ConstraintLayout) rootView,
          imageViewClose, line, nestedScrollView, recyclerViewInfo, textViewHeader);
    }
    // getResourceName throws Resources.NotFoundException if the id can't be resolved in rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
