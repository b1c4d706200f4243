/*
 * Gives typed access to a scrolling root that holds an ImageView, a FrameLayout, a RecyclerView
 * and three TextViews. bind searches the root's descendants for the six required IDs in order and
 * builds the binding only if all are found. The first absent one ends bind with an exception
 * naming that ID. The class only stores references and leaves filling the texts and the list to
 * its callers.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentShareQuoteBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView imageViewQuoteContentBackground;

  /**
   * A FrameLayout found by ID; bind checks only that it exists, not which of the other views sit
   * inside it.
   */
  @NonNull
  public final FrameLayout quoteContent;

  @NonNull
  public final RecyclerView recyclerViewQuoteBackgroundList;

  @NonNull
  public final TextView textViewShareQuoteFromAuthor;

  @NonNull
  public final TextView textViewShareQuoteFromStoryAndChapter;

  @NonNull
  public final TextView textViewShareQuoteMessage;

  /**
   * Stores the arguments without checks; bind is the path that guarantees none is null.
   */
  public FragmentShareQuoteBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView imageViewQuoteContentBackground, @NonNull FrameLayout quoteContent,
      @NonNull RecyclerView recyclerViewQuoteBackgroundList,
      @NonNull TextView textViewShareQuoteFromAuthor,
      @NonNull TextView textViewShareQuoteFromStoryAndChapter,
      @NonNull TextView textViewShareQuoteMessage) {
    this.rootView = rootView;
    this.imageViewQuoteContentBackground = imageViewQuoteContentBackground;
    this.quoteContent = quoteContent;
    this.recyclerViewQuoteBackgroundList = recyclerViewQuoteBackgroundList;
    this.textViewShareQuoteFromAuthor = textViewShareQuoteFromAuthor;
    this.textViewShareQuoteFromStoryAndChapter = textViewShareQuoteFromStoryAndChapter;
    this.textViewShareQuoteMessage = textViewShareQuoteMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * These IDs are camelCase resource names, so the error text from getResourceName ends with
   * entries such as id/quoteContent.
   */
  @NonNull
  public static FragmentShareQuoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if this view and any later one are both absent, this is the one
      // reported.
      id = R.id.imageViewQuoteContentBackground;
      ImageView imageViewQuoteContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuoteContentBackground == null) {
        break missingId;
      }

      id = R.id.quoteContent;
      FrameLayout quoteContent = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.recyclerViewQuoteBackgroundList;
      RecyclerView recyclerViewQuoteBackgroundList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuoteBackgroundList == null) {
        break missingId;
      }

      id = R.id.textViewShareQuoteFromAuthor;
      TextView textViewShareQuoteFromAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQuoteFromAuthor == null) {
        break missingId;
      }

      id = R.id.textViewShareQuoteFromStoryAndChapter;
      TextView textViewShareQuoteFromStoryAndChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQuoteFromStoryAndChapter == null) {
        break missingId;
      }

      id = R.id.textViewShareQuoteMessage;
      TextView textViewShareQuoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareQuoteMessage == null) {
        break missingId;
      }

      // The root cast requires the view passed in to be the NestedScrollView itself, not one of
      // its children.
      return new FragmentShareQuoteBinding((NestedScrollView) rootView,
          imageViewQuoteContentBackground, quoteContent, recyclerViewQuoteBackgroundList,
          textViewShareQuoteFromAuthor, textViewShareQuoteFromStoryAndChapter,
          textViewShareQuoteMessage);
    }
    // id still holds the ID of the failed lookup, because each assignment comes before its search
    // and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
