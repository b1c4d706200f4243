/*
 * Binds a loading indicator layout whose ConstraintLayout root also serves as groupLoading, with a
 * progress bar and a loading text beneath it. bind casts the root once for the group, then looks
 * up the two children. It either returns a binding or throws naming the missing child.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutLoadingEmbeddedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupLoading;

  @NonNull
  public final ProgressBar progressbarLoadingNovel;

  @NonNull
  public final TextView textViewLoading;

  public LayoutLoadingEmbeddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupLoading, @NonNull ProgressBar progressbarLoadingNovel,
      @NonNull TextView textViewLoading) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.progressbarLoadingNovel = progressbarLoadingNovel;
    this.textViewLoading = textViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The group cast happens before any lookup, so a root that is not a ConstraintLayout fails with
   * ClassCastException before the children are checked.
   */
  @NonNull
  public static LayoutLoadingEmbeddedBinding bind(@NonNull View rootView) {
    // The root view doubles as the loading group.
    ConstraintLayout groupLoading = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.progressbar_loading_novel;
      ProgressBar progressbarLoadingNovel = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoadingNovel == null) {
        break missingId;
      }

      id = R.id.text_view_loading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      // rootView and groupLoading are the same object, so hiding or showing either field affects
      // the whole layout.
      return new LayoutLoadingEmbeddedBinding((ConstraintLayout) rootView, groupLoading,
          progressbarLoadingNovel, textViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
