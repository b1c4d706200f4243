/*
 * Gives typed access to the views of the fragment_choose_character layout: a back image, two
 * LinearLayouts, a RecyclerView, two TextViews and an inner ConstraintLayout. inflate builds the
 * tree from the layout and passes it to bind. bind looks up each required child by id, stopping at
 * the first one that is absent, and builds the object from the results. Every field is final and
 * set once in the constructor.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class FragmentChooseCharacterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LinearLayout layoutEditChapterName;

  @NonNull
  public final LinearLayout layoutSelectCharacter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewChapterNameChatActivity;

  /**
   * An inner ConstraintLayout found by id, separate from rootView; both fields have the same type,
   * so getRoot and toolbar are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtSelectAll;

  public FragmentChooseCharacterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LinearLayout layoutEditChapterName,
      @NonNull LinearLayout layoutSelectCharacter, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewChapterNameChatActivity, @NonNull ConstraintLayout toolbar,
      @NonNull TextView txtSelectAll) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutEditChapterName = layoutEditChapterName;
    this.layoutSelectCharacter = layoutSelectCharacter;
    this.recyclerView = recyclerView;
    this.textViewChapterNameChatActivity = textViewChapterNameChatActivity;
    this.toolbar = toolbar;
    this.txtSelectAll = txtSelectAll;
  }

  /**
   * Returns the root passed in by bind, which is the view the caller must attach or display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here, in which case the inflater has no parent to derive layout params
    // from. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_choose_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCharacterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // id is assigned before each lookup so the failure path below can report which view was
      // missing. For example, if only the RecyclerView is absent, id holds R.id.recycler_view when
      // the break happens.
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_edit_chapter_name;
      LinearLayout layoutEditChapterName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditChapterName == null) {
        break missingId;
      }

      id = R.id.layout_select_character;
      LinearLayout layoutSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCharacter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The id uses mixed case, so its resource name reads textView_chapterName_chatActivity in
      // any error message.
      id = R.id.textView_chapterName_chatActivity;
      TextView textViewChapterNameChatActivity = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterNameChatActivity == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_select_all;
      TextView txtSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectAll == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all lookups succeed.
      return new FragmentChooseCharacterBinding((ConstraintLayout) rootView, imageViewBack,
          layoutEditChapterName, layoutSelectCharacter, recyclerView, textViewChapterNameChatActivity,
          toolbar, txtSelectAll);
    }
    // Turns the id stored at the point of the break into its resource name and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
