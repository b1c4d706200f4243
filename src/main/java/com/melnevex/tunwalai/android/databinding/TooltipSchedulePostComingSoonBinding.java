/*
 * Holds direct references to the views of the tooltip_schedule_post_coming_soon layout: a clock
 * icon, two divider views and four text fields. inflate builds the view tree without attaching it,
 * adds it to the parent only if asked, and then passes it to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent. All fields are final and
 * are set only by the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class TooltipSchedulePostComingSoonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconClock;

  @NonNull
  public final ConstraintLayout layoutReaderPreview;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewChapterIndex;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewPublishTime;

  public TooltipSchedulePostComingSoonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconClock, @NonNull ConstraintLayout layoutReaderPreview,
      @NonNull View line1, @NonNull View line2, @NonNull TextView textViewChapterIndex,
      @NonNull TextView textViewChapterName, @NonNull TextView textViewDescription,
      @NonNull TextView textViewPublishTime) {
    this.rootView = rootView;
    this.iconClock = iconClock;
    this.layoutReaderPreview = layoutReaderPreview;
    this.line1 = line1;
    this.line2 = line2;
    this.textViewChapterIndex = textViewChapterIndex;
    this.textViewChapterName = textViewChapterName;
    this.textViewDescription = textViewDescription;
    this.textViewPublishTime = textViewPublishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipSchedulePostComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so parent only supplies layout params; attaching
    // happens in the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tooltip_schedule_post_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipSchedulePostComingSoonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id holding the id of
    // the missing child. For example, if text_view_chapter_name is absent, the first four lookups
    // pass, id ends as R.id.text_view_chapter_name, and the exception names that resource.
    missingId: {
      id = R.id.icon_clock;
      ImageView iconClock = ViewBindings.findChildViewById(rootView, id);
      if (iconClock == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by a cast,
      // which throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout layoutReaderPreview = (ConstraintLayout) rootView;

      // This id constant comes from a library's R class rather than the app's, and the lookup
      // matches whichever child carries that integer id.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_index;
      TextView textViewChapterIndex = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterIndex == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_publish_time;
      TextView textViewPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPublishTime == null) {
        break missingId;
      }

      return new TooltipSchedulePostComingSoonBinding((ConstraintLayout) rootView, iconClock,
          layoutReaderPreview, line1, line2, textViewChapterIndex, textViewChapterName,
          textViewDescription, textViewPublishTime);
    }
    // getResourceName turns the failing integer id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
