/*
 * Holds typed references to the coupon screen's use button, coupon text field, back icon, title
 * and toolbar. inflate builds the tree from R.layout.activity_coupon and hands it to bind. bind
 * looks up the five child views in a fixed order and throws, naming the first absent id, if any is
 * missing. The root must be a FrameLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnUseCoupon;

  @NonNull
  public final EditText edtCoupon;

  @NonNull
  public final ImageView imageViewCouponBack;

  @NonNull
  public final TextView textViewToolbarTitle;

  /**
   * Its id is read from a different R class than the other lookups in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  public ActivityCouponBinding(@NonNull FrameLayout rootView, @NonNull Button btnUseCoupon,
      @NonNull EditText edtCoupon, @NonNull ImageView imageViewCouponBack,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnUseCoupon = btnUseCoupon;
    this.edtCoupon = edtCoupon;
    this.imageViewCouponBack = imageViewCouponBack;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually, so bind always receives the
    // inflated layout's root; a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding the id that failed, so control skips the
    // return and reaches the throw; lookups run in this order, so only the first absent view is
    // named.
    missingId: {
      id = R.id.btn_use_coupon;
      Button btnUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnUseCoupon == null) {
        break missingId;
      }

      id = R.id.edt_coupon;
      EditText edtCoupon = ViewBindings.findChildViewById(rootView, id);
      if (edtCoupon == null) {
        break missingId;
      }

      id = R.id.image_view_coupon_back;
      ImageView imageViewCouponBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCouponBack == null) {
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

      // The FrameLayout cast happens only here, after every lookup, so a missing view is reported
      // before a wrong root type would raise a ClassCastException.
      return new ActivityCouponBinding((FrameLayout) rootView, btnUseCoupon, edtCoupon,
          imageViewCouponBack, textViewToolbarTitle, toolbar);
    }
    // For example, if edt_coupon is absent, id still holds R.id.edt_coupon, and the message ends
    // with its resource name in id/edt_coupon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
