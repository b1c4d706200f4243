/*
 * Gives typed access to the root and fourteen child views of the item_fanboard_topic_list layout,
 * including the layout helpers (a barrier and four guidelines) as well as the visible views.
 * inflate builds the tree from the layout and passes it to bind; bind may also be given an
 * existing tree. bind finds each id under the root in a fixed order and returns a binding only
 * when all are present. Otherwise it throws an exception naming the first id it failed to find.
 * The barrier is the one id that comes from a different R class than the rest.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemFanboardTopicListBinding implements ViewBinding {
  /**
   * The root ConstraintLayout returned by getRoot; hiddenFanBoardContainer is a separate
   * ConstraintLayout found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ConstraintLayout hiddenFanBoardContainer;

  @NonNull
  public final ProfileFrameView imageViewFanBoardTopic;

  @NonNull
  public final ImageView imageViewIconComment;

  @NonNull
  public final ImageView imageViewMore;

  @NonNull
  public final TextView textViewFanBoardTopicCommentCount;

  @NonNull
  public final TextView textViewFanBoardTopicDate;

  @NonNull
  public final TextView textViewFanBoardTopicMessage;

  @NonNull
  public final TextView textViewFanBoardTopicName;

  @NonNull
  public final TextView textViewUnhideFanboard;

  public ItemFanboardTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ConstraintLayout hiddenFanBoardContainer,
      @NonNull ProfileFrameView imageViewFanBoardTopic, @NonNull ImageView imageViewIconComment,
      @NonNull ImageView imageViewMore, @NonNull TextView textViewFanBoardTopicCommentCount,
      @NonNull TextView textViewFanBoardTopicDate, @NonNull TextView textViewFanBoardTopicMessage,
      @NonNull TextView textViewFanBoardTopicName, @NonNull TextView textViewUnhideFanboard) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.hiddenFanBoardContainer = hiddenFanBoardContainer;
    this.imageViewFanBoardTopic = imageViewFanBoardTopic;
    this.imageViewIconComment = imageViewIconComment;
    this.imageViewMore = imageViewMore;
    this.textViewFanBoardTopicCommentCount = textViewFanBoardTopicCommentCount;
    this.textViewFanBoardTopicDate = textViewFanBoardTopicDate;
    this.textViewFanBoardTopicMessage = textViewFanBoardTopicMessage;
    this.textViewFanBoardTopicName = textViewFanBoardTopicName;
    this.textViewUnhideFanboard = textViewUnhideFanboard;
  }

  /**
   * Returns the same root as the rootView field, typed as ConstraintLayout because bind casts it
   * to that.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemFanboardTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater uses the parent only to build the root's layout params
    // and returns the root itself. The explicit addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_fanboard_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFanboardTopicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The first lookup that yields null breaks out of this block with id still set to that id, so
    // only the first missing view is named and the remaining lookups do not run. For example, if
    // textViewUnhideFanboard is the only absent view, all thirteen lookups before it succeed, and
    // the message names textViewUnhideFanboard.
    missingId: {
      // Unlike every other lookup here, this id comes from com.melnevex.shared.models.R, not the
      // app's R. The barrier in the layout must carry that id value for the lookup to find it.
      id = com.melnevex.shared.models.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The guidelines and the barrier only position other views, yet bind requires each of them
      // just as strictly as a visible view; a layout without guidelineBottom fails here.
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

      // hiddenFanBoardContainer is found like any leaf view, and every later lookup still searches
      // from rootView, not from this container.
      id = R.id.hiddenFanBoardContainer;
      ConstraintLayout hiddenFanBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFanBoardContainer == null) {
        break missingId;
      }

      id = R.id.imageViewFanBoardTopic;
      // The ProfileFrameView type is enforced by this assignment, so a view with this id of
      // another class throws ClassCastException here instead of taking the missing-id path.
      ProfileFrameView imageViewFanBoardTopic = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFanBoardTopic == null) {
        break missingId;
      }

      id = R.id.imageViewIconComment;
      ImageView imageViewIconComment = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconComment == null) {
        break missingId;
      }

      id = R.id.imageViewMore;
      ImageView imageViewMore = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMore == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicCommentCount;
      TextView textViewFanBoardTopicCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicCommentCount == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicDate;
      TextView textViewFanBoardTopicDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicDate == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicMessage;
      TextView textViewFanBoardTopicMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicMessage == null) {
        break missingId;
      }

      id = R.id.textViewFanBoardTopicName;
      TextView textViewFanBoardTopicName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFanBoardTopicName == null) {
        break missingId;
      }

      id = R.id.textViewUnhideFanboard;
      TextView textViewUnhideFanboard = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnhideFanboard == null) {
        break missingId;
      }

      // This cast is reached only after all fourteen lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // message.
      return new ItemFanboardTopicListBinding((ConstraintLayout) rootView, barrier,
          guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, hiddenFanBoardContainer,
          imageViewFanBoardTopic, imageViewIconComment, imageViewMore,
          textViewFanBoardTopicCommentCount, textViewFanBoardTopicDate,
          textViewFanBoardTopicMessage, textViewFanBoardTopicName, textViewUnhideFanboard);
    }
    // getResourceName gives the id's package:type/entry name, so a missing guidelineTop, for
    // example, produces "Missing required view with ID: <package>:id/guidelineTop".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
