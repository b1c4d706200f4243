/*
 * Binds the vh_tunlist_grid_item layout: a ConstraintLayout root holding a DrawableTextView badge,
 * an ImageView, two TextViews and a TunListPreviewView. bind resolves these five children in order
 * before it constructs anything, so an instance built by bind has every field set. inflate
 * inflates the layout and forwards its root to bind.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

/**
 * Compared with the editors-pick and horizontal item bindings, this one adds badgeShareStatus and
 * checks it first, so a layout lacking that view fails on its id before the shared ids are looked
 * up.
 */
public final class VhTunlistGridItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhTunlistGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView badgeShareStatus, @NonNull ImageView iconMore,
      @NonNull TextView textViewOwnersName, @NonNull TextView textViewTunlistName,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeShareStatus = badgeShareStatus;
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
  public static VhTunlistGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked, so a caller can let its
    // container do the attaching; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_tunlist_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if badge_share_status and icon_more are found but text_view_owners_name is not, the
    // break leaves with id holding the text_view_owners_name id, and the exception names it.
    missingId: {
      id = R.id.badge_share_status;
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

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

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new VhTunlistGridItemBinding((ConstraintLayout) rootView, badgeShareStatus, iconMore,
          textViewOwnersName, textViewTunlistName, tunlistPreviewView);
    }
    // Reached only by a break; the resource name of the failing id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
