/*
 * Holds direct references to the views of the vh_add_tunlist_list layout: a share-status badge, a
 * divider, three text views and a TunListPreviewView. inflate builds the tree detached, optionally
 * attaches it to the parent, and then calls bind. bind resolves six children in a fixed order and
 * throws a NullPointerException naming the first absent id. The root ConstraintLayout is exposed
 * as both rootView and layoutRoot.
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
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VhAddTunlistListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  /**
   * This refers to the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewAdd;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhAddTunlistListBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView badgeShareStatus, @NonNull ConstraintLayout layoutRoot,
      @NonNull View line, @NonNull TextView textViewAdd, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeShareStatus = badgeShareStatus;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.textViewAdd = textViewAdd;
    this.textViewDesc = textViewDesc;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhAddTunlistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; when attachToParent is true it must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.vh_add_tunlist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhAddTunlistListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order sets which id a failure reports. For example, with text_view_desc missing,
    // badge_share_status, line and text_view_add pass, id ends at R.id.text_view_desc, and the
    // message names it.
    missingId: {
      id = R.id.badge_share_status;
      // If a child with this id is not a DrawableTextView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      DrawableTextView badgeShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeShareStatus == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so it is cast here, throwing
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_add;
      TextView textViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdd == null) {
        break missingId;
      }

      id = R.id.text_view_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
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

      return new VhAddTunlistListBinding((ConstraintLayout) rootView, badgeShareStatus, layoutRoot,
          line, textViewAdd, textViewDesc, textViewTunlistName, tunlistPreviewView);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
