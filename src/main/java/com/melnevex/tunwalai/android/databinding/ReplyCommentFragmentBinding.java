/*
 * Wraps an already inflated reply-comment view tree. bind looks for six required views by id,
 * wraps the footer view in its own binding through ViewSendCommentBinding, and returns one object
 * holding them all, or throws naming the first missing id. The class offers bind only, so the
 * caller supplies the view hierarchy. The root must be a FrameLayout for the final cast to
 * succeed.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ReplyCommentFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameReplyCommentToolbar;

  @NonNull
  public final ImageView imageViewReplyCommentClose;

  /**
   * Stores the nested binding built from the footer view, not the footer view itself.
   */
  @NonNull
  public final ViewSendCommentBinding linearReplyCommentFooter;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewReplyComment;

  @NonNull
  public final View viewReplyCommentLineSeparatorToolbar;

  public ReplyCommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameReplyCommentToolbar, @NonNull ImageView imageViewReplyCommentClose,
      @NonNull ViewSendCommentBinding linearReplyCommentFooter,
      @NonNull ProgressBar progressbarLoading, @NonNull RecyclerView recycleViewReplyComment,
      @NonNull View viewReplyCommentLineSeparatorToolbar) {
    this.rootView = rootView;
    this.frameReplyCommentToolbar = frameReplyCommentToolbar;
    this.imageViewReplyCommentClose = imageViewReplyCommentClose;
    this.linearReplyCommentFooter = linearReplyCommentFooter;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewReplyComment = recycleViewReplyComment;
    this.viewReplyCommentLineSeparatorToolbar = viewReplyCommentLineSeparatorToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyCommentFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that on a break it names the view that was missing. Lookups run in
    // field order, so only the first absent view is reported even when several are gone.
    int id;
    missingId: {
      id = R.id.frame_reply_comment_toolbar;
      FrameLayout frameReplyCommentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (frameReplyCommentToolbar == null) {
        break missingId;
      }

      id = R.id.image_view_reply_comment_close;
      ImageView imageViewReplyCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReplyCommentClose == null) {
        break missingId;
      }

      id = R.id.linear_reply_comment_footer;
      // Looked up as a plain View because only its presence is checked here; the typed wrapper is
      // built from it on the next line.
      View linearReplyCommentFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearReplyCommentFooter == null) {
        break missingId;
      }
      // This nested bind runs before the progress bar, list and separator are checked, so any
      // exception it throws comes before theirs.
      ViewSendCommentBinding binding_linearReplyCommentFooter = ViewSendCommentBinding.bind(linearReplyCommentFooter);

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_reply_comment;
      RecyclerView recycleViewReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewReplyComment == null) {
        break missingId;
      }

      id = R.id.view_reply_comment_line_separator_toolbar;
      View viewReplyCommentLineSeparatorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewReplyCommentLineSeparatorToolbar == null) {
        break missingId;
      }

      return new ReplyCommentFragmentBinding((FrameLayout) rootView, frameReplyCommentToolbar,
          imageViewReplyCommentClose, binding_linearReplyCommentFooter, progressbarLoading,
          recycleViewReplyComment, viewReplyCommentLineSeparatorToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
