/*
 * Binds a blog widget row: a LinearLayout root holding a see-all ConstraintLayout, an arrow
 * ImageView, a RecyclerView and two TextViews. inflate creates the view unattached, optionally
 * adds it to the parent, and passes it to bind. bind requires all five children, checked in field
 * order, and throws naming the first one missing. Each successful call yields a new binding object
 * over the given view tree.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhCategoryWidgetBlogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout frameVhBlogSeeAll;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewNews;

  @NonNull
  public final TextView textViewVhBlogSeeAll;

  public VhCategoryWidgetBlogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout frameVhBlogSeeAll, @NonNull ImageView imageViewArrowRight,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewNews,
      @NonNull TextView textViewVhBlogSeeAll) {
    this.rootView = rootView;
    this.frameVhBlogSeeAll = frameVhBlogSeeAll;
    this.imageViewArrowRight = imageViewArrowRight;
    this.recyclerView = recyclerView;
    this.textViewNews = textViewNews;
    this.textViewVhBlogSeeAll = textViewVhBlogSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCategoryWidgetBlogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attachment happens just below and only when
    // requested.
    View root = inflater.inflate(R.layout.vh_category_widget_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCategoryWidgetBlogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup sets id before searching, so a break carries the id of the view that was not
    // found; earlier views in the order take precedence in the report.
    missingId: {
      id = R.id.frame_vh_blog_see_all;
      ConstraintLayout frameVhBlogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (frameVhBlogSeeAll == null) {
        break missingId;
      }

      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // This id constant comes from the ads library's R class rather than the app's own R, so the
      // lookup matches whichever view carries that id value.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_news;
      TextView textViewNews = ViewBindings.findChildViewById(rootView, id);
      if (textViewNews == null) {
        break missingId;
      }

      id = R.id.text_view_vh_blog_see_all;
      TextView textViewVhBlogSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhBlogSeeAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups succeed.
      return new VhCategoryWidgetBlogBinding((LinearLayout) rootView, frameVhBlogSeeAll,
          imageViewArrowRight, recyclerView, textViewNews, textViewVhBlogSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
