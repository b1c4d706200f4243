/*
 * Binds the reply-to-review dialog layout to typed fields covering its seven child views and its
 * ConstraintLayout root. There is no inflate method here, so the caller inflates the layout itself
 * and passes its root to bind. bind resolves every child before construction and throws on the
 * first absent one. No field is null after bind returns.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogReplyReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonCancelEditting;

  @NonNull
  public final ImageView buttonSend;

  @NonNull
  public final EditText editTextReplyReview;

  /**
   * layoutReplyReview and layoutStatusIsEditting are nested containers found below the root,
   * separate from rootView, even though all three share the ConstraintLayout type.
   */
  @NonNull
  public final ConstraintLayout layoutReplyReview;

  @NonNull
  public final ConstraintLayout layoutStatusIsEditting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes the views in the same order bind finds them and performs no null checks of its own.
   */
  public DialogReplyReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonCancelEditting, @NonNull ImageView buttonSend,
      @NonNull EditText editTextReplyReview, @NonNull ConstraintLayout layoutReplyReview,
      @NonNull ConstraintLayout layoutStatusIsEditting, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.buttonCancelEditting = buttonCancelEditting;
    this.buttonSend = buttonSend;
    this.editTextReplyReview = editTextReplyReview;
    this.layoutReplyReview = layoutReplyReview;
    this.layoutStatusIsEditting = layoutStatusIsEditting;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of the reply review layout. findChildViewById searches below that root, so
   * the root's own id is never checked.
   */
  @NonNull
  public static DialogReplyReviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.button_cancel_editting;
      ImageView buttonCancelEditting = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelEditting == null) {
        break missingId;
      }

      id = R.id.button_send;
      ImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.edit_text_reply_review;
      EditText editTextReplyReview = ViewBindings.findChildViewById(rootView, id);
      if (editTextReplyReview == null) {
        break missingId;
      }

      // ConstraintLayout children are matched by id like any other view. A view with this id but
      // another class fails the assignment with ClassCastException instead of being reported as
      // missing.
      id = R.id.layout_reply_review;
      ConstraintLayout layoutReplyReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplyReview == null) {
        break missingId;
      }

      id = R.id.layout_status_is_editting;
      ConstraintLayout layoutStatusIsEditting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusIsEditting == null) {
        break missingId;
      }

      // The list and toolbar ids are read from another package's R class. A lookup succeeds only
      // if that integer equals the id set on the view in this layout.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new DialogReplyReviewBinding((ConstraintLayout) rootView, buttonCancelEditting,
          buttonSend, editTextReplyReview, layoutReplyReview, layoutStatusIsEditting, recyclerView,
          toolbar);
    }
    // Builds the message from the last id tried, which is exactly the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
