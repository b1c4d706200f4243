/*
 * Binds activity_sign_in: a sign-in Button, an email AutoCompleteTextView, a password EditText,
 * two ImageViews and two TextViews under a ConstraintLayout root. The inflate overloads create the
 * tree and pass the root to bind. bind resolves the seven ids in a fixed order and calls the
 * private constructor only when every lookup succeeds, so no field is null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSignIn;

  /**
   * The lookup casts to AutoCompleteTextView, so a plain EditText under edit_text_sign_in_email
   * throws ClassCastException in bind rather than binding.
   */
  @NonNull
  public final AutoCompleteTextView editTextSignInEmail;

  /**
   * Typed as EditText, so any subclass, including AutoCompleteTextView, satisfies the lookup under
   * edit_text_sign_in_password.
   */
  @NonNull
  public final EditText editTextSignInPassword;

  /**
   * Both ImageViews have separate ids, icon_toggle_password and image_view_logo, and each is
   * required.
   */
  @NonNull
  public final ImageView iconTogglePassword;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView txtForgotPassword;

  private ActivitySignInBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSignIn,
      @NonNull AutoCompleteTextView editTextSignInEmail, @NonNull EditText editTextSignInPassword,
      @NonNull ImageView iconTogglePassword, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewPrivacyPolicy, @NonNull TextView txtForgotPassword) {
    this.rootView = rootView;
    this.buttonSignIn = buttonSignIn;
    this.editTextSignInEmail = editTextSignInEmail;
    this.editTextSignInPassword = editTextSignInPassword;
    this.iconTogglePassword = iconTogglePassword;
    this.imageViewLogo = imageViewLogo;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.txtForgotPassword = txtForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. Attaching happens afterwards, and
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in declaration order and stop at the first null. For example, if the first
    // four are found but image_view_logo is not, id holds R.id.image_view_logo.
    // text_view_privacy_policy and txt_forgot_password are never searched, and the message names
    // image_view_logo.
    missingId: {
      id = R.id.button_sign_in;
      Button buttonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_in_email;
      AutoCompleteTextView editTextSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignInEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_in_password;
      EditText editTextSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignInPassword == null) {
        break missingId;
      }

      id = R.id.icon_toggle_password;
      ImageView iconTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (iconTogglePassword == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a
      // ConstraintLayout, after all seven children were found.
      return new ActivitySignInBinding((ConstraintLayout) rootView, buttonSignIn,
          editTextSignInEmail, editTextSignInPassword, iconTogglePassword, imageViewLogo,
          textViewPrivacyPolicy, txtForgotPassword);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the exception
    // identifies which of the seven views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
