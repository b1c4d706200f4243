/*
 * Binds the QR-code payment tutorial dialog, a ConstraintLayout with a floating close button and a
 * card view. It is built only from an existing view through bind. bind looks up the close button
 * and then the card by id, and throws naming the first id it cannot find rather than return a
 * partial binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogFragmentQrCodePaymentTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonCloseDialog;

  @NonNull
  public final CardView cardView3;

  public DialogFragmentQrCodePaymentTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonCloseDialog, @NonNull CardView cardView3) {
    this.rootView = rootView;
    this.buttonCloseDialog = buttonCloseDialog;
    this.cardView3 = cardView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentQrCodePaymentTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonCloseDialog;
      FloatingActionButton buttonCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseDialog == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // Both children were found; the root cast requires the view handed to bind to be a
      // ConstraintLayout, else a ClassCastException is thrown.
      return new DialogFragmentQrCodePaymentTutorialBinding((ConstraintLayout) rootView,
          buttonCloseDialog, cardView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
