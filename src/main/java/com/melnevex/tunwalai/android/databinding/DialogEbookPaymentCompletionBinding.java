/*
 * Holds the views of the e-book payment completion dialog: a RelativeLayout root with a button and
 * a message text view. The one-argument inflate delegates to the three-argument form with no
 * parent, which inflates the layout and calls bind. bind checks the button first, then the
 * message, and builds the binding only when both exist. getRoot returns the same root view that
 * bind received.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogEbookPaymentCompletionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button ebookPaymentSuccessButton;

  @NonNull
  public final TextView ebookPaymentSuccessMessage;

  public DialogEbookPaymentCompletionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ebookPaymentSuccessButton, @NonNull TextView ebookPaymentSuccessMessage) {
    this.rootView = rootView;
    this.ebookPaymentSuccessButton = ebookPaymentSuccessButton;
    this.ebookPaymentSuccessMessage = ebookPaymentSuccessMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEbookPaymentCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEbookPaymentCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is set, the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ebook_payment_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEbookPaymentCompletionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ebookPaymentSuccessButton;
      Button ebookPaymentSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaymentSuccessButton == null) {
        break missingId;
      }

      id = R.id.ebookPaymentSuccessMessage;
      TextView ebookPaymentSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (ebookPaymentSuccessMessage == null) {
        break missingId;
      }

      return new DialogEbookPaymentCompletionBinding((RelativeLayout) rootView,
          ebookPaymentSuccessButton, ebookPaymentSuccessMessage);
    }
    // For example, if the button is present but the message is not, the break leaves id set to
    // R.id.ebookPaymentSuccessMessage, and getResourceName turns it into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
