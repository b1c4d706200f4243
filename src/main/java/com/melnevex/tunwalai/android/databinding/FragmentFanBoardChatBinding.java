/*
 * Binds the fragment_fan_board_chat layout to typed fields: the message container, the
 * editing-status container, the chat list and the cancel-edit text. Either inflate overload
 * produces the view and hands it to bind; bind can also wrap an existing view. bind runs four
 * lookups in a fixed order and stops at the first missing one, reporting its id in a
 * NullPointerException, so a returned binding has all four children set. The root must be a
 * ConstraintLayout, and each child must be of its field's type.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.FanBoardMessageContainer;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FragmentFanBoardChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FanBoardMessageContainer fanBoardMessageContainer;

  @NonNull
  public final ConstraintLayout messageEditingStatusContainer;

  @NonNull
  public final RecyclerView recyclerViewFanBoardChatList;

  @NonNull
  public final TextView textViewCancelEdit;

  private FragmentFanBoardChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull FanBoardMessageContainer fanBoardMessageContainer,
      @NonNull ConstraintLayout messageEditingStatusContainer,
      @NonNull RecyclerView recyclerViewFanBoardChatList, @NonNull TextView textViewCancelEdit) {
    this.rootView = rootView;
    this.fanBoardMessageContainer = fanBoardMessageContainer;
    this.messageEditingStatusContainer = messageEditingStatusContainer;
    this.recyclerViewFanBoardChatList = recyclerViewFanBoardChatList;
    this.textViewCancelEdit = textViewCancelEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanBoardChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanBoardChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so root is the layout itself; when attachToParent is true it
    // is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_fan_board_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanBoardChatBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order: fan_board_message_container, message_editing_status_container,
    // recycler_view_fan_board_chat_list, text_view_cancel_edit. If only the last is absent, the
    // first three succeed and id ends as R.id.text_view_cancel_edit when the block is left.
    missingId: {
      id = R.id.fan_board_message_container;
      // findChildViewById is generic, so its result is cast to FanBoardMessageContainer here; a
      // view of another class under this id throws ClassCastException.
      FanBoardMessageContainer fanBoardMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanBoardMessageContainer == null) {
        break missingId;
      }

      id = R.id.message_editing_status_container;
      // messageEditingStatusContainer is a nested ConstraintLayout, separate from the root that is
      // cast below.
      ConstraintLayout messageEditingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageEditingStatusContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_fan_board_chat_list;
      RecyclerView recyclerViewFanBoardChatList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFanBoardChatList == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_edit;
      TextView textViewCancelEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelEdit == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; any other root
      // type fails here.
      return new FragmentFanBoardChatBinding((ConstraintLayout) rootView, fanBoardMessageContainer,
          messageEditingStatusContainer, recyclerViewFanBoardChatList, textViewCancelEdit);
    }
    // getResourceName gives a package:id/entry string, so the message names the missing view, e.g.
    // one ending in id/message_editing_status_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
