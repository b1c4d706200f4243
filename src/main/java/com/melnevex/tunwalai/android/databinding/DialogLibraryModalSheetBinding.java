/*
 * Exposes the ten named views of a modal sheet layout, rooted at a ConstraintLayout, as final
 * fields. inflate creates the tree from R.layout.dialog_library_modal_sheet and passes it to bind;
 * bind can also be called alone on a tree inflated elsewhere. bind resolves each child by id in a
 * fixed order and throws on the first that is absent, so any binding it returns has all ten views
 * in place.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogLibraryModalSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Its id in the layout is image_view_tunya; ids here use underscores for some views and
   * camelCase for others, so each R.id must match the layout's spelling exactly.
   */
  @NonNull
  public final AppCompatImageView imageViewTunya;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView titleModalHeader;

  @NonNull
  public final AppCompatTextView txtDeleteDescription;

  /**
   * Stores references only; a binding made here directly skips the presence checks in bind.
   */
  public DialogLibraryModalSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView imageViewTunya,
      @NonNull TextView textView1, @NonNull AppCompatTextView titleModalHeader,
      @NonNull AppCompatTextView txtDeleteDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageViewTunya = imageViewTunya;
    this.textView1 = textView1;
    this.titleModalHeader = titleModalHeader;
    this.txtDeleteDescription = txtDeleteDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater with attach set to false, so the inflater can still build
   * layout params from it without adding the view. Adding the view by hand afterwards keeps bind
   * working on the inflated root, because inflating with attach true would return the parent
   * instead. When attachToParent is true, parent must not be null, since addView is then called on
   * it directly.
   */
  @NonNull
  public static DialogLibraryModalSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_library_modal_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from btn_cancel to txt_delete_description, and only the first absent id is
   * reported; a view of the wrong class under a right id throws ClassCastException at its
   * assignment instead.
   */
  @NonNull
  public static DialogLibraryModalSheetBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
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

      id = R.id.image_view_tunya;
      AppCompatImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.titleModalHeader;
      AppCompatTextView titleModalHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleModalHeader == null) {
        break missingId;
      }

      id = R.id.txt_delete_description;
      AppCompatTextView txtDeleteDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteDescription == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root clears every lookup and then
      // fails at this cast.
      return new DialogLibraryModalSheetBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, imageViewTunya, textView1,
          titleModalHeader, txtDeleteDescription);
    }
    // getResourceName turns the int id into a readable package:type/name string, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
