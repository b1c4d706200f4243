/*
 * Binds the search type filter dialog layout, which has the same shape as the sort dialog binding:
 * a ConstraintLayout root with four guidelines, a radio group with three radio buttons and an
 * end-status text. inflate builds the layout and delegates to bind. bind checks every child in a
 * fixed order before constructing the binding and throws on the first one it cannot find.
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

public final class DialogSearchTypeNovelBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatRadioButton radioButtonAllTypeNovel;

  @NonNull
  public final AppCompatRadioButton radioButtonComic;

  @NonNull
  public final AppCompatRadioButton radioButtonEbook;

  /**
   * The group uses the id radioGroupSortStat, the same id the sort dialog binds. This works
   * because each lookup is limited to the root passed to bind, so the two layouts never mix.
   */
  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  /**
   * Accepts views in bind's lookup order. Three AppCompatRadioButtons are adjacent parameters, so
   * a reordered call still compiles but swaps the options.
   */
  public DialogSearchTypeNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonAllTypeNovel,
      @NonNull AppCompatRadioButton radioButtonComic,
      @NonNull AppCompatRadioButton radioButtonEbook, @NonNull RadioGroup radioGroupSortStat,
      @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonAllTypeNovel = radioButtonAllTypeNovel;
    this.radioButtonComic = radioButtonComic;
    this.radioButtonEbook = radioButtonEbook;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null when attachToParent is false, and the layout then gets no parent layout
   * params. With attachToParent true, a null parent makes addView throw.
   */
  @NonNull
  public static DialogSearchTypeNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps the result as the inflated root, which bind
    // needs. Attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_search_type_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root of this layout, searching only below that root. A matching
   * id on a view of another class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static DialogSearchTypeNovelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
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

      id = R.id.radioButtonAllTypeNovel;
      AppCompatRadioButton radioButtonAllTypeNovel = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonAllTypeNovel == null) {
        break missingId;
      }

      id = R.id.radioButtonComic;
      AppCompatRadioButton radioButtonComic = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonComic == null) {
        break missingId;
      }

      id = R.id.radioButtonEbook;
      AppCompatRadioButton radioButtonEbook = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEbook == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogSearchTypeNovelBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineEnd, guidelineStart, guidelineTop, radioButtonAllTypeNovel, radioButtonComic,
          radioButtonEbook, radioGroupSortStat, textViewEndStatus);
    }
    // For example, a layout lacking radioButtonComic stops at that lookup, so the message names
    // radioButtonComic even if radioButtonEbook is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
