/*
 * Binds the PIN setup layout. bind finds the setup pin field plus the error and label text views
 * below a LinearLayout root, and it stops at the first missing id with a NullPointerException.
 * rootLayout is not looked up; it is the root itself.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.poovam.pinedittextfield.SquarePinField;

public final class FragmentPinSetupScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SquarePinField pinSetupEditText;

  /**
   * Refers to the same LinearLayout as rootView, so a change made through either field, such as to
   * visibility, shows through both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewPinErrorMessage;

  @NonNull
  public final TextView textViewPinPassCodeLabel;

  public FragmentPinSetupScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SquarePinField pinSetupEditText, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewPinErrorMessage, @NonNull TextView textViewPinPassCodeLabel) {
    this.rootView = rootView;
    this.pinSetupEditText = pinSetupEditText;
    this.rootLayout = rootLayout;
    this.textViewPinErrorMessage = textViewPinErrorMessage;
    this.textViewPinPassCodeLabel = textViewPinPassCodeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinSetupScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pin field is checked first, so if it and a text view are both absent the message names
      // this id.
      id = R.id.pinSetupEditText;
      SquarePinField pinSetupEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinSetupEditText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type fails here with ClassCastException,
      // not with the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textViewPinErrorMessage;
      TextView textViewPinErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinErrorMessage == null) {
        break missingId;
      }

      id = R.id.textViewPinPassCodeLabel;
      TextView textViewPinPassCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPinPassCodeLabel == null) {
        break missingId;
      }

      return new FragmentPinSetupScreenBinding((LinearLayout) rootView, pinSetupEditText, rootLayout,
          textViewPinErrorMessage, textViewPinPassCodeLabel);
    }
    // Builds the message from whichever id broke the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
