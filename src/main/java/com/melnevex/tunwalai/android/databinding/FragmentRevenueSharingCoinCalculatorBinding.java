/*
 * Holds typed references to the views of the coin calculator screen so that a caller can reach
 * them without its own lookups. The static bind method takes an already inflated root view and
 * searches its descendants for 24 required IDs, one after another. Only when every one is found
 * does it build the binding through the constructor, which just stores the views. A failed search
 * ends bind with an exception that names the missing ID, so a partly filled object is never
 * returned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every other field
 * is public and final, and is set once in the constructor.
 */
public final class FragmentRevenueSharingCoinCalculatorBinding implements ViewBinding {
  /**
   * The outer scrolling container that bind received. The trailing underscore keeps it apart from
   * the rootView field below, which is a different view found by ID inside it.
   */
  @NonNull
  public final NestedScrollView rootView_;

  @NonNull
  public final ImageView bannerWriterRevenue;

  /**
   * Barrier and Layer are ConstraintLayout helper classes that are themselves Views, so they are
   * looked up and null-checked exactly like the visible widgets.
   */
  @NonNull
  public final Barrier barrierMoneyAmount;

  @NonNull
  public final Button buttonRevenueCalculationDetail;

  @NonNull
  public final CardView cardView;

  /**
   * The only input widget in this binding; this class attaches no listeners, filters or formatting
   * to it.
   */
  @NonNull
  public final EditText editTextCoinReceived;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewMoneyBag;

  @NonNull
  public final ImageView imageViewTunya;

  @NonNull
  public final TextView labelBaht;

  @NonNull
  public final TextView labelCoin;

  @NonNull
  public final TextView labelCoinIncome;

  @NonNull
  public final TextView labelMoneyAmount;

  @NonNull
  public final TextView labelPaymentGatewayFee;

  @NonNull
  public final TextView labelRegisteredWriter;

  @NonNull
  public final TextView labelTunwalaiMaintenanceFee;

  @NonNull
  public final Layer layerCoinAmount;

  @NonNull
  public final ConstraintLayout layoutCalculator;

  @NonNull
  public final ImageView line1;

  /**
   * An inner ConstraintLayout found by ID, not the root. It is filled from the local rootView2 in
   * bind, because the parameter there is already named rootView.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCoinReceived;

  @NonNull
  public final TextView textViewMoneyAmount;

  @NonNull
  public final AppCompatTextView textViewPaymentGatewayFee;

  @NonNull
  public final TextView textViewReceivedAmount;

  @NonNull
  public final AppCompatTextView textViewTunwalaiMaintenanceFee;

  public FragmentRevenueSharingCoinCalculatorBinding(@NonNull NestedScrollView rootView_,
      @NonNull ImageView bannerWriterRevenue, @NonNull Barrier barrierMoneyAmount,
      @NonNull Button buttonRevenueCalculationDetail, @NonNull CardView cardView,
      @NonNull EditText editTextCoinReceived, @NonNull ImageView imageViewCoin,
      @NonNull ImageView imageViewMoneyBag, @NonNull ImageView imageViewTunya,
      @NonNull TextView labelBaht, @NonNull TextView labelCoin, @NonNull TextView labelCoinIncome,
      @NonNull TextView labelMoneyAmount, @NonNull TextView labelPaymentGatewayFee,
      @NonNull TextView labelRegisteredWriter, @NonNull TextView labelTunwalaiMaintenanceFee,
      @NonNull Layer layerCoinAmount, @NonNull ConstraintLayout layoutCalculator,
      @NonNull ImageView line1, @NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCoinReceived, @NonNull TextView textViewMoneyAmount,
      @NonNull AppCompatTextView textViewPaymentGatewayFee,
      @NonNull TextView textViewReceivedAmount,
      @NonNull AppCompatTextView textViewTunwalaiMaintenanceFee) {
    this.rootView_ = rootView_;
    this.bannerWriterRevenue = bannerWriterRevenue;
    this.barrierMoneyAmount = barrierMoneyAmount;
    this.buttonRevenueCalculationDetail = buttonRevenueCalculationDetail;
    this.cardView = cardView;
    this.editTextCoinReceived = editTextCoinReceived;
    this.imageViewCoin = imageViewCoin;
    this.imageViewMoneyBag = imageViewMoneyBag;
    this.imageViewTunya = imageViewTunya;
    this.labelBaht = labelBaht;
    this.labelCoin = labelCoin;
    this.labelCoinIncome = labelCoinIncome;
    this.labelMoneyAmount = labelMoneyAmount;
    this.labelPaymentGatewayFee = labelPaymentGatewayFee;
    this.labelRegisteredWriter = labelRegisteredWriter;
    this.labelTunwalaiMaintenanceFee = labelTunwalaiMaintenanceFee;
    this.layerCoinAmount = layerCoinAmount;
    this.layoutCalculator = layoutCalculator;
    this.line1 = line1;
    this.rootView = rootView;
    this.textViewCoinReceived = textViewCoinReceived;
    this.textViewMoneyAmount = textViewMoneyAmount;
    this.textViewPaymentGatewayFee = textViewPaymentGatewayFee;
    this.textViewReceivedAmount = textViewReceivedAmount;
    this.textViewTunwalaiMaintenanceFee = textViewTunwalaiMaintenanceFee;
  }

  /**
   * Returns the same NestedScrollView that was passed to bind, typed narrowly so callers need no
   * cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  /**
   * Produces a binding only when all 24 views exist under rootView; otherwise it throws, so a
   * caller never sees a binding with a null field. Each lookup is ViewBindings.findChildViewById,
   * which searches the descendants of rootView and returns null when none has the ID. The result
   * is cast to the declared type at assignment, so a view of a different class makes that
   * assignment throw ClassCastException.
   */
  @NonNull
  public static FragmentRevenueSharingCoinCalculatorBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is assigned before each search, so after a break
    // it still names the view that was not found.
    int id;
    // Labeled block: any failed lookup breaks out to the error code below, skipping every later
    // lookup and the constructor call.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in this
      // order is reported. For example, if card_view and label_baht are both absent, the first
      // three lookups succeed, id is set to card_view, the null check breaks, and the message
      // names card_view alone.
      id = R.id.banner_writer_revenue;
      ImageView bannerWriterRevenue = ViewBindings.findChildViewById(rootView, id);
      if (bannerWriterRevenue == null) {
        break missingId;
      }

      id = R.id.barrier_money_amount;
      Barrier barrierMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierMoneyAmount == null) {
        break missingId;
      }

      id = R.id.button_revenue_calculation_detail;
      Button buttonRevenueCalculationDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonRevenueCalculationDetail == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.edit_text_coin_received;
      EditText editTextCoinReceived = ViewBindings.findChildViewById(rootView, id);
      if (editTextCoinReceived == null) {
        break missingId;
      }

      id = R.id.image_view_coin;
      ImageView imageViewCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.image_view_money_bag;
      ImageView imageViewMoneyBag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMoneyBag == null) {
        break missingId;
      }

      id = R.id.image_view_tunya;
      ImageView imageViewTunya = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTunya == null) {
        break missingId;
      }

      id = R.id.label_baht;
      TextView labelBaht = ViewBindings.findChildViewById(rootView, id);
      if (labelBaht == null) {
        break missingId;
      }

      id = R.id.label_coin;
      TextView labelCoin = ViewBindings.findChildViewById(rootView, id);
      if (labelCoin == null) {
        break missingId;
      }

      id = R.id.label_coin_income;
      TextView labelCoinIncome = ViewBindings.findChildViewById(rootView, id);
      if (labelCoinIncome == null) {
        break missingId;
      }

      id = R.id.label_money_amount;
      TextView labelMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelMoneyAmount == null) {
        break missingId;
      }

      id = R.id.label_payment_gateway_fee;
      TextView labelPaymentGatewayFee = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentGatewayFee == null) {
        break missingId;
      }

      id = R.id.label_registered_writer;
      TextView labelRegisteredWriter = ViewBindings.findChildViewById(rootView, id);
      if (labelRegisteredWriter == null) {
        break missingId;
      }

      id = R.id.label_tunwalai_maintenance_fee;
      TextView labelTunwalaiMaintenanceFee = ViewBindings.findChildViewById(rootView, id);
      if (labelTunwalaiMaintenanceFee == null) {
        break missingId;
      }

      id = R.id.layer_coin_amount;
      Layer layerCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (layerCoinAmount == null) {
        break missingId;
      }

      id = R.id.layout_calculator;
      ConstraintLayout layoutCalculator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalculator == null) {
        break missingId;
      }

      id = com.facebook.R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.root_view;
      // Named rootView2 because the method parameter already uses rootView. It becomes the
      // rootView field, while the parameter becomes rootView_.
      ConstraintLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.text_view_coin_received;
      TextView textViewCoinReceived = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoinReceived == null) {
        break missingId;
      }

      id = R.id.text_view_money_amount;
      TextView textViewMoneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewMoneyAmount == null) {
        break missingId;
      }

      id = R.id.text_view_payment_gateway_fee;
      AppCompatTextView textViewPaymentGatewayFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentGatewayFee == null) {
        break missingId;
      }

      id = R.id.text_view_received_amount;
      TextView textViewReceivedAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceivedAmount == null) {
        break missingId;
      }

      id = R.id.text_view_tunwalai_maintenance_fee;
      AppCompatTextView textViewTunwalaiMaintenanceFee = ViewBindings.findChildViewById(rootView, id);
      if (textViewTunwalaiMaintenanceFee == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast assumes the view handed to bind is the
      // NestedScrollView root itself; any other view type throws ClassCastException here even
      // though every child was found.
      return new FragmentRevenueSharingCoinCalculatorBinding((NestedScrollView) rootView,
          bannerWriterRevenue, barrierMoneyAmount, buttonRevenueCalculationDetail, cardView,
          editTextCoinReceived, imageViewCoin, imageViewMoneyBag, imageViewTunya, labelBaht,
          labelCoin, labelCoinIncome, labelMoneyAmount, labelPaymentGatewayFee,
          labelRegisteredWriter, labelTunwalaiMaintenanceFee, layerCoinAmount, layoutCalculator,
          line1, rootView2, textViewCoinReceived, textViewMoneyAmount, textViewPaymentGatewayFee,
          textViewReceivedAmount, textViewTunwalaiMaintenanceFee);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, such as one
    // ending in id/card_view, so the message is readable. It throws Resources.NotFoundException if
    // these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view with a NullPointerException rather than returning null. A layout
    // that lacks a required view therefore fails at bind time, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
