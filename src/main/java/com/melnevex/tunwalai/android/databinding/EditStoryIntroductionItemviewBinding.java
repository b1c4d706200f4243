/*
 * Binds the story-introduction item layout: a title, a WebView held in a FrameLayout container,
 * and a read-more row made of a layout, an image and a see-more label. inflate builds the view
 * tree and delegates to bind, which requires all six children and returns the holder only when
 * every lookup succeeds. A missing child stops the lookups and raises a NullPointerException
 * naming that child's resource.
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

public final class EditStoryIntroductionItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Both the WebView and its container are kept, and bind looks each up by its own id; it does not
   * check that one lies inside the other.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  public EditStoryIntroductionItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewReadMore, @NonNull ConstraintLayout layoutReadMore,
      @NonNull TextView textViewSeeMore, @NonNull TextView textViewTitle, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.imageViewReadMore = imageViewReadMore;
    this.layoutReadMore = layoutReadMore;
    this.textViewSeeMore = textViewSeeMore;
    this.textViewTitle = textViewTitle;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryIntroductionItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done separately, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_story_introduction_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryIntroductionItemviewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup, so a break leaves it naming the view that was not
    // found; for example, with web_view absent, the error names web_view and web_view_container is
    // never searched.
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

      id = R.id.text_view_see_more;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The lookup searches the whole subtree below the root and takes the first match, so the
      // WebView is found even though it is nested inside the container.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException here.
      return new EditStoryIntroductionItemviewBinding((ConstraintLayout) rootView, imageViewReadMore,
          layoutReadMore, textViewSeeMore, textViewTitle, webView, webViewContainer);
    }
    // Only reached through a break; the missing view's full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
