/*
 * Holds direct references to the views of the inbox list item layout, so callers avoid repeated id
 * lookups. inflate builds the layout under a parent and passes the new root to bind. bind finds
 * each of five required children by id and throws if any is absent; otherwise it wraps them, with
 * the root, in a new instance. All fields are final and set once by the constructor, so an
 * instance describes one inflated view tree for its whole life.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.TimeAgoTextView;

public final class ItemInboxListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNotificationBadgeType;

  @NonNull
  public final ImageView imageViewNotificationIcon;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final TimeAgoTextView textViewCreatedTimeAgo;

  @NonNull
  public final TextView textViewMessage;

  /**
   * Stores the given references unchanged; bind is the path that checks each one exists before
   * calling this.
   */
  public ItemInboxListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNotificationBadgeType,
      @NonNull ImageView imageViewNotificationIcon, @NonNull ImageView imageViewReadMore,
      @NonNull TimeAgoTextView textViewCreatedTimeAgo, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.imageViewNotificationBadgeType = imageViewNotificationBadgeType;
    this.imageViewNotificationIcon = imageViewNotificationIcon;
    this.imageViewReadMore = imageViewReadMore;
    this.textViewCreatedTimeAgo = textViewCreatedTimeAgo;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInboxListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs, while parent
    // still supplies layout parameters; with true the call would return parent instead. Attaching
    // is done by hand below when requested.
    View root = inflater.inflate(R.layout.item_inbox_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInboxListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of the labeled block straight to the throw below; reaching the
    // return means all five children were found.
    missingId: {
      id = R.id.imageViewNotificationBadgeType;
      ImageView imageViewNotificationBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationBadgeType == null) {
        break missingId;
      }

      id = R.id.imageViewNotificationIcon;
      ImageView imageViewNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationIcon == null) {
        break missingId;
      }

      id = R.id.imageViewReadMore;
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.textViewCreatedTimeAgo;
      TimeAgoTextView textViewCreatedTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (textViewCreatedTimeAgo == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is called on a view from another layout.
      return new ItemInboxListBinding((ConstraintLayout) rootView, imageViewNotificationBadgeType,
          imageViewNotificationIcon, imageViewReadMore, textViewCreatedTimeAgo, textViewMessage);
    }
    // id still holds the constant of the lookup that failed, since each step sets it before
    // searching. If imageViewReadMore is absent, the two views already found are dropped and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
