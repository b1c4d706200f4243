/*
 * Binds the vh_profile_group_tunlist_item layout to typed fields. inflate builds the item tree and
 * passes its root to bind. bind resolves the name TextView and the TunListPreviewView under that
 * root and stores them with the root. Each lookup must succeed: the first one that returns null
 * ends binding with a NullPointerException naming that id. A holder returned by bind therefore
 * always has both children present.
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
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VhProfileGroupTunlistItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhProfileGroupTunlistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileGroupTunlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take the parent's layout params
    // without being added. The optional addView afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_profile_group_tunlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileGroupTunlistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Order is text_view_tunlist_name, then tunlist_preview_view. A break keeps id on the lookup
    // that failed, and later lookups are skipped.
    missingId: {
      id = R.id.text_view_tunlist_name;
      TextView textViewTunlistName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunlistName == null) {
        break missingId;
      }

      id = R.id.tunlist_preview_view;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new VhProfileGroupTunlistItemBinding((ConstraintLayout) rootView, textViewTunlistName,
          tunlistPreviewView);
    }
    // If only the preview view is absent, the message ends in id/tunlist_preview_view, because id
    // was reassigned just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
