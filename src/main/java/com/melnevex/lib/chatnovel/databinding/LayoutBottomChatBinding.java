/*
 * Binds a CardView-rooted tree holding the chat input area: a MentionEdittext, action images,
 * several layouts, two RecyclerViews, a ScrollView and two TextViews. There is no inflate method,
 * so callers must pass an already inflated tree to bind. bind checks twenty required ids in order
 * and stops at the first missing one. Two of the found views are wrapped by
 * OthersChatAddBinding.bind and SocialChatAddBinding.bind, so those fields hold nested bindings.
 * The constructor only stores what bind supplies.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.mention.MentionEdittext;

public final class LayoutBottomChatBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, but it is looked up like any other child, so the
   * tree must contain one under barrier_edit_text.
   */
  @NonNull
  public final Barrier barrierEditText;

  /**
   * A custom edit field type; the view under editText_message_chat must be a MentionEdittext or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MentionEdittext editTextMessageChat;

  @NonNull
  public final ImageView imageViewAddComponent;

  @NonNull
  public final ImageView imageViewAddImage;

  @NonNull
  public final ImageView imageViewChooseCharacter;

  @NonNull
  public final ImageView imageViewMoreComponent;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final LinearLayout layoutAddComponent;

  @NonNull
  public final ConstraintLayout layoutEditChat;

  @NonNull
  public final ConstraintLayout layoutEditText;

  @NonNull
  public final RelativeLayout layoutMessageContainer;

  /**
   * Holds the nested binding for the layout_others view, built in bind only after that view is
   * found.
   */
  @NonNull
  public final OthersChatAddBinding layoutOthers;

  @NonNull
  public final ConstraintLayout layoutSelectCharacter;

  /**
   * Holds the nested binding for the layout_social view; its inner views are reached through it,
   * not through this class.
   */
  @NonNull
  public final SocialChatAddBinding layoutSocial;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final RecyclerView recyclerViewCharacterListNewChapterActivity;

  @NonNull
  public final RecyclerView recyclerViewComponent;

  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textChooseCharacter;

  @NonNull
  public final TextView txtDott;

  /**
   * Takes twenty-one positional arguments, several of the same type (five ImageViews, three
   * ConstraintLayouts, two RecyclerViews). Argument order must match exactly, since a swap between
   * same-typed parameters still compiles but binds the wrong view.
   */
  public LayoutBottomChatBinding(@NonNull CardView rootView, @NonNull Barrier barrierEditText,
      @NonNull MentionEdittext editTextMessageChat, @NonNull ImageView imageViewAddComponent,
      @NonNull ImageView imageViewAddImage, @NonNull ImageView imageViewChooseCharacter,
      @NonNull ImageView imageViewMoreComponent, @NonNull ImageView imageViewSend,
      @NonNull LinearLayout layoutAddComponent, @NonNull ConstraintLayout layoutEditChat,
      @NonNull ConstraintLayout layoutEditText, @NonNull RelativeLayout layoutMessageContainer,
      @NonNull OthersChatAddBinding layoutOthers, @NonNull ConstraintLayout layoutSelectCharacter,
      @NonNull SocialChatAddBinding layoutSocial, @NonNull LinearLayout layoutToolbar,
      @NonNull RecyclerView recyclerViewCharacterListNewChapterActivity,
      @NonNull RecyclerView recyclerViewComponent, @NonNull ScrollView scrollView1,
      @NonNull TextView textChooseCharacter, @NonNull TextView txtDott) {
    this.rootView = rootView;
    this.barrierEditText = barrierEditText;
    this.editTextMessageChat = editTextMessageChat;
    this.imageViewAddComponent = imageViewAddComponent;
    this.imageViewAddImage = imageViewAddImage;
    this.imageViewChooseCharacter = imageViewChooseCharacter;
    this.imageViewMoreComponent = imageViewMoreComponent;
    this.imageViewSend = imageViewSend;
    this.layoutAddComponent = layoutAddComponent;
    this.layoutEditChat = layoutEditChat;
    this.layoutEditText = layoutEditText;
    this.layoutMessageContainer = layoutMessageContainer;
    this.layoutOthers = layoutOthers;
    this.layoutSelectCharacter = layoutSelectCharacter;
    this.layoutSocial = layoutSocial;
    this.layoutToolbar = layoutToolbar;
    this.recyclerViewCharacterListNewChapterActivity = recyclerViewCharacterListNewChapterActivity;
    this.recyclerViewComponent = recyclerViewComponent;
    this.scrollView1 = scrollView1;
    this.textChooseCharacter = textChooseCharacter;
    this.txtDott = txtDott;
  }

  /**
   * Returns the CardView root that bind received and cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The only way to build this object. The passed view must already contain every required child
   * and be a CardView itself.
   */
  @NonNull
  public static LayoutBottomChatBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup so the throw below reports the view that was missing.
      // For example, a tree missing only txt_dott passes nineteen checks and then breaks with id
      // equal to R.id.txt_dott.
      id = R.id.barrier_edit_text;
      Barrier barrierEditText = ViewBindings.findChildViewById(rootView, id);
      if (barrierEditText == null) {
        break missingId;
      }

      id = R.id.editText_message_chat;
      MentionEdittext editTextMessageChat = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageChat == null) {
        break missingId;
      }

      id = R.id.imageView_add_component;
      ImageView imageViewAddComponent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddComponent == null) {
        break missingId;
      }

      id = R.id.imageView_add_image;
      ImageView imageViewAddImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddImage == null) {
        break missingId;
      }

      id = R.id.imageView_choose_character;
      ImageView imageViewChooseCharacter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChooseCharacter == null) {
        break missingId;
      }

      id = R.id.imageView_more_component;
      ImageView imageViewMoreComponent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoreComponent == null) {
        break missingId;
      }

      id = R.id.imageView_send;
      ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.layout_add_component;
      LinearLayout layoutAddComponent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddComponent == null) {
        break missingId;
      }

      id = R.id.layout_edit_chat;
      ConstraintLayout layoutEditChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditChat == null) {
        break missingId;
      }

      id = R.id.layout_edit_text;
      ConstraintLayout layoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditText == null) {
        break missingId;
      }

      id = R.id.layout_message_container;
      RelativeLayout layoutMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageContainer == null) {
        break missingId;
      }

      id = R.id.layout_others;
      // Found as a plain View because only the nested binding is kept, not the view itself.
      View layoutOthers = ViewBindings.findChildViewById(rootView, id);
      if (layoutOthers == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. If it throws, the
      // exception leaves this method and the ids after layout_others are never checked.
      OthersChatAddBinding binding_layoutOthers = OthersChatAddBinding.bind(layoutOthers);

      // FragmentChooseCharacterBinding binds the same id as a LinearLayout; here the view under it
      // must be a ConstraintLayout, because the lookup result is cast to the declared type.
      id = R.id.layout_select_character;
      ConstraintLayout layoutSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCharacter == null) {
        break missingId;
      }

      id = R.id.layout_social;
      View layoutSocial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocial == null) {
        break missingId;
      }
      // Same pattern as layout_others: the raw view is wrapped, and only the resulting binding is
      // passed to the constructor.
      SocialChatAddBinding binding_layoutSocial = SocialChatAddBinding.bind(layoutSocial);

      id = R.id.layout_toolbar;
      LinearLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView_characterList_newChapterActivity;
      RecyclerView recyclerViewCharacterListNewChapterActivity = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCharacterListNewChapterActivity == null) {
        break missingId;
      }

      id = R.id.recycler_view_component;
      RecyclerView recyclerViewComponent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewComponent == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.text_choose_character;
      TextView textChooseCharacter = ViewBindings.findChildViewById(rootView, id);
      if (textChooseCharacter == null) {
        break missingId;
      }

      id = R.id.txt_dott;
      TextView txtDott = ViewBindings.findChildViewById(rootView, id);
      if (txtDott == null) {
        break missingId;
      }

      // The root must be a CardView or this cast throws ClassCastException after all twenty
      // lookups succeed. Arguments follow the constructor's parameter order, with the two nested
      // bindings in place of their raw views.
      return new LayoutBottomChatBinding((CardView) rootView, barrierEditText, editTextMessageChat,
          imageViewAddComponent, imageViewAddImage, imageViewChooseCharacter, imageViewMoreComponent,
          imageViewSend, layoutAddComponent, layoutEditChat, layoutEditText, layoutMessageContainer,
          binding_layoutOthers, layoutSelectCharacter, binding_layoutSocial, layoutToolbar,
          recyclerViewCharacterListNewChapterActivity, recyclerViewComponent, scrollView1,
          textChooseCharacter, txtDott);
    }
    // Reached only through a break. getResourceName turns the stored id into a name such as
    // package:id/layout_toolbar, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
