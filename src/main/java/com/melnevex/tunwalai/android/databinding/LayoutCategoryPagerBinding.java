/*
 * Holds typed references to the views of a category pager screen: a toolbar with logo, coin
 * button, sign-in and logout controls, a tab strip, a banner image and a ViewPagerDisableSwipe.
 * There is no inflate method, so a caller must pass an already inflated LinearLayout root to bind.
 * bind resolves all twelve children in declaration order and throws on the first one missing, and
 * the fields then stay fixed for the life of the binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.astuetz.PagerSlidingTabStrip;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.ui.ViewPagerDisableSwipe;

/**
 * Every field is required and none is nullable, so a layout variant that lacks any of these views
 * cannot be bound.
 */
public final class LayoutCategoryPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Barrier barrierCoin;

  @NonNull
  public final ImageView btnToolbarCoin;

  @NonNull
  public final PagerSlidingTabStrip headerTabs;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewMainLogout;

  @NonNull
  public final ImageView imageViewProfileBorder;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewSignIn;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPagerDisableSwipe viewPager;

  public LayoutCategoryPagerBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrierCoin, @NonNull ImageView btnToolbarCoin,
      @NonNull PagerSlidingTabStrip headerTabs, @NonNull ImageView imageBanner,
      @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewMainLogout,
      @NonNull ImageView imageViewProfileBorder, @NonNull TextView textViewEmail,
      @NonNull TextView textViewSignIn, @NonNull TextView textViewToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull ViewPagerDisableSwipe viewPager) {
    this.rootView = rootView;
    this.barrierCoin = barrierCoin;
    this.btnToolbarCoin = btnToolbarCoin;
    this.headerTabs = headerTabs;
    this.imageBanner = imageBanner;
    this.imageViewLogo = imageViewLogo;
    this.imageViewMainLogout = imageViewMainLogout;
    this.imageViewProfileBorder = imageViewProfileBorder;
    this.textViewEmail = textViewEmail;
    this.textViewSignIn = textViewSignIn;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind works only on a view tree built elsewhere; it neither inflates nor attaches anything.
   */
  @NonNull
  public static LayoutCategoryPagerBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still names the view that failed.
    int id;
    missingId: {
      id = R.id.barrierCoin;
      // Lookups run in field order, so if both barrierCoin and viewPager were missing, the message
      // would name barrierCoin, because it is checked first.
      Barrier barrierCoin = ViewBindings.findChildViewById(rootView, id);
      if (barrierCoin == null) {
        break missingId;
      }

      id = R.id.btn_toolbar_coin;
      ImageView btnToolbarCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbarCoin == null) {
        break missingId;
      }

      id = R.id.header_tabs;
      PagerSlidingTabStrip headerTabs = ViewBindings.findChildViewById(rootView, id);
      if (headerTabs == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.image_view_main_logout;
      ImageView imageViewMainLogout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMainLogout == null) {
        break missingId;
      }

      id = R.id.image_view_profile_border;
      ImageView imageViewProfileBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileBorder == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_sign_in;
      TextView textViewSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignIn == null) {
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

      id = R.id.view_pager;
      // findChildViewById returns a generic type, so assigning it here casts to
      // ViewPagerDisableSwipe; a plain view of another class carrying this id would throw
      // ClassCastException.
      ViewPagerDisableSwipe viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all twelve lookups succeed.
      return new LayoutCategoryPagerBinding((LinearLayout) rootView, barrierCoin, btnToolbarCoin,
          headerTabs, imageBanner, imageViewLogo, imageViewMainLogout, imageViewProfileBorder,
          textViewEmail, textViewSignIn, textViewToolbarTitle, toolbar, viewPager);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know;
    // otherwise it yields the full name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
