/*
 * Holds direct references to the views that the novel editor screen's layout needs, so callers
 * reach them as typed fields instead of repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind resolves each child id in a fixed order and fails fast
 * with the name of the first id it cannot find. Two included sub-layouts are wrapped in their own
 * binding objects, and layoutRoot is the same object as rootView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.databinding.SocialAddComponentBinding;
import com.melnevex.library.writer.novel.editor.WriterEditText;
import com.melnevex.library.writer.novel.editor.WriterToolbarView;
import com.melnevex.library.writer.novel.widget.WidgetScrollView;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.WriterNoteEditorView;

public final class ActivityEditorNovelBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout; getRoot returns it, and layoutRoot refers to this same
   * instance.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WriterEditText editText;

  @NonNull
  public final EditText editTextChapterTitle;

  @NonNull
  public final WriterToolbarView editorToolbar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FrameLayout frameShadow;

  @NonNull
  public final AppCompatImageView imageViewBack;

  @NonNull
  public final ImageView imgSave;

  /**
   * Binding for an included layout, so its inner views are reached through this object rather than
   * as fields of this class.
   */
  @NonNull
  public final SocialAddComponentBinding layoutAddComponent;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Also an included layout held as its own binding; bind resolves it after finding the include's
   * root view.
   */
  @NonNull
  public final LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin;

  @NonNull
  public final LinearLayout layoutFunction;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final View line;

  @NonNull
  public final View lineTop;

  @NonNull
  public final ImageView menuContent;

  @NonNull
  public final TextView menuPublish;

  @NonNull
  public final WidgetScrollView scrollview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final WriterNoteEditorView writerNoteView;

  /**
   * Only stores the given views and does no lookup or check; bind is the path that confirms each
   * view exists before calling it.
   */
  public ActivityEditorNovelBinding(@NonNull LinearLayout rootView, @NonNull WriterEditText editText,
      @NonNull EditText editTextChapterTitle, @NonNull WriterToolbarView editorToolbar,
      @NonNull FrameLayout frameContainer, @NonNull FrameLayout frameShadow,
      @NonNull AppCompatImageView imageViewBack, @NonNull ImageView imgSave,
      @NonNull SocialAddComponentBinding layoutAddComponent, @NonNull LinearLayout layoutContainer,
      @NonNull LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin,
      @NonNull LinearLayout layoutFunction, @NonNull LinearLayout layoutRoot, @NonNull View line,
      @NonNull View lineTop, @NonNull ImageView menuContent, @NonNull TextView menuPublish,
      @NonNull WidgetScrollView scrollview, @NonNull Toolbar toolbar, @NonNull TextView txtCount,
      @NonNull WriterNoteEditorView writerNoteView) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextChapterTitle = editTextChapterTitle;
    this.editorToolbar = editorToolbar;
    this.frameContainer = frameContainer;
    this.frameShadow = frameShadow;
    this.imageViewBack = imageViewBack;
    this.imgSave = imgSave;
    this.layoutAddComponent = layoutAddComponent;
    this.layoutContainer = layoutContainer;
    this.layoutEditStoryKeyCoin = layoutEditStoryKeyCoin;
    this.layoutFunction = layoutFunction;
    this.layoutRoot = layoutRoot;
    this.line = line;
    this.lineTop = lineTop;
    this.menuContent = menuContent;
    this.menuPublish = menuPublish;
    this.scrollview = scrollview;
    this.toolbar = toolbar;
    this.txtCount = txtCount;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorNovelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_ attributes are not applied and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so parent still supplies layout
    // params while attaching is done separately below; bind then works on the root alone either
    // way.
    View root = inflater.inflate(R.layout.activity_editor_novel, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditorNovelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    // Each step assigns id before its lookup so that on a break id still names the view that
    // failed; views are checked in this order, so only the first missing one is reported.
    missingId: {
      id = R.id.editText;
      // findChildViewById searches the views below rootView, not rootView itself, and the result
      // is cast to the declared type by the assignment.
      WriterEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_chapter_title;
      EditText editTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextChapterTitle == null) {
        break missingId;
      }

      id = R.id.editorToolbar;
      WriterToolbarView editorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbar == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_shadow;
      FrameLayout frameShadow = ViewBindings.findChildViewById(rootView, id);
      if (frameShadow == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      AppCompatImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.layout_add_component;
      View layoutAddComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddComponent == null) {
        break missingId;
      }
      // The included layout's root is found first, then its own bind resolves its inner views; an
      // exception thrown by that nested bind propagates out of this method unchanged.
      SocialAddComponentBinding binding_layoutAddComponent = SocialAddComponentBinding.bind(layoutAddComponent);

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_edit_story_key_coin;
      View layoutEditStoryKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditStoryKeyCoin == null) {
        break missingId;
      }
      LayoutEditStoryKeyCoinBinding binding_layoutEditStoryKeyCoin = LayoutEditStoryKeyCoinBinding.bind(layoutEditStoryKeyCoin);

      id = R.id.layout_function;
      LinearLayout layoutFunction = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunction == null) {
        break missingId;
      }

      // No lookup here: layoutRoot is taken to be the root itself, which findChildViewById would
      // not search, so the root is cast and reused; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.scrollview;
      WidgetScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The toolbar id is read from a library package's R class rather than this app's R; it is
      // looked up like the others and must match the toolbar's id in this layout.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.writer_note_view;
      WriterNoteEditorView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the two included layouts go in as their binding
      // objects, not as raw views.
      return new ActivityEditorNovelBinding((LinearLayout) rootView, editText, editTextChapterTitle,
          editorToolbar, frameContainer, frameShadow, imageViewBack, imgSave,
          binding_layoutAddComponent, layoutContainer, binding_layoutEditStoryKeyCoin,
          layoutFunction, layoutRoot, line, lineTop, menuContent, menuPublish, scrollview, toolbar,
          txtCount, writerNoteView);
    }
    // getResourceName turns the int id into a readable package:id/name string; for example, an
    // absent chapter title field gives a message ending in id/edit_text_chapter_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
