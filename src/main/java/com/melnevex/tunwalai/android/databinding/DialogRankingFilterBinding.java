/*
 * Binds the dialog_ranking_filter layout, whose ConstraintLayout root holds a button, a divider,
 * four guidelines, a scroll view, ten radio buttons, three radio groups and four text views.
 * inflate builds the view tree and passes it to bind. bind finds each required view by ID in
 * declaration order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing ID. The divider is the one field that holds a
 * binding rather than a view: bind passes the found divider view to PartialDividerBinding.bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Only the three-argument inflate exists, so callers must always pass a parent argument, which may
 * be null only when attachToParent is false.
 */
public final class DialogRankingFilterBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout there, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  /**
   * Holds a PartialDividerBinding built from the view with ID divider2, not the view itself, so
   * code that needs that view goes through the nested binding.
   */
  @NonNull
  public final PartialDividerBinding divider2;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Found from the root like every other view; the lookup searches the whole subtree, so views
   * inside the scroll view are found the same way.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The radio buttons come in three sets, EndStatus, Period and SupportStatus; the Period set has
   * four buttons and the other two have three each.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonEndStatusAll;

  @NonNull
  public final AppCompatRadioButton radioButtonEndStatusNo;

  @NonNull
  public final AppCompatRadioButton radioButtonEndStatusYes;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodDaily;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodForever;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodMonthly;

  @NonNull
  public final AppCompatRadioButton radioButtonPeriodWeekly;

  @NonNull
  public final AppCompatRadioButton radioButtonSupportStatusAll;

  @NonNull
  public final AppCompatRadioButton radioButtonSupportStatusNo;

  @NonNull
  public final AppCompatRadioButton radioButtonSupportStatusYes;

  /**
   * The groups are separate fields from the buttons, and bind does not check which group a button
   * sits in.
   */
  @NonNull
  public final RadioGroup radioGroupEndStatus;

  @NonNull
  public final RadioGroup radioGroupPeriodStatus;

  @NonNull
  public final RadioGroup radioGroupSupportStatus;

  /**
   * The IDs button1 and textView1 must match the layout exactly; bind throws on either one if it
   * is renamed there.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView textViewEndStatus;

  @NonNull
  public final AppCompatTextView textViewPeriodStatus;

  @NonNull
  public final AppCompatTextView textViewSupportStatus;

  /**
   * Takes 25 arguments in field order; since many share a type, swapping two AppCompatRadioButton
   * arguments still compiles but stores each view under the wrong field.
   */
  public DialogRankingFilterBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull PartialDividerBinding divider2, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatRadioButton radioButtonEndStatusAll,
      @NonNull AppCompatRadioButton radioButtonEndStatusNo,
      @NonNull AppCompatRadioButton radioButtonEndStatusYes,
      @NonNull AppCompatRadioButton radioButtonPeriodDaily,
      @NonNull AppCompatRadioButton radioButtonPeriodForever,
      @NonNull AppCompatRadioButton radioButtonPeriodMonthly,
      @NonNull AppCompatRadioButton radioButtonPeriodWeekly,
      @NonNull AppCompatRadioButton radioButtonSupportStatusAll,
      @NonNull AppCompatRadioButton radioButtonSupportStatusNo,
      @NonNull AppCompatRadioButton radioButtonSupportStatusYes,
      @NonNull RadioGroup radioGroupEndStatus, @NonNull RadioGroup radioGroupPeriodStatus,
      @NonNull RadioGroup radioGroupSupportStatus, @NonNull TextView textView1,
      @NonNull AppCompatTextView textViewEndStatus,
      @NonNull AppCompatTextView textViewPeriodStatus,
      @NonNull AppCompatTextView textViewSupportStatus) {
    this.rootView = rootView;
    this.button1 = button1;
    this.divider2 = divider2;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.nestedScrollView = nestedScrollView;
    this.radioButtonEndStatusAll = radioButtonEndStatusAll;
    this.radioButtonEndStatusNo = radioButtonEndStatusNo;
    this.radioButtonEndStatusYes = radioButtonEndStatusYes;
    this.radioButtonPeriodDaily = radioButtonPeriodDaily;
    this.radioButtonPeriodForever = radioButtonPeriodForever;
    this.radioButtonPeriodMonthly = radioButtonPeriodMonthly;
    this.radioButtonPeriodWeekly = radioButtonPeriodWeekly;
    this.radioButtonSupportStatusAll = radioButtonSupportStatusAll;
    this.radioButtonSupportStatusNo = radioButtonSupportStatusNo;
    this.radioButtonSupportStatusYes = radioButtonSupportStatusYes;
    this.radioGroupEndStatus = radioGroupEndStatus;
    this.radioGroupPeriodStatus = radioGroupPeriodStatus;
    this.radioGroupSupportStatus = radioGroupSupportStatus;
    this.textView1 = textView1;
    this.textViewEndStatus = textViewEndStatus;
    this.textViewPeriodStatus = textViewPeriodStatus;
    this.textViewSupportStatus = textViewSupportStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root itself if attachToParent is true; a null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static DialogRankingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ranking_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws while the root is already added to the
    // parent.
    return bind(root);
  }

  /**
   * Assigns id before each lookup so that a break from the labeled block leaves it naming the
   * failed view. For example, if radioButtonPeriodWeekly is absent, the lookups from button1
   * through radioButtonPeriodMonthly succeed, the divider binding has already been built, and id
   * equals R.id.radioButtonPeriodWeekly when the block breaks.
   */
  @NonNull
  public static DialogRankingFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      // Looked up as a plain View because only its nested binding is kept.
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null; any exception it throws leaves
      // this bind before the remaining views are looked up.
      PartialDividerBinding binding_divider2 = PartialDividerBinding.bind(divider2);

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.radioButtonEndStatusAll;
      AppCompatRadioButton radioButtonEndStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEndStatusAll == null) {
        break missingId;
      }

      id = R.id.radioButtonEndStatusNo;
      AppCompatRadioButton radioButtonEndStatusNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEndStatusNo == null) {
        break missingId;
      }

      id = R.id.radioButtonEndStatusYes;
      AppCompatRadioButton radioButtonEndStatusYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonEndStatusYes == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodDaily;
      AppCompatRadioButton radioButtonPeriodDaily = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodDaily == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodForever;
      AppCompatRadioButton radioButtonPeriodForever = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodForever == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodMonthly;
      AppCompatRadioButton radioButtonPeriodMonthly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodMonthly == null) {
        break missingId;
      }

      id = R.id.radioButtonPeriodWeekly;
      AppCompatRadioButton radioButtonPeriodWeekly = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPeriodWeekly == null) {
        break missingId;
      }

      id = R.id.radioButtonSupportStatusAll;
      AppCompatRadioButton radioButtonSupportStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSupportStatusAll == null) {
        break missingId;
      }

      id = R.id.radioButtonSupportStatusNo;
      AppCompatRadioButton radioButtonSupportStatusNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSupportStatusNo == null) {
        break missingId;
      }

      id = R.id.radioButtonSupportStatusYes;
      AppCompatRadioButton radioButtonSupportStatusYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSupportStatusYes == null) {
        break missingId;
      }

      id = R.id.radioGroupEndStatus;
      RadioGroup radioGroupEndStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEndStatus == null) {
        break missingId;
      }

      id = R.id.radioGroupPeriodStatus;
      RadioGroup radioGroupPeriodStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPeriodStatus == null) {
        break missingId;
      }

      id = R.id.radioGroupSupportStatus;
      RadioGroup radioGroupSupportStatus = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSupportStatus == null) {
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

      id = R.id.textViewPeriodStatus;
      AppCompatTextView textViewPeriodStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewPeriodStatus == null) {
        break missingId;
      }

      id = R.id.textViewSupportStatus;
      AppCompatTextView textViewSupportStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewSupportStatus == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogRankingFilterBinding((ConstraintLayout) rootView, button1,
          binding_divider2, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop,
          nestedScrollView, radioButtonEndStatusAll, radioButtonEndStatusNo,
          radioButtonEndStatusYes, radioButtonPeriodDaily, radioButtonPeriodForever,
          radioButtonPeriodMonthly, radioButtonPeriodWeekly, radioButtonSupportStatusAll,
          radioButtonSupportStatusNo, radioButtonSupportStatusYes, radioGroupEndStatus,
          radioGroupPeriodStatus, radioGroupSupportStatus, textView1, textViewEndStatus,
          textViewPeriodStatus, textViewSupportStatus);
    }
    // Converts the ID left in id into its resource name so the exception names the view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
