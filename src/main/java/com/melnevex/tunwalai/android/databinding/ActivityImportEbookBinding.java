/*
 * Binds the import-ebook screen's layout to typed references for its views. A caller either
 * inflates R.layout.activity_import_ebook through one of the inflate overloads or passes an
 * already-inflated root to bind, and both paths end in bind. bind looks up each descendant view by
 * id in a fixed order and hands them all, with the root, to the constructor. If any lookup comes
 * back null, bind stops there, turns the numeric id into a resource name and throws, so a binding
 * that is returned has every field filled. The object keeps no other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points at, though the views themselves stay mutable.
 */
public final class ActivityImportEbookBinding implements ViewBinding {
  /**
   * The view bind received; every other field is found beneath it, except containerRoot, which is
   * this same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToMyStory;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final CardView cardCover;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final ConstraintLayout clDisplay;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to ConstraintLayout, so it
   * is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final AppCompatEditText editTextContentWarning;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  @NonNull
  public final EditText edtEbookTitle;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final CardView imgCover;

  @NonNull
  public final AppCompatImageView imvDisplay;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final View lineKeyword;

  /**
   * Typed as ConstraintLayout. The id used to find it comes from com.melnevex.shared.models.R, not
   * this module's R.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewChapter;

  @NonNull
  public final HorizontalScrollView scrollViewKeyWord;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView textViewKeywordCount;

  @NonNull
  public final TextView textViewKeywordError;

  /**
   * The id used to find it comes from com.appodeal.ads.R, not this module's R, so the layout's
   * toolbar must carry the id value held in that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEbookIntro;

  @NonNull
  public final TextView tvEbookName;

  @NonNull
  public final TextView tvImageCoverDesc;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final TextView tvKeyWord;

  @NonNull
  public final TextView tvNovelName;

  @NonNull
  public final TextView tvSelectChapter;

  @NonNull
  public final TextView tvSelectCtrl;

  @NonNull
  public final TextView tvSelectDesc;

  @NonNull
  public final TextView tvTextAddNew;

  @NonNull
  public final TextView tvTotalChapter;

  @NonNull
  public final TextView tvTxtFromEbook;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningError;

  @NonNull
  public final TextView tvWarningResult;

  @NonNull
  public final View vLineToolbar;

  @NonNull
  public final View vSpaceCategory;

  @NonNull
  public final View vSpaceIntro;

  @NonNull
  public final View vSpaceWarning;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Assigns each argument to the field of the same name with no checks; within this file, bind is
   * the caller that guarantees every argument is a view actually found in the layout, passed in
   * the declared order.
   */
  public ActivityImportEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToMyStory, @NonNull LinearLayout btnSave, @NonNull CardView cardCover,
      @NonNull ChipGroup chipGroup, @NonNull ChipGroup chipGroupKeyWord,
      @NonNull HorizontalScrollView chipScrollView, @NonNull ConstraintLayout clDisplay,
      @NonNull ConstraintLayout containerRoot,
      @NonNull AppCompatEditText editTextContentWarning, @NonNull AppCompatEditText editTextKeyword,
      @NonNull EditText edtEbookTitle, @NonNull ImageView imageCover,
      @NonNull ImageView imageViewBack, @NonNull CardView imgCover,
      @NonNull AppCompatImageView imvDisplay, @NonNull ImageView imvInfo,
      @NonNull FrameLayout layoutCover, @NonNull View lineKeyword,
      @NonNull ConstraintLayout linearLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewChapter, @NonNull HorizontalScrollView scrollViewKeyWord,
      @NonNull Spinner spinnerCategory, @NonNull TextView textViewHeader,
      @NonNull TextView textViewKeywordCount, @NonNull TextView textViewKeywordError,
      @NonNull Toolbar toolbar, @NonNull TextView tvCategory, @NonNull TextView tvEbookIntro,
      @NonNull TextView tvEbookName, @NonNull TextView tvImageCoverDesc, @NonNull TextView tvIntro,
      @NonNull DrawableTextView tvIntroAdd, @NonNull TextView tvKeyWord,
      @NonNull TextView tvNovelName, @NonNull TextView tvSelectChapter,
      @NonNull TextView tvSelectCtrl, @NonNull TextView tvSelectDesc,
      @NonNull TextView tvTextAddNew, @NonNull TextView tvTotalChapter,
      @NonNull TextView tvTxtFromEbook, @NonNull TextView tvWarning,
      @NonNull TextView tvWarningError, @NonNull TextView tvWarningResult,
      @NonNull View vLineToolbar, @NonNull View vSpaceCategory, @NonNull View vSpaceIntro,
      @NonNull View vSpaceWarning, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.btnGoToMyStory = btnGoToMyStory;
    this.btnSave = btnSave;
    this.cardCover = cardCover;
    this.chipGroup = chipGroup;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.chipScrollView = chipScrollView;
    this.clDisplay = clDisplay;
    this.containerRoot = containerRoot;
    this.editTextContentWarning = editTextContentWarning;
    this.editTextKeyword = editTextKeyword;
    this.edtEbookTitle = edtEbookTitle;
    this.imageCover = imageCover;
    this.imageViewBack = imageViewBack;
    this.imgCover = imgCover;
    this.imvDisplay = imvDisplay;
    this.imvInfo = imvInfo;
    this.layoutCover = layoutCover;
    this.lineKeyword = lineKeyword;
    this.linearLayout = linearLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewChapter = recyclerViewChapter;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.spinnerCategory = spinnerCategory;
    this.textViewHeader = textViewHeader;
    this.textViewKeywordCount = textViewKeywordCount;
    this.textViewKeywordError = textViewKeywordError;
    this.toolbar = toolbar;
    this.tvCategory = tvCategory;
    this.tvEbookIntro = tvEbookIntro;
    this.tvEbookName = tvEbookName;
    this.tvImageCoverDesc = tvImageCoverDesc;
    this.tvIntro = tvIntro;
    this.tvIntroAdd = tvIntroAdd;
    this.tvKeyWord = tvKeyWord;
    this.tvNovelName = tvNovelName;
    this.tvSelectChapter = tvSelectChapter;
    this.tvSelectCtrl = tvSelectCtrl;
    this.tvSelectDesc = tvSelectDesc;
    this.tvTextAddNew = tvTextAddNew;
    this.tvTotalChapter = tvTotalChapter;
    this.tvTxtFromEbook = tvTxtFromEbook;
    this.tvWarning = tvWarning;
    this.tvWarningError = tvWarningError;
    this.tvWarningResult = tvWarningResult;
    this.vLineToolbar = vLineToolbar;
    this.vSpaceCategory = vSpaceCategory;
    this.vSpaceIntro = vSpaceIntro;
    this.vSpaceWarning = vSpaceWarning;
    this.viewSwitcher = viewSwitcher;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout; bind's cast of the root is
   * what makes that type hold.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root are not resolved against
   * any container and nothing is attached.
   */
  @NonNull
  public static ActivityImportEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params.
    // Attaching happens separately below because LayoutInflater returns the parent, not the
    // layout's root, when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_import_ebook, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares the lookup and failure path with callers that inflate the layout themselves and call
    // bind.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree inflated from activity_import_ebook. Lookups run in a fixed
   * order; each stores its id in the shared local before searching, and the first null result
   * leaves the labelled block. If the root is not a ConstraintLayout, the call fails with
   * ClassCastException instead, once the lookups before containerRoot have passed.
   */
  @NonNull
  public static ActivityImportEbookBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is declared outside the labelled block so the
    // code after a break can still read which id failed.
    int id;
    // Any break out of this labelled block means a required view was absent. The only normal exit
    // is the return at its end, so falling out of the block always leads to the throw below.
    missingId: {
      // Each lookup below repeats this pattern: record the id, search for it, and break on null.
      id = R.id.btn_go_to_my_story;
      // Searches the root's descendants for the id, and null means the layout holds no view with
      // it. The cast to the declared type happens on assignment, so a view of a different class
      // fails with ClassCastException rather than returning null.
      Button btnGoToMyStory = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToMyStory == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.card_cover;
      CardView cardCover = ViewBindings.findChildViewById(rootView, id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_group_key_word;
      ChipGroup chipGroupKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupKeyWord == null) {
        break missingId;
      }

      id = R.id.chip_scroll_view;
      HorizontalScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.cl_display;
      ConstraintLayout clDisplay = ViewBindings.findChildViewById(rootView, id);
      if (clDisplay == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, so this local and rootView always refer to the same
      // view. The cast throws if the inflated root is not a ConstraintLayout.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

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

      id = R.id.edt_ebook_title;
      EditText edtEbookTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtEbookTitle == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imv_display;
      AppCompatImageView imvDisplay = ViewBindings.findChildViewById(rootView, id);
      if (imvDisplay == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      FrameLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.line_keyword;
      View lineKeyword = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyword == null) {
        break missingId;
      }

      // Unlike its neighbours, this lookup takes its id from the shared models package, so a
      // layout view carrying this module's id under the same name would not match if the values
      // differ.
      id = com.melnevex.shared.models.R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_chapter;
      RecyclerView recyclerViewChapter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChapter == null) {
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

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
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

      // Same pattern as the other lookups, with the id taken from com.appodeal.ads.R;
      // findChildViewById matches only on the integer value that class holds.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_ebook_intro;
      TextView tvEbookIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookIntro == null) {
        break missingId;
      }

      id = R.id.tv_ebook_name;
      TextView tvEbookName = ViewBindings.findChildViewById(rootView, id);
      if (tvEbookName == null) {
        break missingId;
      }

      id = R.id.tv_image_cover_desc;
      TextView tvImageCoverDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCoverDesc == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_intro_add;
      DrawableTextView tvIntroAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroAdd == null) {
        break missingId;
      }

      id = R.id.tv_key_word;
      TextView tvKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyWord == null) {
        break missingId;
      }

      id = R.id.tv_novel_name;
      TextView tvNovelName = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelName == null) {
        break missingId;
      }

      id = R.id.tv_select_chapter;
      TextView tvSelectChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectChapter == null) {
        break missingId;
      }

      id = R.id.tv_select_ctrl;
      TextView tvSelectCtrl = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCtrl == null) {
        break missingId;
      }

      id = R.id.tv_select_desc;
      TextView tvSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDesc == null) {
        break missingId;
      }

      id = R.id.tv_text_add_new;
      TextView tvTextAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAddNew == null) {
        break missingId;
      }

      id = R.id.tv_total_chapter;
      TextView tvTotalChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalChapter == null) {
        break missingId;
      }

      id = R.id.tv_txt_from_ebook;
      TextView tvTxtFromEbook = ViewBindings.findChildViewById(rootView, id);
      if (tvTxtFromEbook == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tv_warning_error;
      TextView tvWarningError = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningError == null) {
        break missingId;
      }

      id = R.id.tv_warning_result;
      TextView tvWarningResult = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningResult == null) {
        break missingId;
      }

      id = R.id.v_line_toolbar;
      View vLineToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vLineToolbar == null) {
        break missingId;
      }

      id = R.id.v_space_category;
      View vSpaceCategory = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceCategory == null) {
        break missingId;
      }

      id = R.id.v_space_intro;
      View vSpaceIntro = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceIntro == null) {
        break missingId;
      }

      id = R.id.v_space_warning;
      View vSpaceWarning = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceWarning == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every local passed to the constructor below is non-null.
      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again here, which
      // cannot fail because the earlier cast for containerRoot already succeeded on the same
      // object.
      return new ActivityImportEbookBinding((ConstraintLayout) rootView, btnGoToMyStory, btnSave,
          cardCover, chipGroup, chipGroupKeyWord, chipScrollView, clDisplay, containerRoot,
          editTextContentWarning, editTextKeyword, edtEbookTitle, imageCover, imageViewBack,
          imgCover, imvDisplay, imvInfo, layoutCover, lineKeyword, linearLayout, nestedScrollView,
          recyclerViewChapter, scrollViewKeyWord, spinnerCategory, textViewHeader,
          textViewKeywordCount, textViewKeywordError, toolbar, tvCategory, tvEbookIntro,
          tvEbookName, tvImageCoverDesc, tvIntro, tvIntroAdd, tvKeyWord, tvNovelName,
          tvSelectChapter, tvSelectCtrl, tvSelectDesc, tvTextAddNew, tvTotalChapter,
          tvTxtFromEbook, tvWarning, tvWarningError, tvWarningResult, vLineToolbar, vSpaceCategory,
          vSpaceIntro, vSpaceWarning, viewSwitcher);
    }
    // id still holds the value set just before the failed lookup, so the message names the first
    // missing view in lookup order. For example, if btn_save is absent but btn_go_to_my_story is
    // present, the message ends with the full resource name of R.id.btn_save, in the
    // package:id/btn_save form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing view is reported per call, even when several are absent, since the search
    // stops at the first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
