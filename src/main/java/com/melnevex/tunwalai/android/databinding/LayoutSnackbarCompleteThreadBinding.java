/*
 * Binds the complete-thread snackbar layout, a ConstraintLayout that holds a close image, an icon
 * and a message text view. The inflate overloads build the view tree and pass it to bind. bind
 * resolves the three children in order and throws, naming the first missing id, if any of them is
 * absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutSnackbarCompleteThreadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvCloseSnack;

  @NonNull
  public final AppCompatImageView imvIcon;

  @NonNull
  public final TextView textViewMessageSnack;

  public LayoutSnackbarCompleteThreadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvCloseSnack, @NonNull AppCompatImageView imvIcon,
      @NonNull TextView textViewMessageSnack) {
    this.rootView = rootView;
    this.imvCloseSnack = imvCloseSnack;
    this.imvIcon = imvIcon;
    this.textViewMessageSnack = textViewMessageSnack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnackbarCompleteThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnackbarCompleteThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching waits for addView so that the inflater can still use parent for layout params.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_snackbar_complete_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnackbarCompleteThreadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imv_close_snack;
      ImageView imvCloseSnack = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseSnack == null) {
        break missingId;
      }

      id = R.id.imv_icon;
      // imvIcon is typed AppCompatImageView, so a view of another class under this id throws
      // ClassCastException at this assignment instead of producing the missing-view error.
      AppCompatImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.text_view_message_snack;
      TextView textViewMessageSnack = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageSnack == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root and runs only after all three children are
      // found.
      return new LayoutSnackbarCompleteThreadBinding((ConstraintLayout) rootView, imvCloseSnack,
          imvIcon, textViewMessageSnack);
    }
    // The block is left only through a break, so id still holds the id that was not found, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
