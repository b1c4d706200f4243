/*
 * Wraps the publish-time chapter layout and holds typed references to its action button, countdown
 * icon, four text views, the nested bottom bar binding and the LinearLayout root. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the object
 * only when every one is present; otherwise it throws, naming the first absent id. The fields are
 * final and set once by the constructor, so a binding stays tied to the view tree it was built
 * from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutSetPublishTimeChapterViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView iconCountdown;

  @NonNull
  public final LayoutChapterBottomBarBinding layoutChapterBottomBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewCountdownDate;

  @NonNull
  public final TextView textViewCountdownTime;

  @NonNull
  public final TextView textViewScheduleDateTime;

  public LayoutSetPublishTimeChapterViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonAction, @NonNull ImageView iconCountdown,
      @NonNull LayoutChapterBottomBarBinding layoutChapterBottomBar,
      @NonNull LinearLayout rootLayout, @NonNull TextView textViewChapterName,
      @NonNull TextView textViewCountdownDate, @NonNull TextView textViewCountdownTime,
      @NonNull TextView textViewScheduleDateTime) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.iconCountdown = iconCountdown;
    this.layoutChapterBottomBar = layoutChapterBottomBar;
    this.rootLayout = rootLayout;
    this.textViewChapterName = textViewChapterName;
    this.textViewCountdownDate = textViewCountdownDate;
    this.textViewCountdownTime = textViewCountdownTime;
    this.textViewScheduleDateTime = textViewScheduleDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetPublishTimeChapterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetPublishTimeChapterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // adding the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_set_publish_time_chapter_view, parent, false);
    if (attachToParent) {
      // A call with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPublishTimeChapterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.icon_countdown;
      ImageView iconCountdown = ViewBindings.findChildViewById(rootView, id);
      if (iconCountdown == null) {
        break missingId;
      }

      id = R.id.layout_chapter_bottom_bar;
      View layoutChapterBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutChapterBottomBar == null) {
        break missingId;
      }
      // Wraps the bottom bar child with its own binding's bind before the remaining lookups run.
      LayoutChapterBottomBarBinding binding_layoutChapterBottomBar = LayoutChapterBottomBarBinding.bind(layoutChapterBottomBar);

      // The child lookups search below the root, so the root is taken by cast rather than found by
      // id. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_countdown_date;
      TextView textViewCountdownDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownDate == null) {
        break missingId;
      }

      id = R.id.text_view_countdown_time;
      TextView textViewCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownTime == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_date_time;
      TextView textViewScheduleDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleDateTime == null) {
        break missingId;
      }

      return new LayoutSetPublishTimeChapterViewBinding((LinearLayout) rootView, buttonAction,
          iconCountdown, binding_layoutChapterBottomBar, rootLayout, textViewChapterName,
          textViewCountdownDate, textViewCountdownTime, textViewScheduleDateTime);
    }
    // Turns the numeric id into its resource name. If text_view_chapter_name is the first absent
    // view, the message ends with "<package>:id/text_view_chapter_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
