/*
 * Binds the views of the activity_dialog_main_my_coin layout to typed final fields. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds each required child by id,
 * turns one child into a nested LayoutCoinButtomBarBinding, and calls the constructor only after
 * every lookup succeeds. The root must be a RelativeLayout and is stored twice, as rootView and as
 * rootLayout, so those two fields are the same object.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityDialogMainMyCoinBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imgCloseThisPage;

  @NonNull
  public final RelativeLayout layoutCoinAndKey;

  @NonNull
  public final LayoutCoinButtomBarBinding layoutCoinButtomBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView txtCoin;

  @NonNull
  public final TextView txtKey;

  public ActivityDialogMainMyCoinBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerFrameLayout, @NonNull ImageView imageViewBack,
      @NonNull ImageView imgCloseThisPage, @NonNull RelativeLayout layoutCoinAndKey,
      @NonNull LayoutCoinButtomBarBinding layoutCoinButtomBar,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textViewToolbarTitle,
      @NonNull RelativeLayout toolbar, @NonNull TextView txtCoin, @NonNull TextView txtKey) {
    this.rootView = rootView;
    this.containerFrameLayout = containerFrameLayout;
    this.imageViewBack = imageViewBack;
    this.imgCloseThisPage = imgCloseThisPage;
    this.layoutCoinAndKey = layoutCoinAndKey;
    this.layoutCoinButtomBar = layoutCoinButtomBar;
    this.rootLayout = rootLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtCoin = txtCoin;
    this.txtKey = txtKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the outermost view of the layout; every other field is a view below it, except
    // rootLayout, which is this same view.
    return rootView;
  }

  @NonNull
  public static ActivityDialogMainMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogMainMyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // parent, and addView below does the attaching; when attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_dialog_main_my_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogMainMyCoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported.
    int id;
    // id is set before each lookup, so after a break it names the missing view; e.g. if txt_coin
    // is absent, the lookups from container_frame_layout through toolbar pass, id is R.id.txt_coin
    // when the block exits, and txt_key is never checked.
    missingId: {
      id = R.id.container_frame_layout;
      FrameLayout containerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.img_close_this_page;
      ImageView imgCloseThisPage = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseThisPage == null) {
        break missingId;
      }

      id = R.id.layout_coin_and_key;
      RelativeLayout layoutCoinAndKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinAndKey == null) {
        break missingId;
      }

      id = R.id.layoutCoinButtomBar;
      View layoutCoinButtomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinButtomBar == null) {
        break missingId;
      }
      // The found child is passed to the nested binding's own bind, and the field stores that
      // result, not the raw view.
      LayoutCoinButtomBarBinding binding_layoutCoinButtomBar = LayoutCoinButtomBarBinding.bind(layoutCoinButtomBar);

      // rootLayout is not looked up: it is the root cast to RelativeLayout, so any other root type
      // throws ClassCastException here, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // This id comes from com.appodeal.ads.R rather than the app's R; the lookup matches
      // whichever child carries that integer value.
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

      id = R.id.txt_key;
      TextView txtKey = ViewBindings.findChildViewById(rootView, id);
      if (txtKey == null) {
        break missingId;
      }

      return new ActivityDialogMainMyCoinBinding((RelativeLayout) rootView, containerFrameLayout,
          imageViewBack, imgCloseThisPage, layoutCoinAndKey, binding_layoutCoinButtomBar, rootLayout,
          textViewToolbarTitle, toolbar, txtCoin, txtKey);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
