/*
 * Binds the vh_ebook_blog_item layout, a ConstraintLayout root holding a background image and a
 * blog image. inflate builds the tree and passes its root to bind, which builds the binding only
 * if both images are found. Otherwise it throws a NullPointerException naming the missing id, so
 * any returned binding has both fields set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEbookBlogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewBlog;

  public VhEbookBlogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBlog) {
    this.rootView = rootView;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBlog = imageViewBlog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEbookBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the item root; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.vh_ebook_blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookBlogItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      // The background is checked first, so when both images are absent the message names
      // image_view_background.
      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_blog;
      ImageView imageViewBlog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlog == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new VhEbookBlogItemBinding((ConstraintLayout) rootView, imageViewBackground,
          imageViewBlog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
