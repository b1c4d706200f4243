/*
 * Holds the ConstraintLayout root of one list-item layout and direct references to its ten named
 * child views. Callers either use inflate, which always passes the new root on to bind, or give an
 * existing root straight to bind. bind looks up each child by resource id in a fixed order and
 * builds the object only when every lookup succeeds. The first absent view stops the lookups and
 * raises a NullPointerException that names that id.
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

public final class VhTunlistVerticalItemBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot. bind casts the supplied view to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeOwned;

  @NonNull
  public final DrawableTextView badgeShareStatus;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final DrawableTextView textViewReadCount;

  @NonNull
  public final TextView textViewTunlistName;

  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Only stores the given references, with no lookup or null check. Code that calls it directly
   * instead of going through bind must supply correct views itself.
   */
  public VhTunlistVerticalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeOwned, @NonNull DrawableTextView badgeShareStatus,
      @NonNull ImageView iconMore, @NonNull DrawableTextView textViewBookmarkCount,
      @NonNull TextView textViewDescription, @NonNull DrawableTextView textViewLikeCount,
      @NonNull TextView textViewOwnersName, @NonNull DrawableTextView textViewReadCount,
      @NonNull TextView textViewTunlistName, @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeOwned = badgeOwned;
    this.badgeShareStatus = badgeShareStatus;
    this.iconMore = iconMore;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewDescription = textViewDescription;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewReadCount = textViewReadCount;
    this.textViewTunlistName = textViewTunlistName;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhTunlistVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the parent only supplies layout parameters for the
    // root. Attaching is done separately below, so bind always receives the item root and not the
    // parent.
    View root = inflater.inflate(R.layout.vh_tunlist_vertical_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhTunlistVerticalItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    // This skips the return and reaches the error path below.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, only the first one in
      // the sequence is named in the exception.
      id = R.id.badge_owned;
      TextView badgeOwned = ViewBindings.findChildViewById(rootView, id);
      if (badgeOwned == null) {
        break missingId;
      }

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

      id = R.id.text_view_bookmark_count;
      DrawableTextView textViewBookmarkCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewBookmarkCount == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.text_view_read_count;
      DrawableTextView textViewReadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReadCount == null) {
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

      return new VhTunlistVerticalItemBinding((ConstraintLayout) rootView, badgeOwned,
          badgeShareStatus, iconMore, textViewBookmarkCount, textViewDescription, textViewLikeCount,
          textViewOwnersName, textViewReadCount, textViewTunlistName, tunlistPreviewView);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    // An id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
