/*
 * Binds the views of the vh_payment_type_promotion_item layout into one object. Its final fields
 * give typed access to a gold ribbon, a guideline, two images, two cards and four text views.
 * Callers either call inflate, which builds the view tree and hands it to bind, or call bind on a
 * tree they already hold. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. As a result, a binding that is returned
 * always has every field set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.GoldRibbonView;

/**
 * The constructor sets each field once. Each field holds the same view object that lives in
 * rootView's tree, so changes made through a field apply to the views on screen.
 */
public final class VhPaymentTypePromotionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GoldRibbonView goldRibbonView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final CardView layoutBackgroud;

  @NonNull
  public final CardView layoutLogo;

  @NonNull
  public final TextView textViewFree;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  @NonNull
  public final TextView textViewX;

  /**
   * Stores the views without checking them. bind is the path that confirms every view exists and
   * has the right class before it calls this constructor.
   */
  public VhPaymentTypePromotionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GoldRibbonView goldRibbonView, @NonNull Guideline guideline,
      @NonNull ImageView iconVip, @NonNull ImageView imageViewLogo,
      @NonNull CardView layoutBackgroud, @NonNull CardView layoutLogo,
      @NonNull TextView textViewFree, @NonNull TextView textViewTitle,
      @NonNull TextView textViewValue, @NonNull TextView textViewX) {
    this.rootView = rootView;
    this.goldRibbonView = goldRibbonView;
    this.guideline = guideline;
    this.iconVip = iconVip;
    this.imageViewLogo = imageViewLogo;
    this.layoutBackgroud = layoutBackgroud;
    this.layoutLogo = layoutLogo;
    this.textViewFree = textViewFree;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
    this.textViewX = textViewX;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, because the parent.addView call below
   * dereferences it.
   */
  @NonNull
  public static VhPaymentTypePromotionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater build layout params
    // from the parent for the root's layout attributes. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.vh_payment_type_promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a lookup fails, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static VhPaymentTypePromotionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed. Reaching the return inside the block means all ten children were
    // found. For example, if gold_ribbon_view and the guideline are found but icon_vip is missing,
    // id equals R.id.icon_vip at the break and the message names that resource.
    missingId: {
      id = R.id.gold_ribbon_view;
      // findChildViewById returns its result typed to the assigned variable. A child with this ID
      // but of another class throws ClassCastException here instead of returning null.
      GoldRibbonView goldRibbonView = ViewBindings.findChildViewById(rootView, id);
      if (goldRibbonView == null) {
        break missingId;
      }

      // This ID comes from the R class of com.melnevex.shared.models, not from the app's own R.
      id = com.melnevex.shared.models.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.layout_backgroud;
      CardView layoutBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroud == null) {
        break missingId;
      }

      id = R.id.layout_logo;
      CardView layoutLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogo == null) {
        break missingId;
      }

      id = R.id.text_view_free;
      TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewFree == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      id = R.id.text_view_x;
      TextView textViewX = ViewBindings.findChildViewById(rootView, id);
      if (textViewX == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class throws ClassCastException
      // at this cast.
      return new VhPaymentTypePromotionItemBinding((ConstraintLayout) rootView, goldRibbonView,
          guideline, iconVip, imageViewLogo, layoutBackgroud, layoutLogo, textViewFree,
          textViewTitle, textViewValue, textViewX);
    }
    // getResourceName turns the integer ID back into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
