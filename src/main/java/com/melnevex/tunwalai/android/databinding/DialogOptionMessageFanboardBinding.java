/*
 * Binds the dialog_option_message_fanboard layout to three text views under a LinearLayout root.
 * Both forms of inflate build the layout and pass its root to bind. bind looks up each text view
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogOptionMessageFanboardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewBlock;

  @NonNull
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewEdit;

  public DialogOptionMessageFanboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewBlock, @NonNull TextView textViewDelete,
      @NonNull TextView textViewEdit) {
    this.rootView = rootView;
    this.textViewBlock = textViewBlock;
    this.textViewDelete = textViewDelete;
    this.textViewEdit = textViewEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent, so the root takes no layout parameters from a
   * container and is never attached.
   */
  @NonNull
  public static DialogOptionMessageFanboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionMessageFanboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The IDs in this layout use underscores, such as textView_block, so an ID renamed in the
    // layout must also be renamed in bind.
    View root = inflater.inflate(R.layout.dialog_option_message_fanboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionMessageFanboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order block, delete, edit; if textView_delete is missing, id holds
      // R.id.textView_delete when the block breaks, and the message names that view.
      id = R.id.textView_block;
      TextView textViewBlock = ViewBindings.findChildViewById(rootView, id);
      if (textViewBlock == null) {
        break missingId;
      }

      id = R.id.textView_delete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      id = R.id.textView_edit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new DialogOptionMessageFanboardBinding((LinearLayout) rootView, textViewBlock,
          textViewDelete, textViewEdit);
    }
    // Resolves the ID left in id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
