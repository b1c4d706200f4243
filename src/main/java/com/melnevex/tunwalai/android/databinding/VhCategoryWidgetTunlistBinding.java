/*
 * Binds a LinearLayout-rooted layout that holds a header ConstraintLayout with a title, a see-all
 * text, an arrow and a Layer, plus a RecyclerView. inflate builds the tree and hands it to bind.
 * bind looks up the six children in order and throws on the first one missing, so every field of a
 * returned binding is set. The header uses the same ids as the list-catalog binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Fields are final and belong to one inflated tree; a binding cannot be moved to a different view.
 */
public final class VhCategoryWidgetTunlistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout frameViewWidgetCatalogHeader;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final RecyclerView recyclerViewTunlist;

  /**
   * A ConstraintLayout Layer helper that groups other views of the header under one view. bind
   * finds it by the id see_all.
   */
  @NonNull
  public final Layer seeAll;

  @NonNull
  public final TextView textViewWidgetCatalogSeeAll;

  @NonNull
  public final TextView textViewWidgetCatalogTitle;

  /**
   * The argument order must match the call at the end of bind. Two TextView parameters sit next to
   * each other, so a swap there would still compile.
   */
  public VhCategoryWidgetTunlistBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout frameViewWidgetCatalogHeader,
      @NonNull ImageView imageViewArrowRight, @NonNull RecyclerView recyclerViewTunlist,
      @NonNull Layer seeAll, @NonNull TextView textViewWidgetCatalogSeeAll,
      @NonNull TextView textViewWidgetCatalogTitle) {
    this.rootView = rootView;
    this.frameViewWidgetCatalogHeader = frameViewWidgetCatalogHeader;
    this.imageViewArrowRight = imageViewArrowRight;
    this.recyclerViewTunlist = recyclerViewTunlist;
    this.seeAll = seeAll;
    this.textViewWidgetCatalogSeeAll = textViewWidgetCatalogSeeAll;
    this.textViewWidgetCatalogTitle = textViewWidgetCatalogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is the layout's own root, which bind needs to cast
    // to LinearLayout.
    View root = inflater.inflate(R.layout.vh_category_widget_tunlist, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetTunlistBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving the failed id in id for the error
    // message.
    missingId: {
      // The first four lookups use the same header ids as the list-catalog binding. A layout that
      // shares that header must keep those ids for both bindings to work.
      id = R.id.frame_view_widget_catalog_header;
      ConstraintLayout frameViewWidgetCatalogHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameViewWidgetCatalogHeader == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.recycler_view_tunlist;
      RecyclerView recyclerViewTunlist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTunlist == null) {
        break missingId;
      }

      // Layer is a View subclass, so findChildViewById can return it just like an ordinary widget.
      id = R.id.see_all;
      Layer seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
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

      // Requires a LinearLayout root; any other root type causes a ClassCastException here.
      return new VhCategoryWidgetTunlistBinding((LinearLayout) rootView,
          frameViewWidgetCatalogHeader, imageViewArrowRight, recyclerViewTunlist, seeAll,
          textViewWidgetCatalogSeeAll, textViewWidgetCatalogTitle);
    }
    // For a missing see_all, for example, the message ends in ":id/see_all".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
