/*
 * Binds the views of the character card layout into one object with a typed field for each needed
 * child. Callers either call inflate, which inflates the layout and then hands its root to bind,
 * or call bind directly on a view they already have. The bind method looks up six child ids in a
 * fixed order and stops at the first that is absent. It then throws with that id's resource name,
 * so it never returns a half-filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.customview.ClipRoundLayout;

public final class LayoutCharacterCardBinding implements ViewBinding {
  /**
   * Top view of the layout, and the value getRoot returns. The other six fields are views found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClipRoundLayout clipLayoutProfile;

  @NonNull
  public final ImageView imageViewBubbleUser;

  @NonNull
  public final ConstraintLayout layoutBg;

  @NonNull
  public final LinearLayout layoutSelectCharacter;

  @NonNull
  public final TextView textViewBubbleMessage;

  @NonNull
  public final TextView textViewBubbleName;

  /**
   * Stores each reference as given, without checking it. The bind method is the path that
   * guarantees none of them is null.
   */
  public LayoutCharacterCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipRoundLayout clipLayoutProfile, @NonNull ImageView imageViewBubbleUser,
      @NonNull ConstraintLayout layoutBg, @NonNull LinearLayout layoutSelectCharacter,
      @NonNull TextView textViewBubbleMessage, @NonNull TextView textViewBubbleName) {
    this.rootView = rootView;
    this.clipLayoutProfile = clipLayoutProfile;
    this.imageViewBubbleUser = imageViewBubbleUser;
    this.layoutBg = layoutBg;
    this.layoutSelectCharacter = layoutSelectCharacter;
    this.textViewBubbleMessage = textViewBubbleMessage;
    this.textViewBubbleName = textViewBubbleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is then added
   * to it.
   */
  @NonNull
  public static LayoutCharacterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching so that inflate returns the inflated view itself rather
    // than parent. A non-null parent still supplies layout params to the root, and the explicit
    // addView then does the attaching.
    View root = inflater.inflate(R.layout.layout_character_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be the layout's root and a ConstraintLayout. Each id is searched among
   * its descendants, not on the root itself.
   */
  @NonNull
  public static LayoutCharacterCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, and a null result breaks out of this block. After a
    // break, id therefore holds the first id that was not found. For example, if
    // clip_layout_profile and imageView_bubbleUser are found but layout_bg is not, id is left at
    // R.id.layout_bg.
    missingId: {
      id = R.id.clip_layout_profile;
      ClipRoundLayout clipLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (clipLayoutProfile == null) {
        break missingId;
      }

      id = R.id.imageView_bubbleUser;
      ImageView imageViewBubbleUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBubbleUser == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      ConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_select_character;
      LinearLayout layoutSelectCharacter = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCharacter == null) {
        break missingId;
      }

      id = R.id.textView_bubbleMessage;
      TextView textViewBubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleMessage == null) {
        break missingId;
      }

      id = R.id.textView_bubbleName;
      TextView textViewBubbleName = ViewBindings.findChildViewById(rootView, id);
      if (textViewBubbleName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. If the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      return new LayoutCharacterCardBinding((ConstraintLayout) rootView, clipLayoutProfile,
          imageViewBubbleUser, layoutBg, layoutSelectCharacter, textViewBubbleMessage,
          textViewBubbleName);
    }
    // Turns the failing id into its full resource name so that the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
