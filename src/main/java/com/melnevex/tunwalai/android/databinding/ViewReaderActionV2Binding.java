/*
 * Binds the view tree inflated from the view_reader_action_v2 layout to typed final fields, so
 * callers reach each child without doing their own lookups. inflate creates the tree and passes
 * its root to bind. bind looks up 55 children by resource id in a fixed order, and each result is
 * cast to its field's declared type. Only when every lookup succeeds does bind cast the root to
 * ConstraintLayout and call the constructor, which just stores its arguments. A missing child
 * instead ends bind with a NullPointerException that names that id. The binding holds no other
 * state, and getRoot hands back the same root that was bound.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.rey.material.widget.Slider;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements ViewBinding, whose only required member here is getRoot. Every field refers to a view
 * inside the one tree given to bind, so a freshly inflated tree needs its own binding from inflate
 * or bind.
 */
public final class ViewReaderActionV2Binding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a tree whose
   * root is another class fails there with ClassCastException, after all child lookups have
   * passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like every child field below, this is set once by the constructor from a lookup in bind. The
   * view found under the matching id must be an instance of the declared type, because the generic
   * lookup result is cast when it is assigned to the local in bind.
   */
  @NonNull
  public final TextView buttonNovel;

  @NonNull
  public final TextView buttonNovelTap;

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

  @NonNull
  public final SwitchMaterial checkboxEnableSound;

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
  public final LinearLayout gapClose;

  @NonNull
  public final LinearLayout gapFar;

  @NonNull
  public final LinearLayout gapNormal;

  /**
   * A ConstraintLayout Group is a helper view, not a container: visibility set on it is applied to
   * the views it references in the layout. Toggling it can therefore show or hide views that are
   * held in other fields of this class.
   */
  @NonNull
  public final Group groupChatSetting;

  @NonNull
  public final Group groupNovelSetting;

  @NonNull
  public final ImageView imageViewBackgound;

  @NonNull
  public final ImageView imageViewGapClose;

  @NonNull
  public final ImageView imageViewGapFar;

  @NonNull
  public final ImageView imageViewGapNormal;

  @NonNull
  public final LinearLayout layoutBrightness;

  @NonNull
  public final LinearLayout layoutFontFamily;

  @NonNull
  public final LinearLayout layoutFontSize;

  @NonNull
  public final LinearLayout layoutFontSpacing;

  @NonNull
  public final LinearLayout layoutNovelMode;

  @NonNull
  public final LinearLayout layoutReadSpeed;

  /**
   * A nested ConstraintLayout, distinct from rootView. bind finds it by id among the root's
   * descendants like any other child.
   */
  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutTheme;

  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final Slider seekbarFontSize;

  @NonNull
  public final RadioButton segmentFast;

  @NonNull
  public final RadioButton segmentFastest;

  @NonNull
  public final RadioButton segmentNormal;

  @NonNull
  public final SegmentedGroup segmentReadSpeed;

  @NonNull
  public final RadioButton segmentSlow;

  /**
   * Declared as AppCompatTextView, so a plain TextView under this id would fail the cast in bind
   * even though the lookup itself found it.
   */
  @NonNull
  public final AppCompatTextView textHandWriting;

  @NonNull
  public final AppCompatTextView textLazy;

  @NonNull
  public final AppCompatTextView textNormal;

  @NonNull
  public final AppCompatTextView textRecommend;

  @NonNull
  public final AppCompatTextView textStandard;

  @NonNull
  public final TextView textViewGapClose;

  @NonNull
  public final TextView textViewGapFar;

  @NonNull
  public final TextView textViewGapNormal;

  @NonNull
  public final RelativeLayout themeGray;

  /**
   * Unlike the other theme fields, this one is a FrameLayout rather than a RelativeLayout. Code
   * that handles all five theme views together can only treat them as ViewGroup.
   */
  @NonNull
  public final FrameLayout themeImage;

  @NonNull
  public final RelativeLayout themeNight;

  @NonNull
  public final RelativeLayout themeNormal;

  @NonNull
  public final RelativeLayout themeSepia;

  /**
   * Typed only as View, as are the other viewType fields. Any view class under these ids passes
   * the cast in bind, so absence is the only way they fail.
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

  public ViewReaderActionV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonNovel, @NonNull TextView buttonNovelTap, @NonNull ImageView checkGray,
      @NonNull ImageView checkImage, @NonNull ImageView checkNight, @NonNull ImageView checkNormal,
      @NonNull ImageView checkSepia, @NonNull SwitchMaterial checkboxEnableSound,
      @NonNull RelativeLayout fontHandWriting, @NonNull RelativeLayout fontLazy,
      @NonNull RelativeLayout fontNormal, @NonNull RelativeLayout fontRecommend,
      @NonNull RelativeLayout fontStandard, @NonNull LinearLayout gapClose,
      @NonNull LinearLayout gapFar, @NonNull LinearLayout gapNormal,
      @NonNull Group groupChatSetting, @NonNull Group groupNovelSetting,
      @NonNull ImageView imageViewBackgound, @NonNull ImageView imageViewGapClose,
      @NonNull ImageView imageViewGapFar, @NonNull ImageView imageViewGapNormal,
      @NonNull LinearLayout layoutBrightness, @NonNull LinearLayout layoutFontFamily,
      @NonNull LinearLayout layoutFontSize, @NonNull LinearLayout layoutFontSpacing,
      @NonNull LinearLayout layoutNovelMode, @NonNull LinearLayout layoutReadSpeed,
      @NonNull ConstraintLayout layoutSetting, @NonNull LinearLayout layoutTheme,
      @NonNull Slider seekbarBrightness, @NonNull Slider seekbarFontSize,
      @NonNull RadioButton segmentFast, @NonNull RadioButton segmentFastest,
      @NonNull RadioButton segmentNormal, @NonNull SegmentedGroup segmentReadSpeed,
      @NonNull RadioButton segmentSlow, @NonNull AppCompatTextView textHandWriting,
      @NonNull AppCompatTextView textLazy, @NonNull AppCompatTextView textNormal,
      @NonNull AppCompatTextView textRecommend, @NonNull AppCompatTextView textStandard,
      @NonNull TextView textViewGapClose, @NonNull TextView textViewGapFar,
      @NonNull TextView textViewGapNormal, @NonNull RelativeLayout themeGray,
      @NonNull FrameLayout themeImage, @NonNull RelativeLayout themeNight,
      @NonNull RelativeLayout themeNormal, @NonNull RelativeLayout themeSepia,
      @NonNull View viewType1, @NonNull View viewType2, @NonNull View viewType3,
      @NonNull View viewType4, @NonNull View viewType5) {
    this.rootView = rootView;
    this.buttonNovel = buttonNovel;
    this.buttonNovelTap = buttonNovelTap;
    this.checkGray = checkGray;
    this.checkImage = checkImage;
    this.checkNight = checkNight;
    this.checkNormal = checkNormal;
    this.checkSepia = checkSepia;
    this.checkboxEnableSound = checkboxEnableSound;
    this.fontHandWriting = fontHandWriting;
    this.fontLazy = fontLazy;
    this.fontNormal = fontNormal;
    this.fontRecommend = fontRecommend;
    this.fontStandard = fontStandard;
    this.gapClose = gapClose;
    this.gapFar = gapFar;
    this.gapNormal = gapNormal;
    this.groupChatSetting = groupChatSetting;
    this.groupNovelSetting = groupNovelSetting;
    this.imageViewBackgound = imageViewBackgound;
    this.imageViewGapClose = imageViewGapClose;
    this.imageViewGapFar = imageViewGapFar;
    this.imageViewGapNormal = imageViewGapNormal;
    this.layoutBrightness = layoutBrightness;
    this.layoutFontFamily = layoutFontFamily;
    this.layoutFontSize = layoutFontSize;
    this.layoutFontSpacing = layoutFontSpacing;
    this.layoutNovelMode = layoutNovelMode;
    this.layoutReadSpeed = layoutReadSpeed;
    this.layoutSetting = layoutSetting;
    this.layoutTheme = layoutTheme;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarFontSize = seekbarFontSize;
    this.segmentFast = segmentFast;
    this.segmentFastest = segmentFastest;
    this.segmentNormal = segmentNormal;
    this.segmentReadSpeed = segmentReadSpeed;
    this.segmentSlow = segmentSlow;
    this.textHandWriting = textHandWriting;
    this.textLazy = textLazy;
    this.textNormal = textNormal;
    this.textRecommend = textRecommend;
    this.textStandard = textStandard;
    this.textViewGapClose = textViewGapClose;
    this.textViewGapFar = textViewGapFar;
    this.textViewGapNormal = textViewGapNormal;
    this.themeGray = themeGray;
    this.themeImage = themeImage;
    this.themeNight = themeNight;
    this.themeNormal = themeNormal;
    this.themeSepia = themeSepia;
    this.viewType1 = viewType1;
    this.viewType2 = viewType2;
    this.viewType3 = viewType3;
    this.viewType4 = viewType4;
    this.viewType5 = viewType5;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, which narrows the View return type of
   * ViewBinding. It is the view that inflate created, or the view that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new tree and its binding in one call. parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static ViewReaderActionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root itself rather than the parent.
    // Passing parent still lets the inflater build the root's layout params from the parent's
    // class.
    View root = inflater.inflate(R.layout.view_reader_action_v2, parent, false);
    // Adding the root here, rather than inside inflate, keeps root as the value handed to bind.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a child is missing, root has already been attached
    // to parent by the time the exception is thrown.
    return bind(root);
  }

  /**
   * Also works on a tree inflated by other code, provided that tree contains every id below and
   * its root is a ConstraintLayout. The method never returns null: it either returns a full
   * binding or throws.
   */
  @NonNull
  public static ViewReaderActionV2Binding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id still held in "id".
    int id;
    // Each step writes id before looking it up, so on a break id always holds the id that failed.
    // Swapping those two lines in any step would report the previous id instead.
    missingId: {
      id = R.id.button_novel;
      // findChildViewById searches the root's children and their descendants, not rootView itself,
      // and returns null when nothing matches. If rootView is not a ViewGroup, this first lookup
      // already returns null, so the error names button_novel.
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

      id = R.id.checkbox_enable_sound;
      // The lookup is cast to SwitchMaterial whatever the id's name suggests, so the view under
      // this id must be a SwitchMaterial or a subclass of it.
      SwitchMaterial checkboxEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEnableSound == null) {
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

      id = R.id.gap_close;
      LinearLayout gapClose = ViewBindings.findChildViewById(rootView, id);
      if (gapClose == null) {
        break missingId;
      }

      id = R.id.gap_far;
      LinearLayout gapFar = ViewBindings.findChildViewById(rootView, id);
      if (gapFar == null) {
        break missingId;
      }

      id = R.id.gap_normal;
      LinearLayout gapNormal = ViewBindings.findChildViewById(rootView, id);
      if (gapNormal == null) {
        break missingId;
      }

      id = R.id.group_chat_setting;
      // A Group is itself a child view of its ConstraintLayout, so the same child lookup finds it.
      Group groupChatSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupChatSetting == null) {
        break missingId;
      }

      id = R.id.group_novel_setting;
      Group groupNovelSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupNovelSetting == null) {
        break missingId;
      }

      id = R.id.image_view_backgound;
      ImageView imageViewBackgound = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgound == null) {
        break missingId;
      }

      id = R.id.image_view_gap_close;
      ImageView imageViewGapClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGapClose == null) {
        break missingId;
      }

      id = R.id.image_view_gap_far;
      ImageView imageViewGapFar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGapFar == null) {
        break missingId;
      }

      id = R.id.image_view_gap_normal;
      ImageView imageViewGapNormal = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGapNormal == null) {
        break missingId;
      }

      id = R.id.layout_brightness;
      LinearLayout layoutBrightness = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrightness == null) {
        break missingId;
      }

      id = R.id.layout_font_family;
      LinearLayout layoutFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontFamily == null) {
        break missingId;
      }

      id = R.id.layout_font_size;
      LinearLayout layoutFontSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSize == null) {
        break missingId;
      }

      id = R.id.layout_font_spacing;
      LinearLayout layoutFontSpacing = ViewBindings.findChildViewById(rootView, id);
      if (layoutFontSpacing == null) {
        break missingId;
      }

      id = R.id.layout_novel_mode;
      LinearLayout layoutNovelMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovelMode == null) {
        break missingId;
      }

      id = R.id.layout_read_speed;
      LinearLayout layoutReadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadSpeed == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_theme;
      LinearLayout layoutTheme = ViewBindings.findChildViewById(rootView, id);
      if (layoutTheme == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      Slider seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_font_size;
      Slider seekbarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontSize == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, segment_fast before segment_read_speed
      // included, not in layout nesting order. The id reported for a broken layout is therefore
      // the alphabetically first one that is absent.
      id = R.id.segment_fast;
      RadioButton segmentFast = ViewBindings.findChildViewById(rootView, id);
      if (segmentFast == null) {
        break missingId;
      }

      id = R.id.segment_fastest;
      RadioButton segmentFastest = ViewBindings.findChildViewById(rootView, id);
      if (segmentFastest == null) {
        break missingId;
      }

      id = R.id.segment_normal;
      RadioButton segmentNormal = ViewBindings.findChildViewById(rootView, id);
      if (segmentNormal == null) {
        break missingId;
      }

      id = R.id.segment_read_speed;
      // Found separately from the RadioButton segments around it. This field and those buttons are
      // independent lookups in the same root, and nothing here checks that one contains the
      // others.
      SegmentedGroup segmentReadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (segmentReadSpeed == null) {
        break missingId;
      }

      id = R.id.segment_slow;
      RadioButton segmentSlow = ViewBindings.findChildViewById(rootView, id);
      if (segmentSlow == null) {
        break missingId;
      }

      id = R.id.text_hand_writing;
      AppCompatTextView textHandWriting = ViewBindings.findChildViewById(rootView, id);
      if (textHandWriting == null) {
        break missingId;
      }

      id = R.id.text_lazy;
      AppCompatTextView textLazy = ViewBindings.findChildViewById(rootView, id);
      if (textLazy == null) {
        break missingId;
      }

      id = R.id.text_normal;
      AppCompatTextView textNormal = ViewBindings.findChildViewById(rootView, id);
      if (textNormal == null) {
        break missingId;
      }

      id = R.id.text_recommend;
      AppCompatTextView textRecommend = ViewBindings.findChildViewById(rootView, id);
      if (textRecommend == null) {
        break missingId;
      }

      id = R.id.text_standard;
      AppCompatTextView textStandard = ViewBindings.findChildViewById(rootView, id);
      if (textStandard == null) {
        break missingId;
      }

      id = R.id.text_view_gap_close;
      TextView textViewGapClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewGapClose == null) {
        break missingId;
      }

      id = R.id.text_view_gap_far;
      TextView textViewGapFar = ViewBindings.findChildViewById(rootView, id);
      if (textViewGapFar == null) {
        break missingId;
      }

      id = R.id.text_view_gap_normal;
      TextView textViewGapNormal = ViewBindings.findChildViewById(rootView, id);
      if (textViewGapNormal == null) {
        break missingId;
      }

      id = R.id.theme_gray;
      RelativeLayout themeGray = ViewBindings.findChildViewById(rootView, id);
      if (themeGray == null) {
        break missingId;
      }

      id = R.id.theme_image;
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

      // Plain View lookup: no cast can fail, so only a null result breaks out here.
      id = R.id.view_type_1;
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

      // Last lookup. Once this check passes, all 55 children are known to be non-null, which is
      // what lets the constructor call below skip any null handling.
      id = R.id.view_type_5;
      View viewType5 = ViewBindings.findChildViewById(rootView, id);
      if (viewType5 == null) {
        break missingId;
      }

      // The root cast happens only now, after every child was found. A tree missing a child
      // reports that id even if its root is also the wrong class, while a complete tree under a
      // non-ConstraintLayout root fails here with ClassCastException.
      return new ViewReaderActionV2Binding((ConstraintLayout) rootView, buttonNovel,
          buttonNovelTap, checkGray, checkImage, checkNight, checkNormal, checkSepia,
          checkboxEnableSound, fontHandWriting, fontLazy, fontNormal, fontRecommend,
          fontStandard, gapClose, gapFar, gapNormal, groupChatSetting, groupNovelSetting,
          imageViewBackgound, imageViewGapClose, imageViewGapFar, imageViewGapNormal,
          layoutBrightness, layoutFontFamily, layoutFontSize, layoutFontSpacing, layoutNovelMode,
          layoutReadSpeed, layoutSetting, layoutTheme, seekbarBrightness, seekbarFontSize,
          segmentFast, segmentFastest, segmentNormal, segmentReadSpeed, segmentSlow,
          textHandWriting, textLazy, textNormal, textRecommend, textStandard, textViewGapClose,
          textViewGapFar, textViewGapNormal, themeGray, themeImage, themeNight, themeNormal,
          themeSepia, viewType1, viewType2, viewType3, viewType4, viewType5);
    }
    // Reached only through a break. getResourceName turns the int id into the package:type/entry
    // form. For example, if check_night is absent, the first four lookups succeed, the fifth
    // returns null, and id still holds R.id.check_night, so the message ends with the package name
    // followed by :id/check_night.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no throws
    // clause. The message carries the full resource name rather than the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
