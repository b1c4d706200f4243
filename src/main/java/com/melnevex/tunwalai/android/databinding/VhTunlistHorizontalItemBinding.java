/*
 * Binds the vh_tunlist_horizontal_item layout: a ConstraintLayout root with an ImageView, two
 * TextViews and a TunListPreviewView. inflate creates the tree unattached, adds it to the parent
 * only when asked, and hands the root to bind. bind looks up the four children in order and
 * constructs the binding only if every one is present.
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
 * The field set matches VhTunlistEditorsPickItemBinding exactly and only the inflated layout
 * differs, so code that fills one can fill the other field for field.
 */
public final class VhTunlistHorizontalItemBinding implements ViewBinding {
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

  public VhTunlistHorizontalItemBinding(@NonNull ConstraintLayout rootView,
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
  public static VhTunlistHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params without attaching; attachToParent true
    // then calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_tunlist_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistHorizontalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the failing id. For example, a
    // missing text_view_tunlist_name leaves id at that value even though icon_more and
    // text_view_owners_name were found.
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

      // Casting the root assumes a ConstraintLayout root; any other type throws ClassCastException
      // here.
      return new VhTunlistHorizontalItemBinding((ConstraintLayout) rootView, iconMore,
          textViewOwnersName, textViewTunlistName, tunlistPreviewView);
    }
    // Turns the failing id into its resource name for the message; only the first missing child is
    // ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
