/*
 * Wraps the bottom-sheet input dialog layout: a save button, a BottomFocusedEditText for the text,
 * and text views for an error message, a length display and a title. inflate creates the tree and
 * passes it to bind. bind resolves the five children by id in order and throws naming the first
 * absent one, so a returned binding always has every field set.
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

public final class DialogInputBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final BottomFocusedEditText editTextDesc;

  @NonNull
  public final TextView textViewErrorMsg;

  @NonNull
  public final TextView textViewLength;

  @NonNull
  public final TextView textViewTitle;

  public DialogInputBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSave, @NonNull BottomFocusedEditText editTextDesc,
      @NonNull TextView textViewErrorMsg, @NonNull TextView textViewLength,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextDesc = editTextDesc;
    this.textViewErrorMsg = textViewErrorMsg;
    this.textViewLength = textViewLength;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; if attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // The lookup is generic, so the cast to BottomFocusedEditText happens on assignment; a plain
      // EditText at this id fails here with ClassCastException, not with the missing-view error.
      id = R.id.editText_desc;
      BottomFocusedEditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = R.id.textView_error_msg;
      TextView textViewErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMsg == null) {
        break missingId;
      }

      id = R.id.textView_length;
      TextView textViewLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewLength == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reaching here means all five views exist; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new DialogInputBottomSheetBinding((ConstraintLayout) rootView, buttonSave,
          editTextDesc, textViewErrorMsg, textViewLength, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
