/*
 * Holds typed references to the views of the comic editor screen, so calling code reads fields
 * instead of searching by id. Both inflate overloads build the view tree from
 * R.layout.activity_comic_editor and hand it to bind. bind looks up each required child view in a
 * fixed order and builds the instance only if all are found; otherwise it throws, naming the first
 * id it could not find. The root must be a ConstraintLayout, and it also serves as layoutRoot. All
 * fields are final, so an instance stays tied to the one view tree it was bound to.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing this
 * concrete layout.
 */
public final class ActivityComicEditorBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind passes this same object in as
   * layoutRoot, so both fields refer to one view when built through bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First lookup in bind, so a missing app bar is reported ahead of any other missing view.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView buttonChangeCover;

  /**
   * Declared as Button, while the other button fields are TextView or DrawableTextView; the view
   * under this id must be castable to the declared type or bind fails with a ClassCastException at
   * the assignment.
   */
  @NonNull
  public final Button buttonDeleteNovel;

  @NonNull
  public final TextView buttonEditDefaultReadingMode;

  /**
   * Typed as the app's DrawableTextView, so the layout must declare that class or a subclass under
   * this id for bind to succeed.
   */
  @NonNull
  public final DrawableTextView buttonEditIntroduction;

  @NonNull
  public final DrawableTextView buttonEditSynopsis;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  @NonNull
  public final EditText editTextComicTitle;

  @NonNull
  public final AppCompatEditText editTextContentWarning;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  @NonNull
  public final ImageView iconContentWarningInfo;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final TextView labelCategory;

  @NonNull
  public final TextView labelComicTitle;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final TextView labelDefaultReadingMode;

  @NonNull
  public final TextView labelIntro;

  @NonNull
  public final TextView labelKeyWord;

  @NonNull
  public final TextView labelSynopsis;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  /**
   * Not looked up by id: bind assigns the root itself here, so this is the same ConstraintLayout
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Held as a plain View, so any view class under this id is accepted by bind.
   */
  @NonNull
  public final View lineContentWarning;

  @NonNull
  public final View lineKeyword;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final HorizontalScrollView scrollViewContentWarning;

  @NonNull
  public final HorizontalScrollView scrollViewKeyWord;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final DrawableTextView textViewAddImage;

  @NonNull
  public final TextView textViewContentWarningCount;

  @NonNull
  public final TextView textViewContentWarningError;

  @NonNull
  public final TextView textViewDefaultReadingMode;

  @NonNull
  public final TextView textViewKeywordCount;

  @NonNull
  public final TextView textViewKeywordError;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final TextView textViewSynopsis;

  /**
   * Its id is read from a different R class than every other lookup in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Last lookup in bind; a binding that holds it means every earlier view was found.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  public ActivityComicEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView buttonChangeCover,
      @NonNull Button buttonDeleteNovel, @NonNull TextView buttonEditDefaultReadingMode,
      @NonNull DrawableTextView buttonEditIntroduction,
      @NonNull DrawableTextView buttonEditSynopsis, @NonNull ChipGroup chipGroupContentWarning,
      @NonNull ChipGroup chipGroupKeyWord, @NonNull EditText editTextComicTitle,
      @NonNull AppCompatEditText editTextContentWarning,
      @NonNull AppCompatEditText editTextKeyword, @NonNull ImageView iconContentWarningInfo,
      @NonNull ImageView imageViewCover, @NonNull ImageView imageViewReadMore,
      @NonNull TextView labelCategory, @NonNull TextView labelComicTitle,
      @NonNull TextView labelContentWarning, @NonNull TextView labelDefaultReadingMode,
      @NonNull TextView labelIntro, @NonNull TextView labelKeyWord,
      @NonNull TextView labelSynopsis, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutReadMore,
      @NonNull ConstraintLayout layoutRoot, @NonNull View lineContentWarning,
      @NonNull View lineKeyword, @NonNull NestedScrollView nestedScrollView,
      @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord, @NonNull Spinner spinnerCategory,
      @NonNull DrawableTextView textViewAddImage, @NonNull TextView textViewContentWarningCount,
      @NonNull TextView textViewContentWarningError, @NonNull TextView textViewDefaultReadingMode,
      @NonNull TextView textViewKeywordCount, @NonNull TextView textViewKeywordError,
      @NonNull TextView textViewSeeMore, @NonNull TextView textViewSynopsis,
      @NonNull Toolbar toolbar, @NonNull WebView webView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonChangeCover = buttonChangeCover;
    this.buttonDeleteNovel = buttonDeleteNovel;
    this.buttonEditDefaultReadingMode = buttonEditDefaultReadingMode;
    this.buttonEditIntroduction = buttonEditIntroduction;
    this.buttonEditSynopsis = buttonEditSynopsis;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.editTextComicTitle = editTextComicTitle;
    this.editTextContentWarning = editTextContentWarning;
    this.editTextKeyword = editTextKeyword;
    this.iconContentWarningInfo = iconContentWarningInfo;
    this.imageViewCover = imageViewCover;
    this.imageViewReadMore = imageViewReadMore;
    this.labelCategory = labelCategory;
    this.labelComicTitle = labelComicTitle;
    this.labelContentWarning = labelContentWarning;
    this.labelDefaultReadingMode = labelDefaultReadingMode;
    this.labelIntro = labelIntro;
    this.labelKeyWord = labelKeyWord;
    this.labelSynopsis = labelSynopsis;
    this.layoutCover = layoutCover;
    this.layoutInfo = layoutInfo;
    this.layoutReadMore = layoutReadMore;
    this.layoutRoot = layoutRoot;
    this.lineContentWarning = lineContentWarning;
    this.lineKeyword = lineKeyword;
    this.nestedScrollView = nestedScrollView;
    this.scrollViewContentWarning = scrollViewContentWarning;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.spinnerCategory = spinnerCategory;
    this.textViewAddImage = textViewAddImage;
    this.textViewContentWarningCount = textViewContentWarningCount;
    this.textViewContentWarningError = textViewContentWarningError;
    this.textViewDefaultReadingMode = textViewDefaultReadingMode;
    this.textViewKeywordCount = textViewKeywordCount;
    this.textViewKeywordError = textViewKeywordError;
    this.textViewSeeMore = textViewSeeMore;
    this.textViewSynopsis = textViewSynopsis;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return type lets callers use the root's layout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityComicEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent from which to build layout params for
    // the root and the tree comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComicEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view itself below, so bind receives the
    // inflated layout's root rather than parent; parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_comic_editor, parent, false);
    // With attachToParent true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * Succeeds only if every required id is found under rootView and the root is a ConstraintLayout;
   * on success every field is non-null. A missing id gives a NullPointerException and a wrong root
   * type gives a ClassCastException.
   */
  @NonNull
  public static ActivityComicEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so
    // control skips the return and reaches the throw below; reaching the return means every lookup
    // found its view.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // order is reported; for example, with both label_intro and toolbar missing, only
      // label_intro is named.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_change_cover;
      TextView buttonChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeCover == null) {
        break missingId;
      }

      id = R.id.button_delete_novel;
      Button buttonDeleteNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteNovel == null) {
        break missingId;
      }

      id = R.id.button_edit_default_reading_mode;
      TextView buttonEditDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.button_edit_introduction;
      DrawableTextView buttonEditIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditIntroduction == null) {
        break missingId;
      }

      id = R.id.button_edit_synopsis;
      DrawableTextView buttonEditSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSynopsis == null) {
        break missingId;
      }

      id = R.id.chip_group_content_warning;
      ChipGroup chipGroupContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupContentWarning == null) {
        break missingId;
      }

      id = R.id.chip_group_key_word;
      ChipGroup chipGroupKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupKeyWord == null) {
        break missingId;
      }

      id = R.id.edit_text_comic_title;
      EditText editTextComicTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextComicTitle == null) {
        break missingId;
      }

      id = R.id.edit_text_content_warning;
      AppCompatEditText editTextContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (editTextContentWarning == null) {
        break missingId;
      }

      id = R.id.edit_text_keyword;
      AppCompatEditText editTextKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeyword == null) {
        break missingId;
      }

      id = R.id.icon_content_warning_info;
      ImageView iconContentWarningInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconContentWarningInfo == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_read_more;
      ImageView imageViewReadMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReadMore == null) {
        break missingId;
      }

      id = R.id.label_category;
      TextView labelCategory = ViewBindings.findChildViewById(rootView, id);
      if (labelCategory == null) {
        break missingId;
      }

      id = R.id.label_comic_title;
      TextView labelComicTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelComicTitle == null) {
        break missingId;
      }

      id = R.id.label_content_warning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
        break missingId;
      }

      id = R.id.label_default_reading_mode;
      TextView labelDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (labelDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.label_intro;
      TextView labelIntro = ViewBindings.findChildViewById(rootView, id);
      if (labelIntro == null) {
        break missingId;
      }

      id = R.id.label_key_word;
      TextView labelKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyWord == null) {
        break missingId;
      }

      id = R.id.label_synopsis;
      TextView labelSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (labelSynopsis == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_read_more;
      ConstraintLayout layoutReadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadMore == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, before the remaining lookups, so any later missing views
      // go unreported.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.line_content_warning;
      View lineContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (lineContentWarning == null) {
        break missingId;
      }

      id = R.id.line_keyword;
      View lineKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyword == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.scroll_view_content_warning;
      HorizontalScrollView scrollViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContentWarning == null) {
        break missingId;
      }

      id = R.id.scroll_view_key_word;
      HorizontalScrollView scrollViewKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewKeyWord == null) {
        break missingId;
      }

      id = R.id.spinner_category;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.text_view_add_image;
      DrawableTextView textViewAddImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddImage == null) {
        break missingId;
      }

      id = R.id.text_view_content_warning_count;
      TextView textViewContentWarningCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentWarningCount == null) {
        break missingId;
      }

      id = R.id.text_view_content_warning_error;
      TextView textViewContentWarningError = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentWarningError == null) {
        break missingId;
      }

      id = R.id.text_view_default_reading_mode;
      TextView textViewDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.text_view_keyword_count;
      TextView textViewKeywordCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeywordCount == null) {
        break missingId;
      }

      id = R.id.text_view_keyword_error;
      TextView textViewKeywordError = ViewBindings.findChildViewById(rootView, id);
      if (textViewKeywordError == null) {
        break missingId;
      }

      id = R.id.text_view_see_more;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own; the lookup still
      // matches whatever view under rootView carries that integer id.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; this cannot fail, because the same
      // object already passed the cast into layoutRoot.
      return new ActivityComicEditorBinding((ConstraintLayout) rootView, appBarLayout,
          buttonChangeCover, buttonDeleteNovel, buttonEditDefaultReadingMode,
          buttonEditIntroduction, buttonEditSynopsis, chipGroupContentWarning, chipGroupKeyWord,
          editTextComicTitle, editTextContentWarning, editTextKeyword, iconContentWarningInfo,
          imageViewCover, imageViewReadMore, labelCategory, labelComicTitle, labelContentWarning,
          labelDefaultReadingMode, labelIntro, labelKeyWord, labelSynopsis, layoutCover, layoutInfo,
          layoutReadMore, layoutRoot, lineContentWarning, lineKeyword, nestedScrollView,
          scrollViewContentWarning, scrollViewKeyWord, spinnerCategory, textViewAddImage,
          textViewContentWarningCount, textViewContentWarningError, textViewDefaultReadingMode,
          textViewKeywordCount, textViewKeywordError, textViewSeeMore, textViewSynopsis, toolbar,
          webView, webViewContainer);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns that
    // into a full package:type/entry name; for example, a missing label_intro yields a message
    // ending in id/label_intro.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null lets callers treat any returned binding as complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
