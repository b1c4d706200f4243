/*
 * Binds the search sort dialog layout, whose ConstraintLayout root holds four guidelines, a radio
 * group with three options and a status text. Callers either use inflate, which passes the new
 * root to bind, or call bind on a root they inflated themselves. bind resolves all nine children
 * or throws. Each field of a returned binding therefore refers to a view in that one inflated
 * layout.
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

public final class DialogSearchStatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four guidelines are bound as fields too, so the layout must contain all of them or bind
   * fails.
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
  public final AppCompatRadioButton radioButtonLatest;

  @NonNull
  public final AppCompatRadioButton radioButtonRecommend;

  @NonNull
  public final AppCompatRadioButton radioButtonViewed;

  /**
   * The radio buttons are bound both individually and through this group. Code can read the
   * checked id from the group or test a single button's checked state.
   */
  @NonNull
  public final RadioGroup radioGroupSortStat;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  /**
   * Keeps exactly the views it is given; only bind guarantees they all come from one inflated
   * layout.
   */
  public DialogSearchStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatRadioButton radioButtonLatest,
      @NonNull AppCompatRadioButton radioButtonRecommend,
      @NonNull AppCompatRadioButton radioButtonViewed, @NonNull RadioGroup radioGroupSortStat,
      @NonNull AppCompatTextView textViewEndStatus) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.radioButtonLatest = radioButtonLatest;
    this.radioButtonRecommend = radioButtonRecommend;
    this.radioButtonViewed = radioButtonViewed;
    this.radioGroupSortStat = radioGroupSortStat;
    this.textViewEndStatus = textViewEndStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent and an attach flag.
   * parent may be null only when attachToParent is false, since addView would otherwise be called
   * on null.
   */
  @NonNull
  public static DialogSearchStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_search_stat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchStatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      // Guideline ids are looked up first, so a missing guideline is reported before any missing
      // radio button.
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

      id = R.id.radioButtonLatest;
      AppCompatRadioButton radioButtonLatest = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonLatest == null) {
        break missingId;
      }

      id = R.id.radioButtonRecommend;
      AppCompatRadioButton radioButtonRecommend = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonRecommend == null) {
        break missingId;
      }

      id = R.id.radioButtonViewed;
      AppCompatRadioButton radioButtonViewed = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonViewed == null) {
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

      // Nine views follow the root. The four Guidelines and the three radio buttons share types,
      // so argument order is the only thing keeping them apart.
      return new DialogSearchStatBinding((ConstraintLayout) rootView, guidelineBottom, guidelineEnd,
          guidelineStart, guidelineTop, radioButtonLatest, radioButtonRecommend,
          radioButtonViewed, radioGroupSortStat, textViewEndStatus);
    }
    // id still holds the lookup that broke out. For example, if radioButtonRecommend is missing,
    // the message names it, because the lookups stopped before radioButtonViewed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
