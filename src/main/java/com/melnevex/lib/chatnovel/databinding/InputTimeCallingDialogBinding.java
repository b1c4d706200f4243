/*
 * Binds the input_time_calling_dialog layout: a send Button, a close ImageView and three
 * AppCompatSpinner fields under a LinearLayout root. inflate builds the tree and passes it to
 * bind. bind finds each child by id in order and builds the object, or throws naming the first
 * absent id. The fields are final and only hold references.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class InputTimeCallingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final ImageView imageViewClose;

  /**
   * The three spinners share a type, so the constructor's argument order alone decides which field
   * gets which spinner.
   */
  @NonNull
  public final AppCompatSpinner spinnerHr;

  @NonNull
  public final AppCompatSpinner spinnerMin;

  @NonNull
  public final AppCompatSpinner spinnerSec;

  public InputTimeCallingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSend, @NonNull ImageView imageViewClose,
      @NonNull AppCompatSpinner spinnerHr, @NonNull AppCompatSpinner spinnerMin,
      @NonNull AppCompatSpinner spinnerSec) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.imageViewClose = imageViewClose;
    this.spinnerHr = spinnerHr;
    this.spinnerMin = spinnerMin;
    this.spinnerSec = spinnerSec;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTimeCallingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent's layout params apply without adding the view; addView
    // below does that only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.input_time_calling_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTimeCallingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The id is set before the lookup so a break leaves id naming the absent view. For example,
      // a layout without spinner_min breaks with id equal to R.id.spinner_min, and spinner_sec is
      // never searched.
      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.spinner_hr;
      AppCompatSpinner spinnerHr = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHr == null) {
        break missingId;
      }

      id = R.id.spinner_min;
      AppCompatSpinner spinnerMin = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMin == null) {
        break missingId;
      }

      id = R.id.spinner_sec;
      AppCompatSpinner spinnerSec = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSec == null) {
        break missingId;
      }

      // The spinners are passed in the order hr, min, sec to match the constructor's parameters;
      // swapping two would still compile but wire the wrong spinners. The root must be a
      // LinearLayout or the cast throws.
      return new InputTimeCallingDialogBinding((LinearLayout) rootView, buttonSend, imageViewClose,
          spinnerHr, spinnerMin, spinnerSec);
    }
    // Converts the stored id into a resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
