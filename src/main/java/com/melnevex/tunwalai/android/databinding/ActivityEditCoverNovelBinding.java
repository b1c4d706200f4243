/*
 * Binds the views of the activity_edit_cover_novel layout to typed final fields so callers can
 * reach each widget without their own findViewById calls. Callers either inflate the layout
 * through one of the two inflate methods, which then hand the new root to bind, or call bind
 * directly on a view tree they already have. bind looks up each required child id in a fixed order
 * and only builds an instance once every lookup has returned a view. If any id is absent, no
 * instance is created and a NullPointerException names the first missing id in that order. After
 * construction, nothing in the class changes any field.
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
 * Every field is final and marked non-null, and bind is the only path shown that supplies them, so
 * a constructed instance either holds every view or was never created.
 */
public final class ActivityEditCoverNovelBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonDeleteNovel;

  @NonNull
  public final DrawableTextView buttonEditIntroduction;

  @NonNull
  public final DrawableTextView buttonEditSynopsis;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  @NonNull
  public final AppCompatEditText editTextContentWarning;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  @NonNull
  public final EditText editTextStoryTitle;

  @NonNull
  public final ImageView iconContentWarningInfo;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewReadMore;

  @NonNull
  public final TextView labelCategory;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final TextView labelIntro;

  @NonNull
  public final TextView labelKeyWord;

  @NonNull
  public final TextView labelStoryTitle;

  @NonNull
  public final TextView labelSynopsis;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutReadMore;

  /**
   * Refers to the same object as rootView: bind gets it by casting the root rather than by an id
   * lookup, so this field cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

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
  public final TextView textViewChangeImage;

  @NonNull
  public final TextView textViewContentWarningCount;

  @NonNull
  public final TextView textViewContentWarningError;

  @NonNull
  public final TextView textViewKeywordCount;

  @NonNull
  public final TextView textViewKeywordError;

  @NonNull
  public final TextView textViewSeeMore;

  @NonNull
  public final TextView textViewSynopsis;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout webViewContainer;

  /**
   * Only copies its arguments into fields and checks none of them, so code calling it directly
   * instead of through bind must supply non-null views itself.
   */
  public ActivityEditCoverNovelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonDeleteNovel,
      @NonNull DrawableTextView buttonEditIntroduction,
      @NonNull DrawableTextView buttonEditSynopsis, @NonNull ChipGroup chipGroupContentWarning,
      @NonNull ChipGroup chipGroupKeyWord, @NonNull AppCompatEditText editTextContentWarning,
      @NonNull AppCompatEditText editTextKeyword, @NonNull EditText editTextStoryTitle,
      @NonNull ImageView iconContentWarningInfo, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewReadMore, @NonNull TextView labelCategory,
      @NonNull TextView labelContentWarning, @NonNull TextView labelIntro,
      @NonNull TextView labelKeyWord, @NonNull TextView labelStoryTitle,
      @NonNull TextView labelSynopsis, @NonNull CardView layoutCover,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutReadMore,
      @NonNull ConstraintLayout layoutRoot, @NonNull View lineContentWarning,
      @NonNull View lineKeyword, @NonNull NestedScrollView nestedScrollView,
      @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord, @NonNull Spinner spinnerCategory,
      @NonNull DrawableTextView textViewAddImage, @NonNull TextView textViewChangeImage,
      @NonNull TextView textViewContentWarningCount, @NonNull TextView textViewContentWarningError,
      @NonNull TextView textViewKeywordCount, @NonNull TextView textViewKeywordError,
      @NonNull TextView textViewSeeMore, @NonNull TextView textViewSynopsis, @NonNull Toolbar toolbar,
      @NonNull WebView webView, @NonNull FrameLayout webViewContainer) {
    // rootView is declared further down the class, but as a final field it still has to be
    // assigned here, once, like the others.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonDeleteNovel = buttonDeleteNovel;
    this.buttonEditIntroduction = buttonEditIntroduction;
    this.buttonEditSynopsis = buttonEditSynopsis;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.editTextContentWarning = editTextContentWarning;
    this.editTextKeyword = editTextKeyword;
    this.editTextStoryTitle = editTextStoryTitle;
    this.iconContentWarningInfo = iconContentWarningInfo;
    this.imageViewCover = imageViewCover;
    this.imageViewReadMore = imageViewReadMore;
    this.labelCategory = labelCategory;
    this.labelContentWarning = labelContentWarning;
    this.labelIntro = labelIntro;
    this.labelKeyWord = labelKeyWord;
    this.labelStoryTitle = labelStoryTitle;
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
    this.textViewChangeImage = textViewChangeImage;
    this.textViewContentWarningCount = textViewContentWarningCount;
    this.textViewContentWarningError = textViewContentWarningError;
    this.textViewKeywordCount = textViewKeywordCount;
    this.textViewKeywordError = textViewKeywordError;
    this.textViewSeeMore = textViewSeeMore;
    this.textViewSynopsis = textViewSynopsis;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Meets the ViewBinding contract by returning the inflated or bound root, which is the same
   * ConstraintLayout held in layoutRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Kept apart from the other view fields because getRoot returns it; its value is identical to
   * layoutRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Inflates with no parent, so LayoutInflater has no parent to build layout params from and the
   * root's own layout_ attributes are dropped until something attaches the view.
   */
  @NonNull
  public static ActivityEditCoverNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCoverNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout's own root instead of the
    // parent; a non-null parent is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit_cover_novel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the root to bind whether or not it was attached, so a missing view fails the same way
    // on both paths.
    return bind(root);
  }

  @NonNull
  public static ActivityEditCoverNovelBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id that failed,
    // which the error message then reports.
    int id;
    // Each failed lookup leaves this block with break, skipping the return and falling through to
    // the throw below; the lookup order sets which id is named when several are missing, for
    // example with both label_intro and web_view absent the message names label_intro.
    missingId: {
      id = R.id.app_bar_layout;
      // The generic lookup searches the views beneath rootView, and the result type is inferred
      // from the variable, so a view with the right id but an incompatible class fails with a
      // ClassCastException at this assignment instead of the missing-id message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_delete_novel;
      Button buttonDeleteNovel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteNovel == null) {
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

      id = R.id.edit_text_story_title;
      EditText editTextStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextStoryTitle == null) {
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

      id = R.id.label_content_warning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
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

      id = R.id.label_story_title;
      TextView labelStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelStoryTitle == null) {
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

      // The root is not looked up by id; it is cast directly, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException, while id still holds
      // layout_read_more but is never read for this step.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      // A plain View is enough for this id because the code never needs more than the base type
      // from it, so any view class in the layout will match.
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

      // Both horizontal scroll views are looked up like the other children; a lookup checks only
      // the id and the cast, not where the view sits in the tree.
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

      id = R.id.text_view_change_image;
      TextView textViewChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewChangeImage == null) {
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

      // Only the three text views before this one, and this one, carry the same TextView checks,
      // with nothing that checks their content.
      id = R.id.text_view_synopsis;
      TextView textViewSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (textViewSynopsis == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's own, so the lookup succeeds
      // only if the layout's toolbar uses that same resource id.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The WebView and its FrameLayout container are checked separately, so one can be present
      // without the other and the failure names whichever appears first in this order.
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

      // Reached only when every lookup above returned a view; rootView is cast again here for the
      // rootView field, while layoutRoot carries the same object from the earlier cast.
      return new ActivityEditCoverNovelBinding((ConstraintLayout) rootView, appBarLayout,
          buttonDeleteNovel, buttonEditIntroduction, buttonEditSynopsis, chipGroupContentWarning,
          chipGroupKeyWord, editTextContentWarning, editTextKeyword, editTextStoryTitle,
          iconContentWarningInfo, imageViewCover, imageViewReadMore, labelCategory,
          labelContentWarning, labelIntro, labelKeyWord, labelStoryTitle, labelSynopsis, layoutCover,
          layoutInfo, layoutReadMore, layoutRoot, lineContentWarning, lineKeyword, nestedScrollView,
          scrollViewContentWarning, scrollViewKeyWord, spinnerCategory, textViewAddImage,
          textViewChangeImage, textViewContentWarningCount, textViewContentWarningError,
          textViewKeywordCount, textViewKeywordError, textViewSeeMore, textViewSynopsis, toolbar,
          webView, webViewContainer);
    }
    // getResourceName turns the int id into its full resource name of package, type and entry,
    // which is more readable than the raw number; an id that the Resources cannot resolve throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
