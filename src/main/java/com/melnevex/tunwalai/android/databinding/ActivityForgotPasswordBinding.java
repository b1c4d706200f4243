/*
 * Binds the password reset screen's layout and exposes the reset button, email field and logo
 * image as fields, plus rootContent for the root itself. inflate passes the new root to bind. bind
 * checks those three children in order and throws with the name of the first id it does not find.
 * rootView and rootContent both refer to the same ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonResetPassword;

  @NonNull
  public final AutoCompleteTextView editTextEmail;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ConstraintLayout rootContent;

  public ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonResetPassword, @NonNull AutoCompleteTextView editTextEmail,
      @NonNull ImageView imageViewLogo, @NonNull ConstraintLayout rootContent) {
    this.rootView = rootView;
    this.buttonResetPassword = buttonResetPassword;
    this.editTextEmail = editTextEmail;
    this.imageViewLogo = imageViewLogo;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // The set-then-check order for each view keeps id matching the lookup that failed when the
    // block is left early.
    missingId: {
      id = R.id.button_reset_password;
      Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      AutoCompleteTextView editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // rootContent is the root itself, so it is cast rather than searched for, because
      // findChildViewById only looks below rootView; a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, buttonResetPassword,
          editTextEmail, imageViewLogo, rootContent);
    }
    // Turns the failing int id into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
