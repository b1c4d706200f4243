/*
 * Wraps the review-report bottom sheet: a ConstraintLayout root with cancel and send buttons,
 * inappropriate-word and others checkboxes, and an EditText for other text. inflate creates the
 * view tree and hands it to bind, which checks all five IDs in declaration order. It builds the
 * object only if each is found; otherwise it throws, naming the first absent ID.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomSheetReportReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final CheckBox checkboxInappropriateWord;

  @NonNull
  public final CheckBox checkboxOthers;

  @NonNull
  public final EditText editTextOthers;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private BottomSheetReportReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSend,
      @NonNull CheckBox checkboxInappropriateWord, @NonNull CheckBox checkboxOthers,
      @NonNull EditText editTextOthers) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSend = buttonSend;
    this.checkboxInappropriateWord = checkboxInappropriateWord;
    this.checkboxOthers = checkboxOthers;
    this.editTextOthers = editTextOthers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReportReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReportReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent in the next
    // step, which throws if parent is null.
    View root = inflater.inflate(R.layout.bottom_sheet_report_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReportReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_send;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      // The checkboxes are looked up after both buttons, so with button_send and
      // checkbox_inappropriate_word both absent, the message names button_send.
      id = R.id.checkbox_inappropriate_word;
      CheckBox checkboxInappropriateWord = ViewBindings.findChildViewById(rootView, id);
      if (checkboxInappropriateWord == null) {
        break missingId;
      }

      id = R.id.checkbox_others;
      CheckBox checkboxOthers = ViewBindings.findChildViewById(rootView, id);
      if (checkboxOthers == null) {
        break missingId;
      }

      id = R.id.edit_text_others;
      EditText editTextOthers = ViewBindings.findChildViewById(rootView, id);
      if (editTextOthers == null) {
        break missingId;
      }

      return new BottomSheetReportReviewBinding((ConstraintLayout) rootView, buttonCancel,
          buttonSend, checkboxInappropriateWord, checkboxOthers, editTextOthers);
    }
    // id here equals whichever ID failed, turned into a package:id/entry name by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
