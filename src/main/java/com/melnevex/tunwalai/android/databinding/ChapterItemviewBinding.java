/*
 * Binds chapter_itemview, a ConstraintLayout root holding three ImageViews, the app's own
 * PricingBadgeView and six TextViews. inflate creates the tree from the layout and calls bind.
 * bind looks up the ten children one by one and passes them to the constructor in a fixed order. A
 * missing child ends the lookups with a NullPointerException that names its id.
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
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class ChapterItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnThreeDots;

  @NonNull
  public final ImageView iconPremier;

  @NonNull
  public final ImageView imageViewContentType;

  /**
   * A custom view from the app's widget package; findChildViewById returns it already typed, so a
   * view under pricingBadge of an unrelated class fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final PricingBadgeView pricingBadge;

  @NonNull
  public final TextView textViewSchedulePostTime;

  @NonNull
  public final TextView txtChapterTitle;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtLastUpdate;

  @NonNull
  public final TextView txtStatusChapter;

  @NonNull
  public final TextView txtStatusEdit;

  /**
   * Takes the ten children in the same order bind finds them; because several parameters share a
   * type, swapping two TextViews here would still compile, so the order in bind's call must match
   * this list.
   */
  public ChapterItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnThreeDots, @NonNull ImageView iconPremier,
      @NonNull ImageView imageViewContentType, @NonNull PricingBadgeView pricingBadge,
      @NonNull TextView textViewSchedulePostTime, @NonNull TextView txtChapterTitle,
      @NonNull TextView txtIndex, @NonNull TextView txtLastUpdate,
      @NonNull TextView txtStatusChapter, @NonNull TextView txtStatusEdit) {
    this.rootView = rootView;
    this.btnThreeDots = btnThreeDots;
    this.iconPremier = iconPremier;
    this.imageViewContentType = imageViewContentType;
    this.pricingBadge = pricingBadge;
    this.textViewSchedulePostTime = textViewSchedulePostTime;
    this.txtChapterTitle = txtChapterTitle;
    this.txtIndex = txtIndex;
    this.txtLastUpdate = txtLastUpdate;
    this.txtStatusChapter = txtStatusChapter;
    this.txtStatusEdit = txtStatusEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent only supplying layout params; attachToParent true makes
    // addView below run and then needs a non-null parent.
    View root = inflater.inflate(R.layout.chapter_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Ten lookups run in order, and the first one returning null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.btn_three_dots;
      ImageView btnThreeDots = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeDots == null) {
        break missingId;
      }

      id = R.id.icon_premier;
      ImageView iconPremier = ViewBindings.findChildViewById(rootView, id);
      if (iconPremier == null) {
        break missingId;
      }

      id = R.id.image_view_content_type;
      ImageView imageViewContentType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContentType == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids around it, so the layout must
      // use exactly pricingBadge.
      id = R.id.pricingBadge;
      PricingBadgeView pricingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pricingBadge == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_post_time;
      TextView textViewSchedulePostTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewSchedulePostTime == null) {
        break missingId;
      }

      id = R.id.txt_chapter_title;
      TextView txtChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtChapterTitle == null) {
        break missingId;
      }

      id = R.id.txt_index;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txt_last_update;
      TextView txtLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastUpdate == null) {
        break missingId;
      }

      id = R.id.txt_status_chapter;
      TextView txtStatusChapter = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusChapter == null) {
        break missingId;
      }

      id = R.id.txt_status_edit;
      TextView txtStatusEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusEdit == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below it;
      // a root of another type throws ClassCastException.
      return new ChapterItemviewBinding((ConstraintLayout) rootView, btnThreeDots, iconPremier,
          imageViewContentType, pricingBadge, textViewSchedulePostTime, txtChapterTitle, txtIndex,
          txtLastUpdate, txtStatusChapter, txtStatusEdit);
    }
    // Example: if every child is present except txt_status_edit, the nine earlier lookups succeed,
    // id ends as R.id.txt_status_edit, and its full resource name closes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
