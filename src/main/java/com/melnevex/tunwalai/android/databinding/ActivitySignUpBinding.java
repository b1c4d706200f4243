/*
 * Binds the sign-up screen layout to typed references for its button, check box, five text fields,
 * two image views and one text view, so callers read controls from fields instead of looking them
 * up by id. A binding comes only from bind, reached directly with an already inflated view or
 * through either inflate overload, which first inflates activity_sign_up. bind looks up each child
 * in turn and throws a NullPointerException naming the first absent id, so an instance exists only
 * when all ten views were found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind casts the given view to
   * ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final CheckBox checkBoxTermAndCondition;

  @NonNull
  public final EditText editTextSignUpConfirmPassword;

  @NonNull
  public final EditText editTextSignUpEmail;

  @NonNull
  public final EditText editTextSignUpEmailConfirm;

  @NonNull
  public final EditText editTextSignUpPassword;

  @NonNull
  public final EditText editTextSignUpUsername;

  @NonNull
  public final ImageView iconToggleConfirmPassword;

  @NonNull
  public final ImageView iconTogglePassword;

  @NonNull
  public final TextView tvTextTermCondition;

  private ActivitySignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSignUp,
      @NonNull CheckBox checkBoxTermAndCondition, @NonNull EditText editTextSignUpConfirmPassword,
      @NonNull EditText editTextSignUpEmail, @NonNull EditText editTextSignUpEmailConfirm,
      @NonNull EditText editTextSignUpPassword, @NonNull EditText editTextSignUpUsername,
      @NonNull ImageView iconToggleConfirmPassword, @NonNull ImageView iconTogglePassword,
      @NonNull TextView tvTextTermCondition) {
    // The private constructor only stores views that bind has already checked for null, so each
    // public field is final and set once.
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.checkBoxTermAndCondition = checkBoxTermAndCondition;
    this.editTextSignUpConfirmPassword = editTextSignUpConfirmPassword;
    this.editTextSignUpEmail = editTextSignUpEmail;
    this.editTextSignUpEmailConfirm = editTextSignUpEmailConfirm;
    this.editTextSignUpPassword = editTextSignUpPassword;
    this.editTextSignUpUsername = editTextSignUpUsername;
    this.iconToggleConfirmPassword = iconToggleConfirmPassword;
    this.iconTogglePassword = iconTogglePassword;
    this.tvTextTermCondition = tvTextTermCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; with a null parent the inflater builds no
    // layout params for the root from its XML attributes, so whoever adds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attach stays false here and attaching is done by
    // addView below; with attachToParent true the parent must not be null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below with id still holding the id
    // just tried, which is why id is assigned before every lookup.
    missingId: {
      id = R.id.button_sign_up;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries this id.
      Button buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.check_box_term_and_condition;
      CheckBox checkBoxTermAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermAndCondition == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_up_confirm_password;
      EditText editTextSignUpConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignUpConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_up_email;
      EditText editTextSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignUpEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_up_email_confirm;
      EditText editTextSignUpEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignUpEmailConfirm == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_up_password;
      EditText editTextSignUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignUpPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_sign_up_username;
      // Example: if every view up to the password field is found but the username field is absent,
      // the break leaves id at R.id.edit_text_sign_up_username and the message names that entry;
      // if the confirm-password field is also absent, only it is reported, because it is checked
      // earlier.
      EditText editTextSignUpUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextSignUpUsername == null) {
        break missingId;
      }

      id = R.id.icon_toggle_confirm_password;
      ImageView iconToggleConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (iconToggleConfirmPassword == null) {
        break missingId;
      }

      id = R.id.icon_toggle_password;
      ImageView iconTogglePassword = ViewBindings.findChildViewById(rootView, id);
      if (iconTogglePassword == null) {
        break missingId;
      }

      id = R.id.tv_text_term_condition;
      TextView tvTextTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTermCondition == null) {
        break missingId;
      }

      return new ActivitySignUpBinding((ConstraintLayout) rootView, buttonSignUp,
          checkBoxTermAndCondition, editTextSignUpConfirmPassword, editTextSignUpEmail,
          editTextSignUpEmailConfirm, editTextSignUpPassword, editTextSignUpUsername,
          iconToggleConfirmPassword, iconTogglePassword, tvTextTermCondition);
    }
    // getResourceName gives the full name in package:type/entry form, which is appended to the
    // message; it throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
