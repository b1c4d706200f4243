/*
 * Binds the vh_profile_tunlist_paging_item layout: a ConstraintLayout root with an ImageView, a
 * TextView and a TunListPreviewView. inflate creates the root and hands it to bind. bind finds the
 * three children in order and fails with a NullPointerException naming the first ID it cannot
 * find.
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

public final class VhProfileTunlistPagingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  public VhProfileTunlistPagingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull TextView textViewTunlistName,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhProfileTunlistPagingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards lets the parent's layout parameters apply;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.vh_profile_tunlist_paging_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhProfileTunlistPagingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early on the first null lookup, and id then still holds that view's
    // ID. getResourceName turns it into the package:type/entry name used in the message, so a
    // missing tunlist_preview_view with the other two present is reported by that name.
    missingId: {
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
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

      return new VhProfileTunlistPagingItemBinding((ConstraintLayout) rootView, iconMore,
          textViewTunlistName, tunlistPreviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
