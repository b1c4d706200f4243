/*
 * Gives typed access to the vh_see_all_blog layout: its LinearLayout root and two text views for a
 * blog entry's name and published date. inflate creates the tree and passes the root to bind. bind
 * checks that both text views exist under the root and, if one is absent, throws naming the first
 * absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhSeeAllBlogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind fills this with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout linearRootSeeAllBlog;

  @NonNull
  public final TextView textViewVhBlogSeeAllName;

  @NonNull
  public final TextView textViewVhBlogSeeAllPublishedDate;

  public VhSeeAllBlogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearRootSeeAllBlog, @NonNull TextView textViewVhBlogSeeAllName,
      @NonNull TextView textViewVhBlogSeeAllPublishedDate) {
    this.rootView = rootView;
    this.linearRootSeeAllBlog = linearRootSeeAllBlog;
    this.textViewVhBlogSeeAllName = textViewVhBlogSeeAllName;
    this.textViewVhBlogSeeAllPublishedDate = textViewVhBlogSeeAllPublishedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching and adds the root to parent only when attachToParent is true; that
   * case needs a non-null parent.
   */
  @NonNull
  public static VhSeeAllBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_see_all_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSeeAllBlogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root cast comes first and needs no lookup, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-id message.
      LinearLayout linearRootSeeAllBlog = (LinearLayout) rootView;

      id = R.id.text_view_vh_blog_see_all_name;
      TextView textViewVhBlogSeeAllName = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhBlogSeeAllName == null) {
        break missingId;
      }

      id = R.id.text_view_vh_blog_see_all_published_date;
      TextView textViewVhBlogSeeAllPublishedDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhBlogSeeAllPublishedDate == null) {
        break missingId;
      }

      return new VhSeeAllBlogBinding((LinearLayout) rootView, linearRootSeeAllBlog,
          textViewVhBlogSeeAllName, textViewVhBlogSeeAllPublishedDate);
    }
    // Reached only through break; id holds whichever of the two text-view ids was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
