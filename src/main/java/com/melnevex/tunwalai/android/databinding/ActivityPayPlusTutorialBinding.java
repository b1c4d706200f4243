/*
 * Binds the pay plus tutorial screen: a ConstraintLayout Barrier, a button, three image views,
 * five text views and a toolbar under a ConstraintLayout root. Views come either from inflate,
 * which builds the tree and hands it to bind, or from bind called directly on a root. bind
 * searches the eleven children in a fixed order, starting with the barrier. The first absent child
 * stops the search and is named in the thrown exception. Only when all eleven are found does the
 * constructor store them in its final fields.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPayPlusTutorialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that other views can be constrained to; here it is
   * looked up like any other child and is required as well.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageView iconTunJoy1;

  @NonNull
  public final ImageView iconTunJoy2;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewDescription1;

  @NonNull
  public final TextView textViewDescription2;

  @NonNull
  public final TextView textViewHeader1;

  @NonNull
  public final TextView textViewHeader2;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * No lookups happen here; each argument is assumed to have been checked by bind already.
   */
  public ActivityPayPlusTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull Button buttonOk, @NonNull ImageView iconTunJoy1,
      @NonNull ImageView iconTunJoy2, @NonNull ImageView imageViewBack,
      @NonNull TextView textViewDescription1, @NonNull TextView textViewDescription2,
      @NonNull TextView textViewHeader1, @NonNull TextView textViewHeader2,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.buttonOk = buttonOk;
    this.iconTunJoy1 = iconTunJoy1;
    this.iconTunJoy2 = iconTunJoy2;
    this.imageViewBack = imageViewBack;
    this.textViewDescription1 = textViewDescription1;
    this.textViewDescription2 = textViewDescription2;
    this.textViewHeader1 = textViewHeader1;
    this.textViewHeader2 = textViewHeader2;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPlusTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPlusTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root afterwards keeps one path into bind; when
    // attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_pay_plus_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPlusTutorialBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // On a break, id names the view that failed; with eleven required children, the first absent
    // one in this order is the one reported.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.icon_tun_joy_1;
      ImageView iconTunJoy1 = ViewBindings.findChildViewById(rootView, id);
      if (iconTunJoy1 == null) {
        break missingId;
      }

      id = R.id.icon_tun_joy_2;
      ImageView iconTunJoy2 = ViewBindings.findChildViewById(rootView, id);
      if (iconTunJoy2 == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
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

      id = R.id.text_view_header_1;
      TextView textViewHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader1 == null) {
        break missingId;
      }

      id = R.id.text_view_header_2;
      TextView textViewHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader2 == null) {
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

      // Reached only when all eleven lookups succeeded; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityPayPlusTutorialBinding((ConstraintLayout) rootView, barrier1, buttonOk,
          iconTunJoy1, iconTunJoy2, imageViewBack, textViewDescription1, textViewDescription2,
          textViewHeader1, textViewHeader2, textViewToolbarTitle, toolbar);
    }
    // For example, if icon_tun_joy_2 is missing, the search stops at the fourth lookup and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
