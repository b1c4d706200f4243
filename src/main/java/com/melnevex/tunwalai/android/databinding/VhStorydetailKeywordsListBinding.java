/*
 * Binds the vh_storydetail_keywords_list layout: a root ConstraintLayout holding a plain View, a
 * RecyclerView and a TextView. inflate builds the tree and passes its root to bind. bind resolves
 * the three children in order and only then constructs the binding, so every field of an instance
 * built by bind is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhStorydetailKeywordsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerViewKeyWord;

  @NonNull
  public final TextView textViewTitle;

  public VhStorydetailKeywordsListBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView recyclerViewKeyWord, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.line = line;
    this.recyclerViewKeyWord = recyclerViewKeyWord;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhStorydetailKeywordsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent takes effect afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_storydetail_keywords_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhStorydetailKeywordsListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if line and recycler_view_key_word are found but text_view_title is not, id still
    // holds the text_view_title id when the block is left, and the exception below names that
    // resource.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view_key_word;
      RecyclerView recyclerViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewKeyWord == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even when all
      // three children were found.
      return new VhStorydetailKeywordsListBinding((ConstraintLayout) rootView, line,
          recyclerViewKeyWord, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
