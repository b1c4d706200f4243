/*
 * Binds the activity_dialog_main_my_coin_v2 layout to typed final fields. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up ten required views by id in a
 * fixed order and calls the constructor only when all are found. The root must be a
 * CoordinatorLayout, while rootLayout is a separate RelativeLayout found beneath it by its own id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityDialogMainMyCoinV2Binding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAddCoin;

  @NonNull
  public final ImageView icHistory;

  @NonNull
  public final ImageView imgBigCoin;

  @NonNull
  public final ImageView imgCloseThisPage;

  @NonNull
  public final LinearLayout layoutCoinDecription;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtVipTime;

  public ActivityDialogMainMyCoinV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAddCoin, @NonNull ImageView icHistory, @NonNull ImageView imgBigCoin,
      @NonNull ImageView imgCloseThisPage, @NonNull LinearLayout layoutCoinDecription,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textViewToolbarTitle,
      @NonNull RelativeLayout toolbar, @NonNull TextView txtCoin, @NonNull TextView txtVipTime) {
    this.rootView = rootView;
    this.btnAddCoin = btnAddCoin;
    this.icHistory = icHistory;
    this.imgBigCoin = imgBigCoin;
    this.imgCloseThisPage = imgCloseThisPage;
    this.layoutCoinDecription = layoutCoinDecription;
    this.rootLayout = rootLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtCoin = txtCoin;
    this.txtVipTime = txtVipTime;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that was given to bind; every other field is a view inside it.
    return rootView;
  }

  @NonNull
  public static ActivityDialogMainMyCoinV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogMainMyCoinV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent supply the root's layout params, and
    // addView does the attaching instead; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dialog_main_my_coin_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogMainMyCoinV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view; e.g. with
    // img_big_coin absent, btn_add_coin and ic_history pass, id is R.id.img_big_coin at exit, and
    // the seven later ids are never tried.
    missingId: {
      id = R.id.btn_add_coin;
      Button btnAddCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCoin == null) {
        break missingId;
      }

      id = R.id.ic_history;
      ImageView icHistory = ViewBindings.findChildViewById(rootView, id);
      if (icHistory == null) {
        break missingId;
      }

      id = R.id.img_big_coin;
      ImageView imgBigCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgBigCoin == null) {
        break missingId;
      }

      id = R.id.img_close_this_page;
      ImageView imgCloseThisPage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseThisPage == null) {
        break missingId;
      }

      id = R.id.layout_coin_decription;
      LinearLayout layoutCoinDecription = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinDecription == null) {
        break missingId;
      }

      // root_layout is found by lookup here rather than taken from the root; a view with this id
      // that is not a RelativeLayout throws ClassCastException at the assignment.
      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // This id is read from com.appodeal.ads.R, not the app's R; only its integer value matters
      // to the lookup.
      id = com.appodeal.ads.R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_coin;
      TextView txtCoin = ViewBindings.findChildViewById(rootView, id);
      if (txtCoin == null) {
        break missingId;
      }

      id = R.id.txt_vip_time;
      TextView txtVipTime = ViewBindings.findChildViewById(rootView, id);
      if (txtVipTime == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeds, so a root that is not a
      // CoordinatorLayout throws ClassCastException instead of the missing-view error.
      return new ActivityDialogMainMyCoinV2Binding((CoordinatorLayout) rootView, btnAddCoin,
          icHistory, imgBigCoin, imgCloseThisPage, layoutCoinDecription, rootLayout,
          textViewToolbarTitle, toolbar, txtCoin, txtVipTime);
    }
    // getResourceName gives the package:type/entry name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
