/*
 * Binds the story-detail chapter header variant that adds a purchase section. It holds a buy
 * button, a coin image, a cover image, a buy-all count LinearLayout, seven text views, and header
 * and tunmao ConstraintLayouts, all under a ConstraintLayout root. Only the three-argument inflate
 * exists; it inflates the layout and hands the root to bind. bind resolves the fourteen children
 * one after another, setting id before each lookup, and builds the binding only after the last one
 * succeeds. Any absent child aborts the whole bind with a NullPointerException naming it, so a
 * partly filled binding is never returned.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutStoryDetailChapterHeaderWithtunmaoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBuyCoin;

  @NonNull
  public final AppCompatTextView buttonStoryFilter;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clTunmao;

  @NonNull
  public final ImageView imageViewCoverNovel;

  @NonNull
  public final ImageView imgBigCoin;

  @NonNull
  public final LinearLayout layoutBuyAllCount;

  @NonNull
  public final TextView textViewChapterCount;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewDiscount;

  @NonNull
  public final TextView textViewFullPrice;

  @NonNull
  public final TextView textViewPrice;

  @NonNull
  public final TextView textViewPromotion;

  @NonNull
  public final TextView textViewSortCount;

  public LayoutStoryDetailChapterHeaderWithtunmaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBuyCoin, @NonNull AppCompatTextView buttonStoryFilter,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clTunmao,
      @NonNull ImageView imageViewCoverNovel, @NonNull ImageView imgBigCoin,
      @NonNull LinearLayout layoutBuyAllCount, @NonNull TextView textViewChapterCount,
      @NonNull TextView textViewDescription, @NonNull TextView textViewDiscount,
      @NonNull TextView textViewFullPrice, @NonNull TextView textViewPrice,
      @NonNull TextView textViewPromotion, @NonNull TextView textViewSortCount) {
    this.rootView = rootView;
    this.buttonBuyCoin = buttonBuyCoin;
    this.buttonStoryFilter = buttonStoryFilter;
    this.clHeader = clHeader;
    this.clTunmao = clTunmao;
    this.imageViewCoverNovel = imageViewCoverNovel;
    this.imgBigCoin = imgBigCoin;
    this.layoutBuyAllCount = layoutBuyAllCount;
    this.textViewChapterCount = textViewChapterCount;
    this.textViewDescription = textViewDescription;
    this.textViewDiscount = textViewDiscount;
    this.textViewFullPrice = textViewFullPrice;
    this.textViewPrice = textViewPrice;
    this.textViewPromotion = textViewPromotion;
    this.textViewSortCount = textViewSortCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryDetailChapterHeaderWithtunmaoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout params; attaching happens
    // below.
    View root = inflater.inflate(R.layout.layout_story_detail_chapter_header_withtunmao, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryDetailChapterHeaderWithtunmaoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing only the earliest is
      // reported. For example, with both cl_tunmao and text_view_price absent, the message names
      // cl_tunmao.
      id = R.id.button_buy_coin;
      Button buttonBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyCoin == null) {
        break missingId;
      }

      id = R.id.button_story_filter;
      AppCompatTextView buttonStoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonStoryFilter == null) {
        break missingId;
      }

      id = R.id.cl_header;
      // clHeader and clTunmao are nested ConstraintLayouts found by id below the root, separate
      // from rootView.
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_tunmao;
      ConstraintLayout clTunmao = ViewBindings.findChildViewById(rootView, id);
      if (clTunmao == null) {
        break missingId;
      }

      id = R.id.image_view_cover_novel;
      ImageView imageViewCoverNovel = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCoverNovel == null) {
        break missingId;
      }

      id = R.id.img_big_coin;
      ImageView imgBigCoin = ViewBindings.findChildViewById(rootView, id);
      if (imgBigCoin == null) {
        break missingId;
      }

      id = R.id.layout_buy_all_count;
      // Typed LinearLayout, so a view of another class under layout_buy_all_count throws
      // ClassCastException on this assignment rather than the missing-view error.
      LinearLayout layoutBuyAllCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyAllCount == null) {
        break missingId;
      }

      id = R.id.text_view_chapter_count;
      TextView textViewChapterCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterCount == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_discount;
      TextView textViewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDiscount == null) {
        break missingId;
      }

      id = R.id.text_view_full_price;
      TextView textViewFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullPrice == null) {
        break missingId;
      }

      id = R.id.text_view_price;
      TextView textViewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrice == null) {
        break missingId;
      }

      id = R.id.text_view_promotion;
      TextView textViewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textViewPromotion == null) {
        break missingId;
      }

      id = R.id.text_view_sort_count;
      TextView textViewSortCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortCount == null) {
        break missingId;
      }

      // The root cast happens only here, so a root that is not a ConstraintLayout is detected only
      // after all fourteen lookups succeed.
      return new LayoutStoryDetailChapterHeaderWithtunmaoBinding((ConstraintLayout) rootView,
          buttonBuyCoin, buttonStoryFilter, clHeader, clTunmao, imageViewCoverNovel, imgBigCoin,
          layoutBuyAllCount, textViewChapterCount, textViewDescription, textViewDiscount,
          textViewFullPrice, textViewPrice, textViewPromotion, textViewSortCount);
    }
    // Resolves the failed numeric id to a name of the form "<package>:id/<entry>" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
