/*
 * Exposes the nine views of a dialog layout rooted at a ConstraintLayout as final fields. inflate
 * builds the tree from R.layout.dialog_my_story_ebook_sort and passes it to bind, which can also
 * be used by itself on a tree inflated elsewhere. bind resolves each child by id in declaration
 * order and throws at the first absent one, so a returned binding holds all nine views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogMyStoryEbookSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * The three buttons are found by id on their own, not through radioGroupSortStat, so bind does
   * not confirm that they belong to that group.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonDownload;

  @NonNull
  public final AppCompatRadioButton radioButtonStar;

  @NonNull
  public final AppCompatRadioButton radioButtonUpdate;

  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  /**
   * Only stores references; the non-null fields are guaranteed by bind's checks, not by this
   * constructor.
   */
  public DialogMyStoryEbookSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonDownload,
      @NonNull AppCompatRadioButton radioButtonStar,
      @NonNull AppCompatRadioButton radioButtonUpdate, @NonNull RadioGroup radioGroupSortStat,
      @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonDownload = radioButtonDownload;
    this.radioButtonStar = radioButtonStar;
    this.radioButtonUpdate = radioButtonUpdate;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach false still lets parent supply layout params, and it keeps the returned
   * view the inflated root, since attaching in the inflate call would return parent instead. The
   * manual addView then attaches the view when asked. parent may be null only while attachToParent
   * is false, since addView is then called on it directly.
   */
  @NonNull
  public static DialogMyStoryEbookSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_my_story_ebook_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order; for example, a layout lacking radioButtonStar and
   * textViewEndStatus reports radioButtonStar and never checks the rest. A view of the wrong class
   * under a right id fails with ClassCastException at its assignment.
   */
  @NonNull
  public static DialogMyStoryEbookSortBinding bind(@NonNull View rootView) {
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

      id = R.id.radioButtonDownload;
      AppCompatRadioButton radioButtonDownload = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonDownload == null) {
        break missingId;
      }

      id = R.id.radioButtonStar;
      AppCompatRadioButton radioButtonStar = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonStar == null) {
        break missingId;
      }

      id = R.id.radioButtonUpdate;
      AppCompatRadioButton radioButtonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUpdate == null) {
        break missingId;
      }

      id = R.id.radioGroupSortStat;
      RadioGroup radioGroupSortStat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSortStat == null) {
        break missingId;
      }

      id = R.id.textViewEndStatus;
      AppCompatTextView textViewEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndStatus == null) {
        break missingId;
      }

      // Casting last means a root of another type fails only after every child was found.
      return new DialogMyStoryEbookSortBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, radioButtonDownload, radioButtonStar,
          radioButtonUpdate, radioGroupSortStat, textViewEndStatus);
    }
    // Builds the message from the id's package:type/name string, so the failure names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
