/*
 * Gives typed access to the views of vh_payment_type_item, either by creating them through inflate
 * or by wrapping an existing tree through bind. bind looks up the three children in the order
 * clLogo, imageViewLogo, textViewTitle and throws on the first absent one, so a binding returned
 * by bind has every field set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Binding for vh_payment_type_item: a LinearLayout root plus clLogo, imageViewLogo and
 * textViewTitle, each found below the root.
 */
public final class VhPaymentTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * imageViewLogo is found by a search over rootView's descendants, not inside clLogo, so bind
   * accepts the logo anywhere below the root.
   */
  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewTitle;

  public VhPaymentTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLogo, @NonNull ImageView imageViewLogo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.clLogo = clLogo;
    this.imageViewLogo = imageViewLogo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.vh_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPaymentTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.cl_logo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      return new VhPaymentTypeItemBinding((LinearLayout) rootView, clLogo, imageViewLogo,
          textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
