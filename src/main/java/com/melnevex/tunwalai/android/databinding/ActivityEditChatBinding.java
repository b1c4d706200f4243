/*
 * Binds the activity_edit_chat layout to typed fields. These cover plain child views,
 * ConstraintLayout helpers (barriers and groups), two included layouts wrapped in their own
 * binding classes, and a custom writer note editor. Either inflate method builds the tree from
 * that layout and hands its root to bind. bind resolves every id in a fixed order and turns each
 * included layout's view into a nested binding as soon as it is found. It throws, naming the id,
 * at the first id it cannot find. The constructor only stores references, so every field points
 * into the one tree given to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.databinding.LayoutBottomChatBinding;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.WriterNoteEditorView;

public final class ActivityEditChatBinding implements ViewBinding {
  /**
   * This is the root of the tree. The same object is also stored in layoutRoot, so either field
   * reaches the root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helper views. For id lookup they are ordinary children,
   * so a layout without one of them makes bind throw like any other missing view.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierWriterNote;

  @NonNull
  public final EditText editTextChapterTitle;

  /**
   * ConstraintLayout applies a Group's visibility to every view the group references. These three
   * fields therefore let callers show or hide a whole set of views with one call.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final Group groupMention;

  @NonNull
  public final Group groupWriterNote;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * This holds a nested binding, not the included view itself. It is built by passing the view
   * found under layout_bottom to that class's bind; layoutEditStoryKeyCoin below is built the same
   * way from layout_edit_story_key_coin.
   */
  @NonNull
  public final LayoutBottomChatBinding layoutBottom;

  @NonNull
  public final LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin;

  @NonNull
  public final RelativeLayout layoutHeadSelectCharacters;

  /**
   * This field is not looked up by id. bind fills it with the root itself, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RelativeLayout layoutStatusInserting;

  @NonNull
  public final RelativeLayout layoutStatusIsEditting;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineKeyCoin;

  @NonNull
  public final ImageView menuContent;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final RecyclerView recyclerviewListTag;

  @NonNull
  public final TextView textViewCancelInserting;

  @NonNull
  public final TextView textViewSave;

  /**
   * This is typed as ConstraintLayout. A view with this id of any other class makes the assignment
   * in bind fail with a ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtCancelEditting;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDott;

  @NonNull
  public final TextView txtEditOrder;

  @NonNull
  public final WriterNoteEditorView writerNoteView;

  /**
   * The constructor takes references that are already resolved and checks nothing. bind passes the
   * root twice, as rootView and as layoutRoot.
   */
  public ActivityEditChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierWriterNote,
      @NonNull EditText editTextChapterTitle, @NonNull Group groupContent,
      @NonNull Group groupMention, @NonNull Group groupWriterNote, @NonNull ImageView imageViewBack,
      @NonNull LayoutBottomChatBinding layoutBottom,
      @NonNull LayoutEditStoryKeyCoinBinding layoutEditStoryKeyCoin,
      @NonNull RelativeLayout layoutHeadSelectCharacters, @NonNull ConstraintLayout layoutRoot,
      @NonNull RelativeLayout layoutStatusInserting,
      @NonNull RelativeLayout layoutStatusIsEditting, @NonNull View lineBottom,
      @NonNull View lineKeyCoin, @NonNull ImageView menuContent,
      @NonNull RecyclerView recyclerViewChat, @NonNull RecyclerView recyclerviewListTag,
      @NonNull TextView textViewCancelInserting, @NonNull TextView textViewSave,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txtCancelEditting,
      @NonNull TextView txtCount, @NonNull TextView txtDott, @NonNull TextView txtEditOrder,
      @NonNull WriterNoteEditorView writerNoteView) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierWriterNote = barrierWriterNote;
    this.editTextChapterTitle = editTextChapterTitle;
    this.groupContent = groupContent;
    this.groupMention = groupMention;
    this.groupWriterNote = groupWriterNote;
    this.imageViewBack = imageViewBack;
    this.layoutBottom = layoutBottom;
    this.layoutEditStoryKeyCoin = layoutEditStoryKeyCoin;
    this.layoutHeadSelectCharacters = layoutHeadSelectCharacters;
    this.layoutRoot = layoutRoot;
    this.layoutStatusInserting = layoutStatusInserting;
    this.layoutStatusIsEditting = layoutStatusIsEditting;
    this.lineBottom = lineBottom;
    this.lineKeyCoin = lineKeyCoin;
    this.menuContent = menuContent;
    this.recyclerViewChat = recyclerViewChat;
    this.recyclerviewListTag = recyclerviewListTag;
    this.textViewCancelInserting = textViewCancelInserting;
    this.textViewSave = textViewSave;
    this.toolbar = toolbar;
    this.txtCancelEditting = txtCancelEditting;
    this.txtCount = txtCount;
    this.txtDott = txtDott;
    this.txtEditOrder = txtEditOrder;
    this.writerNoteView = writerNoteView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditChatBinding inflate(@NonNull LayoutInflater inflater) {
    // This matches the three-argument form with a null parent, so the root gets no parent layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent, if given, only supplies layout params.
    // The explicit addView below attaches the root once, and only when requested.
    View root = inflater.inflate(R.layout.activity_edit_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditChatBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A null result leaves the labeled block,
    // and the error names exactly that view. Lookups stop at the first null: if both group_mention
    // and toolbar are absent, the message names group_mention.
    int id;
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_writer_note;
      Barrier barrierWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (barrierWriterNote == null) {
        break missingId;
      }

      id = R.id.edit_text_chapter_title;
      EditText editTextChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextChapterTitle == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.group_mention;
      Group groupMention = ViewBindings.findChildViewById(rootView, id);
      if (groupMention == null) {
        break missingId;
      }

      id = R.id.group_writer_note;
      Group groupWriterNote = ViewBindings.findChildViewById(rootView, id);
      if (groupWriterNote == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the later lookups
      // run. So if that class's bind throws, it does so before the remaining ids of this layout
      // are checked.
      LayoutBottomChatBinding binding_layoutBottom = LayoutBottomChatBinding.bind(layoutBottom);

      id = R.id.layout_edit_story_key_coin;
      View layoutEditStoryKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditStoryKeyCoin == null) {
        break missingId;
      }
      LayoutEditStoryKeyCoinBinding binding_layoutEditStoryKeyCoin = LayoutEditStoryKeyCoinBinding.bind(layoutEditStoryKeyCoin);

      id = R.id.layout_head_select_characters;
      RelativeLayout layoutHeadSelectCharacters = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadSelectCharacters == null) {
        break missingId;
      }

      // There is no lookup here and id is left as it was, since the root itself fills layoutRoot.
      // This step cannot trigger the missing-view error, but the cast throws a ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_status_inserting;
      RelativeLayout layoutStatusInserting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusInserting == null) {
        break missingId;
      }

      id = R.id.layout_status_is_editting;
      RelativeLayout layoutStatusIsEditting = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusIsEditting == null) {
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

      id = R.id.menu_content;
      ImageView menuContent = ViewBindings.findChildViewById(rootView, id);
      if (menuContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_chat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.recyclerview_list_tag;
      RecyclerView recyclerviewListTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewListTag == null) {
        break missingId;
      }

      id = R.id.text_view_cancel_inserting;
      TextView textViewCancelInserting = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelInserting == null) {
        break missingId;
      }

      id = R.id.text_view_save;
      TextView textViewSave = ViewBindings.findChildViewById(rootView, id);
      if (textViewSave == null) {
        break missingId;
      }

      // This id comes from another package's R class. Only its int value matters to the lookup,
      // and the result is assigned to a ConstraintLayout, not a Toolbar.
      id = com.appodeal.ads.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_cancel_editting;
      TextView txtCancelEditting = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelEditting == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.txt_dott;
      TextView txtDott = ViewBindings.findChildViewById(rootView, id);
      if (txtDott == null) {
        break missingId;
      }

      id = R.id.txt_edit_order;
      TextView txtEditOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtEditOrder == null) {
        break missingId;
      }

      id = R.id.writer_note_view;
      WriterNoteEditorView writerNoteView = ViewBindings.findChildViewById(rootView, id);
      if (writerNoteView == null) {
        break missingId;
      }

      // The root reaches the constructor as both rootView and layoutRoot. The two included layouts
      // arrive as their nested bindings, not as the raw views found by id.
      return new ActivityEditChatBinding((ConstraintLayout) rootView, barrierBottom,
          barrierWriterNote, editTextChapterTitle, groupContent, groupMention, groupWriterNote,
          imageViewBack, binding_layoutBottom, binding_layoutEditStoryKeyCoin,
          layoutHeadSelectCharacters, layoutRoot, layoutStatusInserting, layoutStatusIsEditting,
          lineBottom, lineKeyCoin, menuContent, recyclerViewChat, recyclerviewListTag,
          textViewCancelInserting, textViewSave, toolbar, txtCancelEditting, txtCount, txtDott,
          txtEditOrder, writerNoteView);
    }
    // The resource name is in package:type/entry form, so a failure on the last lookup gives a
    // message ending in "id/writer_note_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
