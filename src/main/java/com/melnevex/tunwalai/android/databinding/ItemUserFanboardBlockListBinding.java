/*
 * Holds typed references to the views of one inflated item_user_fanboard_block_list layout, so
 * callers can reach the button, profile frame, text view, guidelines and barrier without repeated
 * lookups. A caller either inflates the layout through inflate, which hands the new root to bind,
 * or passes an already inflated root to bind directly. bind looks up each of the eight children by
 * id in a fixed order and throws on the first one missing, so an instance exists only when all
 * eight were found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * All fields are final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class ItemUserFanboardBlockListBinding implements ViewBinding {
  /**
   * rootView is the same object that was passed to bind, and getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button button;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final TextView textView;

  public ItemUserFanboardBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button button, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineTop, @NonNull ProfileFrameView profileView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.profileView = profileView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFanboardBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params suited to the
    // parent's type without adding it; the explicit addView below does the attaching only when
    // asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_user_fanboard_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFanboardBlockListBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break the code below the block can
    // name the view that was not found.
    int id;
    // Every null result breaks out of this labeled block; reaching the return inside it means all
    // eight views exist.
    missingId: {
      id = com.melnevex.shared.models.R.id.barrier;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant carries the id.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.facebook.R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ItemUserFanboardBlockListBinding((ConstraintLayout) rootView, barrier, button,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, profileView, textView);
    }
    // getResourceName turns the integer id into its full resource name for the message; if the id
    // is unknown to the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
