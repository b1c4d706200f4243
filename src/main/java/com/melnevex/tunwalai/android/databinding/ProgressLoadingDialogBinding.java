/*
 * Binds the progress_loading_dialog layout, a RelativeLayout root holding a centred
 * AbsSavedStateProgressBar. inflate creates the tree, optionally adds it to a parent, and passes
 * it to bind. bind requires the progress bar to be found by ID and throws with its resource name
 * if it is not. The root is stored twice, as rootView and as rootViewProgressLoadingDialog.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.AbsSavedStateProgressBar;

public final class ProgressLoadingDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AbsSavedStateProgressBar progressBarLoadingDialogCentered;

  /**
   * Through bind this is the same RelativeLayout instance as rootView.
   */
  @NonNull
  public final RelativeLayout rootViewProgressLoadingDialog;

  public ProgressLoadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AbsSavedStateProgressBar progressBarLoadingDialogCentered,
      @NonNull RelativeLayout rootViewProgressLoadingDialog) {
    this.rootView = rootView;
    this.progressBarLoadingDialogCentered = progressBarLoadingDialogCentered;
    this.rootViewProgressLoadingDialog = rootViewProgressLoadingDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters, with attaching turned off; adding
    // happens in the next step when requested.
    View root = inflater.inflate(R.layout.progress_loading_dialog, parent, false);
    // When this is true parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the progress bar so that the failure path can name it.
    int id;
    missingId: {
      id = R.id.progress_bar_loading_dialog_centered;
      // findChildViewById returns null when no view beneath the root carries this ID, which leads
      // to the exception.
      AbsSavedStateProgressBar progressBarLoadingDialogCentered = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingDialogCentered == null) {
        break missingId;
      }

      // The root layout itself doubles as the dialog's root view.
      RelativeLayout rootViewProgressLoadingDialog = (RelativeLayout) rootView;

      // Both root arguments come from the same cast of rootView, so a root that is not a
      // RelativeLayout throws a ClassCastException.
      return new ProgressLoadingDialogBinding((RelativeLayout) rootView,
          progressBarLoadingDialogCentered, rootViewProgressLoadingDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
