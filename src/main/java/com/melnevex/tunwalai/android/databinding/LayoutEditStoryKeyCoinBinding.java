/*
 * Binds the edit-story key-coin layout, whose ConstraintLayout root is exposed twice, as rootView
 * and as menuAddKeycoin. Only bind is offered, so callers pass an already inflated view. bind
 * takes the root directly and then requires a WriterPricingView under the writerPricingView ID,
 * throwing with that ID's name if it is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.WriterPricingView;

public final class LayoutEditStoryKeyCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout menuAddKeycoin;

  @NonNull
  public final WriterPricingView writerPricingView;

  public LayoutEditStoryKeyCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout menuAddKeycoin, @NonNull WriterPricingView writerPricingView) {
    this.rootView = rootView;
    this.menuAddKeycoin = menuAddKeycoin;
    this.writerPricingView = writerPricingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditStoryKeyCoinBinding bind(@NonNull View rootView) {
    // The root view doubles as menuAddKeycoin; a missing child view is reported by its ID.
    int id;
    missingId: {
      // Taken by a cast rather than a lookup, so this view can never be the one reported missing.
      // A root that is not a ConstraintLayout throws a ClassCastException here, before any lookup
      // runs.
      ConstraintLayout menuAddKeycoin = (ConstraintLayout) rootView;

      id = R.id.writerPricingView;
      // A view with this ID that is not a WriterPricingView fails at this assignment with a
      // ClassCastException rather than the missing-view error.
      WriterPricingView writerPricingView = ViewBindings.findChildViewById(rootView, id);
      if (writerPricingView == null) {
        break missingId;
      }

      // rootView and menuAddKeycoin end up referring to the same object, so changes made through
      // either field act on one view.
      return new LayoutEditStoryKeyCoinBinding((ConstraintLayout) rootView, menuAddKeycoin,
          writerPricingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
