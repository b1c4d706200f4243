/*
 * Binds the widget list layout, exposing its ConstraintLayout root and six children, found by id,
 * as final fields. inflate creates the view tree and passes its root to bind. bind resolves each
 * id in turn and returns a filled binding, or throws with the resource name of the first id that
 * is not found. rootView and layoutRoot are set to the same root object, so the layout's top view
 * must be a ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookIndicatorWidgetListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * This field is not looked up by id: bind fills it with the cast root, so it always refers to
   * the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewShowMore;

  @NonNull
  public final TextView textViewTitle;

  public VhEbookIndicatorWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull ImageView imageViewLogo,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutRoot,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewShowMore,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.imageViewLogo = imageViewLogo;
    this.layoutHeader = layoutHeader;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.textViewShowMore = textViewShowMore;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. Inflation never attaches on its own; the
   * root is added to parent here only on request, after its layout parameters are taken from
   * parent.
   */
  @NonNull
  public static VhEbookIndicatorWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_indicator_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookIndicatorWidgetListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Each null lookup breaks to the throw with id still holding the view that failed. Lookups go
    // in field order, so only the first missing child is named.
    missingId: {
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // findChildViewById searches beneath the view it is given, so the root itself has to be
      // taken directly. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // This id is taken from another package's R class rather than this app's. The lookup only
      // matches if the RecyclerView in this layout carries that same id value.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_show_more;
      TextView textViewShowMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowMore == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new VhEbookIndicatorWidgetListBinding((ConstraintLayout) rootView, imageViewArrowRight,
          imageViewLogo, layoutHeader, layoutRoot, recyclerView, textViewShowMore, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the resolved resource name of the failing id, not its integer value, so
    // the missing view can be found by name in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
