/*
 * Binds the vh_story_detail_writers_novel layout: a ConstraintLayout section with a FrameLayout
 * header, a plain View named line, a RecyclerView, and two text views for a title and a see-all
 * label. inflate builds the tree and passes its root to bind. bind resolves the five children in
 * order and throws with the resource name of the first one missing. The binding only holds the
 * RecyclerView; it sets no adapter or layout manager on it.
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

public final class VhStoryDetailWritersNovelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutHeader;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  public VhStoryDetailWritersNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutHeader, @NonNull View line, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.line = line;
    this.recyclerView = recyclerView;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true;
   * parent must then be non-null.
   */
  @NonNull
  public static VhStoryDetailWritersNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_story_detail_writers_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStoryDetailWritersNovelBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Children are resolved header first and title last, and the first one not found decides the
      // id in the error message.
      id = R.id.layout_header;
      FrameLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This id constant is read from a dependency's R class rather than the app's own. The lookup
      // finds the list only if that constant matches the id the layout assigns it.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_see_all;
      TextView textViewWidgetCatalogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_widget_catalog_title;
      TextView textViewWidgetCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewWidgetCatalogTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed, so a wrong root
      // type throws ClassCastException here.
      return new VhStoryDetailWritersNovelBinding((ConstraintLayout) rootView, layoutHeader, line,
          recyclerView, textViewWidgetCatalogSeeAll, textViewWidgetCatalogTitle);
    }
    // Reached only through break; getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
