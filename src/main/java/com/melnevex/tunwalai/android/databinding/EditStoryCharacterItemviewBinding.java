/*
 * Gives typed access to the edit_story_character_itemview layout: a text label, a RecyclerView and
 * a Button, under a ConstraintLayout root. inflate creates the views and passes the root to bind,
 * which resolves each child by id and fails fast on the first one absent. The field
 * textViewEditCharacter holds a Button, so callers work with it through the Button type.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditStoryCharacterItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelCharacter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button textViewEditCharacter;

  public EditStoryCharacterItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelCharacter, @NonNull RecyclerView recyclerView,
      @NonNull Button textViewEditCharacter) {
    this.rootView = rootView;
    this.labelCharacter = labelCharacter;
    this.recyclerView = recyclerView;
    this.textViewEditCharacter = textViewEditCharacter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryCharacterItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; parent only supplies layout params, and addView below attaches
    // when requested, which fails with a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.edit_story_character_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryCharacterItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.label_character;
      TextView labelCharacter = ViewBindings.findChildViewById(rootView, id);
      if (labelCharacter == null) {
        break missingId;
      }

      // The RecyclerView id comes from com.appodeal.ads.R instead of the app's R, so the lookup
      // succeeds only when that constant equals the id the layout gives its list.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_edit_character;
      // The view behind this id must be a Button, since the lookup result is assigned to a Button
      // variable.
      Button textViewEditCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditCharacter == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-ConstraintLayout root throws
      // ClassCastException once every child has been found.
      return new EditStoryCharacterItemviewBinding((ConstraintLayout) rootView, labelCharacter,
          recyclerView, textViewEditCharacter);
    }
    // Only reached via break; id names the first child not found and is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
