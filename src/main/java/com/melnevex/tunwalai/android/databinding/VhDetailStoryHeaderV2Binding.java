/*
 * Keeps typed references to the views of the vh_detail_story_header_v2 layout, including a
 * WebView, a FrameLayout container and a read-more row. inflate builds the tree from that layout
 * and passes it to bind. bind resolves eight children by id in a fixed order and hands them to the
 * constructor. If any of them is absent bind throws, so an existing instance never holds a null
 * view; getRoot exposes the outer ConstraintLayout that bind was given.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhDetailStoryHeaderV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewIntroduction;

  @NonNull
  public final TextView textViewSeeMore;

  /**
   * bind finds webView and webViewContainer by separate lookups; it does not check that the
   * WebView actually sits inside the container.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  public VhDetailStoryHeaderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewReadMore, @NonNull ConstraintLayout layoutReadMore,
      @NonNull View line, @NonNull View line2, @NonNull TextView textViewIntroduction,
      @NonNull TextView textViewSeeMore, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.imageViewReadMore = imageViewReadMore;
    this.layoutReadMore = layoutReadMore;
    this.line = line;
    this.line2 = line2;
    this.textViewIntroduction = textViewIntroduction;
    this.textViewSeeMore = textViewSeeMore;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhDetailStoryHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from the parent.
    // Attaching, if requested, is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_detail_story_header_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhDetailStoryHeaderV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // id is updated before each lookup, so on a break it still holds the constant of the view that
    // was not found.
    missingId: {
      id = R.id.image_view_read_more;
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.layout_read_more;
      ConstraintLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_introduction;
      TextView textViewIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroduction == null) {
        break missingId;
      }

      id = R.id.text_view_see_more;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all eight lookups have succeeded.
      return new VhDetailStoryHeaderV2Binding((ConstraintLayout) rootView, imageViewReadMore,
          layoutReadMore, line, line2, textViewIntroduction, textViewSeeMore, webView,
          webViewContainer);
    }
    // Converts the missing id to its resource name, so the exception message identifies the view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
