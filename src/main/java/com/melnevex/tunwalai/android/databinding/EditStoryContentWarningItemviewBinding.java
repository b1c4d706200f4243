/*
 * Binds the edit_story_content_warning_itemview layout to typed final fields: an icon, a label, a
 * RecyclerView and a plain spacing view, under a ConstraintLayout root. inflate inflates the
 * layout, attaches it if asked, and hands the root to bind. bind finds the four children by id in
 * order and returns the binding only when all are present; the first one absent is reported in a
 * NullPointerException. The root is cast to ConstraintLayout only once every child has been found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditStoryContentWarningItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconContentWarning;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final RecyclerView recyclerViewContentWarning;

  /**
   * Typed as a plain View, so any kind of view carrying the v_space id satisfies the lookup.
   */
  @NonNull
  public final View vSpace;

  public EditStoryContentWarningItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconContentWarning, @NonNull TextView labelContentWarning,
      @NonNull RecyclerView recyclerViewContentWarning, @NonNull View vSpace) {
    this.rootView = rootView;
    this.iconContentWarning = iconContentWarning;
    this.labelContentWarning = labelContentWarning;
    this.recyclerViewContentWarning = recyclerViewContentWarning;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryContentWarningItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only to build layout params; the addView below
    // attaches when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_story_content_warning_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryContentWarningItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Searches run over the descendants of rootView, in this order, and a null result breaks out
      // at once with id left on the failed lookup.
      id = R.id.icon_content_warning;
      ImageView iconContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconContentWarning == null) {
        break missingId;
      }

      id = R.id.label_content_warning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
        break missingId;
      }

      id = R.id.recycler_view_content_warning;
      RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentWarning == null) {
        break missingId;
      }

      id = R.id.v_space;
      // Requested as View, so this lookup cannot fail because of the view's class; it only fails
      // when the id is absent.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new EditStoryContentWarningItemviewBinding((ConstraintLayout) rootView,
          iconContentWarning, labelContentWarning, recyclerViewContentWarning, vSpace);
    }
    // Reached only through a break; id then holds the first missing child, whose resource name
    // ends the message, for example one ending in id/v_space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
