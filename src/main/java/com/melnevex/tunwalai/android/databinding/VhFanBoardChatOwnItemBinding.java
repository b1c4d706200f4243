/*
 * Wraps the vh_fan_board_chat_own_item layout. inflate builds and optionally attaches the view
 * tree, and bind resolves the avatar, right bubble tail, text container and three text views by ID
 * before constructing the instance. Lookups run in a fixed order and stop at the first absent
 * view, which is reported by resource name in a NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhFanBoardChatOwnItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileFrameView imageViewAvatar;

  @NonNull
  public final ImageView imageViewBubbleTailRight;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  /**
   * Assigns each reference unchanged; nothing here validates the views, so bind is the route that
   * guarantees all six were found.
   */
  public VhFanBoardChatOwnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileFrameView imageViewAvatar, @NonNull ImageView imageViewBubbleTailRight,
      @NonNull LinearLayout layoutText, @NonNull TextView textViewMessage,
      @NonNull TextView textViewName, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewBubbleTailRight = imageViewBubbleTailRight;
    this.layoutText = layoutText;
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
  public static VhFanBoardChatOwnItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the view manually when attachToParent is true
    // means the method still binds the inflated item, never the parent.
    View root = inflater.inflate(R.layout.vh_fan_board_chat_own_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhFanBoardChatOwnItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup so that, on a break, id identifies exactly the view
      // that was not found.
      id = R.id.image_view_avatar;
      ProfileFrameView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.image_view_bubble_tail_right;
      ImageView imageViewBubbleTailRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleTailRight == null) {
        break missingId;
      }

      // A missing layout_text ends binding before the three text views are searched, so their
      // absence would not appear in the same error.
      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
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

      // Reaching here means every lookup succeeded; the root cast still throws ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new VhFanBoardChatOwnItemBinding((ConstraintLayout) rootView, imageViewAvatar,
          imageViewBubbleTailRight, layoutText, textViewMessage, textViewName, textViewTime);
    }
    // getResourceName turns the numeric ID into its full resource name, which is appended to the
    // fixed message before the NullPointerException is thrown.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
