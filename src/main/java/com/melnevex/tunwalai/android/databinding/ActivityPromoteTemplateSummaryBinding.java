/*
 * Binds the six child views of the activity_promote_template_summary layout to final fields: a
 * text view, two buttons, a guideline and two images. inflate builds the view tree and hands its
 * root to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first one that is absent. The object is built only after all six are found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPromoteTemplateSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is typed as TextView, whatever its name says. bind assigns the lookup result to a
   * TextView, so the view with this id must be a TextView or a subclass of one.
   */
  @NonNull
  public final TextView buttonBackToStoryDetail;

  @NonNull
  public final Button buttonSaveImage;

  @NonNull
  public final Button buttonShare;

  /**
   * A ConstraintLayout Guideline has no content, but bind still fails if it is missing.
   */
  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewPromoteTemplate;

  /**
   * Stores the views as given, with no checks. Only bind guarantees that each one was actually
   * found.
   */
  public ActivityPromoteTemplateSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonBackToStoryDetail, @NonNull Button buttonSaveImage,
      @NonNull Button buttonShare, @NonNull Guideline guideTop,
      @NonNull ImageView imageViewBackground, @NonNull ImageView imageViewPromoteTemplate) {
    this.rootView = rootView;
    this.buttonBackToStoryDetail = buttonBackToStoryDetail;
    this.buttonSaveImage = buttonSaveImage;
    this.buttonShare = buttonShare;
    this.guideTop = guideTop;
    this.imageViewBackground = imageViewBackground;
    this.imageViewPromoteTemplate = imageViewPromoteTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteTemplateSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteTemplateSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the inflated root, not the parent, is returned; the
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_promote_template_summary, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteTemplateSummaryBinding bind(@NonNull View rootView) {
    int id;
    // This uses the same labeled-block exit as the other bindings. For example, if guide_top is
    // absent, the first three lookups succeed and the exception names guide_top.
    missingId: {
      id = R.id.button_back_to_story_detail;
      TextView buttonBackToStoryDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToStoryDetail == null) {
        break missingId;
      }

      id = R.id.button_save_image;
      Button buttonSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveImage == null) {
        break missingId;
      }

      id = R.id.button_share;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.image_view_promote_template;
      ImageView imageViewPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPromoteTemplate == null) {
        break missingId;
      }

      // Reached only if all six lookups succeed. The root must be a ConstraintLayout, or the cast
      // throws.
      return new ActivityPromoteTemplateSummaryBinding((ConstraintLayout) rootView,
          buttonBackToStoryDetail, buttonSaveImage, buttonShare, guideTop, imageViewBackground,
          imageViewPromoteTemplate);
    }
    // id still holds the first id that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
