/*
 * Gives typed access to the views of a payment confirmation sheet: chapter and payment name
 * labels, four price views of the project's EitherTextView type, a phone number input and a
 * confirm button. bind resolves each view by id beneath a given root, which must be a
 * LinearLayout, and passes them to the constructor. The result keeps every view in a final field,
 * and getRoot returns the root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.EitherTextView;

public final class BottomSheetConfirmPaymentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chapterNameTextView;

  @NonNull
  public final EitherTextView eBookPriceDiscountSellEitherTextView;

  @NonNull
  public final EitherTextView eBookPriceEitherTextView;

  @NonNull
  public final EitherTextView eBookPriceFlashSellEitherTextView;

  @NonNull
  public final EitherTextView eBookPriceSummaryEitherTextView;

  @NonNull
  public final EditText editTextPhoneNo;

  /**
   * Not found by id: bind sets this to the root itself, so it and rootView are one object.
   */
  @NonNull
  public final LinearLayout fragmentHistoryMenuBottom;

  @NonNull
  public final Button menuBottomSheetConfirmPayment;

  @NonNull
  public final TextView paymentNameTextView;

  /**
   * Assigns the references unchecked; bind is the path that confirms each view exists before
   * calling this.
   */
  public BottomSheetConfirmPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chapterNameTextView,
      @NonNull EitherTextView eBookPriceDiscountSellEitherTextView,
      @NonNull EitherTextView eBookPriceEitherTextView,
      @NonNull EitherTextView eBookPriceFlashSellEitherTextView,
      @NonNull EitherTextView eBookPriceSummaryEitherTextView, @NonNull EditText editTextPhoneNo,
      @NonNull LinearLayout fragmentHistoryMenuBottom,
      @NonNull Button menuBottomSheetConfirmPayment, @NonNull TextView paymentNameTextView) {
    this.rootView = rootView;
    this.chapterNameTextView = chapterNameTextView;
    this.eBookPriceDiscountSellEitherTextView = eBookPriceDiscountSellEitherTextView;
    this.eBookPriceEitherTextView = eBookPriceEitherTextView;
    this.eBookPriceFlashSellEitherTextView = eBookPriceFlashSellEitherTextView;
    this.eBookPriceSummaryEitherTextView = eBookPriceSummaryEitherTextView;
    this.editTextPhoneNo = editTextPhoneNo;
    this.fragmentHistoryMenuBottom = fragmentHistoryMenuBottom;
    this.menuBottomSheetConfirmPayment = menuBottomSheetConfirmPayment;
    this.paymentNameTextView = paymentNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a LinearLayout root containing eight ids; the first missing one, in lookup order, is
   * named in a NullPointerException.
   */
  @NonNull
  public static BottomSheetConfirmPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out; falling through to the code after the block therefore always
    // means a required view is absent.
    missingId: {
      id = R.id.chapterNameTextView;
      TextView chapterNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (chapterNameTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceDiscountSellEitherTextView;
      EitherTextView eBookPriceDiscountSellEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceDiscountSellEitherTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceEitherTextView;
      EitherTextView eBookPriceEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceEitherTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceFlashSellEitherTextView;
      EitherTextView eBookPriceFlashSellEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceFlashSellEitherTextView == null) {
        break missingId;
      }

      id = R.id.eBookPriceSummaryEitherTextView;
      EitherTextView eBookPriceSummaryEitherTextView = ViewBindings.findChildViewById(rootView, id);
      if (eBookPriceSummaryEitherTextView == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_no;
      EditText editTextPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNo == null) {
        break missingId;
      }

      // The lookup searches only beneath the root, so the root is used directly; a
      // non-LinearLayout root throws ClassCastException here, after the first six lookups have
      // succeeded.
      LinearLayout fragmentHistoryMenuBottom = (LinearLayout) rootView;

      id = R.id.menu_bottom_sheet_confirm_payment;
      Button menuBottomSheetConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomSheetConfirmPayment == null) {
        break missingId;
      }

      id = R.id.paymentNameTextView;
      TextView paymentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentNameTextView == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and fragmentHistoryMenuBottom refer to the same
      // layout.
      return new BottomSheetConfirmPaymentBinding((LinearLayout) rootView, chapterNameTextView,
          eBookPriceDiscountSellEitherTextView, eBookPriceEitherTextView,
          eBookPriceFlashSellEitherTextView, eBookPriceSummaryEitherTextView, editTextPhoneNo,
          fragmentHistoryMenuBottom, menuBottomSheetConfirmPayment, paymentNameTextView);
    }
    // For example, if only paymentNameTextView is absent, the first seven lookups pass and the
    // message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
