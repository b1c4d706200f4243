/*
 * Holds typed references to the views of the bottom_sheet_reader_adjust layout so callers can
 * reach them without repeated ID lookups. A caller either calls inflate, which inflates the layout
 * and hands its root to bind, or calls bind on a view it already has. bind looks up 78 required
 * child IDs beneath the root in a fixed order. On the first absent ID it throws a
 * NullPointerException naming that ID; otherwise it passes the found views and the root, cast to
 * ConstraintLayout, to the constructor. The finished object never changes afterwards, because
 * every field is final and is assigned exactly once in the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Implementing ViewBinding lets code that only knows the ViewBinding interface still fetch the top
 * view through getRoot, without knowing this class or any of its fields.
 */
public final class BottomSheetReaderAdjustBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot. Through bind it is the very View passed in,
   * cast to ConstraintLayout after all child lookups succeed, so a root of another class fails
   * with ClassCastException at that point.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * buttonNovel and buttonNovelTap are both LinearLayouts; this class attaches no listeners or
   * state to them and only stores the references found under the root.
   */
  @NonNull
  public final LinearLayout buttonNovel;

  @NonNull
  public final LinearLayout buttonNovelTap;

  /**
   * The ten check* fields are typed as plain View, so only View methods such as setVisibility are
   * reachable without a cast. They form five pairs whose IDs differ only by a _chat suffix.
   */
  @NonNull
  public final View checkGray;

  @NonNull
  public final View checkGrayChat;

  @NonNull
  public final View checkImage;

  @NonNull
  public final View checkImageChat;

  @NonNull
  public final View checkNight;

  @NonNull
  public final View checkNightChat;

  @NonNull
  public final View checkNormal;

  @NonNull
  public final View checkNormalChat;

  @NonNull
  public final View checkSepia;

  @NonNull
  public final View checkSepiaChat;

  /**
   * A Material switch; its on/off state is read and changed through the CompoundButton methods
   * isChecked and setChecked, and this class never touches that state.
   */
  @NonNull
  public final SwitchMaterial checkboxEnableSound;

  /**
   * Three ConstraintLayout containers with the cl_comic_ prefix; like every other field, each is
   * guaranteed non-null only when the object was built by bind.
   */
  @NonNull
  public final ConstraintLayout clComicHorizontalLeftRight;

  @NonNull
  public final ConstraintLayout clComicHorizontalRightLeft;

  @NonNull
  public final ConstraintLayout clComicVertical;

  /**
   * Five RelativeLayout containers with the font_ prefix. The five AppCompatTextView fields text*
   * further down use the same five suffixes: HandWriting, Lazy, Normal, Recommend and Standard.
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

  /**
   * ConstraintLayout Group views: setting a Group's visibility applies it to every view listed in
   * its referenced IDs, which the layout declares, so one call can show or hide a whole set of
   * views.
   */
  @NonNull
  public final Group groupChatSetting;

  @NonNull
  public final Group groupNovelSetting;

  /**
   * Two horizontal scrollers, hsvChatBg and hsvDefaultBg; each holds a single direct child, as
   * HorizontalScrollView requires.
   */
  @NonNull
  public final HorizontalScrollView hsvChatBg;

  @NonNull
  public final HorizontalScrollView hsvDefaultBg;

  /**
   * imageViewBackground and imageViewBackgroundChat are another pair separated only by the _chat
   * suffix, both plain ImageViews.
   */
  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewBackgroundChat;

  /**
   * Three ImageViews with the image_view_gap_ prefix and the suffixes Close, Far and Normal.
   */
  @NonNull
  public final ImageView imageViewGapClose;

  @NonNull
  public final ImageView imageViewGapFar;

  @NonNull
  public final ImageView imageViewGapNormal;

  /**
   * The layout* containers are LinearLayouts except layoutEnableSound and layoutSetting, which are
   * ConstraintLayouts; code that casts them must respect those declared types.
   */
  @NonNull
  public final LinearLayout layoutBrightness;

  @NonNull
  public final LinearLayout layoutComicReadingFormat;

  @NonNull
  public final ConstraintLayout layoutEnableSound;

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

  @NonNull
  public final LinearLayout layoutReadingFormat;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutTheme;

  /**
   * The ln* containers are all LinearLayouts. Some share a subject with a layout* field, for
   * example lnBrightness and layoutBrightness, but they are separate views with separate IDs.
   */
  @NonNull
  public final LinearLayout lnBrightness;

  @NonNull
  public final LinearLayout lnComicFormatReading;

  @NonNull
  public final LinearLayout lnFontSize;

  @NonNull
  public final LinearLayout lnHorizontal;

  @NonNull
  public final LinearLayout lnHorizontalComicLeftRight;

  @NonNull
  public final LinearLayout lnHorizontalComicRightLeft;

  @NonNull
  public final LinearLayout lnNovelFormatReading;

  @NonNull
  public final LinearLayout lnReadingSpeed;

  @NonNull
  public final LinearLayout lnSpacing;

  @NonNull
  public final LinearLayout lnVertical;

  @NonNull
  public final LinearLayout lnVerticalComic;

  /**
   * A NestedScrollView, which handles nested scrolling so a scrolling child and an enclosing
   * scrolling container can coordinate their scroll gestures.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Material Sliders expose a float value bounded by valueFrom and valueTo. Those bounds come from
   * the layout or from caller code, not from this class.
   */
  @NonNull
  public final Slider seekbarBrightness;

  @NonNull
  public final Slider seekbarFontSize;

  @NonNull
  public final Slider seekbarReadingSpeed;

  /**
   * The five text* AppCompatTextViews share their suffixes with the five font* RelativeLayouts
   * above.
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

  /**
   * Two plain TextViews whose IDs begin with text_view_title.
   */
  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTitleEnableSound;

  /**
   * The five textview* fields share the suffixes Gray, Image, Night, Normal and Sepia with the
   * check* and theme* fields, but there is no _chat variant of these text views.
   */
  @NonNull
  public final TextView textviewGray;

  @NonNull
  public final TextView textviewImage;

  @NonNull
  public final TextView textviewNight;

  @NonNull
  public final TextView textviewNormal;

  @NonNull
  public final TextView textviewSepia;

  /**
   * Ten theme* containers in five pairs separated by the _chat suffix. themeImage and
   * themeImageChat are FrameLayouts while the other eight are RelativeLayouts, so code that
   * handles them all alike should use the common ViewGroup type.
   */
  @NonNull
  public final RelativeLayout themeGray;

  @NonNull
  public final RelativeLayout themeGrayChat;

  @NonNull
  public final FrameLayout themeImage;

  @NonNull
  public final FrameLayout themeImageChat;

  @NonNull
  public final RelativeLayout themeNight;

  @NonNull
  public final RelativeLayout themeNightChat;

  @NonNull
  public final RelativeLayout themeNormal;

  @NonNull
  public final RelativeLayout themeNormalChat;

  @NonNull
  public final RelativeLayout themeSepia;

  @NonNull
  public final RelativeLayout themeSepiaChat;

  public BottomSheetReaderAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonNovel, @NonNull LinearLayout buttonNovelTap,
      @NonNull View checkGray, @NonNull View checkGrayChat, @NonNull View checkImage,
      @NonNull View checkImageChat, @NonNull View checkNight, @NonNull View checkNightChat,
      @NonNull View checkNormal, @NonNull View checkNormalChat, @NonNull View checkSepia,
      @NonNull View checkSepiaChat, @NonNull SwitchMaterial checkboxEnableSound,
      @NonNull ConstraintLayout clComicHorizontalLeftRight,
      @NonNull ConstraintLayout clComicHorizontalRightLeft,
      @NonNull ConstraintLayout clComicVertical, @NonNull RelativeLayout fontHandWriting,
      @NonNull RelativeLayout fontLazy, @NonNull RelativeLayout fontNormal,
      @NonNull RelativeLayout fontRecommend, @NonNull RelativeLayout fontStandard,
      @NonNull Group groupChatSetting, @NonNull Group groupNovelSetting,
      @NonNull HorizontalScrollView hsvChatBg, @NonNull HorizontalScrollView hsvDefaultBg,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewBackgroundChat,
      @NonNull ImageView imageViewGapClose, @NonNull ImageView imageViewGapFar,
      @NonNull ImageView imageViewGapNormal, @NonNull LinearLayout layoutBrightness,
      @NonNull LinearLayout layoutComicReadingFormat,
      @NonNull ConstraintLayout layoutEnableSound, @NonNull LinearLayout layoutFontFamily,
      @NonNull LinearLayout layoutFontSize, @NonNull LinearLayout layoutFontSpacing,
      @NonNull LinearLayout layoutNovelMode, @NonNull LinearLayout layoutReadSpeed,
      @NonNull LinearLayout layoutReadingFormat, @NonNull ConstraintLayout layoutSetting,
      @NonNull LinearLayout layoutTheme, @NonNull LinearLayout lnBrightness,
      @NonNull LinearLayout lnComicFormatReading, @NonNull LinearLayout lnFontSize,
      @NonNull LinearLayout lnHorizontal, @NonNull LinearLayout lnHorizontalComicLeftRight,
      @NonNull LinearLayout lnHorizontalComicRightLeft,
      @NonNull LinearLayout lnNovelFormatReading, @NonNull LinearLayout lnReadingSpeed,
      @NonNull LinearLayout lnSpacing, @NonNull LinearLayout lnVertical,
      @NonNull LinearLayout lnVerticalComic, @NonNull NestedScrollView scrollView,
      @NonNull Slider seekbarBrightness, @NonNull Slider seekbarFontSize,
      @NonNull Slider seekbarReadingSpeed, @NonNull AppCompatTextView textHandWriting,
      @NonNull AppCompatTextView textLazy, @NonNull AppCompatTextView textNormal,
      @NonNull AppCompatTextView textRecommend, @NonNull AppCompatTextView textStandard,
      @NonNull TextView textViewTitle, @NonNull TextView textViewTitleEnableSound,
      @NonNull TextView textviewGray, @NonNull TextView textviewImage,
      @NonNull TextView textviewNight, @NonNull TextView textviewNormal,
      @NonNull TextView textviewSepia, @NonNull RelativeLayout themeGray,
      @NonNull RelativeLayout themeGrayChat, @NonNull FrameLayout themeImage,
      @NonNull FrameLayout themeImageChat, @NonNull RelativeLayout themeNight,
      @NonNull RelativeLayout themeNightChat, @NonNull RelativeLayout themeNormal,
      @NonNull RelativeLayout themeNormalChat, @NonNull RelativeLayout themeSepia,
      @NonNull RelativeLayout themeSepiaChat) {
    this.rootView = rootView;
    this.buttonNovel = buttonNovel;
    this.buttonNovelTap = buttonNovelTap;
    this.checkGray = checkGray;
    this.checkGrayChat = checkGrayChat;
    this.checkImage = checkImage;
    this.checkImageChat = checkImageChat;
    this.checkNight = checkNight;
    this.checkNightChat = checkNightChat;
    this.checkNormal = checkNormal;
    this.checkNormalChat = checkNormalChat;
    this.checkSepia = checkSepia;
    this.checkSepiaChat = checkSepiaChat;
    this.checkboxEnableSound = checkboxEnableSound;
    this.clComicHorizontalLeftRight = clComicHorizontalLeftRight;
    this.clComicHorizontalRightLeft = clComicHorizontalRightLeft;
    this.clComicVertical = clComicVertical;
    this.fontHandWriting = fontHandWriting;
    this.fontLazy = fontLazy;
    this.fontNormal = fontNormal;
    this.fontRecommend = fontRecommend;
    this.fontStandard = fontStandard;
    this.groupChatSetting = groupChatSetting;
    this.groupNovelSetting = groupNovelSetting;
    this.hsvChatBg = hsvChatBg;
    this.hsvDefaultBg = hsvDefaultBg;
    this.imageViewBackground = imageViewBackground;
    this.imageViewBackgroundChat = imageViewBackgroundChat;
    this.imageViewGapClose = imageViewGapClose;
    this.imageViewGapFar = imageViewGapFar;
    this.imageViewGapNormal = imageViewGapNormal;
    this.layoutBrightness = layoutBrightness;
    this.layoutComicReadingFormat = layoutComicReadingFormat;
    this.layoutEnableSound = layoutEnableSound;
    this.layoutFontFamily = layoutFontFamily;
    this.layoutFontSize = layoutFontSize;
    this.layoutFontSpacing = layoutFontSpacing;
    this.layoutNovelMode = layoutNovelMode;
    this.layoutReadSpeed = layoutReadSpeed;
    this.layoutReadingFormat = layoutReadingFormat;
    this.layoutSetting = layoutSetting;
    this.layoutTheme = layoutTheme;
    this.lnBrightness = lnBrightness;
    this.lnComicFormatReading = lnComicFormatReading;
    this.lnFontSize = lnFontSize;
    this.lnHorizontal = lnHorizontal;
    this.lnHorizontalComicLeftRight = lnHorizontalComicLeftRight;
    this.lnHorizontalComicRightLeft = lnHorizontalComicRightLeft;
    this.lnNovelFormatReading = lnNovelFormatReading;
    this.lnReadingSpeed = lnReadingSpeed;
    this.lnSpacing = lnSpacing;
    this.lnVertical = lnVertical;
    this.lnVerticalComic = lnVerticalComic;
    this.scrollView = scrollView;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarFontSize = seekbarFontSize;
    this.seekbarReadingSpeed = seekbarReadingSpeed;
    this.textHandWriting = textHandWriting;
    this.textLazy = textLazy;
    this.textNormal = textNormal;
    this.textRecommend = textRecommend;
    this.textStandard = textStandard;
    this.textViewTitle = textViewTitle;
    this.textViewTitleEnableSound = textViewTitleEnableSound;
    this.textviewGray = textviewGray;
    this.textviewImage = textviewImage;
    this.textviewNight = textviewNight;
    this.textviewNormal = textviewNormal;
    this.textviewSepia = textviewSepia;
    this.themeGray = themeGray;
    this.themeGrayChat = themeGrayChat;
    this.themeImage = themeImage;
    this.themeImageChat = themeImageChat;
    this.themeNight = themeNight;
    this.themeNightChat = themeNightChat;
    this.themeNormal = themeNormal;
    this.themeNormalChat = themeNormalChat;
    this.themeSepia = themeSepia;
    this.themeSepiaChat = themeSepiaChat;
  }

  /**
   * The ConstraintLayout return type narrows ViewBinding's View getRoot(); Java's covariant return
   * types allow this override and spare callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience entry point that inflates the layout and binds it in one call. Whether or not
   * attachToParent is set, the returned binding's root is the newly inflated view, never the
   * parent.
   */
  @NonNull
  public static BottomSheetReaderAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent rather than the new view when attachToRoot is true, and bind needs the layout's
    // own root. Passing parent still lets the root receive LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.bottom_sheet_reader_adjust, parent, false);
    // The new root is added as the last child of parent before bind runs, so if bind then throws
    // for a missing ID, the view stays attached when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups to bind, so inflate and bind apply the same checks and produce the
    // same kind of object.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree. It requires rootView to be a ConstraintLayout
   * that contains every listed ID below it, and throws on the first ID that is missing.
   */
  @NonNull
  public static BottomSheetReaderAdjustBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup returned null; each step assigns id before its lookup for exactly that reason.
    int id;
    // Labeled block: any failed lookup jumps out with break missingId, skipping the return and
    // falling into the error path below. Reaching the end of the block means all 78 lookups found
    // a view.
    missingId: {
      id = R.id.button_novel;
      // findChildViewById searches the views beneath rootView. Its generic result takes the type
      // of the variable it is assigned to, so a found view of a different class throws
      // ClassCastException here instead of taking the missing-ID path.
      LinearLayout buttonNovel = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID exists beneath rootView. Stopping at the first
      // miss leaves later IDs unchecked, so one call reports only a single missing ID.
      if (buttonNovel == null) {
        break missingId;
      }

      id = R.id.button_novel_tap;
      LinearLayout buttonNovelTap = ViewBindings.findChildViewById(rootView, id);
      if (buttonNovelTap == null) {
        break missingId;
      }

      // Declared as plain View, so this lookup cannot fail on the view's class; only absence of
      // the ID stops it.
      id = R.id.check_gray;
      View checkGray = ViewBindings.findChildViewById(rootView, id);
      if (checkGray == null) {
        break missingId;
      }

      id = R.id.check_gray_chat;
      View checkGrayChat = ViewBindings.findChildViewById(rootView, id);
      if (checkGrayChat == null) {
        break missingId;
      }

      id = R.id.check_image;
      View checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.check_image_chat;
      View checkImageChat = ViewBindings.findChildViewById(rootView, id);
      if (checkImageChat == null) {
        break missingId;
      }

      id = R.id.check_night;
      View checkNight = ViewBindings.findChildViewById(rootView, id);
      if (checkNight == null) {
        break missingId;
      }

      id = R.id.check_night_chat;
      View checkNightChat = ViewBindings.findChildViewById(rootView, id);
      if (checkNightChat == null) {
        break missingId;
      }

      id = R.id.check_normal;
      View checkNormal = ViewBindings.findChildViewById(rootView, id);
      if (checkNormal == null) {
        break missingId;
      }

      id = R.id.check_normal_chat;
      View checkNormalChat = ViewBindings.findChildViewById(rootView, id);
      if (checkNormalChat == null) {
        break missingId;
      }

      id = R.id.check_sepia;
      View checkSepia = ViewBindings.findChildViewById(rootView, id);
      if (checkSepia == null) {
        break missingId;
      }

      id = R.id.check_sepia_chat;
      View checkSepiaChat = ViewBindings.findChildViewById(rootView, id);
      if (checkSepiaChat == null) {
        break missingId;
      }

      // The switch must really be a SwitchMaterial or a subclass of it; a different compound
      // button under this ID fails with a cast error rather than a missing-ID error.
      id = R.id.checkbox_enable_sound;
      SwitchMaterial checkboxEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEnableSound == null) {
        break missingId;
      }

      id = R.id.cl_comic_horizontal_left_right;
      ConstraintLayout clComicHorizontalLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (clComicHorizontalLeftRight == null) {
        break missingId;
      }

      id = R.id.cl_comic_horizontal_right_left;
      ConstraintLayout clComicHorizontalRightLeft = ViewBindings.findChildViewById(rootView, id);
      if (clComicHorizontalRightLeft == null) {
        break missingId;
      }

      id = R.id.cl_comic_vertical;
      ConstraintLayout clComicVertical = ViewBindings.findChildViewById(rootView, id);
      if (clComicVertical == null) {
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

      // A Group is itself a child view of its ConstraintLayout, which is why it can be found by ID
      // the same way as the visible views.
      id = R.id.group_chat_setting;
      Group groupChatSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupChatSetting == null) {
        break missingId;
      }

      id = R.id.group_novel_setting;
      Group groupNovelSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupNovelSetting == null) {
        break missingId;
      }

      id = R.id.hsv_chat_bg;
      HorizontalScrollView hsvChatBg = ViewBindings.findChildViewById(rootView, id);
      if (hsvChatBg == null) {
        break missingId;
      }

      id = R.id.hsv_default_bg;
      HorizontalScrollView hsvDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (hsvDefaultBg == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_background_chat;
      ImageView imageViewBackgroundChat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackgroundChat == null) {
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

      id = R.id.layout_comic_reading_format;
      LinearLayout layoutComicReadingFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutComicReadingFormat == null) {
        break missingId;
      }

      id = R.id.layout_enable_sound;
      ConstraintLayout layoutEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableSound == null) {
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

      id = R.id.layout_reading_format;
      LinearLayout layoutReadingFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadingFormat == null) {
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

      id = R.id.ln_brightness;
      LinearLayout lnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (lnBrightness == null) {
        break missingId;
      }

      id = R.id.ln_comic_format_reading;
      LinearLayout lnComicFormatReading = ViewBindings.findChildViewById(rootView, id);
      if (lnComicFormatReading == null) {
        break missingId;
      }

      id = R.id.ln_font_size;
      LinearLayout lnFontSize = ViewBindings.findChildViewById(rootView, id);
      if (lnFontSize == null) {
        break missingId;
      }

      id = R.id.ln_horizontal;
      LinearLayout lnHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lnHorizontal == null) {
        break missingId;
      }

      id = R.id.ln_horizontal_comic_left_right;
      LinearLayout lnHorizontalComicLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (lnHorizontalComicLeftRight == null) {
        break missingId;
      }

      id = R.id.ln_horizontal_comic_right_left;
      LinearLayout lnHorizontalComicRightLeft = ViewBindings.findChildViewById(rootView, id);
      if (lnHorizontalComicRightLeft == null) {
        break missingId;
      }

      id = R.id.ln_novel_format_reading;
      LinearLayout lnNovelFormatReading = ViewBindings.findChildViewById(rootView, id);
      if (lnNovelFormatReading == null) {
        break missingId;
      }

      id = R.id.ln_reading_speed;
      LinearLayout lnReadingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lnReadingSpeed == null) {
        break missingId;
      }

      id = R.id.ln_spacing;
      LinearLayout lnSpacing = ViewBindings.findChildViewById(rootView, id);
      if (lnSpacing == null) {
        break missingId;
      }

      id = R.id.ln_vertical;
      LinearLayout lnVertical = ViewBindings.findChildViewById(rootView, id);
      if (lnVertical == null) {
        break missingId;
      }

      id = R.id.ln_vertical_comic;
      LinearLayout lnVerticalComic = ViewBindings.findChildViewById(rootView, id);
      if (lnVerticalComic == null) {
        break missingId;
      }

      id = com.facebook.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // All three Slider lookups must resolve to Material Slider instances; this class neither
      // reads nor sets their values.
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

      id = R.id.seekbar_reading_speed;
      Slider seekbarReadingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarReadingSpeed == null) {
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

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_title_enable_sound;
      TextView textViewTitleEnableSound = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleEnableSound == null) {
        break missingId;
      }

      id = R.id.textview_gray;
      TextView textviewGray = ViewBindings.findChildViewById(rootView, id);
      if (textviewGray == null) {
        break missingId;
      }

      id = R.id.textview_image;
      TextView textviewImage = ViewBindings.findChildViewById(rootView, id);
      if (textviewImage == null) {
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
      RelativeLayout themeGray = ViewBindings.findChildViewById(rootView, id);
      if (themeGray == null) {
        break missingId;
      }

      id = R.id.theme_gray_chat;
      RelativeLayout themeGrayChat = ViewBindings.findChildViewById(rootView, id);
      if (themeGrayChat == null) {
        break missingId;
      }

      // Declared as FrameLayout, unlike its RelativeLayout neighbours; if the layout changes this
      // view's class, this assignment throws ClassCastException instead of reaching the missing-ID
      // message.
      id = R.id.theme_image;
      FrameLayout themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.theme_image_chat;
      FrameLayout themeImageChat = ViewBindings.findChildViewById(rootView, id);
      if (themeImageChat == null) {
        break missingId;
      }

      id = R.id.theme_night;
      RelativeLayout themeNight = ViewBindings.findChildViewById(rootView, id);
      if (themeNight == null) {
        break missingId;
      }

      id = R.id.theme_night_chat;
      RelativeLayout themeNightChat = ViewBindings.findChildViewById(rootView, id);
      if (themeNightChat == null) {
        break missingId;
      }

      id = R.id.theme_normal;
      RelativeLayout themeNormal = ViewBindings.findChildViewById(rootView, id);
      if (themeNormal == null) {
        break missingId;
      }

      id = R.id.theme_normal_chat;
      RelativeLayout themeNormalChat = ViewBindings.findChildViewById(rootView, id);
      if (themeNormalChat == null) {
        break missingId;
      }

      id = R.id.theme_sepia;
      RelativeLayout themeSepia = ViewBindings.findChildViewById(rootView, id);
      if (themeSepia == null) {
        break missingId;
      }

      // The last required lookup. Because checks run in this fixed order, the first missing ID in
      // this order is the one reported.
      id = R.id.theme_sepia_chat;
      RelativeLayout themeSepiaChat = ViewBindings.findChildViewById(rootView, id);
      if (themeSepiaChat == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The root is cast here and not earlier, so a root
      // of another class throws ClassCastException only after all children were found. The
      // argument order must mirror the constructor's parameter order.
      return new BottomSheetReaderAdjustBinding((ConstraintLayout) rootView, buttonNovel,
          buttonNovelTap, checkGray, checkGrayChat, checkImage, checkImageChat, checkNight,
          checkNightChat, checkNormal, checkNormalChat, checkSepia, checkSepiaChat,
          checkboxEnableSound, clComicHorizontalLeftRight, clComicHorizontalRightLeft,
          clComicVertical, fontHandWriting, fontLazy, fontNormal, fontRecommend, fontStandard,
          groupChatSetting, groupNovelSetting, hsvChatBg, hsvDefaultBg, imageViewBackground,
          imageViewBackgroundChat, imageViewGapClose, imageViewGapFar, imageViewGapNormal,
          layoutBrightness, layoutComicReadingFormat, layoutEnableSound, layoutFontFamily,
          layoutFontSize, layoutFontSpacing, layoutNovelMode, layoutReadSpeed,
          layoutReadingFormat, layoutSetting, layoutTheme, lnBrightness, lnComicFormatReading,
          lnFontSize, lnHorizontal, lnHorizontalComicLeftRight, lnHorizontalComicRightLeft,
          lnNovelFormatReading, lnReadingSpeed, lnSpacing, lnVertical, lnVerticalComic, scrollView,
          seekbarBrightness, seekbarFontSize, seekbarReadingSpeed, textHandWriting, textLazy,
          textNormal, textRecommend, textStandard, textViewTitle, textViewTitleEnableSound,
          textviewGray, textviewImage, textviewNight, textviewNormal, textviewSepia, themeGray,
          themeGrayChat, themeImage, themeImageChat, themeNight, themeNightChat, themeNormal,
          themeNormalChat, themeSepia, themeSepiaChat);
    }
    // getResourceName returns the full package:type/entry name. For example, if both check_gray
    // and theme_sepia are absent, the check_gray lookup runs first and breaks, so the name ends in
    // id/check_gray. It throws Resources.NotFoundException if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a missing view at bind time as a NullPointerException with the ID name in the
    // message, instead of leaving a null field to fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
