/*
 * Binds the library delete confirmation dialog layout to typed fields: two buttons, four
 * guidelines and three text views under a ConstraintLayout root. inflate builds the layout and
 * passes its root to bind. bind finds all nine views by ID, in order, and either returns a full
 * binding or throws, naming the first ID it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogLibraryConfirmDeleteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  /**
   * The four Guideline fields are ConstraintLayout helpers that position other views. They are
   * bound and required here like any visible view, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView textView1;

  /**
   * Typed as AppCompatTextView, so the layout must use that class or a subclass under this ID, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textViewEndStatus;

  @NonNull
  public final AppCompatTextView txtDeleteDescription;

  public DialogLibraryConfirmDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDelete, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull TextView textView1,
      @NonNull AppCompatTextView textViewEndStatus,
      @NonNull AppCompatTextView txtDeleteDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.textView1 = textView1;
    this.textViewEndStatus = textViewEndStatus;
    this.txtDeleteDescription = txtDeleteDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null whenever attachToParent is true, since the root is added to it with
   * addView.
   */
  @NonNull
  public static DialogLibraryConfirmDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root; with true the inflater would
    // return parent instead. A non-null parent is still used to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_library_confirm_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryConfirmDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this block with id holding that view's ID. The views
    // after it are not looked up.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      id = R.id.txt_delete_description;
      AppCompatTextView txtDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteDescription == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast requires the root element to be
      // a ConstraintLayout.
      return new DialogLibraryConfirmDeleteBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, textView1, textViewEndStatus,
          txtDeleteDescription);
    }
    // Converts the failing numeric ID into a resource name. For example, a missing btn_delete
    // leaves id at R.id.btn_delete, and the exception message ends with package:id/btn_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
