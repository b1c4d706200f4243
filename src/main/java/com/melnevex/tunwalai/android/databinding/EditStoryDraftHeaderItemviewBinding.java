/*
 * Holds typed references into the edit_story_draft_header_itemview layout: a ConstraintLayout root
 * and the one text view beneath it. inflate builds the layout, attaches it if asked, and passes it
 * to bind, which finds the text view and wraps both in a new instance; if the text view is absent,
 * bind throws a NullPointerException naming its id.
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

public final class EditStoryDraftHeaderItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView txtTotalChapter;

  public EditStoryDraftHeaderItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtTotalChapter) {
    this.rootView = rootView;
    this.txtTotalChapter = txtTotalChapter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryDraftHeaderItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching; attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.edit_story_draft_header_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryDraftHeaderItemviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view that was not
    // found, so the message below names exactly that resource.
    missingId: {
      id = R.id.txt_total_chapter;
      TextView txtTotalChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalChapter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new EditStoryDraftHeaderItemviewBinding((ConstraintLayout) rootView, txtTotalChapter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
