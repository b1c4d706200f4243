/*
 * Binds a ConstraintLayout-rooted content item with an image, a CardView cover, two TextViews and
 * a field that refers to the root itself. bind finds four children by id in order and takes the
 * root as layoutBlog without a lookup. If a child is missing, it throws a NullPointerException
 * naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhWidgetBlogContentItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView imgCover;

  @NonNull
  public final ConstraintLayout layoutBlog;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewDate;

  public VhWidgetBlogContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull CardView imgCover,
      @NonNull ConstraintLayout layoutBlog, @NonNull TextView textView,
      @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgCover = imgCover;
    this.layoutBlog = layoutBlog;
    this.textView = textView;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhWidgetBlogContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_widget_blog_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhWidgetBlogContentItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // This id constant is read from com.appodeal.ads.R, not the app's own R class. The lookup
      // uses its integer value, and a failure is still reported by resource name.
      id = com.appodeal.ads.R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // layoutBlog is taken as the root itself rather than looked up, so layoutBlog and rootView
      // are the same object. ViewBindings.findChildViewById searches only beneath the given view,
      // so it could not return the root.
      ConstraintLayout layoutBlog = (ConstraintLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once directly and once through layoutBlog.
      return new VhWidgetBlogContentItemBinding((ConstraintLayout) rootView, imageView, imgCover,
          layoutBlog, textView, textViewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
