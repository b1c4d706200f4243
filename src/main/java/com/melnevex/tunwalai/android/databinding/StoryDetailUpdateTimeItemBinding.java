/*
 * Binds story_detail_update_time_item, a ConstraintLayout row with a separator view and two text
 * views. inflate builds the layout and calls bind, which finds each child by id in turn. bind then
 * either wraps them all in a binding or throws naming the first id that is absent.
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

public final class StoryDetailUpdateTimeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind checks only that a view with this id exists, not its class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewUpdateDate;

  public StoryDetailUpdateTimeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView textViewTitle, @NonNull TextView textViewUpdateDate) {
    this.rootView = rootView;
    this.line = line;
    this.textViewTitle = textViewTitle;
    this.textViewUpdateDate = textViewUpdateDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDetailUpdateTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; addView below does it only when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.story_detail_update_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryDetailUpdateTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_update_date;
      TextView textViewUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDate == null) {
        break missingId;
      }

      return new StoryDetailUpdateTimeItemBinding((ConstraintLayout) rootView, line, textViewTitle,
          textViewUpdateDate);
    }
    // Reached only by a break, with id still holding the failed lookup. The message carries the
    // resource name rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
