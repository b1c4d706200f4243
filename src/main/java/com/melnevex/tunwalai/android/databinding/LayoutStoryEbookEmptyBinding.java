/*
 * Binds the story ebook empty layout: three buttons, an image, and title, subtitle and guide text
 * views under a ConstraintLayout root. Only bind is offered, so the view tree must be inflated
 * elsewhere and its root passed in. bind checks the seven children in order and throws, naming the
 * first missing id, if any is absent.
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

public final class LayoutStoryEbookEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final Button buttonCreateEbook;

  @NonNull
  public final Button buttonImportEbook;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewGuide;

  @NonNull
  public final TextView textViewSubTitle;

  @NonNull
  public final TextView textViewTitle;

  public LayoutStoryEbookEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull Button buttonCreateEbook,
      @NonNull Button buttonImportEbook, @NonNull ImageView imageView,
      @NonNull TextView textViewGuide, @NonNull TextView textViewSubTitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonCreateEbook = buttonCreateEbook;
    this.buttonImportEbook = buttonImportEbook;
    this.imageView = imageView;
    this.textViewGuide = textViewGuide;
    this.textViewSubTitle = textViewSubTitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryEbookEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Looked up first, so when this button and later children are all missing, the error names
      // button_action.
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_create_ebook;
      Button buttonCreateEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateEbook == null) {
        break missingId;
      }

      id = R.id.button_import_ebook;
      Button buttonImportEbook = ViewBindings.findChildViewById(rootView, id);
      if (buttonImportEbook == null) {
        break missingId;
      }

      // The imageView id is read from the com.appodeal.ads R class, not the app's R. The lookup
      // uses that numeric value, and an error would print the resource name that value resolves
      // to.
      id = com.appodeal.ads.R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_guide;
      TextView textViewGuide = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuide == null) {
        break missingId;
      }

      // This id and the next are taken exactly as written in R; the lookup matches only a view
      // carrying that id.
      id = R.id.textViewSubTitle;
      TextView textViewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the ConstraintLayout cast of the root comes
      // last and throws ClassCastException for any other root type.
      return new LayoutStoryEbookEmptyBinding((ConstraintLayout) rootView, buttonAction,
          buttonCreateEbook, buttonImportEbook, imageView, textViewGuide, textViewSubTitle,
          textViewTitle);
    }
    // id still holds the first id whose lookup returned null, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
