/*
 * Binds the vh_tunlist_editors_pick_item layout: a ConstraintLayout root with an ImageView, two
 * TextViews and a TunListPreviewView. inflate produces the tree and defers to bind. bind checks
 * the four children in order and returns a binding only when all of them exist; otherwise it
 * throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

/**
 * Has the same four child ids and field types as VhTunlistHorizontalItemBinding and differs only
 * in the layout it inflates.
 */
public final class VhTunlistEditorsPickItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhTunlistEditorsPickItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull TextView textViewOwnersName,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTunlistEditorsPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.vh_tunlist_editors_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistEditorsPickItemBinding bind(@NonNull View rootView) {
    int id;
    // Only a break reaches the exception below, with id holding the lookup that failed. For
    // example, if the first three children exist and the preview view does not, id holds the
    // tunlist_preview_view id.
    missingId: {
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown after all lookups have passed.
      return new VhTunlistEditorsPickItemBinding((ConstraintLayout) rootView, iconMore,
          textViewOwnersName, textViewTunlistName, tunlistPreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
