/*
 * Gives typed access to the views of a profile main screen held in a FrameLayout: a main
 * RecyclerView, a loading ProgressBar, and a scrollable no-data area with an image and a text.
 * bind looks up these five children under an inflated root. It either builds the binding or throws
 * naming the first one not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentProfileMainNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Here the no-data container is a NestedScrollView rather than a Group, so hiding or showing it
   * affects the image and text as its own children.
   */
  @NonNull
  public final NestedScrollView groupNoData;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerViewMain;

  @NonNull
  public final TextView textViewNoData;

  public FragmentProfileMainNewBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView groupNoData, @NonNull ImageView imageViewNoData,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerViewMain,
      @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.imageViewNoData = imageViewNoData;
    this.loading = loading;
    this.recyclerViewMain = recyclerViewMain;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Order of checks: no-data area, image, progress bar, main list, text. id is overwritten before
   * each lookup so that a break leaves it pointing at the view that failed.
   */
  @NonNull
  public static FragmentProfileMainNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_no_data;
      NestedScrollView groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.image_view_no_data;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recycler_view_main;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. It must be the layout's top view, or this cast throws
      // even after all five children were found.
      return new FragmentProfileMainNewBinding((FrameLayout) rootView, groupNoData, imageViewNoData,
          loading, recyclerViewMain, textViewNoData);
    }
    // Runs only after a break from the labelled block. For example, if only the progress bar is
    // absent, id holds the loading id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
