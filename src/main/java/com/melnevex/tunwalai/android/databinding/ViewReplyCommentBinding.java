/*
 * Wraps the reply-comment layout: inflate builds the view tree from R.layout.view_reply_comment
 * and hands its root to bind, which looks up seven child views by ID and stores them in final
 * fields beside the root ConstraintLayout. Callers reach the views through these fields and
 * getRoot instead of calling findViewById themselves. bind fails fast: the first ID with no
 * matching child view stops the lookups and is reported by resource name in a
 * NullPointerException, so a binding is never built with a null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class ViewReplyCommentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a layout whose root is
   * another type fails with ClassCastException after all the ID lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView imageViewReport;

  @NonNull
  public final View line1;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final TextView textViewVhCommentReplyDate;

  @NonNull
  public final TextView textViewVhCommentReplyMessage;

  @NonNull
  public final TextView textViewVhCommentReplyUser;

  public ViewReplyCommentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageViewReport, @NonNull View line1,
      @NonNull ProfileFrameView profileFrame, @NonNull TextView textViewVhCommentReplyDate,
      @NonNull TextView textViewVhCommentReplyMessage,
      @NonNull TextView textViewVhCommentReplyUser) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageViewReport = imageViewReport;
    this.line1 = line1;
    this.profileFrame = profileFrame;
    this.textViewVhCommentReplyDate = textViewVhCommentReplyDate;
    this.textViewVhCommentReplyMessage = textViewVhCommentReplyMessage;
    this.textViewVhCommentReplyUser = textViewVhCommentReplyUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // parent, while parent still supplies the layout params; attaching is then done by hand, so
    // bind always searches the layout's own tree.
    View root = inflater.inflate(R.layout.view_reply_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so when a break leaves the block id still holds the ID
   * of the missing view; the lookups run in the order below and only the first missing view is
   * reported.
   */
  @NonNull
  public static ViewReplyCommentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      // This ID comes from the com.melnevex.shared.models R class, and line1 below comes from
      // com.facebook.R. Each lookup succeeds only if the layout's view carries that same ID value.
      id = com.melnevex.shared.models.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.image_view_report;
      ImageView imageViewReport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReport == null) {
        break missingId;
      }

      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.profileFrame;
      ProfileFrameView profileFrame = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_reply_date;
      TextView textViewVhCommentReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentReplyDate == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_reply_message;
      TextView textViewVhCommentReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentReplyMessage == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_reply_user;
      TextView textViewVhCommentReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentReplyUser == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the cast to ConstraintLayout
      // is the last step that can fail.
      return new ViewReplyCommentBinding((ConstraintLayout) rootView, barrier, imageViewReport,
          line1, profileFrame, textViewVhCommentReplyDate, textViewVhCommentReplyMessage,
          textViewVhCommentReplyUser);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so a missing report
    // icon is reported under its image_view_report name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
