/*
 * Holds typed references to the views of the vh_fan_board_chat_left_item layout so callers skip
 * repeated ID lookups. inflate builds the view tree, optionally attaches it to the parent, then
 * hands the root to bind. bind resolves six child views in a fixed order and either builds the
 * binding from all of them or throws, naming the first view it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhFanBoardChatLeftItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProfileFrameView imageViewAvatar;

  @NonNull
  public final ImageView imageViewBubbleTailLeft;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  public VhFanBoardChatLeftItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ProfileFrameView imageViewAvatar,
      @NonNull ImageView imageViewBubbleTailLeft, @NonNull TextView textViewMessage,
      @NonNull TextView textViewName, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewBubbleTailLeft = imageViewBubbleTailLeft;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhFanBoardChatLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false gives the root layout params from the
    // parent while still returning the item itself; attaching by hand afterwards keeps bind
    // working on the item root rather than on the parent.
    View root = inflater.inflate(R.layout.vh_fan_board_chat_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhFanBoardChatLeftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // This ID is taken from the shared models module's R class, not the app's own R, so the
      // lookup matches only a view carrying that ID.
      id = com.melnevex.shared.models.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_view_avatar;
      ProfileFrameView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.image_view_bubble_tail_left;
      ImageView imageViewBubbleTailLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleTailLeft == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new VhFanBoardChatLeftItemBinding((ConstraintLayout) rootView, guideline,
          imageViewAvatar, imageViewBubbleTailLeft, textViewMessage, textViewName, textViewTime);
    }
    // id still holds the ID whose lookup returned null. If both the avatar and the time view were
    // absent, the message would name image_view_avatar, because it is checked first.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
