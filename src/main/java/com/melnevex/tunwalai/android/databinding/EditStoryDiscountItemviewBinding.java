/*
 * Binds the edit_story_discount_itemview layout, a ConstraintLayout with a discount button and two
 * text views, to typed final fields. inflate inflates it and defers to bind, which finds each
 * child by id in order and either returns a complete binding or throws a NullPointerException
 * naming the first missing child.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class EditStoryDiscountItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetDiscount;

  @NonNull
  public final TextView txt9;

  @NonNull
  public final TextView txtMyDiscount;

  public EditStoryDiscountItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetDiscount, @NonNull TextView txt9, @NonNull TextView txtMyDiscount) {
    this.rootView = rootView;
    this.btnSetDiscount = btnSetDiscount;
    this.txt9 = txt9;
    this.txtMyDiscount = txtMyDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStoryDiscountItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params during inflation, which never attaches; the addView
    // below attaches when asked, and needs parent to be non-null then.
    View root = inflater.inflate(R.layout.edit_story_discount_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStoryDiscountItemviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Children are found among the descendants of rootView; a missing one breaks out with id
      // still pointing at it.
      id = R.id.btn_set_discount;
      Button btnSetDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDiscount == null) {
        break missingId;
      }

      id = R.id.txt9;
      TextView txt9 = ViewBindings.findChildViewById(rootView, id);
      if (txt9 == null) {
        break missingId;
      }

      id = R.id.txt_my_discount;
      TextView txtMyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtMyDiscount == null) {
        break missingId;
      }

      // The root is cast at this point, so a root of any other type throws ClassCastException once
      // all three children are found.
      return new EditStoryDiscountItemviewBinding((ConstraintLayout) rootView, btnSetDiscount,
          txt9, txtMyDiscount);
    }
    // Executed only after a break, where id is the first missing child; its resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
