/*
 * Binds the pending transaction screen of the pay plus flow: a button, three image views, four
 * text views and a toolbar under a ConstraintLayout root. Callers create the binding through
 * inflate, which inflates the layout and may add it to a parent, or through bind on an existing
 * root. bind checks the nine children in a fixed order and stops at the first one absent, so a
 * binding is built only when every field can be filled. The fields are final and set once in the
 * constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPayPlusPendingTransactionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView iconTunya;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewTransactionHistory;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewPayPlusTutorial;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes every view already found; the parameters follow the order in which bind looks them up,
   * with the root first.
   */
  public ActivityPayPlusPendingTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOk, @NonNull ImageView iconTunya, @NonNull ImageView imageViewBack,
      @NonNull ImageView imageViewTransactionHistory, @NonNull TextView textViewDescription1,
      @NonNull TextView textViewDescription2, @NonNull TextView textViewPayPlusTutorial,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.iconTunya = iconTunya;
    this.imageViewBack = imageViewBack;
    this.imageViewTransactionHistory = imageViewTransactionHistory;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewPayPlusTutorial = textViewPayPlusTutorial;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPlusPendingTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Short form: no parent and no attach, the same as calling the three-argument inflate with
    // null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPlusPendingTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here for layout params only; adding to it is a separate step, so the
    // binding is built the same way whether or not it is attached. With attachToParent true and a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_pay_plus_pending_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPlusPendingTransactionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The labeled block lets each failed lookup leave with one break and share the error path
    // below; id is reassigned before every search so it matches the view just tried.
    missingId: {
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.icon_tunya;
      ImageView iconTunya = ViewBindings.findChildViewById(rootView, id);
      if (iconTunya == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_transaction_history;
      ImageView imageViewTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTransactionHistory == null) {
        break missingId;
      }

      id = R.id.text_view_description_1;
      TextView textViewDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription1 == null) {
        break missingId;
      }

      id = R.id.text_view_description_2;
      TextView textViewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription2 == null) {
        break missingId;
      }

      id = R.id.text_view_pay_plus_tutorial;
      TextView textViewPayPlusTutorial = ViewBindings.findChildViewById(rootView, id);
      if (textViewPayPlusTutorial == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local here is non-null, since each null case broke out earlier; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityPayPlusPendingTransactionBinding((ConstraintLayout) rootView, buttonOk,
          iconTunya, imageViewBack, imageViewTransactionHistory, textViewDescription1,
          textViewDescription2, textViewPayPlusTutorial, textViewToolbarTitle, toolbar);
    }
    // For example, if text_view_description_2 is absent, the three lookups after it never run and
    // the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
