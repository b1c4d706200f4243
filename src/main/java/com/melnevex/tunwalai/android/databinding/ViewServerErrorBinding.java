/*
 * Binds the server-error layout from a root the caller already holds: bind finds the retry button,
 * the image and the description text by ID and stores them with the root. The root is exposed
 * twice, as rootView and as viewServerError, and both fields refer to the same object. There is no
 * inflate here, so the view must be inflated elsewhere before bind is called.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ViewServerErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView imageViewTunya;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Same instance as rootView; bind takes it from the cast root instead of an ID lookup, so this
   * field can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout viewServerError;

  public ViewServerErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull ImageView imageViewTunya, @NonNull TextView textViewDescription,
      @NonNull ConstraintLayout viewServerError) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageViewTunya = imageViewTunya;
    this.textViewDescription = textViewDescription;
    this.viewServerError = viewServerError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServerErrorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.image_view_tunya;
      ImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // No lookup for this field: the root itself fills it, so the only failure possible here is a
      // ClassCastException, not the missing-view exception.
      ConstraintLayout viewServerError = (ConstraintLayout) rootView;

      return new ViewServerErrorBinding((ConstraintLayout) rootView, buttonRetry, imageViewTunya,
          textViewDescription, viewServerError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
