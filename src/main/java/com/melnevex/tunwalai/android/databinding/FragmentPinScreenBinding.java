/*
 * Binds the PIN entry layout. bind looks up the pin field and two text views by id under a
 * LinearLayout root and throws a NullPointerException naming the first id it cannot find. The root
 * itself also serves as rootLayout, so two fields point at one view.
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

public final class FragmentPinScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SquarePinField pinEditText;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup, so it can
   * never be missing.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewPinErrorMessage;

  @NonNull
  public final TextView textViewPinPassCodeLabel;

  public FragmentPinScreenBinding(@NonNull LinearLayout rootView,
      @NonNull SquarePinField pinEditText, @NonNull LinearLayout rootLayout,
      @NonNull TextView textViewPinErrorMessage, @NonNull TextView textViewPinPassCodeLabel) {
    this.rootView = rootView;
    this.pinEditText = pinEditText;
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
  public static FragmentPinScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pinEditText;
      SquarePinField pinEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinEditText == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here before the two text views are searched.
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

      return new FragmentPinScreenBinding((LinearLayout) rootView, pinEditText, rootLayout,
          textViewPinErrorMessage, textViewPinPassCodeLabel);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
