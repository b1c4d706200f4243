/*
 * Binds a ConstraintLayout-rooted layout that has a header area, a Barrier, an update Button, two
 * images, a title and a description. inflate creates the layout unattached and hands its root to
 * bind. bind resolves eight children by id in a fixed order and builds the object only when all
 * are present. Otherwise it throws a NullPointerException naming the first id it could not find.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhUnknownWidgetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper, yet it is looked up and required like the other views.
   * If it is absent from the layout, bind fails.
   */
  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewTooltip;

  /**
   * A nested ConstraintLayout found by id under the root, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final ImageView tunyaGrab;

  public VhUnknownWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTitle,
      @NonNull Button buttonUpdate, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewTooltip, @NonNull ConstraintLayout layoutHeader,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle,
      @NonNull ImageView tunyaGrab) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.buttonUpdate = buttonUpdate;
    this.imageViewLogo = imageViewLogo;
    this.imageViewTooltip = imageViewTooltip;
    this.layoutHeader = layoutHeader;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.tunyaGrab = tunyaGrab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhUnknownWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach order as in the other bindings. The parent only lends layout
    // parameters until addView runs, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.vh_unknown_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhUnknownWidgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Eight required lookups. For example, if button_update is absent, the block is left with id
    // equal to R.id.button_update, and the barrier already found is discarded.
    missingId: {
      id = R.id.barrier_title;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.button_update;
      Button buttonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdate == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.image_view_tooltip;
      ImageView imageViewTooltip = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTooltip == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tunya_grab;
      ImageView tunyaGrab = ViewBindings.findChildViewById(rootView, id);
      if (tunyaGrab == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The cast requires the root itself
      // to be a ConstraintLayout.
      return new VhUnknownWidgetBinding((ConstraintLayout) rootView, barrierTitle, buttonUpdate,
          imageViewLogo, imageViewTooltip, layoutHeader, textViewDescription, textViewTitle,
          tunyaGrab);
    }
    // Builds the message from whichever id was current when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
