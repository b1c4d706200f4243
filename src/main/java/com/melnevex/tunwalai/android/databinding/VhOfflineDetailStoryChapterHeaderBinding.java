/*
 * Binds the three required children of the vh_offline_detail_story_chapter_header layout to final
 * fields: a line, a TabLayout and a sort-count text. inflate builds the tree, and bind finds each
 * child by ID before the constructor stores them. The first lookup that fails stops binding and
 * throws a NullPointerException naming the missing ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhOfflineDetailStoryChapterHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewSortCount;

  public VhOfflineDetailStoryChapterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line2, @NonNull TabLayout tabLayout, @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.line2 = line2;
    this.tabLayout = tabLayout;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhOfflineDetailStoryChapterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while it still uses parent for
    // layout params, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_offline_detail_story_chapter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhOfflineDetailStoryChapterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as line2, tab_layout, then text_view_sort_count. Only the first one that is
    // absent gets reported, because id keeps that value after the break.
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_sort_count;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here instead of producing the missing-ID message.
      return new VhOfflineDetailStoryChapterHeaderBinding((ConstraintLayout) rootView, line2,
          tabLayout, textViewSortCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
