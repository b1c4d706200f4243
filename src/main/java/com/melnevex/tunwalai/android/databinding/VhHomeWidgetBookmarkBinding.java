/*
 * Binds the vh_home_widget_bookmark layout, whose LinearLayout root holds a ConstraintLayout, a
 * RecyclerView, a DrawableTextView and a title text view. bind finds four children by id and
 * reuses the root for llReadCont; inflate creates the view tree and defers to bind. A missing
 * child ends in a NullPointerException naming the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhHomeWidgetBookmarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayoutReadCont;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final RecyclerView recyclerViewReadCont;

  @NonNull
  public final DrawableTextView textViewBookmarkSeeAll;

  @NonNull
  public final TextView textViewBookmarkTitle;

  public VhHomeWidgetBookmarkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout frameLayoutReadCont, @NonNull LinearLayout llReadCont,
      @NonNull RecyclerView recyclerViewReadCont,
      @NonNull DrawableTextView textViewBookmarkSeeAll,
      @NonNull TextView textViewBookmarkTitle) {
    this.rootView = rootView;
    this.frameLayoutReadCont = frameLayoutReadCont;
    this.llReadCont = llReadCont;
    this.recyclerViewReadCont = recyclerViewReadCont;
    this.textViewBookmarkSeeAll = textViewBookmarkSeeAll;
    this.textViewBookmarkTitle = textViewBookmarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; attachment
   * happens after inflation so bind gets the layout root.
   */
  @NonNull
  public static VhHomeWidgetBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_home_widget_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast happens right after the first lookup, so a non-LinearLayout root with
   * frameLayout_read_cont present throws ClassCastException before the later children are checked.
   */
  @NonNull
  public static VhHomeWidgetBookmarkBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frameLayout_read_cont;
      ConstraintLayout frameLayoutReadCont = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReadCont == null) {
        break missingId;
      }

      // No lookup here and id keeps frameLayout_read_cont, which does not matter because this step
      // cannot break out of the block.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recyclerView_read_cont;
      RecyclerView recyclerViewReadCont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReadCont == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_see_all;
      // The found view must be a DrawableTextView or a subclass, or the cast at assignment throws
      // ClassCastException.
      DrawableTextView textViewBookmarkSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkSeeAll == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_title;
      TextView textViewBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkTitle == null) {
        break missingId;
      }

      return new VhHomeWidgetBookmarkBinding((LinearLayout) rootView, frameLayoutReadCont,
          llReadCont, recyclerViewReadCont, textViewBookmarkSeeAll, textViewBookmarkTitle);
    }
    // Example: with the RecyclerView missing, id holds recyclerView_read_cont when control reaches
    // here, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
