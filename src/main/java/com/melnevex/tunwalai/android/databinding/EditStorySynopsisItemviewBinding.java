/*
 * Binds the story-synopsis item layout: a title text and a synopsis text under a ConstraintLayout
 * root. inflate builds the tree and delegates to bind, which finds both children and returns the
 * holder, or throws a NullPointerException naming the first one it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditStorySynopsisItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewSynopsis;

  @NonNull
  public final TextView textViewTitle;

  public EditStorySynopsisItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewSynopsis, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.textViewSynopsis = textViewSynopsis;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStorySynopsisItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout params are used here; attaching follows as a separate step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_story_synopsis_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStorySynopsisItemviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so if text_view_synopsis is absent the error names it and
    // text_view_title is never searched.
    missingId: {
      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      // The introduction item uses the same id, but the search covers only this root's subtree, so
      // the two layouts do not collide.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new EditStorySynopsisItemviewBinding((ConstraintLayout) rootView, textViewSynopsis,
          textViewTitle);
    }
    // Only reached through a break, naming whichever id was current when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
