/*
 * Binds the activity_blog_detail layout: a nested LinearLayout, a ProgressBar, a TextView, a
 * Toolbar and a WebView under a LinearLayout root. The inflate overloads create the tree, add it
 * to a parent when asked, and call bind, which looks up the five children by id in a fixed order.
 * The binding is built only when every lookup succeeds. The first failure throws a
 * NullPointerException carrying that child's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityBlogDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final TextView textViewCommentsCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewBlogDetail;

  /**
   * Assigns the views without checks; bind is the entry point that makes sure each was found.
   */
  public ActivityBlogDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutComment, @NonNull ProgressBar progressbarLoading,
      @NonNull TextView textViewCommentsCount, @NonNull Toolbar toolbar,
      @NonNull WebView webViewBlogDetail) {
    this.rootView = rootView;
    this.layoutComment = layoutComment;
    this.progressbarLoading = progressbarLoading;
    this.textViewCommentsCount = textViewCommentsCount;
    this.toolbar = toolbar;
    this.webViewBlogDetail = webViewBlogDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached, with no container to resolve
    // its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root, which bind needs.
    // addView then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_blog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogDetailBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // If layout_comment and web_view_blog_detail were both absent, the break happens here and
      // the message names layout_comment, the first in this order.
      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.text_view_comments_count;
      TextView textViewCommentsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentsCount == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view_blog_detail;
      WebView webViewBlogDetail = ViewBindings.findChildViewById(rootView, id);
      if (webViewBlogDetail == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after all five children were found.
      return new ActivityBlogDetailBinding((LinearLayout) rootView, layoutComment,
          progressbarLoading, textViewCommentsCount, toolbar, webViewBlogDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
