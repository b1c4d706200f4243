/*
 * Binds an inventory item laid out in a ConstraintLayout: top, content and bottom sections, a
 * background image, a stack image, count, date and type texts, and a reclaim button. inflate
 * builds the layout from R.layout.inventory_item_content and passes it to bind. bind finds the
 * nine children by id in a fixed order, and the first absent one aborts with an exception naming
 * it. So each instance from either path holds all ten views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class InventoryItemContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReclaim;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final TextView textViewItemCount;

  @NonNull
  public final TextView textViewItemDate;

  @NonNull
  public final TextView textViewItemType;

  @NonNull
  public final ImageView viewStack;

  public InventoryItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReclaim, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTop,
      @NonNull ImageView imageViewBg, @NonNull TextView textViewItemCount,
      @NonNull TextView textViewItemDate, @NonNull TextView textViewItemType,
      @NonNull ImageView viewStack) {
    this.rootView = rootView;
    this.buttonReclaim = buttonReclaim;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clTop = clTop;
    this.imageViewBg = imageViewBg;
    this.textViewItemCount = textViewItemCount;
    this.textViewItemDate = textViewItemDate;
    this.textViewItemType = textViewItemType;
    this.viewStack = viewStack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed to inflate so the new root gets layout params from it, but attachToRoot is
   * false so the call returns the inflated root rather than parent; attaching is then done by hand
   * when attachToParent is true.
   */
  @NonNull
  public static InventoryItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inventory_item_content, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing id, the view
      // stays attached to parent.
      parent.addView(root);
    }
    // Binding the returned root rather than parent keeps the lookups to this item's own views.
    return bind(root);
  }

  @NonNull
  public static InventoryItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_reclaim;
      Button buttonReclaim = ViewBindings.findChildViewById(rootView, id);
      if (buttonReclaim == null) {
        break missingId;
      }

      // clBottom, clContent and clTop are found with the same search from rootView, so how they
      // nest inside each other makes no difference; only presence and type matter.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textView_item_count;
      TextView textViewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemCount == null) {
        break missingId;
      }

      id = R.id.textView_item_date;
      TextView textViewItemDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDate == null) {
        break missingId;
      }

      id = R.id.textView_item_type;
      TextView textViewItemType = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemType == null) {
        break missingId;
      }

      // view_stack is the last check; a layout lacking only this view still passes eight lookups
      // before failing.
      id = R.id.view_stack;
      ImageView viewStack = ViewBindings.findChildViewById(rootView, id);
      if (viewStack == null) {
        break missingId;
      }

      return new InventoryItemContentBinding((ConstraintLayout) rootView, buttonReclaim, clBottom,
          clContent, clTop, imageViewBg, textViewItemCount, textViewItemDate, textViewItemType,
          viewStack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
