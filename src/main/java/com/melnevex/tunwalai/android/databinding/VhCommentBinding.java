/*
 * Gives typed access to eight descendant views of a layout with a ConstraintLayout root, including
 * the custom types ProfileFrameView and DrawableTextView. inflate creates the tree and passes it
 * to bind, which resolves each child by id in order. It builds the binding only when all eight are
 * present and otherwise throws with the name of the first absent id.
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
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewReport;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final ProfileFrameView profileFrame;

  @NonNull
  public final DrawableTextView replyView;

  @NonNull
  public final TextView textViewVhCommentDate;

  @NonNull
  public final TextView textViewVhCommentFromChapter;

  @NonNull
  public final TextView textViewVhCommentMessage;

  @NonNull
  public final TextView textViewVhCommentUser;

  public VhCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewReport,
      @NonNull View line1, @NonNull ProfileFrameView profileFrame,
      @NonNull DrawableTextView replyView, @NonNull TextView textViewVhCommentDate,
      @NonNull TextView textViewVhCommentFromChapter, @NonNull TextView textViewVhCommentMessage,
      @NonNull TextView textViewVhCommentUser) {
    this.rootView = rootView;
    this.imageViewReport = imageViewReport;
    this.line1 = line1;
    this.profileFrame = profileFrame;
    this.replyView = replyView;
    this.textViewVhCommentDate = textViewVhCommentDate;
    this.textViewVhCommentFromChapter = textViewVhCommentFromChapter;
    this.textViewVhCommentMessage = textViewVhCommentMessage;
    this.textViewVhCommentUser = textViewVhCommentUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.vh_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhCommentBinding bind(@NonNull View rootView) {
    // id holds the first child id that was not found when the block is left early.
    int id;
    // The order of the lookups decides which id is reported: with both reply_view and
    // text_view_vh_comment_user absent, the error names reply_view.
    missingId: {
      id = R.id.image_view_report;
      ImageView imageViewReport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReport == null) {
        break missingId;
      }

      // This id comes from com.facebook.R, not the app's own R class, so the lookup succeeds only
      // if the layout's child carries that same resource id.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.profileFrame;
      // The found view must be a ProfileFrameView; a view of another class with this id throws
      // ClassCastException on assignment rather than the missing-view error.
      ProfileFrameView profileFrame = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame == null) {
        break missingId;
      }

      id = R.id.reply_view;
      DrawableTextView replyView = ViewBindings.findChildViewById(rootView, id);
      if (replyView == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_date;
      TextView textViewVhCommentDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentDate == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_from_chapter;
      TextView textViewVhCommentFromChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentFromChapter == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_message;
      TextView textViewVhCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentMessage == null) {
        break missingId;
      }

      id = R.id.text_view_vh_comment_user;
      TextView textViewVhCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewVhCommentUser == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; arguments
      // must follow the constructor order, since several are TextViews that would still compile if
      // swapped.
      return new VhCommentBinding((ConstraintLayout) rootView, imageViewReport, line1, profileFrame,
          replyView, textViewVhCommentDate, textViewVhCommentFromChapter, textViewVhCommentMessage,
          textViewVhCommentUser);
    }
    // getResourceName builds a full package:type/entry name for the message; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
