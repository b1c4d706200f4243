/*
 * Binds the layout_setting_dialog view tree to final, typed fields so callers reach each control
 * directly instead of through repeated id lookups. inflate builds the tree, optionally adds it to
 * a parent, and then hands it to bind. bind looks up every child by id in a fixed order and stops
 * at the first one absent. It then either builds the binding or throws with that id's resource
 * name. Many fields come in families sharing a suffix, such as the theme containers and check
 * images for Gray, Image, Night, Normal and Sepia, and the font containers with their text and
 * textEx labels.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;
import com.rey.material.widget.Slider;

/**
 * Instances hold references only: no state of their own, no listeners and no view changes. Any
 * behaviour on these views is set up by the code that creates the binding.
 */
public final class LayoutSettingDialogBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given root to this type, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The height buttons line up by suffix Close, Far and Normal with the imgHeight images and
   * txtHeight labels further down. Each of those ids must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout buttonHeightClose;

  @NonNull
  public final LinearLayout buttonHeightFar;

  @NonNull
  public final LinearLayout buttonHeightNormal;

  /**
   * Typed as TextView, so the views under these ids must be TextView or a subclass; a plain View
   * there fails the cast during bind.
   */
  @NonNull
  public final TextView buttonNovel;

  @NonNull
  public final TextView buttonNovelTap;

  /**
   * The check images share suffixes with the theme containers below. Image is the only suffix
   * whose container is a FrameLayout rather than a RelativeLayout.
   */
  @NonNull
  public final ImageView checkGray;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView checkNight;

  @NonNull
  public final ImageView checkNormal;

  @NonNull
  public final ImageView checkSepia;

  /**
   * decreaseTxtSize and increaseTxtSize are LinearLayout containers, each paired with a TextView
   * under the txtview ids of the same direction.
   */
  @NonNull
  public final LinearLayout decreaseTxtSize;

  /**
   * There are font containers for the suffixes HandWriting, Lazy, Normal, Recommend and Standard.
   * The same suffixes recur in the text and textEx label fields.
   */
  @NonNull
  public final RelativeLayout fontHandWriting;

  @NonNull
  public final RelativeLayout fontLazy;

  @NonNull
  public final RelativeLayout fontNormal;

  @NonNull
  public final RelativeLayout fontRecommend;

  @NonNull
  public final RelativeLayout fontStandard;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imgHeightClose;

  @NonNull
  public final ImageView imgHeightFar;

  @NonNull
  public final ImageView imgHeightNormal;

  @NonNull
  public final LinearLayout increaseTxtSize;

  /**
   * Declared as HorizontalScrollView, so the view under layout_font_family must be one. Otherwise
   * bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final HorizontalScrollView layoutFontFamily;

  @NonNull
  public final LinearLayout layoutNovelMode;

  @NonNull
  public final LinearLayout layoutSeekbarBrightness;

  /**
   * layoutSpacing and layoutTextSetting are checked like every other field; a layout without
   * either id cannot be bound at all.
   */
  @NonNull
  public final LinearLayout layoutSpacing;

  @NonNull
  public final LinearLayout layoutTextSetting;

  /**
   * A Slider from the com.rey.material library, not a framework SeekBar, even though its name
   * starts with seekbar. Reading or setting its value goes through that library's API.
   */
  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final TextView textExHandWriting;

  @NonNull
  public final TextView textExLazy;

  @NonNull
  public final TextView textExNormal;

  @NonNull
  public final TextView textExRecommend;

  @NonNull
  public final TextView textExStandard;

  @NonNull
  public final TextView textHandWriting;

  @NonNull
  public final TextView textLazy;

  @NonNull
  public final TextView textNormal;

  @NonNull
  public final TextView textRecommend;

  @NonNull
  public final TextView textStandard;

  /**
   * The theme containers mix RelativeLayout and FrameLayout. Code that treats them alike should
   * rely only on their shared ViewGroup type.
   */
  @NonNull
  public final RelativeLayout themeGray;

  @NonNull
  public final FrameLayout themeImage;

  @NonNull
  public final RelativeLayout themeNight;

  @NonNull
  public final RelativeLayout themeNormal;

  @NonNull
  public final RelativeLayout themeSepia;

  /**
   * These labels complete the Close, Far and Normal triples begun by the buttonHeight and
   * imgHeight fields.
   */
  @NonNull
  public final TextView txtHeightClose;

  @NonNull
  public final TextView txtHeightFar;

  @NonNull
  public final TextView txtHeightNormal;

  @NonNull
  public final TextView txtviewDecreaseTxtSize;

  @NonNull
  public final TextView txtviewIncreaseTxtSize;

  /**
   * The viewType fields are typed only as View, so any widget may sit under view_type_1 through
   * view_type_5. Callers needing more than View methods must cast them.
   */
  @NonNull
  public final View viewType1;

  @NonNull
  public final View viewType2;

  @NonNull
  public final View viewType3;

  @NonNull
  public final View viewType4;

  @NonNull
  public final View viewType5;

  public LayoutSettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonHeightClose, @NonNull LinearLayout buttonHeightFar,
      @NonNull LinearLayout buttonHeightNormal, @NonNull TextView buttonNovel,
      @NonNull TextView buttonNovelTap, @NonNull ImageView checkGray, @NonNull ImageView checkImage,
      @NonNull ImageView checkNight, @NonNull ImageView checkNormal, @NonNull ImageView checkSepia,
      @NonNull LinearLayout decreaseTxtSize, @NonNull RelativeLayout fontHandWriting,
      @NonNull RelativeLayout fontLazy, @NonNull RelativeLayout fontNormal,
      @NonNull RelativeLayout fontRecommend, @NonNull RelativeLayout fontStandard,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imgHeightClose,
      @NonNull ImageView imgHeightFar, @NonNull ImageView imgHeightNormal,
      @NonNull LinearLayout increaseTxtSize, @NonNull HorizontalScrollView layoutFontFamily,
      @NonNull LinearLayout layoutNovelMode, @NonNull LinearLayout layoutSeekbarBrightness,
      @NonNull LinearLayout layoutSpacing, @NonNull LinearLayout layoutTextSetting,
      @NonNull Slider seekbarBrightness, @NonNull TextView textExHandWriting,
      @NonNull TextView textExLazy, @NonNull TextView textExNormal,
      @NonNull TextView textExRecommend, @NonNull TextView textExStandard,
      @NonNull TextView textHandWriting, @NonNull TextView textLazy, @NonNull TextView textNormal,
      @NonNull TextView textRecommend, @NonNull TextView textStandard,
      @NonNull RelativeLayout themeGray, @NonNull FrameLayout themeImage,
      @NonNull RelativeLayout themeNight, @NonNull RelativeLayout themeNormal,
      @NonNull RelativeLayout themeSepia, @NonNull TextView txtHeightClose,
      @NonNull TextView txtHeightFar, @NonNull TextView txtHeightNormal,
      @NonNull TextView txtviewDecreaseTxtSize, @NonNull TextView txtviewIncreaseTxtSize,
      @NonNull View viewType1, @NonNull View viewType2, @NonNull View viewType3,
      @NonNull View viewType4, @NonNull View viewType5) {
    this.rootView = rootView;
    this.buttonHeightClose = buttonHeightClose;
    this.buttonHeightFar = buttonHeightFar;
    this.buttonHeightNormal = buttonHeightNormal;
    this.buttonNovel = buttonNovel;
    this.buttonNovelTap = buttonNovelTap;
    this.checkGray = checkGray;
    this.checkImage = checkImage;
    this.checkNight = checkNight;
    this.checkNormal = checkNormal;
    this.checkSepia = checkSepia;
    this.decreaseTxtSize = decreaseTxtSize;
    this.fontHandWriting = fontHandWriting;
    this.fontLazy = fontLazy;
    this.fontNormal = fontNormal;
    this.fontRecommend = fontRecommend;
    this.fontStandard = fontStandard;
    this.imageViewBackground = imageViewBackground;
    this.imgHeightClose = imgHeightClose;
    this.imgHeightFar = imgHeightFar;
    this.imgHeightNormal = imgHeightNormal;
    this.increaseTxtSize = increaseTxtSize;
    this.layoutFontFamily = layoutFontFamily;
    this.layoutNovelMode = layoutNovelMode;
    this.layoutSeekbarBrightness = layoutSeekbarBrightness;
    this.layoutSpacing = layoutSpacing;
    this.layoutTextSetting = layoutTextSetting;
    this.seekbarBrightness = seekbarBrightness;
    this.textExHandWriting = textExHandWriting;
    this.textExLazy = textExLazy;
    this.textExNormal = textExNormal;
    this.textExRecommend = textExRecommend;
    this.textExStandard = textExStandard;
    this.textHandWriting = textHandWriting;
    this.textLazy = textLazy;
    this.textNormal = textNormal;
    this.textRecommend = textRecommend;
    this.textStandard = textStandard;
    this.themeGray = themeGray;
    this.themeImage = themeImage;
    this.themeNight = themeNight;
    this.themeNormal = themeNormal;
    this.themeSepia = themeSepia;
    this.txtHeightClose = txtHeightClose;
    this.txtHeightFar = txtHeightFar;
    this.txtHeightNormal = txtHeightNormal;
    this.txtviewDecreaseTxtSize = txtviewDecreaseTxtSize;
    this.txtviewIncreaseTxtSize = txtviewIncreaseTxtSize;
    this.viewType1 = viewType1;
    this.viewType2 = viewType2;
    this.viewType3 = viewType3;
    this.viewType4 = viewType4;
    this.viewType5 = viewType5;
  }

  /**
   * Returns the same ConstraintLayout object passed to the constructor, not a copy or a new
   * lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated root itself,
    // while a non-null parent still supplies layout params. With attachToParent true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one passed straight to bind.
    return bind(root);
  }

  /**
   * findChildViewById searches the root's children and their subtrees, never the root itself. A
   * root id can therefore not satisfy any of these lookups.
   */
  @NonNull
  public static LayoutSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      // This id is checked first. If rootView is not a ViewGroup, findChildViewById returns null
      // for every id, so in that case the error names button_height_close.
      id = R.id.button_height_close;
      LinearLayout buttonHeightClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightClose == null) {
        break missingId;
      }

      id = R.id.button_height_far;
      LinearLayout buttonHeightFar = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightFar == null) {
        break missingId;
      }

      id = R.id.button_height_normal;
      LinearLayout buttonHeightNormal = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeightNormal == null) {
        break missingId;
      }

      id = R.id.button_novel;
      TextView buttonNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonNovel == null) {
        break missingId;
      }

      id = R.id.button_novel_tap;
      TextView buttonNovelTap = ViewBindings.findChildViewById(rootView, id);
      if (buttonNovelTap == null) {
        break missingId;
      }

      id = R.id.check_gray;
      ImageView checkGray = ViewBindings.findChildViewById(rootView, id);
      if (checkGray == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.check_night;
      ImageView checkNight = ViewBindings.findChildViewById(rootView, id);
      if (checkNight == null) {
        break missingId;
      }

      id = R.id.check_normal;
      ImageView checkNormal = ViewBindings.findChildViewById(rootView, id);
      if (checkNormal == null) {
        break missingId;
      }

      id = R.id.check_sepia;
      ImageView checkSepia = ViewBindings.findChildViewById(rootView, id);
      if (checkSepia == null) {
        break missingId;
      }

      id = R.id.decrease_txt_size;
      LinearLayout decreaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (decreaseTxtSize == null) {
        break missingId;
      }

      id = R.id.font_hand_writing;
      RelativeLayout fontHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (fontHandWriting == null) {
        break missingId;
      }

      id = R.id.font_lazy;
      RelativeLayout fontLazy = ViewBindings.findChildViewById(rootView, id);
      if (fontLazy == null) {
        break missingId;
      }

      id = R.id.font_normal;
      RelativeLayout fontNormal = ViewBindings.findChildViewById(rootView, id);
      if (fontNormal == null) {
        break missingId;
      }

      id = R.id.font_recommend;
      RelativeLayout fontRecommend = ViewBindings.findChildViewById(rootView, id);
      if (fontRecommend == null) {
        break missingId;
      }

      id = R.id.font_standard;
      RelativeLayout fontStandard = ViewBindings.findChildViewById(rootView, id);
      if (fontStandard == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.img_height_close;
      ImageView imgHeightClose = ViewBindings.findChildViewById(rootView, id);
      if (imgHeightClose == null) {
        break missingId;
      }

      id = R.id.img_height_far;
      ImageView imgHeightFar = ViewBindings.findChildViewById(rootView, id);
      if (imgHeightFar == null) {
        break missingId;
      }

      id = R.id.img_height_normal;
      ImageView imgHeightNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgHeightNormal == null) {
        break missingId;
      }

      id = R.id.increase_txt_size;
      LinearLayout increaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (increaseTxtSize == null) {
        break missingId;
      }

      id = R.id.layout_font_family;
      HorizontalScrollView layoutFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontFamily == null) {
        break missingId;
      }

      id = R.id.layout_novel_mode;
      LinearLayout layoutNovelMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelMode == null) {
        break missingId;
      }

      id = R.id.layout_seekbar_brightness;
      LinearLayout layoutSeekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbarBrightness == null) {
        break missingId;
      }

      id = R.id.layout_spacing;
      LinearLayout layoutSpacing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpacing == null) {
        break missingId;
      }

      id = R.id.layout_text_setting;
      LinearLayout layoutTextSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSetting == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      // The assignment inserts a cast to Slider. A view of another class under this id throws
      // ClassCastException here instead of reaching the missing-id path.
      Slider seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.text_ex_hand_writing;
      TextView textExHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (textExHandWriting == null) {
        break missingId;
      }

      id = R.id.text_ex_lazy;
      TextView textExLazy = ViewBindings.findChildViewById(rootView, id);
      if (textExLazy == null) {
        break missingId;
      }

      id = R.id.text_ex_normal;
      TextView textExNormal = ViewBindings.findChildViewById(rootView, id);
      if (textExNormal == null) {
        break missingId;
      }

      id = R.id.text_ex_recommend;
      TextView textExRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textExRecommend == null) {
        break missingId;
      }

      id = R.id.text_ex_standard;
      TextView textExStandard = ViewBindings.findChildViewById(rootView, id);
      if (textExStandard == null) {
        break missingId;
      }

      id = R.id.text_hand_writing;
      TextView textHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (textHandWriting == null) {
        break missingId;
      }

      id = R.id.text_lazy;
      TextView textLazy = ViewBindings.findChildViewById(rootView, id);
      if (textLazy == null) {
        break missingId;
      }

      id = R.id.text_normal;
      TextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      TextView textRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.text_standard;
      TextView textStandard = ViewBindings.findChildViewById(rootView, id);
      if (textStandard == null) {
        break missingId;
      }

      id = R.id.theme_gray;
      RelativeLayout themeGray = ViewBindings.findChildViewById(rootView, id);
      if (themeGray == null) {
        break missingId;
      }

      id = R.id.theme_image;
      // This is the only theme container typed FrameLayout. Changing that view's class in the
      // layout would fail at this assignment.
      FrameLayout themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.theme_night;
      RelativeLayout themeNight = ViewBindings.findChildViewById(rootView, id);
      if (themeNight == null) {
        break missingId;
      }

      id = R.id.theme_normal;
      RelativeLayout themeNormal = ViewBindings.findChildViewById(rootView, id);
      if (themeNormal == null) {
        break missingId;
      }

      id = R.id.theme_sepia;
      RelativeLayout themeSepia = ViewBindings.findChildViewById(rootView, id);
      if (themeSepia == null) {
        break missingId;
      }

      id = R.id.txt_height_close;
      TextView txtHeightClose = ViewBindings.findChildViewById(rootView, id);
      if (txtHeightClose == null) {
        break missingId;
      }

      id = R.id.txt_height_far;
      TextView txtHeightFar = ViewBindings.findChildViewById(rootView, id);
      if (txtHeightFar == null) {
        break missingId;
      }

      id = R.id.txt_height_normal;
      TextView txtHeightNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtHeightNormal == null) {
        break missingId;
      }

      id = R.id.txtview_decrease_txt_size;
      TextView txtviewDecreaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtviewDecreaseTxtSize == null) {
        break missingId;
      }

      id = R.id.txtview_increase_txt_size;
      TextView txtviewIncreaseTxtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtviewIncreaseTxtSize == null) {
        break missingId;
      }

      id = R.id.view_type_1;
      // Any View subclass passes here, so for the five viewType lookups only the absence of the
      // id, not its type, can stop bind.
      View viewType1 = ViewBindings.findChildViewById(rootView, id);
      if (viewType1 == null) {
        break missingId;
      }

      id = R.id.view_type_2;
      View viewType2 = ViewBindings.findChildViewById(rootView, id);
      if (viewType2 == null) {
        break missingId;
      }

      id = R.id.view_type_3;
      View viewType3 = ViewBindings.findChildViewById(rootView, id);
      if (viewType3 == null) {
        break missingId;
      }

      id = R.id.view_type_4;
      View viewType4 = ViewBindings.findChildViewById(rootView, id);
      if (viewType4 == null) {
        break missingId;
      }

      id = R.id.view_type_5;
      View viewType5 = ViewBindings.findChildViewById(rootView, id);
      if (viewType5 == null) {
        break missingId;
      }

      // This is reached only when every lookup above returned non-null, so all arguments are real
      // views. The root cast happens here, after all lookups.
      return new LayoutSettingDialogBinding((ConstraintLayout) rootView, buttonHeightClose,
          buttonHeightFar, buttonHeightNormal, buttonNovel, buttonNovelTap, checkGray, checkImage,
          checkNight, checkNormal, checkSepia, decreaseTxtSize, fontHandWriting, fontLazy,
          fontNormal, fontRecommend, fontStandard, imageViewBackground, imgHeightClose, imgHeightFar,
          imgHeightNormal, increaseTxtSize, layoutFontFamily, layoutNovelMode,
          layoutSeekbarBrightness, layoutSpacing, layoutTextSetting, seekbarBrightness,
          textExHandWriting, textExLazy, textExNormal, textExRecommend, textExStandard,
          textHandWriting, textLazy, textNormal, textRecommend, textStandard, themeGray, themeImage,
          themeNight, themeNormal, themeSepia, txtHeightClose, txtHeightFar, txtHeightNormal,
          txtviewDecreaseTxtSize, txtviewIncreaseTxtSize, viewType1, viewType2, viewType3, viewType4,
          viewType5);
    }
    // id holds the last value assigned before the break, so it names the first missing view in
    // lookup order. For example, if theme_gray and view_type_5 are both absent, the message ends
    // with theme_gray's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
