/*
 * Holds direct references to the views of the vertical_tunlist_user_profile_item layout: an owned
 * badge, a more icon, three DrawableTextView counters, three plain text views and a
 * TunListPreviewView. inflate builds the tree detached, attaches it to the parent only on request,
 * and then calls bind. bind resolves all nine children in a fixed order and throws a
 * NullPointerException naming the first one absent, so a layout that drops or renames any of these
 * ids fails when bound rather than later. The fields are final and set once by the constructor.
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

public final class VerticalTunlistUserProfileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeOwned;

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

  public VerticalTunlistUserProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeOwned, @NonNull ImageView iconMore,
      @NonNull DrawableTextView textViewBookmarkCount, @NonNull TextView textViewDescription,
      @NonNull DrawableTextView textViewLikeCount, @NonNull TextView textViewOwnersName,
      @NonNull DrawableTextView textViewReadCount, @NonNull TextView textViewTunlistName,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.badgeOwned = badgeOwned;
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
  public static VerticalTunlistUserProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; if attachToParent is true, parent must be
    // non-null for the addView call below.
    View root = inflater.inflate(R.layout.vertical_tunlist_user_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalTunlistUserProfileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which id is reported. For example, if text_view_read_count and
    // tunlist_preview_view are both missing, the first six lookups pass, the seventh breaks with
    // id equal to R.id.text_view_read_count, and only that id is named.
    missingId: {
      id = R.id.badge_owned;
      TextView badgeOwned = ViewBindings.findChildViewById(rootView, id);
      if (badgeOwned == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.text_view_bookmark_count;
      // findChildViewById returns the found view typed to the declared local, so a child with this
      // id that is not a DrawableTextView fails with ClassCastException rather than the
      // missing-view exception.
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

      // The root is cast directly because findChildViewById looks only below it; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new VerticalTunlistUserProfileItemBinding((ConstraintLayout) rootView, badgeOwned,
          iconMore, textViewBookmarkCount, textViewDescription, textViewLikeCount,
          textViewOwnersName, textViewReadCount, textViewTunlistName, tunlistPreviewView);
    }
    // The message gives the resource name of the failing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
