/*
 * Gives typed access to the views of a story list screen: a RecyclerView, and a no-data group with
 * an image and a text. bind collects these four children from an inflated root. It returns a
 * binding that also keeps that root, or throws naming the first child it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentProfileStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNoData;

  public FragmentProfileStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoData, @NonNull ImageView imageViewNoData,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.imageViewNoData = imageViewNoData;
    this.recyclerView = recyclerView;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each of the four lookups must succeed before the next one runs. A single absent view is enough
   * to skip construction entirely.
   */
  @NonNull
  public static FragmentProfileStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.image_view_no_data;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type throws a
      // ClassCastException at this point.
      return new FragmentProfileStoryBinding((ConstraintLayout) rootView, groupNoData,
          imageViewNoData, recyclerView, textViewNoData);
    }
    // id keeps the value set just before the failing lookup. For example, a missing text view with
    // all others present reports the text view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
