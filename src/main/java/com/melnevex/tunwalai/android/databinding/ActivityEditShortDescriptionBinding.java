/*
 * Binds the activity_edit_short_description layout, exposing its app bar, text input, count label
 * and toolbar through final fields. inflate builds the tree and passes its root to bind, which
 * finds each child by id in turn. bind either returns a complete binding or throws a
 * NullPointerException naming the first child it could not find.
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

public final class ActivityEditShortDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText editTextShortDescription;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the four views and the root without checks; bind calls this only after every lookup has
   * returned a view.
   */
  public ActivityEditShortDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText editTextShortDescription,
      @NonNull TextView textViewCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.editTextShortDescription = editTextShortDescription;
    this.textViewCount = textViewCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditShortDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditShortDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's own root; with attachToParent
    // true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_edit_short_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditShortDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A break exits with id still holding the id that failed; reaching the code after this block
    // therefore always means a lookup returned null.
    missingId: {
      // Order matters only for reporting: with both app_bar_layout and toolbar absent, the message
      // names app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_short_description;
      EditText editTextShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextShortDescription == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      // The search covers only this root's descendants, so an id constant that other layouts also
      // use finds this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; a different root type throws ClassCastException
      // after all four lookups have succeeded.
      return new ActivityEditShortDescriptionBinding((ConstraintLayout) rootView, appBarLayout,
          editTextShortDescription, textViewCount, toolbar);
    }
    // Maps the failing id to its full resource name, so the message shows, for example, an entry
    // ending in id/text_view_count rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
