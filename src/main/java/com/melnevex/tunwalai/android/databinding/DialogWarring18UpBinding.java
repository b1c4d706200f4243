/*
 * Gives typed access to the six views of the dialog_warring_18_up layout: two buttons, a check
 * box, two text views and an image. inflate builds the tree from that layout and passes it to
 * bind, which finds each view by id under the root and throws at the first one absent, so a
 * returned instance has all six set. The fields are final and the class holds no other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogWarring18UpBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox chk18Up;

  @NonNull
  public final TextView descriptionWarning;

  @NonNull
  public final ImageView logoWarning;

  @NonNull
  public final TextView titleWarning;

  public DialogWarring18UpBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull CheckBox chk18Up, @NonNull TextView descriptionWarning,
      @NonNull ImageView logoWarning, @NonNull TextView titleWarning) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.chk18Up = chk18Up;
    this.descriptionWarning = descriptionWarning;
    this.logoWarning = logoWarning;
    this.titleWarning = titleWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarring18UpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; with a null parent the root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarring18UpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here too, so the returned view is the layout root; attaching, when
    // requested, happens through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_warring_18_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarring18UpBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the exception names the first view that was not found,
    // checked in order from btn_cancel to title_warning.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.chk_18_up;
      CheckBox chk18Up = ViewBindings.findChildViewById(rootView, id);
      if (chk18Up == null) {
        break missingId;
      }

      id = R.id.description_warning;
      TextView descriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWarning == null) {
        break missingId;
      }

      id = R.id.logo_warning;
      ImageView logoWarning = ViewBindings.findChildViewById(rootView, id);
      if (logoWarning == null) {
        break missingId;
      }

      id = R.id.title_warning;
      TextView titleWarning = ViewBindings.findChildViewById(rootView, id);
      if (titleWarning == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after all
      // six lookups succeed.
      return new DialogWarring18UpBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          chk18Up, descriptionWarning, logoWarning, titleWarning);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
