/*
 * Binds the vh_fan_board_chat_right_item layout to final fields for its avatar, right bubble tail,
 * text container and three text views. inflate creates the view tree and delegates to bind, which
 * looks the views up in declaration order and returns a complete binding or throws on the first
 * one missing. The instance keeps no state beyond these references.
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

public final class VhFanBoardChatRightItemBinding implements ViewBinding {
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
   * Stores the given views as is; a direct caller passing null would not be stopped here despite
   * the annotations.
   */
  public VhFanBoardChatRightItemBinding(@NonNull ConstraintLayout rootView,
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
  public static VhFanBoardChatRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the item root itself, which bind needs; the
    // optional addView then attaches it without changing what is bound.
    View root = inflater.inflate(R.layout.vh_fan_board_chat_right_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhFanBoardChatRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and never matches the root itself, which is
      // why the root is passed separately by casting rather than found by ID.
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

      // All six lookups succeeded; the cast throws ClassCastException when the layout's root is
      // not a ConstraintLayout.
      return new VhFanBoardChatRightItemBinding((ConstraintLayout) rootView, imageViewAvatar,
          imageViewBubbleTailRight, layoutText, textViewMessage, textViewName, textViewTime);
    }
    // Example: if image_view_bubble_tail_right is absent, the loop breaks with id set to it, so
    // the message names that resource even if later views are also missing.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
