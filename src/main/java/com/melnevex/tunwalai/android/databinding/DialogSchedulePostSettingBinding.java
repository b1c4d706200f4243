/*
 * Binds the schedule-post settings dialog layout, which combines date and time pickers with their
 * labels and values, a toggle with its caption, a tooltip icon, an OK button, an app bar and a
 * toolbar. The owner inflates the layout and passes its root to bind. bind resolves sixteen
 * children in a fixed order and constructs the binding only when it finds all of them. The
 * resulting fields are final and non-null, so code that reads them later needs no null checks.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * rootView is the inflated top element, while rootContent is a separate ConstraintLayout found
 * inside it. Both have the same type, so code must pick the right one.
 */
public final class DialogSchedulePostSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonOk;

  /**
   * The field is typed CalendarView, so callers use CalendarView's API for the date, not a date
   * picker widget's.
   */
  @NonNull
  public final CalendarView datePicker;

  @NonNull
  public final AppCompatImageView iconTooltip;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelTime;

  /**
   * layoutDate and layoutTime are FrameLayouts, separate from the label and value TextViews bound
   * below.
   */
  @NonNull
  public final FrameLayout layoutDate;

  @NonNull
  public final FrameLayout layoutTime;

  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final SwitchMaterial switchShowScheduleChapter;

  @NonNull
  public final TextView textViewCancelSchedulePost;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewShowScheduleChapter;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes seventeen arguments in a fixed order. Six of them are TextViews, so swapping two of
   * those still compiles but binds the wrong view to a field.
   */
  public DialogSchedulePostSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonOk,
      @NonNull CalendarView datePicker, @NonNull AppCompatImageView iconTooltip,
      @NonNull TextView labelDate, @NonNull TextView labelTime, @NonNull FrameLayout layoutDate,
      @NonNull FrameLayout layoutTime, @NonNull ConstraintLayout rootContent,
      @NonNull SwitchMaterial switchShowScheduleChapter,
      @NonNull TextView textViewCancelSchedulePost, @NonNull TextView textViewDate,
      @NonNull TextView textViewShowScheduleChapter, @NonNull TextView textViewTime,
      @NonNull TimePicker timePicker, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonOk = buttonOk;
    this.datePicker = datePicker;
    this.iconTooltip = iconTooltip;
    this.labelDate = labelDate;
    this.labelTime = labelTime;
    this.layoutDate = layoutDate;
    this.layoutTime = layoutTime;
    this.rootContent = rootContent;
    this.switchShowScheduleChapter = switchShowScheduleChapter;
    this.textViewCancelSchedulePost = textViewCancelSchedulePost;
    this.textViewDate = textViewDate;
    this.textViewShowScheduleChapter = textViewShowScheduleChapter;
    this.textViewTime = textViewTime;
    this.timePicker = timePicker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires the root of this layout, and the search covers only its descendants. A view found
   * with a matching id but a different class fails its assignment with ClassCastException instead
   * of being reported as missing.
   */
  @NonNull
  public static DialogSchedulePostSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      // The view carrying date_picker must be a CalendarView in the layout, or the assignment
      // below throws.
      id = R.id.date_picker;
      CalendarView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.icon_tooltip;
      AppCompatImageView iconTooltip = ViewBindings.findChildViewById(rootView, id);
      if (iconTooltip == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.layout_date;
      FrameLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.layout_time;
      FrameLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.root_content;
      ConstraintLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.switch_show_schedule_chapter;
      SwitchMaterial switchShowScheduleChapter = ViewBindings.findChildViewById(rootView, id);
      if (switchShowScheduleChapter == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_schedule_post;
      TextView textViewCancelSchedulePost = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelSchedulePost == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_show_schedule_chapter;
      TextView textViewShowScheduleChapter = ViewBindings.findChildViewById(rootView, id);
      if (textViewShowScheduleChapter == null) {
        break missingId;
      }

      id = R.id.text_view_time;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.time_picker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The toolbar id is read from another package's R class, so the lookup succeeds only if that
      // integer equals the id on this layout's toolbar.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor exactly. The root cast requires a
      // ConstraintLayout top element.
      return new DialogSchedulePostSettingBinding((ConstraintLayout) rootView, appBarLayout,
          buttonOk, datePicker, iconTooltip, labelDate, labelTime, layoutDate, layoutTime,
          rootContent, switchShowScheduleChapter, textViewCancelSchedulePost, textViewDate,
          textViewShowScheduleChapter, textViewTime, timePicker, toolbar);
    }
    // This is reached only after a break, with id holding the failed lookup. For example, if
    // button_ok is absent, the message names button_ok even when later views such as time_picker
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
