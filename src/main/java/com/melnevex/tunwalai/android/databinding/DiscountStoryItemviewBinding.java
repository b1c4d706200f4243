/*
 * Binds a list item layout whose single required child is a check box under a ConstraintLayout
 * root. A binding is made either by inflating the layout resource and binding it, or by binding a
 * view the caller already has.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DiscountStoryItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxDiscount;

  public DiscountStoryItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxDiscount) {
    this.rootView = rootView;
    this.checkBoxDiscount = checkBoxDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountStoryItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Attaching is done by hand below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discount_story_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountStoryItemviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If no descendant has this id, id still holds it at the break, and the error reports its
      // resource name.
      id = R.id.check_box_discount;
      CheckBox checkBoxDiscount = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDiscount == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException, after the
      // check box was found.
      return new DiscountStoryItemviewBinding((ConstraintLayout) rootView, checkBoxDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
