/*
 * Binds the layout that asks for confirmation before closing an ebook purchase, exposing its
 * cancel and close-purchase buttons. Callers get an instance from inflate, which creates the tree
 * and delegates to bind, or by calling bind on an existing tree. bind checks button_cancel and
 * then button_close_purchase, and throws naming whichever is missing first.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogConfirmClosePurchaseEbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonClosePurchase;

  private DialogConfirmClosePurchaseEbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonClosePurchase) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClosePurchase = buttonClosePurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmClosePurchaseEbookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmClosePurchaseEbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the root instead of the parent depends on attach being false here. Attaching
    // happens afterwards only when requested.
    View root = inflater.inflate(R.layout.dialog_confirm_close_purchase_ebook, parent, false);
    if (attachToParent) {
      // This line throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmClosePurchaseEbookBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the missing button. For example, if only button_close_purchase is
    // absent, the first lookup succeeds, id is then reassigned, and that second id is what gets
    // reported.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_close_purchase;
      Button buttonClosePurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonClosePurchase == null) {
        break missingId;
      }

      return new DialogConfirmClosePurchaseEbookBinding((ConstraintLayout) rootView, buttonCancel,
          buttonClosePurchase);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
