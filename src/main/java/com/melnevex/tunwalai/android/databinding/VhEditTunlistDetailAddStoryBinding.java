/*
 * Binds the vh_edit_tunlist_detail_add_story layout, whose ConstraintLayout root holds a single
 * MaterialButton. inflate creates the tree and forwards it to bind. bind finds button_add_story by
 * id and either wraps the root and the button in a new instance or throws NullPointerException
 * carrying the id's resource name.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhEditTunlistDetailAddStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddStory;

  public VhEditTunlistDetailAddStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddStory) {
    this.rootView = rootView;
    this.buttonAddStory = buttonAddStory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhEditTunlistDetailAddStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_edit_tunlist_detail_add_story, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added after inflation so
    // that bind still receives the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEditTunlistDetailAddStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_add_story;
      MaterialButton buttonAddStory = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddStory == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new VhEditTunlistDetailAddStoryBinding((ConstraintLayout) rootView, buttonAddStory);
    }
    // With only one lookup, id here is always button_add_story.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
