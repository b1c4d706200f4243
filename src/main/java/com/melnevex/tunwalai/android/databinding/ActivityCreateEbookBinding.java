/*
 * Holds typed references to the views of the create-ebook layout and produces them either by
 * inflating that layout or by binding a view tree that already exists. Both inflate overloads end
 * in bind, which looks up each required child by ID in a fixed sequence and stops at the first one
 * that is absent. On success it returns one holder whose fields are set once by the constructor
 * and never change. On failure it throws a NullPointerException that names the missing ID. The
 * root given to bind must be a ConstraintLayout, because bind casts it to that type for both the
 * root field and the container field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * Every field is final and is assigned exactly once by the constructor, so callers can read the
 * views through this holder but cannot replace them.
 */
public final class ActivityCreateEbookBinding implements ViewBinding {
  /**
   * The top view of the inflated layout and the value getRoot returns; when the holder is built
   * through bind, containerRoot refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  /**
   * Not looked up by ID: bind fills this with the root view itself. It differs from rootView only
   * if the public constructor is called directly with different arguments.
   */
  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final AppCompatEditText editTextKeyword;

  @NonNull
  public final EditText edtEbookTitle;

  @NonNull
  public final AppCompatEditText edtEbookWarning;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final CardView imgCover;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final View lineKeyword;

  /**
   * Typed as a ConstraintLayout under this name. Its ID constant comes from the R class in
   * com.melnevex.shared.models rather than from this app's R class.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final NestedScrollView nestedScrollV;

  @NonNull
  public final HorizontalScrollView scrollViewContentWarning;

  @NonNull
  public final HorizontalScrollView scrollViewKeyWord;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView textViewKeywordCount;

  @NonNull
  public final TextView textViewKeywordError;

  /**
   * Its ID constant comes from an R class in a library package outside this app, not from the
   * app's own R class.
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

  /**
   * Declared as the app's DrawableTextView type, so a view with this ID that has any other class
   * makes bind throw ClassCastException at assignment.
   */
  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final TextView tvKeyWord;

  @NonNull
  public final DrawableTextView tvTextAddNew;

  @NonNull
  public final TextView tvTextChangeCover;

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
  public final View vSpaceTitle;

  @NonNull
  public final View vSpaceWarning;

  public ActivityCreateEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroupContentWarning, @NonNull ChipGroup chipGroupKeyWord,
      @NonNull ConstraintLayout containerRoot, @NonNull AppCompatEditText editTextKeyword,
      @NonNull EditText edtEbookTitle, @NonNull AppCompatEditText edtEbookWarning,
      @NonNull ImageView imageCover, @NonNull CardView imgCover, @NonNull ImageView imvInfo,
      @NonNull FrameLayout layoutCover, @NonNull View lineKeyword,
      @NonNull ConstraintLayout linearLayout, @NonNull NestedScrollView nestedScrollV,
      @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord, @NonNull Spinner spinnerCategory,
      @NonNull TextView textViewKeywordCount, @NonNull TextView textViewKeywordError,
      @NonNull Toolbar toolbar, @NonNull TextView tvCategory, @NonNull TextView tvEbookIntro,
      @NonNull TextView tvEbookName, @NonNull TextView tvImageCoverDesc, @NonNull TextView tvIntro,
      @NonNull DrawableTextView tvIntroAdd, @NonNull TextView tvKeyWord,
      @NonNull DrawableTextView tvTextAddNew, @NonNull TextView tvTextChangeCover,
      @NonNull TextView tvWarning, @NonNull TextView tvWarningError,
      @NonNull TextView tvWarningResult, @NonNull View vLineToolbar, @NonNull View vSpaceCategory,
      @NonNull View vSpaceIntro, @NonNull View vSpaceTitle, @NonNull View vSpaceWarning) {
    this.rootView = rootView;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.containerRoot = containerRoot;
    this.editTextKeyword = editTextKeyword;
    this.edtEbookTitle = edtEbookTitle;
    this.edtEbookWarning = edtEbookWarning;
    this.imageCover = imageCover;
    this.imgCover = imgCover;
    this.imvInfo = imvInfo;
    this.layoutCover = layoutCover;
    this.lineKeyword = lineKeyword;
    this.linearLayout = linearLayout;
    this.nestedScrollV = nestedScrollV;
    this.scrollViewContentWarning = scrollViewContentWarning;
    this.scrollViewKeyWord = scrollViewKeyWord;
    this.spinnerCategory = spinnerCategory;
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
    this.tvTextAddNew = tvTextAddNew;
    this.tvTextChangeCover = tvTextChangeCover;
    this.tvWarning = tvWarning;
    this.tvWarningError = tvWarningError;
    this.tvWarningResult = tvWarningResult;
    this.vLineToolbar = vLineToolbar;
    this.vSpaceCategory = vSpaceCategory;
    this.vSpaceIntro = vSpaceIntro;
    this.vSpaceTitle = vSpaceTitle;
    this.vSpaceWarning = vSpaceWarning;
  }

  /**
   * Implements ViewBinding by returning the stored root; for a holder built by bind, this is the
   * same view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the root element have no container to be
   * resolved against.
   */
  @NonNull
  public static ActivityCreateEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityCreateEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to that
    // parent without adding the view. The inflater then returns the layout's own root rather than
    // the parent, which is what bind needs; the add is done separately below.
    View root = inflater.inflate(R.layout.activity_create_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks an existing view tree against the IDs this layout requires. A view whose type differs
   * from the declared field type fails with ClassCastException when it is assigned.
   */
  @NonNull
  public static ActivityCreateEbookBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for use in the error message.
    int id;
    // A labeled block used as an early exit. Any failed lookup breaks to the code after the block
    // and skips the return, so reaching the return means every lookup succeeded.
    missingId: {
      // findChildViewById searches the views below the root, not the root itself. A null result
      // means no view in this tree has the ID.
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

      // The root itself is used here, because findChildViewById never tests the root view. This
      // cast runs before most of the lookups, so a root of another type fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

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

      id = R.id.edt_ebook_warning;
      AppCompatEditText edtEbookWarning = ViewBindings.findChildViewById(rootView, id);
      if (edtEbookWarning == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CardView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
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

      // The ID is taken from com.melnevex.shared.models.R, not from this app's R class; the lookup
      // and the null check work the same way as for the other views.
      id = com.melnevex.shared.models.R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_v;
      NestedScrollView nestedScrollV = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollV == null) {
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

      id = R.id.tv_text_add_new;
      DrawableTextView tvTextAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAddNew == null) {
        break missingId;
      }

      id = R.id.tv_text_change_cover;
      TextView tvTextChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvTextChangeCover == null) {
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

      id = R.id.v_space_title;
      View vSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceTitle == null) {
        break missingId;
      }

      // This is the last lookup. Only once it passes are all 35 looked-up views known to be
      // non-null.
      id = R.id.v_space_warning;
      View vSpaceWarning = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceWarning == null) {
        break missingId;
      }

      // rootView is passed in both the first and the fourth argument positions: once as itself and
      // once through containerRoot.
      return new ActivityCreateEbookBinding((ConstraintLayout) rootView, chipGroupContentWarning,
          chipGroupKeyWord, containerRoot, editTextKeyword, edtEbookTitle, edtEbookWarning,
          imageCover, imgCover, imvInfo, layoutCover, lineKeyword, linearLayout, nestedScrollV,
          scrollViewContentWarning, scrollViewKeyWord, spinnerCategory, textViewKeywordCount,
          textViewKeywordError, toolbar, tvCategory, tvEbookIntro, tvEbookName, tvImageCoverDesc,
          tvIntro, tvIntroAdd, tvKeyWord, tvTextAddNew, tvTextChangeCover, tvWarning,
          tvWarningError, tvWarningResult, vLineToolbar, vSpaceCategory, vSpaceIntro, vSpaceTitle,
          vSpaceWarning);
    }
    // Reached only through a break, with id still holding the failed lookup's ID. For example, if
    // tv_warning is absent, every lookup before it succeeds, id equals R.id.tv_warning when the
    // break runs, and the message ends with that entry's full resource name. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
