/*
 * Collects the views of a screen for editing an ebook's cover, title, category, keywords and
 * content warnings into one object of typed final fields, so callers reach each widget without
 * repeated lookups. Callers get an instance from inflate, which builds the layout and passes its
 * root to bind, or call bind directly on a root view they already hold. bind searches the root's
 * descendants by id in a fixed order and stops at the first one absent, throwing an exception that
 * names that id. getRoot returns the top-level ConstraintLayout, which every other field either is
 * or sits beneath.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * All fields are final and set once in the constructor, so an instance reflects the view tree as
 * it stood when bind ran; views added to the tree later are not picked up.
 */
public final class ActivityChangeCoverEbookDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the given root to ConstraintLayout, so a layout whose
   * root has another type fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final TextView buttonDeleteEbook;

  @NonNull
  public final ChipGroup chipGroupContentWarning;

  @NonNull
  public final ChipGroup chipGroupKeyWord;

  /**
   * Same object as rootView: bind fills it by casting the root instead of looking up an id, so it
   * can never be the missing view.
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
  public final ImageView imageViewBack;

  @NonNull
  public final CardView imgCover;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final TextView labelKeyWord;

  @NonNull
  public final FrameLayout layoutCover;

  @NonNull
  public final View lineKeyword;

  /**
   * Typed as a ConstraintLayout; its id is read from the R class of a separate shared models
   * package rather than this module's R, so the layout must use that shared id.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final HorizontalScrollView scrollViewContentWarning;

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
   * Its id is read from a library's R class rather than this module's, so the layout's toolbar
   * must be declared with that library id for bind to find it.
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
   * Uses the app's own DrawableTextView type, so the element with id tv_intro_add in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final DrawableTextView tvIntroAdd;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTextAddNew;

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

  /**
   * Stores each view exactly as passed, with no checks; bind is the path that guarantees none is
   * null, so code calling this constructor directly must supply a real view for every parameter.
   */
  public ActivityChangeCoverEbookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull TextView buttonDeleteEbook,
      @NonNull ChipGroup chipGroupContentWarning, @NonNull ChipGroup chipGroupKeyWord,
      @NonNull ConstraintLayout containerRoot, @NonNull AppCompatEditText editTextKeyword,
      @NonNull EditText edtEbookTitle, @NonNull AppCompatEditText edtEbookWarning,
      @NonNull ImageView imageCover, @NonNull ImageView imageViewBack, @NonNull CardView imgCover,
      @NonNull ImageView imvInfo, @NonNull TextView labelKeyWord,
      @NonNull FrameLayout layoutCover, @NonNull View lineKeyword,
      @NonNull ConstraintLayout linearLayout, @NonNull ScrollView scrollViewContainer,
      @NonNull HorizontalScrollView scrollViewContentWarning,
      @NonNull HorizontalScrollView scrollViewKeyWord, @NonNull Spinner spinnerCategory,
      @NonNull TextView textViewHeader, @NonNull TextView textViewKeywordCount,
      @NonNull TextView textViewKeywordError, @NonNull Toolbar toolbar,
      @NonNull TextView tvCategory, @NonNull TextView tvEbookIntro, @NonNull TextView tvEbookName,
      @NonNull TextView tvImageCoverDesc, @NonNull TextView tvIntro,
      @NonNull DrawableTextView tvIntroAdd, @NonNull TextView tvSave,
      @NonNull TextView tvTextAddNew, @NonNull TextView tvWarning,
      @NonNull TextView tvWarningError, @NonNull TextView tvWarningResult,
      @NonNull View vLineToolbar, @NonNull View vSpaceCategory, @NonNull View vSpaceIntro,
      @NonNull View vSpaceTitle, @NonNull View vSpaceWarning) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.buttonDeleteEbook = buttonDeleteEbook;
    this.chipGroupContentWarning = chipGroupContentWarning;
    this.chipGroupKeyWord = chipGroupKeyWord;
    this.containerRoot = containerRoot;
    this.editTextKeyword = editTextKeyword;
    this.edtEbookTitle = edtEbookTitle;
    this.edtEbookWarning = edtEbookWarning;
    this.imageCover = imageCover;
    this.imageViewBack = imageViewBack;
    this.imgCover = imgCover;
    this.imvInfo = imvInfo;
    this.labelKeyWord = labelKeyWord;
    this.layoutCover = layoutCover;
    this.lineKeyword = lineKeyword;
    this.linearLayout = linearLayout;
    this.scrollViewContainer = scrollViewContainer;
    this.scrollViewContentWarning = scrollViewContentWarning;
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
    this.tvSave = tvSave;
    this.tvTextAddNew = tvTextAddNew;
    this.tvWarning = tvWarning;
    this.tvWarningError = tvWarningError;
    this.tvWarningResult = tvWarningResult;
    this.vLineToolbar = vLineToolbar;
    this.vSpaceCategory = vSpaceCategory;
    this.vSpaceIntro = vSpaceIntro;
    this.vSpaceTitle = vSpaceTitle;
    this.vSpaceWarning = vSpaceWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as containerRoot; returning it through the ViewBinding interface lets generic
    // code reach the root without knowing this class.
    return rootView;
  }

  @NonNull
  public static ActivityChangeCoverEbookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout_ attributes have no parent to build
    // LayoutParams from, so they take effect only once the caller adds the root somewhere with
    // suitable params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCoverEbookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so it can build LayoutParams for the root, but never lets the inflater attach,
    // because an attaching inflate returns the parent instead of the layout's root, and bind needs
    // the root.
    View root = inflater.inflate(R.layout.activity_change_cover_ebook_detail, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so lookups search the same subtree whether or not it
    // was added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in field order and returns a binding only if
   * every lookup succeeds. Example: if btn_save is found but button_delete_ebook is not, the block
   * exits at the second check with id still holding R.id.button_delete_ebook, and the exception
   * reports that id's resource name.
   */
  @NonNull
  public static ActivityChangeCoverEbookDetailBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing.
    int id;
    // Each check stores its id in the outer variable before searching, because the code after the
    // block sees only id, not which local came back null.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById returns null when no descendant carries the id; assigning its result to
      // a typed local casts it, so a view of the wrong class under a known id throws
      // ClassCastException instead of taking the missing-view path.
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.button_delete_ebook;
      TextView buttonDeleteEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteEbook == null) {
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

      // No lookup here: the root itself is reused, and this cast runs before the remaining
      // lookups, so a root of the wrong type fails even if later views are present.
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

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.label_key_word;
      TextView labelKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyWord == null) {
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

      // Ids from another package's R class are still plain ints at run time, so this lookup
      // succeeds only if the layout assigns that same shared id.
      id = com.melnevex.shared.models.R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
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

      // The toolbar id comes from a library's R class; when several views could share such a
      // common id, the lookup returns whichever match findChildViewById reaches first under
      // rootView.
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
      // The local's type is DrawableTextView, so the cast on this assignment fails for a plain
      // TextView even though the id exists.
      DrawableTextView tvIntroAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroAdd == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_text_add_new;
      TextView tvTextAddNew = ViewBindings.findChildViewById(rootView, id);
      if (tvTextAddNew == null) {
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

      id = R.id.v_space_warning;
      View vSpaceWarning = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceWarning == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every field of a returned instance
      // is non-null and no partly filled binding is ever returned.
      return new ActivityChangeCoverEbookDetailBinding((ConstraintLayout) rootView, btnSave,
          buttonDeleteEbook, chipGroupContentWarning, chipGroupKeyWord, containerRoot,
          editTextKeyword, edtEbookTitle, edtEbookWarning, imageCover, imageViewBack, imgCover,
          imvInfo, labelKeyWord, layoutCover, lineKeyword, linearLayout, scrollViewContainer,
          scrollViewContentWarning, scrollViewKeyWord, spinnerCategory, textViewHeader,
          textViewKeywordCount, textViewKeywordError, toolbar, tvCategory, tvEbookIntro, tvEbookName,
          tvImageCoverDesc, tvIntro, tvIntroAdd, tvSave, tvTextAddNew, tvWarning, tvWarningError,
          tvWarningResult, vLineToolbar, vSpaceCategory, vSpaceIntro, vSpaceTitle, vSpaceWarning);
    }
    // getResourceName turns the int id into a readable package:type/entry string; it can itself
    // throw Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException whose message carries that resource name,
    // letting the absent view be identified from the message alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
