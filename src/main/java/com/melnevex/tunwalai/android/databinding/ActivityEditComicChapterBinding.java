/*
 * Holds typed references to the views of the chapter-editing screen's layout, so callers can reach
 * them without repeating id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or calls bind on a root that is already inflated. bind
 * looks up each required id under the root in turn and wraps the included key-coin layout in its
 * own binding. It then passes everything to the constructor, whose final fields never change
 * afterwards. If a required view is absent, no binding is built and bind throws a
 * NullPointerException naming the first missing id in lookup order.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.WriterNoteEditorView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every field is final
 * and set once by the constructor, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityEditComicChapterBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts from the View it receives only after every child
   * lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAddFile;

  @NonNull
  public final MaterialButton buttonChooseImages;

  @NonNull
  public final TextView buttonShowDetail;

  @NonNull
  public final EditText editTextChapterTitle;

  @NonNull
  public final FloatingActionButton fabAddFile;

  /**
   * A ConstraintLayout Group, which applies visibility to the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ImageView imageViewEmptyNoom;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView labelEmptyDesc1;

  @NonNull
  public final TextView labelEmptyDesc2;

  @NonNull
  public final TextView labelUploadImages;

  @NonNull
  public final ConstraintLayout layoutChapterDescription;

  /**
   * This is the binding of an included layout rather than a view; its own fields reach the views
   * inside that include, whose root is the view found under layout_edit_story_key_coin.
   */
  @NonNull
  public final LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineKeyCoin;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView menuContent;

  @NonNull
  public final TextView menuPublish;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * bind finds this view through an id constant from a dependency's R class, not the app's, so the
   * layout's RecyclerView must carry the id value that constant holds.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewDefaultReadingMode;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewEdit;

  @NonNull
  public final TextView textViewSorting;

  /**
   * Looked up through the same dependency R class as recyclerView, so the same id rule applies.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WriterNoteEditorView writerNoteView;

  public ActivityEditComicChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAddFile, @NonNull MaterialButton buttonChooseImages,
      @NonNull TextView buttonShowDetail, @NonNull EditText editTextChapterTitle,
      @NonNull FloatingActionButton fabAddFile, @NonNull Group groupData,
      @NonNull AppCompatImageView imageViewBack, @NonNull ImageView imageViewEmptyNoom,
      @NonNull ImageView imgSave, @NonNull TextView labelEmptyDesc1,
      @NonNull TextView labelEmptyDesc2, @NonNull TextView labelUploadImages,
      @NonNull ConstraintLayout layoutChapterDescription,
      @NonNull LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin,
      @NonNull ConstraintLayout layoutEmpty, @NonNull View lineBottom, @NonNull View lineKeyCoin,
      @NonNull View lineTop, @NonNull ImageView menuContent, @NonNull TextView menuPublish,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewCount, @NonNull TextView textViewDefaultReadingMode,
      @NonNull TextView textViewDescription1, @NonNull TextView textViewDescription2,
      @NonNull TextView textViewEdit, @NonNull TextView textViewSorting, @NonNull Toolbar toolbar,
      @NonNull WriterNoteEditorView writerNoteView) {
    this.rootView = rootView;
    this.buttonAddFile = buttonAddFile;
    this.buttonChooseImages = buttonChooseImages;
    this.buttonShowDetail = buttonShowDetail;
    this.editTextChapterTitle = editTextChapterTitle;
    this.fabAddFile = fabAddFile;
    this.groupData = groupData;
    this.imageViewBack = imageViewBack;
    this.imageViewEmptyNoom = imageViewEmptyNoom;
    this.imgSave = imgSave;
    this.labelEmptyDesc1 = labelEmptyDesc1;
    this.labelEmptyDesc2 = labelEmptyDesc2;
    this.labelUploadImages = labelUploadImages;
    this.layoutChapterDescription = layoutChapterDescription;
    this.layoutEditStoryKeyCoin = layoutEditStoryKeyCoin;
    this.layoutEmpty = layoutEmpty;
    this.lineBottom = lineBottom;
    this.lineKeyCoin = lineKeyCoin;
    this.lineTop = lineTop;
    this.menuContent = menuContent;
    this.menuPublish = menuPublish;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.textViewCount = textViewCount;
    this.textViewDefaultReadingMode = textViewDefaultReadingMode;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewEdit = textViewEdit;
    this.textViewSorting = textViewSorting;
    this.toolbar = toolbar;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, no LayoutParams are built for the
   * root, so its layout_ attributes from XML are not applied and nothing is attached.
   */
  @NonNull
  public static ActivityEditComicChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditComicChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the call returns the layout's own root rather than
    // the parent, which is what bind needs. The parent, when given, only supplies LayoutParams,
    // and attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_edit_comic_chapter, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whoever inflated it. Lookups run in field order
   * and stop at the first one that fails.
   */
  @NonNull
  public static ActivityEditComicChapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block holds the only success path, because every null check breaks out of it
    // and skips the return. Code after the block therefore runs only with id set to the first view
    // not found. For example, if button_add_file is found but button_choose_images is not, the
    // second check breaks out with id set to button_choose_images, and none of the later ids is
    // looked up.
    missingId: {
      id = R.id.button_add_file;
      MaterialButton buttonAddFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddFile == null) {
        break missingId;
      }

      id = R.id.button_choose_images;
      MaterialButton buttonChooseImages = ViewBindings.findChildViewById(rootView, id);
      if (buttonChooseImages == null) {
        break missingId;
      }

      id = R.id.button_show_detail;
      TextView buttonShowDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowDetail == null) {
        break missingId;
      }

      id = R.id.edit_text_chapter_title;
      EditText editTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextChapterTitle == null) {
        break missingId;
      }

      id = R.id.fab_add_file;
      FloatingActionButton fabAddFile = ViewBindings.findChildViewById(rootView, id);
      if (fabAddFile == null) {
        break missingId;
      }

      id = R.id.group_data;
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_empty_noom;
      ImageView imageViewEmptyNoom = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyNoom == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.label_empty_desc_1;
      TextView labelEmptyDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyDesc1 == null) {
        break missingId;
      }

      id = R.id.label_empty_desc_2;
      TextView labelEmptyDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (labelEmptyDesc2 == null) {
        break missingId;
      }

      id = R.id.label_upload_images;
      TextView labelUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (labelUploadImages == null) {
        break missingId;
      }

      id = R.id.layout_chapter_description;
      ConstraintLayout layoutChapterDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterDescription == null) {
        break missingId;
      }

      id = R.id.layout_edit_story_key_coin;
      // Found as a plain View because the include is typed by its own binding, not here.
      View layoutEditStoryKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditStoryKeyCoin == null) {
        break missingId;
      }
      // The include's root is wrapped in its own binding here, before the remaining ids are
      // checked. The constructor receives this binding rather than the raw view.
      LayoutEditStoryKeyCoinBinding binding_layoutEditStoryKeyCoin = LayoutEditStoryKeyCoinBinding.bind(layoutEditStoryKeyCoin);

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_key_coin;
      View lineKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (lineKeyCoin == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.menu_content;
      ImageView menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.menu_publish;
      TextView menuPublish = ViewBindings.findChildViewById(rootView, id);
      if (menuPublish == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // If the layout's RecyclerView uses an id whose value differs from this dependency constant,
      // the lookup returns null and bind throws with this id's name.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_default_reading_mode;
      TextView textViewDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDefaultReadingMode == null) {
        break missingId;
      }

      id = R.id.text_view_description_1;
      TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.text_view_description_2;
      TextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      id = R.id.text_view_edit;
      TextView textViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (textViewEdit == null) {
        break missingId;
      }

      id = R.id.text_view_sorting;
      TextView textViewSorting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSorting == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.writer_note_view;
      WriterNoteEditorView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Because every lookup has already
      // succeeded at this point, a root of another type fails here with a ClassCastException
      // rather than the missing-view exception.
      return new ActivityEditComicChapterBinding((ConstraintLayout) rootView, buttonAddFile,
          buttonChooseImages, buttonShowDetail, editTextChapterTitle, fabAddFile, groupData,
          imageViewBack, imageViewEmptyNoom, imgSave, labelEmptyDesc1, labelEmptyDesc2,
          labelUploadImages, layoutChapterDescription, binding_layoutEditStoryKeyCoin, layoutEmpty,
          lineBottom, lineKeyCoin, lineTop, menuContent, menuPublish, nestedScrollView, recyclerView,
          textViewCount, textViewDefaultReadingMode, textViewDescription1, textViewDescription2,
          textViewEdit, textViewSorting, toolbar, writerNoteView);
    }
    // This runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing button_add_file is reported by that resource name
    // rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind or inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
