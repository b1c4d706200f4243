/*
 * Binds activity_login: a Button with id button_login_facebook and four TextViews under a
 * ConstraintLayout root. The inflate overloads create the tree and pass the root to bind. bind
 * resolves the five ids in a fixed order and builds the holder only when all are found, so every
 * public field is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLoginFacebook;

  /**
   * Declared as TextView, so any TextView subclass under button_login_not_sign_in_button_text
   * satisfies the lookup. Button extends TextView, so a Button there would bind too.
   */
  @NonNull
  public final TextView buttonLoginNotSignInButtonText;

  /**
   * The same holds here: the view under button_login_sign_in_email_button_text only has to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView buttonLoginSignInEmailButtonText;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView txtVersion;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLoginFacebook, @NonNull TextView buttonLoginNotSignInButtonText,
      @NonNull TextView buttonLoginSignInEmailButtonText, @NonNull TextView textViewPrivacyPolicy,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.buttonLoginFacebook = buttonLoginFacebook;
    this.buttonLoginNotSignInButtonText = buttonLoginNotSignInButtonText;
    this.buttonLoginSignInEmailButtonText = buttonLoginSignInEmailButtonText;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root. With attach true,
    // the inflater would return the parent, and the ConstraintLayout cast in bind would not apply
    // to the root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break always leaves id on the view that was
    // absent. For example, if the first three are found but text_view_privacy_policy is not,
    // txt_version is skipped and the message names text_view_privacy_policy.
    missingId: {
      id = R.id.button_login_facebook;
      Button buttonLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginFacebook == null) {
        break missingId;
      }

      id = R.id.button_login_not_sign_in_button_text;
      TextView buttonLoginNotSignInButtonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginNotSignInButtonText == null) {
        break missingId;
      }

      id = R.id.button_login_sign_in_email_button_text;
      TextView buttonLoginSignInEmailButtonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSignInEmailButtonText == null) {
        break missingId;
      }

      id = R.id.text_view_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is another class, and
      // this happens only after all five children were found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, buttonLoginFacebook,
          buttonLoginNotSignInButtonText, buttonLoginSignInEmailButtonText, textViewPrivacyPolicy,
          txtVersion);
    }
    // The message carries the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
