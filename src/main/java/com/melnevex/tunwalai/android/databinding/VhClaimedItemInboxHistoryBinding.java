/*
 * Gives typed access to the five descendant views of a layout with a ConstraintLayout root.
 * inflate builds the view tree and hands it to bind, which looks up each required child by id in a
 * fixed order. bind either returns a binding holding all five or throws naming the first id it
 * could not find; the fields are final and set once by the constructor.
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

public final class VhClaimedItemInboxHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final DrawableTextView textViewCopy;

  @NonNull
  public final TextView textViewItem;

  @NonNull
  public final TextView textViewReferenceCode;

  @NonNull
  public final TextView textViewTime;

  public VhClaimedItemInboxHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull DrawableTextView textViewCopy,
      @NonNull TextView textViewItem, @NonNull TextView textViewReferenceCode,
      @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewCopy = textViewCopy;
    this.textViewItem = textViewItem;
    this.textViewReferenceCode = textViewReferenceCode;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhClaimedItemInboxHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can create layout params for the root; with
    // attachToParent true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.vh_claimed_item_inbox_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhClaimedItemInboxHistoryBinding bind(@NonNull View rootView) {
    // id holds the first child id that was not found when the block is left early.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id at the missing view; e.g. if
    // text_view_item is absent, the two earlier lookups succeeded and the error names
    // text_view_item.
    missingId: {
      id = R.id.image_view_icon;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent or the root is not a ViewGroup.
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_view_copy;
      DrawableTextView textViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopy == null) {
        break missingId;
      }

      id = R.id.text_view_item;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      id = R.id.text_view_reference_code;
      TextView textViewReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferenceCode == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout,
      // even when every child was found.
      return new VhClaimedItemInboxHistoryBinding((ConstraintLayout) rootView, imageViewIcon,
          textViewCopy, textViewItem, textViewReferenceCode, textViewTime);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
