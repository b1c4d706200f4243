/*
 * Binds the send-comment layout: bind takes an already inflated root, finds the comment input
 * field and the send text view by ID, and keeps them with the root ConstraintLayout. There is no
 * inflate here, unlike most of the bindings beside it, so the caller must obtain the inflated view
 * before calling bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ViewSendCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final TextView textViewCommentSend;

  public ViewSendCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextComment, @NonNull TextView textViewCommentSend) {
    this.rootView = rootView;
    this.editTextComment = editTextComment;
    this.textViewCommentSend = textViewCommentSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The edit text is looked up first and the send view second; if the edit text is absent, the
   * send view is never checked and the exception names edit_text_comment.
   */
  @NonNull
  public static ViewSendCommentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.edit_text_comment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.text_view_comment_send;
      TextView textViewCommentSend = ViewBindings.findChildViewById(rootView, id);
      if (textViewCommentSend == null) {
        break missingId;
      }

      return new ViewSendCommentBinding((ConstraintLayout) rootView, editTextComment,
          textViewCommentSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
