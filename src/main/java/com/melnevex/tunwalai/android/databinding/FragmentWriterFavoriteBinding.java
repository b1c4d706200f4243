/*
 * Binds a LinearLayout root to its loading progress bar and favorites RecyclerView. bind locates
 * the two children in order and fails on the first absent one. rootContent is not looked up at all
 * but is the root view itself, so rootView and rootContent always refer to the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentWriterFavoriteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewFavorite;

  /**
   * Same object as rootView (see bind), so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout rootContent;

  public FragmentWriterFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recycleViewFavorite,
      @NonNull LinearLayout rootContent) {
    this.rootView = rootView;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewFavorite = recycleViewFavorite;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterFavoriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The progress bar is checked before the list, so when both are absent the message names
      // progressbar_loading.
      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_favorite;
      RecyclerView recycleViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewFavorite == null) {
        break missingId;
      }

      // rootContent needs no lookup because it is the root cast to LinearLayout, so it cannot
      // trigger the missing-id exception, though a root of another class throws ClassCastException
      // here.
      LinearLayout rootContent = (LinearLayout) rootView;

      return new FragmentWriterFavoriteBinding((LinearLayout) rootView, progressbarLoading,
          recycleViewFavorite, rootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
