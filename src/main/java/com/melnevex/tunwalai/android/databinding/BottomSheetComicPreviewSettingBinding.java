/*
 * Holds typed references to the views of the comic preview settings sheet: three reading-mode
 * choices, each a radio container with a checkable image, inside one radio group; four theme
 * choices with text labels inside a second group; a brightness slider; and a title. A caller
 * passes an already inflated layout root to bind. bind looks up each required view by id and hands
 * them all to the constructor, and getRoot then returns that same root. Every field is final, so a
 * binding never changes after it is built.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.CheckableImageView;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

public final class BottomSheetComicPreviewSettingBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final CheckableImageView imageViewHorizontalReadingMode;

  @NonNull
  public final CheckableImageView imageViewReversedHorizontalReadingMode;

  @NonNull
  public final CheckableImageView imageViewVerticalReadingMode;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout lnBrightness;

  @NonNull
  public final ConstraintRadioGroup radioGroupReadingMode;

  @NonNull
  public final ConstraintRadioGroup radioGroupTheme;

  @NonNull
  public final ConstraintRadioContainer radioHorizontalScroll;

  @NonNull
  public final ConstraintRadioContainer radioReversedHorizontalScroll;

  @NonNull
  public final ConstraintRadioContainer radioVerticalScroll;

  /**
   * Same object as rootView, because bind fills both from the one cast root, so scroll settings
   * changed through either field affect the other.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as a Material Slider, so value ranges and listeners go through the Slider API.
   */
  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textviewGray;

  @NonNull
  public final TextView textviewNight;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewSepia;

  @NonNull
  public final ConstraintRadioContainer themeGray;

  @NonNull
  public final ConstraintRadioContainer themeNight;

  @NonNull
  public final ConstraintRadioContainer themeNormal;

  @NonNull
  public final ConstraintRadioContainer themeSepia;

  public BottomSheetComicPreviewSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckableImageView imageViewHorizontalReadingMode,
      @NonNull CheckableImageView imageViewReversedHorizontalReadingMode,
      @NonNull CheckableImageView imageViewVerticalReadingMode,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout lnBrightness,
      @NonNull ConstraintRadioGroup radioGroupReadingMode,
      @NonNull ConstraintRadioGroup radioGroupTheme,
      @NonNull ConstraintRadioContainer radioHorizontalScroll,
      @NonNull ConstraintRadioContainer radioReversedHorizontalScroll,
      @NonNull ConstraintRadioContainer radioVerticalScroll, @NonNull NestedScrollView scrollView,
      @NonNull Slider seekbarBrightness, @NonNull TextView textViewTitle,
      @NonNull TextView textviewGray, @NonNull TextView textviewNight,
      @NonNull TextView textviewNormal, @NonNull TextView textviewSepia,
      @NonNull ConstraintRadioContainer themeGray, @NonNull ConstraintRadioContainer themeNight,
      @NonNull ConstraintRadioContainer themeNormal, @NonNull ConstraintRadioContainer themeSepia) {
    this.rootView = rootView;
    this.imageViewHorizontalReadingMode = imageViewHorizontalReadingMode;
    this.imageViewReversedHorizontalReadingMode = imageViewReversedHorizontalReadingMode;
    this.imageViewVerticalReadingMode = imageViewVerticalReadingMode;
    this.layoutSetting = layoutSetting;
    this.lnBrightness = lnBrightness;
    this.radioGroupReadingMode = radioGroupReadingMode;
    this.radioGroupTheme = radioGroupTheme;
    this.radioHorizontalScroll = radioHorizontalScroll;
    this.radioReversedHorizontalScroll = radioReversedHorizontalScroll;
    this.radioVerticalScroll = radioVerticalScroll;
    this.scrollView = scrollView;
    this.seekbarBrightness = seekbarBrightness;
    this.textViewTitle = textViewTitle;
    this.textviewGray = textviewGray;
    this.textviewNight = textviewNight;
    this.textviewNormal = textviewNormal;
    this.textviewSepia = textviewSepia;
    this.themeGray = themeGray;
    this.themeNight = themeNight;
    this.themeNormal = themeNormal;
    this.themeSepia = themeSepia;
  }

  /**
   * Returns the NestedScrollView passed to the constructor, which bind also stores as scrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Expects a NestedScrollView root whose descendants carry all twenty looked-up ids; any missing
   * view ends in the exception below, and a root of another type fails at the cast.
   */
  @NonNull
  public static BottomSheetComicPreviewSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block, and the return is reached only when
    // all twenty succeed, so leaving the block by break always means a required view is missing.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names the
      // first one checked; for example, if both this image and the slider are missing, only
      // image_view_horizontal_reading_mode is reported.
      id = R.id.image_view_horizontal_reading_mode;
      CheckableImageView imageViewHorizontalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHorizontalReadingMode == null) {
        break missingId;
      }

      id = R.id.image_view_reversed_horizontal_reading_mode;
      CheckableImageView imageViewReversedHorizontalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReversedHorizontalReadingMode == null) {
        break missingId;
      }

      id = R.id.image_view_vertical_reading_mode;
      CheckableImageView imageViewVerticalReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVerticalReadingMode == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.ln_brightness;
      LinearLayout lnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lnBrightness == null) {
        break missingId;
      }

      id = R.id.radio_group_reading_mode;
      ConstraintRadioGroup radioGroupReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupReadingMode == null) {
        break missingId;
      }

      id = R.id.radio_group_theme;
      ConstraintRadioGroup radioGroupTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTheme == null) {
        break missingId;
      }

      id = R.id.radio_horizontal_scroll;
      ConstraintRadioContainer radioHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_reversed_horizontal_scroll;
      ConstraintRadioContainer radioReversedHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioReversedHorizontalScroll == null) {
        break missingId;
      }

      id = R.id.radio_vertical_scroll;
      ConstraintRadioContainer radioVerticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (radioVerticalScroll == null) {
        break missingId;
      }

      // findChildViewById searches only the children beneath the root, so the scroll view that is
      // the root itself is taken by cast instead; a root of another type throws ClassCastException
      // here, after the first ten lookups have already passed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.seekbar_brightness;
      Slider seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textview_gray;
      TextView textviewGray = ViewBindings.findChildViewById(rootView, id);
      if (textviewGray == null) {
        break missingId;
      }

      id = R.id.textview_night;
      TextView textviewNight = ViewBindings.findChildViewById(rootView, id);
      if (textviewNight == null) {
        break missingId;
      }

      id = R.id.textview_normal;
      TextView textviewNormal = ViewBindings.findChildViewById(rootView, id);
      if (textviewNormal == null) {
        break missingId;
      }

      id = R.id.textview_sepia;
      TextView textviewSepia = ViewBindings.findChildViewById(rootView, id);
      if (textviewSepia == null) {
        break missingId;
      }

      id = R.id.theme_gray;
      ConstraintRadioContainer themeGray = ViewBindings.findChildViewById(rootView, id);
      if (themeGray == null) {
        break missingId;
      }

      id = R.id.theme_night;
      ConstraintRadioContainer themeNight = ViewBindings.findChildViewById(rootView, id);
      if (themeNight == null) {
        break missingId;
      }

      id = R.id.theme_normal;
      ConstraintRadioContainer themeNormal = ViewBindings.findChildViewById(rootView, id);
      if (themeNormal == null) {
        break missingId;
      }

      id = R.id.theme_sepia;
      ConstraintRadioContainer themeSepia = ViewBindings.findChildViewById(rootView, id);
      if (themeSepia == null) {
        break missingId;
      }

      // The root is cast once more for the rootView parameter, so rootView and scrollView end up
      // as the same instance.
      return new BottomSheetComicPreviewSettingBinding((NestedScrollView) rootView,
          imageViewHorizontalReadingMode, imageViewReversedHorizontalReadingMode,
          imageViewVerticalReadingMode, layoutSetting, lnBrightness, radioGroupReadingMode,
          radioGroupTheme, radioHorizontalScroll, radioReversedHorizontalScroll,
          radioVerticalScroll, scrollView, seekbarBrightness, textViewTitle, textviewGray,
          textviewNight, textviewNormal, textviewSepia, themeGray, themeNight, themeNormal,
          themeSepia);
    }
    // Reached only through a break, when id still holds the missing view's id; getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of the twenty views fails here, rather than producing a binding with
    // null fields that would crash later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
