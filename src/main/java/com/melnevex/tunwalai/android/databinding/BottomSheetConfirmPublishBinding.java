/*
 * Bundles the views of a publish confirmation sheet: cancel and confirm buttons, a
 * ConfirmPriceView, a story cover image, story and chapter titles, publish-status and early-access
 * labels with their values, a divider, and a ConstraintLayout Group. bind finds all thirteen by id
 * beneath a ConstraintLayout root and returns a binding that holds them together with that root.
 * The fields are final, so nothing is reassigned after construction.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.ConfirmPriceView;

public final class BottomSheetConfirmPublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ConfirmPriceView confirmPriceView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing it shows or hides those views together.
   */
  @NonNull
  public final Group groupEarlyAccess;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final TextView labelChapterPrice;

  @NonNull
  public final TextView labelChapterPublishStatus;

  @NonNull
  public final TextView labelEarlyAccessTime;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textViewChapterPublishStatus;

  @NonNull
  public final TextView textViewChapterTitle;

  @NonNull
  public final TextView textViewEarlyAccessTime;

  @NonNull
  public final TextView textViewStoryTitle;

  /**
   * Copies each reference into its final field without checking; bind supplies verified views.
   */
  public BottomSheetConfirmPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull ConfirmPriceView confirmPriceView, @NonNull Group groupEarlyAccess,
      @NonNull ImageView imageViewCover, @NonNull TextView labelChapterPrice,
      @NonNull TextView labelChapterPublishStatus, @NonNull TextView labelEarlyAccessTime,
      @NonNull View line, @NonNull TextView textViewChapterPublishStatus,
      @NonNull TextView textViewChapterTitle, @NonNull TextView textViewEarlyAccessTime,
      @NonNull TextView textViewStoryTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.confirmPriceView = confirmPriceView;
    this.groupEarlyAccess = groupEarlyAccess;
    this.imageViewCover = imageViewCover;
    this.labelChapterPrice = labelChapterPrice;
    this.labelChapterPublishStatus = labelChapterPublishStatus;
    this.labelEarlyAccessTime = labelEarlyAccessTime;
    this.line = line;
    this.textViewChapterPublishStatus = textViewChapterPublishStatus;
    this.textViewChapterTitle = textViewChapterTitle;
    this.textViewEarlyAccessTime = textViewEarlyAccessTime;
    this.textViewStoryTitle = textViewStoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every field except rootView comes from an id lookup here, and the root is cast only at the
   * return; a root that holds all thirteen ids but is not a ConstraintLayout therefore fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static BottomSheetConfirmPublishBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null result leaves this block early; only a complete set of thirteen views reaches the
    // return.
    missingId: {
      // Checked in this order, so when several ids are missing, the message names the first in
      // this sequence, such as button_cancel ahead of line.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.confirm_price_view;
      ConfirmPriceView confirmPriceView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceView == null) {
        break missingId;
      }

      id = R.id.group_early_access;
      Group groupEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (groupEarlyAccess == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.label_chapter_price;
      TextView labelChapterPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterPrice == null) {
        break missingId;
      }

      id = R.id.label_chapter_publish_status;
      TextView labelChapterPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelChapterPublishStatus == null) {
        break missingId;
      }

      id = R.id.label_early_access_time;
      TextView labelEarlyAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (labelEarlyAccessTime == null) {
        break missingId;
      }

      // Looked up as a generic View, so a view of any type carrying this id satisfies the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_publish_status;
      TextView textViewChapterPublishStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterPublishStatus == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_title;
      TextView textViewChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterTitle == null) {
        break missingId;
      }

      id = R.id.text_view_early_access_time;
      TextView textViewEarlyAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessTime == null) {
        break missingId;
      }

      id = R.id.text_view_story_title;
      TextView textViewStoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryTitle == null) {
        break missingId;
      }

      // The single cast of the root happens after all lookups succeed.
      return new BottomSheetConfirmPublishBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, confirmPriceView, groupEarlyAccess, imageViewCover, labelChapterPrice,
          labelChapterPublishStatus, labelEarlyAccessTime, line, textViewChapterPublishStatus,
          textViewChapterTitle, textViewEarlyAccessTime, textViewStoryTitle);
    }
    // The id of the failed lookup becomes its full resource name, and the thrown exception stops a
    // binding with a null field from being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
