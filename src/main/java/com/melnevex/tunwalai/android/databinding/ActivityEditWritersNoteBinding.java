/*
 * Binds the writer's-note editing screen to typed fields: an app bar, a toolbar, a text input and
 * a count label under a ConstraintLayout root. Callers inflate the layout through either inflate
 * method or pass an existing root to bind, which finds the four children by id in a fixed order
 * and throws naming the first one it cannot find. The binding only exposes these views; reading
 * the text or updating the count is left to its callers.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityEditWritersNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Input field for the note text; the binding only exposes it and adds no listeners.
   */
  @NonNull
  public final EditText editTextWritersNote;

  /**
   * Label shown next to the input; nothing in this class sets its text.
   */
  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final Toolbar toolbar;

  public ActivityEditWritersNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText editTextWritersNote,
      @NonNull TextView textViewCount, @NonNull Toolbar toolbar) {
    // Root kept for getRoot.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editTextWritersNote = editTextWritersNote;
    this.textViewCount = textViewCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWritersNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWritersNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_writers_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWritersNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Every failed lookup breaks out of this block, carrying the failed id to the error below.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_writers_note;
      // The view under this id must be an EditText; a different class throws ClassCastException at
      // this assignment.
      EditText editTextWritersNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextWritersNote == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      // The toolbar id comes from another package's R class, so the lookup uses the value that
      // constant holds.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a missing child is reported before
      // a wrong root type would be.
      return new ActivityEditWritersNoteBinding((ConstraintLayout) rootView, appBarLayout,
          editTextWritersNote, textViewCount, toolbar);
    }
    // Builds the error text from the full resource name of the failed id, such as
    // package:id/text_view_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
