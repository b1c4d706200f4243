/*
 * Binds the views of a create-story sheet that offers two choices, chat and novel. Each choice is
 * a ConstraintLayout with an image and two lines of text, and the sheet also has a title and a
 * TextView that serves as the create-chapter control. bind locates the ten views by id beneath a
 * ConstraintLayout root and returns them in final fields alongside that root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class BottomSheetCreateStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so any press handling goes through the ordinary View click listener.
   */
  @NonNull
  public final TextView buttonCreateChapter;

  @NonNull
  public final ImageView imageCreateChat;

  @NonNull
  public final ImageView imageCreateNovel;

  @NonNull
  public final ConstraintLayout layoutCreateChat;

  @NonNull
  public final ConstraintLayout layoutCreateNovel;

  @NonNull
  public final TextView textChat1;

  @NonNull
  public final TextView textChat2;

  @NonNull
  public final TextView textNovel1;

  @NonNull
  public final TextView textNovel2;

  @NonNull
  public final TextView title;

  /**
   * Assigns references without validation; callers normally obtain instances through bind, which
   * checks each view first.
   */
  public BottomSheetCreateStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonCreateChapter, @NonNull ImageView imageCreateChat,
      @NonNull ImageView imageCreateNovel, @NonNull ConstraintLayout layoutCreateChat,
      @NonNull ConstraintLayout layoutCreateNovel, @NonNull TextView textChat1,
      @NonNull TextView textChat2, @NonNull TextView textNovel1, @NonNull TextView textNovel2,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCreateChapter = buttonCreateChapter;
    this.imageCreateChat = imageCreateChat;
    this.imageCreateNovel = imageCreateNovel;
    this.layoutCreateChat = layoutCreateChat;
    this.layoutCreateNovel = layoutCreateNovel;
    this.textChat1 = textChat1;
    this.textChat2 = textChat2;
    this.textNovel1 = textNovel1;
    this.textNovel2 = textNovel2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a ConstraintLayout root containing all ten ids; the first id found missing is
   * reported through a NullPointerException.
   */
  @NonNull
  public static BottomSheetCreateStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup exits here early, so code after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.button_create_chapter;
      TextView buttonCreateChapter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateChapter == null) {
        break missingId;
      }

      id = R.id.image_create_chat;
      ImageView imageCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (imageCreateChat == null) {
        break missingId;
      }

      id = R.id.image_create_novel;
      ImageView imageCreateNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageCreateNovel == null) {
        break missingId;
      }

      id = R.id.layout_create_chat;
      ConstraintLayout layoutCreateChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateChat == null) {
        break missingId;
      }

      id = R.id.layout_create_novel;
      ConstraintLayout layoutCreateNovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateNovel == null) {
        break missingId;
      }

      id = R.id.text_chat_1;
      TextView textChat1 = ViewBindings.findChildViewById(rootView, id);
      if (textChat1 == null) {
        break missingId;
      }

      id = R.id.text_chat_2;
      TextView textChat2 = ViewBindings.findChildViewById(rootView, id);
      if (textChat2 == null) {
        break missingId;
      }

      id = R.id.text_novel_1;
      TextView textNovel1 = ViewBindings.findChildViewById(rootView, id);
      if (textNovel1 == null) {
        break missingId;
      }

      id = R.id.text_novel_2;
      TextView textNovel2 = ViewBindings.findChildViewById(rootView, id);
      if (textNovel2 == null) {
        break missingId;
      }

      // This id comes from the com.facebook R class rather than the app's R, so the lookup
      // succeeds only if the layout's title view carries that same id value.
      id = com.facebook.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups succeed, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new BottomSheetCreateStoryBinding((ConstraintLayout) rootView, buttonCreateChapter,
          imageCreateChat, imageCreateNovel, layoutCreateChat, layoutCreateNovel, textChat1,
          textChat2, textNovel1, textNovel2, title);
    }
    // For example, if text_novel_2 is absent, the first eight lookups pass and the message names
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
