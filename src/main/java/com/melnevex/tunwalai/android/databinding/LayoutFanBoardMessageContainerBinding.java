/*
 * Binds the message-entry layout: a ConstraintLayout root holding a send button and a text field.
 * inflate creates the tree and hands it to bind. bind looks up both children, reuses the root as
 * layoutMessageContainer, and either returns the binding or throws naming the missing ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutFanBoardMessageContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final ConstraintLayout layoutMessageContainer;

  public LayoutFanBoardMessageContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonSend, @NonNull EditText editTextMessage,
      @NonNull ConstraintLayout layoutMessageContainer) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.editTextMessage = editTextMessage;
    this.layoutMessageContainer = layoutMessageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFanBoardMessageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind needs; attaching is then done by the addView call below.
    View root = inflater.inflate(R.layout.layout_fan_board_message_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFanBoardMessageContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_send;
      ImageButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.edit_text_message;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      // The root fills the container field because findChildViewById looks only below the root, so
      // the root's own ID could not be found by lookup; the same object therefore appears in two
      // fields.
      ConstraintLayout layoutMessageContainer = (ConstraintLayout) rootView;

      return new LayoutFanBoardMessageContainerBinding((ConstraintLayout) rootView, buttonSend,
          editTextMessage, layoutMessageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
