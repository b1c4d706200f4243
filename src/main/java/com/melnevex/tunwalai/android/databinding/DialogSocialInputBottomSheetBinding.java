/*
 * Binds the social-input bottom sheet layout to typed fields: a save button, a description field
 * of the app's BottomFocusedEditText type, and three text views. inflate builds the view tree from
 * dialog_social_input_bottom_sheet and hands it to bind. bind confirms that each required child
 * exists before it constructs the wrapper. Code that already has a root view can call bind
 * directly and skip inflation.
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
import com.melnevex.tunwalai.android.view.BottomFocusedEditText;

public final class DialogSocialInputBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final BottomFocusedEditText editTextDesc;

  @NonNull
  public final TextView textViewDisplay;

  @NonNull
  public final TextView textViewSuspect;

  @NonNull
  public final TextView textViewTitle;

  public DialogSocialInputBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull BottomFocusedEditText editTextDesc,
      @NonNull TextView textViewDisplay, @NonNull TextView textViewSuspect,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextDesc = editTextDesc;
    this.textViewDisplay = textViewDisplay;
    this.textViewSuspect = textViewSuspect;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSocialInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so parent only supplies layout parameters, and any
    // attaching is done by the explicit addView below. A true attachToParent therefore needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_social_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialInputBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that returns null breaks out with id still set to
    // that view's id, so each failure reports exactly one missing view.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editText_desc;
      // The found view is assigned straight to BottomFocusedEditText, so the layout must declare
      // this id with that class or a subclass; any other view type fails with ClassCastException.
      BottomFocusedEditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = R.id.textView_display;
      TextView textViewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplay == null) {
        break missingId;
      }

      id = R.id.textView_suspect;
      TextView textViewSuspect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSuspect == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a root of any other type throws
      // ClassCastException.
      return new DialogSocialInputBottomSheetBinding((ConstraintLayout) rootView, buttonSave,
          editTextDesc, textViewDisplay, textViewSuspect, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the id left by the failed lookup, so if only the title is absent the
    // message ends in "id/textView_title".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
