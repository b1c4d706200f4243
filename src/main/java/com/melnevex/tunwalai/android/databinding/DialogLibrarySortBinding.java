/*
 * Exposes the views of a dialog layout with a ConstraintLayout root as final fields, sparing
 * callers their own id lookups. Construction goes through the static bind method on a tree that is
 * already inflated. bind resolves twelve children by resource id, one after another, and breaks
 * out at the first that cannot be found; otherwise it passes every one to the constructor. getRoot
 * returns that same root afterwards.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogLibrarySortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines draw nothing, but bind treats each as required, so deleting one from the layout
   * breaks bind for the whole dialog.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * None of these five buttons is checked for membership in radioGroupSortStat; bind only confirms
   * that each id resolves below the root.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonFromAddToLib;

  @NonNull
  public final AppCompatRadioButton radioButtonFromCharactor;

  @NonNull
  public final AppCompatRadioButton radioButtonFromDownload;

  @NonNull
  public final AppCompatRadioButton radioButtonFromRead;

  @NonNull
  public final AppCompatRadioButton radioButtonFromUpdate;

  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  /**
   * Assigns fields and nothing more; the non-null promise on each field holds only for instances
   * built by bind.
   */
  public DialogLibrarySortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonFromAddToLib,
      @NonNull AppCompatRadioButton radioButtonFromCharactor,
      @NonNull AppCompatRadioButton radioButtonFromDownload,
      @NonNull AppCompatRadioButton radioButtonFromRead,
      @NonNull AppCompatRadioButton radioButtonFromUpdate, @NonNull RadioGroup radioGroupSortStat,
      @NonNull TextView textView1, @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonFromAddToLib = radioButtonFromAddToLib;
    this.radioButtonFromCharactor = radioButtonFromCharactor;
    this.radioButtonFromDownload = radioButtonFromDownload;
    this.radioButtonFromRead = radioButtonFromRead;
    this.radioButtonFromUpdate = radioButtonFromUpdate;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textView1 = textView1;
    this.textViewEndStatus = textViewEndStatus;
  }

  /**
   * Hands back the stored root rather than searching again, so each call yields the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Twelve lookups run in field order, and the first absent view ends the block: a layout lacking
   * both radioButtonFromDownload and textViewEndStatus reports only radioButtonFromDownload. Each
   * result is cast to its local's type, so a view of another class under a matching id throws
   * ClassCastException instead of being reported as missing.
   */
  @NonNull
  public static DialogLibrarySortBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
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

      id = R.id.radioButtonFromAddToLib;
      AppCompatRadioButton radioButtonFromAddToLib = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromAddToLib == null) {
        break missingId;
      }

      id = R.id.radioButtonFromCharactor;
      AppCompatRadioButton radioButtonFromCharactor = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromCharactor == null) {
        break missingId;
      }

      id = R.id.radioButtonFromDownload;
      AppCompatRadioButton radioButtonFromDownload = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromDownload == null) {
        break missingId;
      }

      id = R.id.radioButtonFromRead;
      AppCompatRadioButton radioButtonFromRead = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromRead == null) {
        break missingId;
      }

      id = R.id.radioButtonFromUpdate;
      AppCompatRadioButton radioButtonFromUpdate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFromUpdate == null) {
        break missingId;
      }

      id = R.id.radioGroupSortStat;
      RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortStat == null) {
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

      // The root cast happens only after all lookups succeed, so a root that is not a
      // ConstraintLayout fails here rather than at the start.
      return new DialogLibrarySortBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, radioButtonFromAddToLib,
          radioButtonFromCharactor, radioButtonFromDownload, radioButtonFromRead,
          radioButtonFromUpdate, radioGroupSortStat, textView1, textViewEndStatus);
    }
    // Runs only when a break has left the block, with id holding the last value tried;
    // getResourceName can itself throw Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never see a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
