/*
 * Binds the vh_profile_recommend_tunlist layout, whose root is a LinearLayout, to eleven required
 * child views held in final fields. inflate creates the view tree and delegates to bind; bind
 * resolves each child by id in a fixed order, then calls the constructor. If a child is missing,
 * bind throws and names the first missing id. Unlike the ebook and story bindings, it has no cover
 * image, category or rating views, and adds bookmark, item and like counts plus a
 * TunListPreviewView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.TunListPreviewView;

public final class VhProfileRecommendTunlistBinding implements ViewBinding {
  /**
   * The LinearLayout root that bind cast and stored; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * ConstraintLayout Group: setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group groupDescription;

  @NonNull
  public final ImageView icMessage;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final View line;

  @NonNull
  public final DrawableTextView textViewBookmarkCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final DrawableTextView textViewItemCount;

  @NonNull
  public final DrawableTextView textViewLikeCount;

  @NonNull
  public final DrawableTextView textViewTitle;

  /**
   * findChildViewById is generic, so the assignment in bind casts the found view to
   * TunListPreviewView. A view with this id of another class fails there with ClassCastException.
   */
  @NonNull
  public final TunListPreviewView tunlistPreviewView;

  /**
   * Plain assignment of the given views. bind is what guarantees none is null before calling this.
   */
  public VhProfileRecommendTunlistBinding(@NonNull LinearLayout rootView,
      @NonNull Group groupDescription, @NonNull ImageView icMessage,
      @NonNull ConstraintLayout layoutItem, @NonNull View line,
      @NonNull DrawableTextView textViewBookmarkCount, @NonNull TextView textViewDescription,
      @NonNull TextView textViewHeader, @NonNull DrawableTextView textViewItemCount,
      @NonNull DrawableTextView textViewLikeCount, @NonNull DrawableTextView textViewTitle,
      @NonNull TunListPreviewView tunlistPreviewView) {
    this.rootView = rootView;
    this.groupDescription = groupDescription;
    this.icMessage = icMessage;
    this.layoutItem = layoutItem;
    this.line = line;
    this.textViewBookmarkCount = textViewBookmarkCount;
    this.textViewDescription = textViewDescription;
    this.textViewHeader = textViewHeader;
    this.textViewItemCount = textViewItemCount;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewTitle = textViewTitle;
    this.tunlistPreviewView = tunlistPreviewView;
  }

  /**
   * Returns the root as a LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls addView on parent when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static VhProfileRecommendTunlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachment is done separately. That keeps
    // root as the layout root, which bind requires.
    View root = inflater.inflate(R.layout.vh_profile_recommend_tunlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are resolved from rootView in the written order, and the first absent one stops the
   * search. With line and tunlist_preview_view both missing, line is reported, since it comes
   * earlier.
   */
  @NonNull
  public static VhProfileRecommendTunlistBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.group_description;
      Group groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.ic_message;
      ImageView icMessage = ViewBindings.findChildViewById(rootView, id);
      if (icMessage == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.text_view_item_count;
      DrawableTextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      id = R.id.text_view_like_count;
      DrawableTextView textViewLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      DrawableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tunlist_preview_view;
      TunListPreviewView tunlistPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (tunlistPreviewView == null) {
        break missingId;
      }

      // Reached once all eleven views are found. The cast throws ClassCastException if rootView is
      // not a LinearLayout.
      return new VhProfileRecommendTunlistBinding((LinearLayout) rootView, groupDescription,
          icMessage, layoutItem, line, textViewBookmarkCount, textViewDescription, textViewHeader,
          textViewItemCount, textViewLikeCount, textViewTitle, tunlistPreviewView);
    }
    // Reached only by a break, with id left at the first failed lookup. It is turned into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
