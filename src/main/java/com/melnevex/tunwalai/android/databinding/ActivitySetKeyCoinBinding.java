/*
 * Binds an already inflated key-coin settings layout to 35 typed fields: the root ConstraintLayout
 * plus 34 children, including buttons, groups, radio containers, a seek bar, a switch, a price
 * list and labels. Only bind is offered, so the caller inflates the layout elsewhere and passes
 * its root in. bind resolves each child id in the same order as the fields and stops at the first
 * one that is absent. In that case it throws a NullPointerException naming that id; otherwise it
 * passes every view to the constructor, so every field of a built binding is non-null.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioContainer;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;

/**
 * Holds only final view references fixed at construction, so it always reflects the tree that was
 * passed to bind; a newly inflated tree needs a new instance from bind.
 */
public final class ActivitySetKeyCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonSetCoinCondition;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so toggling one of these three shows or hides a set of views together.
   */
  @NonNull
  public final Group groupCoinOnly;

  @NonNull
  public final Group groupEarlyAccess;

  @NonNull
  public final Group groupPrice;

  @NonNull
  public final ImageView imageViewCondition;

  @NonNull
  public final ImageView imageViewFree;

  @NonNull
  public final ImageView imageViewPurchaseWithCoin;

  @NonNull
  public final LinearLayout layoutDisableKeycoin;

  /**
   * The three line views are typed as plain View, so only View methods are reachable without a
   * cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintRadioContainer radioContainerFree;

  @NonNull
  public final ConstraintRadioContainer radioContainerPurchaseWithCoin;

  @NonNull
  public final RadioButton radioFree;

  @NonNull
  public final ConstraintRadioGroup radioGroupPurchaseType;

  @NonNull
  public final RadioButton radioPurchaseWithCoin;

  @NonNull
  public final RecyclerView recyclerViewPrice;

  @NonNull
  public final AppCompatSeekBar seekbarEarlyAccess;

  @NonNull
  public final SwitchMaterial switchCoinOnly;

  @NonNull
  public final AppCompatTextView textViewEarlyAccessMinimumDays;

  @NonNull
  public final TextView textViewEarlyAccessTime;

  @NonNull
  public final TextView textViewEarlyAccessTitle;

  @NonNull
  public final TextView textViewFree;

  @NonNull
  public final TextView textViewFreeDescription;

  @NonNull
  public final TextView textViewPricingCoinOnly;

  @NonNull
  public final TextView textViewPurchasePrice;

  @NonNull
  public final TextView textViewPurchaseType;

  @NonNull
  public final TextView textViewPurchaseWithCoin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtUserMessage;

  public ActivitySetKeyCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonOk,
      @NonNull Button buttonSetCoinCondition, @NonNull Group groupCoinOnly,
      @NonNull Group groupEarlyAccess, @NonNull Group groupPrice,
      @NonNull ImageView imageViewCondition, @NonNull ImageView imageViewFree,
      @NonNull ImageView imageViewPurchaseWithCoin, @NonNull LinearLayout layoutDisableKeycoin,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintRadioContainer radioContainerFree,
      @NonNull ConstraintRadioContainer radioContainerPurchaseWithCoin,
      @NonNull RadioButton radioFree, @NonNull ConstraintRadioGroup radioGroupPurchaseType,
      @NonNull RadioButton radioPurchaseWithCoin, @NonNull RecyclerView recyclerViewPrice,
      @NonNull AppCompatSeekBar seekbarEarlyAccess, @NonNull SwitchMaterial switchCoinOnly,
      @NonNull AppCompatTextView textViewEarlyAccessMinimumDays,
      @NonNull TextView textViewEarlyAccessTime, @NonNull TextView textViewEarlyAccessTitle,
      @NonNull TextView textViewFree, @NonNull TextView textViewFreeDescription,
      @NonNull TextView textViewPricingCoinOnly, @NonNull TextView textViewPurchasePrice,
      @NonNull TextView textViewPurchaseType, @NonNull TextView textViewPurchaseWithCoin,
      @NonNull Toolbar toolbar, @NonNull TextView txtUserMessage) {
    // Plain assignment in parameter order; many parameters share a type (the three line views, the
    // TextViews, the RadioButtons), so swapped arguments still compile, and callers must match the
    // order exactly.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonOk = buttonOk;
    this.buttonSetCoinCondition = buttonSetCoinCondition;
    this.groupCoinOnly = groupCoinOnly;
    this.groupEarlyAccess = groupEarlyAccess;
    this.groupPrice = groupPrice;
    this.imageViewCondition = imageViewCondition;
    this.imageViewFree = imageViewFree;
    this.imageViewPurchaseWithCoin = imageViewPurchaseWithCoin;
    this.layoutDisableKeycoin = layoutDisableKeycoin;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.radioContainerFree = radioContainerFree;
    this.radioContainerPurchaseWithCoin = radioContainerPurchaseWithCoin;
    this.radioFree = radioFree;
    this.radioGroupPurchaseType = radioGroupPurchaseType;
    this.radioPurchaseWithCoin = radioPurchaseWithCoin;
    this.recyclerViewPrice = recyclerViewPrice;
    this.seekbarEarlyAccess = seekbarEarlyAccess;
    this.switchCoinOnly = switchCoinOnly;
    this.textViewEarlyAccessMinimumDays = textViewEarlyAccessMinimumDays;
    this.textViewEarlyAccessTime = textViewEarlyAccessTime;
    this.textViewEarlyAccessTitle = textViewEarlyAccessTitle;
    this.textViewFree = textViewFree;
    this.textViewFreeDescription = textViewFreeDescription;
    this.textViewPricingCoinOnly = textViewPricingCoinOnly;
    this.textViewPurchasePrice = textViewPurchasePrice;
    this.textViewPurchaseType = textViewPurchaseType;
    this.textViewPurchaseWithCoin = textViewPurchaseWithCoin;
    this.toolbar = toolbar;
    this.txtUserMessage = txtUserMessage;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, the view whose descendants were searched.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the layout's top-level view: findChildViewById searches below it, and the
   * final cast requires a ConstraintLayout.
   */
  @NonNull
  public static ActivitySetKeyCoinBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break; e.g. if button_ok is
    // absent, id holds R.id.button_ok and the message names that resource.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another class at this id throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_set_coin_condition;
      Button buttonSetCoinCondition = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetCoinCondition == null) {
        break missingId;
      }

      id = R.id.group_coin_only;
      Group groupCoinOnly = ViewBindings.findChildViewById(rootView, id);
      // Each check follows one pattern: a null result breaks out at once, so later ids are never
      // looked up and only the first absent view is reported.
      if (groupCoinOnly == null) {
        break missingId;
      }

      id = R.id.group_early_access;
      Group groupEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (groupEarlyAccess == null) {
        break missingId;
      }

      id = R.id.group_price;
      Group groupPrice = ViewBindings.findChildViewById(rootView, id);
      if (groupPrice == null) {
        break missingId;
      }

      id = R.id.image_view_condition;
      ImageView imageViewCondition = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCondition == null) {
        break missingId;
      }

      id = R.id.image_view_free;
      ImageView imageViewFree = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFree == null) {
        break missingId;
      }

      id = R.id.image_view_purchase_with_coin;
      ImageView imageViewPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPurchaseWithCoin == null) {
        break missingId;
      }

      id = R.id.layout_disable_keycoin;
      LinearLayout layoutDisableKeycoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableKeycoin == null) {
        break missingId;
      }

      // Resolved through com.facebook.R rather than the app's R, as are line3 and progress_bar
      // below; the lookup matches only if the layout's view carries that int value.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // line2 uses the app's own R, unlike line1 and line3 on either side of it.
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.facebook.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_container_free;
      ConstraintRadioContainer radioContainerFree = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerFree == null) {
        break missingId;
      }

      id = R.id.radio_container_purchase_with_coin;
      ConstraintRadioContainer radioContainerPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (radioContainerPurchaseWithCoin == null) {
        break missingId;
      }

      // radioFree is looked up under the root on its own; bind does not check that it sits inside
      // radioContainerFree or radioGroupPurchaseType.
      id = R.id.radio_free;
      RadioButton radioFree = ViewBindings.findChildViewById(rootView, id);
      if (radioFree == null) {
        break missingId;
      }

      id = R.id.radio_group_purchase_type;
      ConstraintRadioGroup radioGroupPurchaseType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPurchaseType == null) {
        break missingId;
      }

      id = R.id.radio_purchase_with_coin;
      RadioButton radioPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (radioPurchaseWithCoin == null) {
        break missingId;
      }

      id = R.id.recycler_view_price;
      RecyclerView recyclerViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPrice == null) {
        break missingId;
      }

      id = R.id.seekbar_early_access;
      AppCompatSeekBar seekbarEarlyAccess = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEarlyAccess == null) {
        break missingId;
      }

      id = R.id.switch_coin_only;
      SwitchMaterial switchCoinOnly = ViewBindings.findChildViewById(rootView, id);
      if (switchCoinOnly == null) {
        break missingId;
      }

      id = R.id.text_view_early_access_minimum_days;
      AppCompatTextView textViewEarlyAccessMinimumDays = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessMinimumDays == null) {
        break missingId;
      }

      id = R.id.text_view_early_access_time;
      TextView textViewEarlyAccessTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessTime == null) {
        break missingId;
      }

      id = R.id.text_view_early_access_title;
      TextView textViewEarlyAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEarlyAccessTitle == null) {
        break missingId;
      }

      id = R.id.text_view_free;
      TextView textViewFree = ViewBindings.findChildViewById(rootView, id);
      if (textViewFree == null) {
        break missingId;
      }

      id = R.id.text_view_free_description;
      TextView textViewFreeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeDescription == null) {
        break missingId;
      }

      id = R.id.text_view_pricing_coin_only;
      TextView textViewPricingCoinOnly = ViewBindings.findChildViewById(rootView, id);
      if (textViewPricingCoinOnly == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_price;
      TextView textViewPurchasePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchasePrice == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_type;
      TextView textViewPurchaseType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseType == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_with_coin;
      TextView textViewPurchaseWithCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseWithCoin == null) {
        break missingId;
      }

      // The toolbar id comes from com.appodeal.ads.R, the same source the discount-story binding
      // uses for its toolbar.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 34 children were found.
      id = R.id.txt_userMessage;
      TextView txtUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtUserMessage == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException only once all its children are found.
      return new ActivitySetKeyCoinBinding((ConstraintLayout) rootView, appBarLayout, buttonOk,
          buttonSetCoinCondition, groupCoinOnly, groupEarlyAccess, groupPrice, imageViewCondition,
          imageViewFree, imageViewPurchaseWithCoin, layoutDisableKeycoin, line1, line2, line3,
          nestedScrollView, progressBar, radioContainerFree, radioContainerPurchaseWithCoin,
          radioFree, radioGroupPurchaseType, radioPurchaseWithCoin, recyclerViewPrice,
          seekbarEarlyAccess, switchCoinOnly, textViewEarlyAccessMinimumDays, textViewEarlyAccessTime,
          textViewEarlyAccessTitle, textViewFree, textViewFreeDescription, textViewPricingCoinOnly,
          textViewPurchasePrice, textViewPurchaseType, textViewPurchaseWithCoin, toolbar,
          txtUserMessage);
    }
    // getResourceName turns the int id into its package:type/name form; for an id these resources
    // do not know, it throws Resources.NotFoundException instead, and the NullPointerException
    // below is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
