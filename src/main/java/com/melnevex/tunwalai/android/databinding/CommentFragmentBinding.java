/*
 * Gives the comment screen typed access to its header, close icon, loading spinner, list,
 * separator, and an included footer layout. inflate builds the comment_fragment tree and passes
 * its root to bind. bind fetches each view in order and wraps the footer in its own binding, then
 * passes everything to the constructor. If any lookup fails, bind throws with the name of the
 * first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class CommentFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView headerComment;

  @NonNull
  public final ImageView imageViewCommentClose;

  /**
   * A binding for the included footer layout rather than a View; the footer's children are reached
   * through it.
   */
  @NonNull
  public final ViewSendCommentBinding linearCommentFooter;

  @NonNull
  public final ProgressBar progressbarLoading;

  @NonNull
  public final RecyclerView recycleViewComment;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewCommentLineSeparatorToolbar;

  public CommentFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView headerComment,
      @NonNull ImageView imageViewCommentClose,
      @NonNull ViewSendCommentBinding linearCommentFooter, @NonNull ProgressBar progressbarLoading,
      @NonNull RecyclerView recycleViewComment,
      @NonNull View viewCommentLineSeparatorToolbar) {
    this.rootView = rootView;
    this.headerComment = headerComment;
    this.imageViewCommentClose = imageViewCommentClose;
    this.linearCommentFooter = linearCommentFooter;
    this.progressbarLoading = progressbarLoading;
    this.recycleViewComment = recycleViewComment;
    this.viewCommentLineSeparatorToolbar = viewCommentLineSeparatorToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the return value is the new root and not parent; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_comment;
      TextView headerComment = ViewBindings.findChildViewById(rootView, id);
      if (headerComment == null) {
        break missingId;
      }

      id = R.id.image_view_comment_close;
      ImageView imageViewCommentClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCommentClose == null) {
        break missingId;
      }

      id = R.id.linear_comment_footer;
      // The footer is first found as a plain View. After the null check it is handed to the
      // footer's own binding class.
      View linearCommentFooter = ViewBindings.findChildViewById(rootView, id);
      if (linearCommentFooter == null) {
        break missingId;
      }
      ViewSendCommentBinding binding_linearCommentFooter = ViewSendCommentBinding.bind(linearCommentFooter);

      id = R.id.progressbar_loading;
      ProgressBar progressbarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLoading == null) {
        break missingId;
      }

      id = R.id.recycle_view_comment;
      RecyclerView recycleViewComment = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewComment == null) {
        break missingId;
      }

      id = R.id.view_comment_line_separator_toolbar;
      // The lookup is by id only: findChildViewById returns whatever view in the tree below
      // rootView carries this id.
      View viewCommentLineSeparatorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentLineSeparatorToolbar == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; the root is never
      // searched for, since lookups cover only its children.
      return new CommentFragmentBinding((FrameLayout) rootView, headerComment, imageViewCommentClose,
          binding_linearCommentFooter, progressbarLoading, recycleViewComment,
          viewCommentLineSeparatorToolbar);
    }
    // Converts the id left by the failed step into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
