/*
 * Binds the profile header layout, exposing thirty-two child views and the ConstraintLayout root
 * as final fields. The coin, key and star entries each have a matching Group, icon, unit label,
 * container layout and count text. There is no inflate method, so the caller passes an already
 * inflated tree to bind. bind checks all thirty-two ids in field order and throws naming the first
 * one absent. Only when every lookup succeeds does it cast the root and build the holder, so a
 * built holder never has a null field.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.melnevex.tunwalai.android.view.LeadingIconTextView;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.LoadingButton;

public final class LayoutProfileToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted and callers must cast it
   * themselves to reach anything more specific.
   */
  @NonNull
  public final View backgroundProfileView;

  /**
   * A ConstraintLayout Barrier is a helper that is never drawn. It takes its position from the
   * edge of the views the layout lists in it, so other views can constrain to it.
   */
  @NonNull
  public final Barrier barrierInfo;

  /**
   * An app-defined button class. The view under button_follow must be a LoadingButton, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingButton buttonFollow;

  @NonNull
  public final View divider;

  /**
   * Like groupKey and groupStar, a Group helper: setting its visibility applies to every view the
   * layout lists in it, so one call can hide or show them together.
   */
  @NonNull
  public final Group groupCoin;

  @NonNull
  public final Group groupKey;

  @NonNull
  public final Group groupStar;

  /**
   * guideCoin and guideInformation are held as plain View, so bind places no class requirement on
   * them.
   */
  @NonNull
  public final View guideCoin;

  @NonNull
  public final View guideInformation;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView iconKey;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewProfileCover;

  @NonNull
  public final ImageView imageViewSolid;

  @NonNull
  public final TextView labelCoinUnit;

  @NonNull
  public final TextView labelKeyUnit;

  @NonNull
  public final TextView labelStarUnit;

  @NonNull
  public final ConstraintLayout layoutCoin;

  @NonNull
  public final ConstraintLayout layoutInformation;

  @NonNull
  public final ConstraintLayout layoutKey;

  @NonNull
  public final ConstraintLayout layoutStar;

  @NonNull
  public final View lineFollow;

  /**
   * An app-defined view class; only an instance of ProfileFrameView or a subclass passes the typed
   * assignment in bind.
   */
  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final RecyclerView recyclerViewHeaderList;

  /**
   * textViewDisplayName and textViewEditMyProfile use app-defined text view classes, with the same
   * ClassCastException rule in bind if another class is found under their ids.
   */
  @NonNull
  public final LeadingIconTextView textViewDisplayName;

  @NonNull
  public final DrawableTextView textViewEditMyProfile;

  @NonNull
  public final TextView textViewFollower;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final TextView textViewMyKey;

  @NonNull
  public final TextView textViewMyStar;

  /**
   * Parameters follow the same order in which bind passes its locals. Many neighbouring parameters
   * share a type, such as the three Group and the many TextView parameters, so a swapped argument
   * still compiles but wires the wrong view into a field.
   */
  public LayoutProfileToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundProfileView, @NonNull Barrier barrierInfo,
      @NonNull LoadingButton buttonFollow, @NonNull View divider, @NonNull Group groupCoin,
      @NonNull Group groupKey, @NonNull Group groupStar, @NonNull View guideCoin,
      @NonNull View guideInformation, @NonNull ImageView iconCoin, @NonNull ImageView iconKey,
      @NonNull ImageView iconStar, @NonNull ImageView imageViewGradient,
      @NonNull ImageView imageViewProfileCover, @NonNull ImageView imageViewSolid,
      @NonNull TextView labelCoinUnit, @NonNull TextView labelKeyUnit,
      @NonNull TextView labelStarUnit, @NonNull ConstraintLayout layoutCoin,
      @NonNull ConstraintLayout layoutInformation, @NonNull ConstraintLayout layoutKey,
      @NonNull ConstraintLayout layoutStar, @NonNull View lineFollow,
      @NonNull ProfileFrameView profileView, @NonNull RecyclerView recyclerViewHeaderList,
      @NonNull LeadingIconTextView textViewDisplayName,
      @NonNull DrawableTextView textViewEditMyProfile, @NonNull TextView textViewFollower,
      @NonNull TextView textViewFollowing, @NonNull TextView textViewMyCoin,
      @NonNull TextView textViewMyKey, @NonNull TextView textViewMyStar) {
    this.rootView = rootView;
    this.backgroundProfileView = backgroundProfileView;
    this.barrierInfo = barrierInfo;
    this.buttonFollow = buttonFollow;
    this.divider = divider;
    this.groupCoin = groupCoin;
    this.groupKey = groupKey;
    this.groupStar = groupStar;
    this.guideCoin = guideCoin;
    this.guideInformation = guideInformation;
    this.iconCoin = iconCoin;
    this.iconKey = iconKey;
    this.iconStar = iconStar;
    this.imageViewGradient = imageViewGradient;
    this.imageViewProfileCover = imageViewProfileCover;
    this.imageViewSolid = imageViewSolid;
    this.labelCoinUnit = labelCoinUnit;
    this.labelKeyUnit = labelKeyUnit;
    this.labelStarUnit = labelStarUnit;
    this.layoutCoin = layoutCoin;
    this.layoutInformation = layoutInformation;
    this.layoutKey = layoutKey;
    this.layoutStar = layoutStar;
    this.lineFollow = lineFollow;
    this.profileView = profileView;
    this.recyclerViewHeaderList = recyclerViewHeaderList;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewEditMyProfile = textViewEditMyProfile;
    this.textViewFollower = textViewFollower;
    this.textViewFollowing = textViewFollowing;
    this.textViewMyCoin = textViewMyCoin;
    this.textViewMyKey = textViewMyKey;
    this.textViewMyStar = textViewMyStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileToolbarBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id kept for the error message.
    int id;
    // Lookups follow field order, which decides which id is reported when several are absent. A
    // new field needs its own lookup here and its argument at the matching position in the
    // constructor call below.
    missingId: {
      id = R.id.background_profile_view;
      View backgroundProfileView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProfileView == null) {
        break missingId;
      }

      // Barrier and Group helpers are real child views in the tree, so findChildViewById finds
      // them like any other view.
      id = R.id.barrier_info;
      Barrier barrierInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierInfo == null) {
        break missingId;
      }

      id = R.id.button_follow;
      LoadingButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_coin;
      Group groupCoin = ViewBindings.findChildViewById(rootView, id);
      if (groupCoin == null) {
        break missingId;
      }

      id = R.id.group_key;
      Group groupKey = ViewBindings.findChildViewById(rootView, id);
      if (groupKey == null) {
        break missingId;
      }

      id = R.id.group_star;
      Group groupStar = ViewBindings.findChildViewById(rootView, id);
      if (groupStar == null) {
        break missingId;
      }

      id = R.id.guide_coin;
      View guideCoin = ViewBindings.findChildViewById(rootView, id);
      if (guideCoin == null) {
        break missingId;
      }

      id = R.id.guide_information;
      View guideInformation = ViewBindings.findChildViewById(rootView, id);
      if (guideInformation == null) {
        break missingId;
      }

      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.icon_key;
      ImageView iconKey = ViewBindings.findChildViewById(rootView, id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.icon_star;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.image_view_gradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewProfileCover;
      ImageView imageViewProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileCover == null) {
        break missingId;
      }

      id = R.id.image_view_solid;
      ImageView imageViewSolid = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSolid == null) {
        break missingId;
      }

      id = R.id.label_coin_unit;
      TextView labelCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelCoinUnit == null) {
        break missingId;
      }

      id = R.id.label_key_unit;
      TextView labelKeyUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelKeyUnit == null) {
        break missingId;
      }

      id = R.id.label_star_unit;
      TextView labelStarUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelStarUnit == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      ConstraintLayout layoutCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_information;
      ConstraintLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.layout_key;
      ConstraintLayout layoutKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutKey == null) {
        break missingId;
      }

      id = R.id.layout_star;
      ConstraintLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.line_follow;
      View lineFollow = ViewBindings.findChildViewById(rootView, id);
      if (lineFollow == null) {
        break missingId;
      }

      // profileView must be a ProfileFrameView; any other class under profile_view throws
      // ClassCastException here, not the missing-view error.
      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.recyclerViewHeaderList;
      RecyclerView recyclerViewHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeaderList == null) {
        break missingId;
      }

      id = R.id.text_view_display_name;
      LeadingIconTextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.text_view_edit_my_profile;
      DrawableTextView textViewEditMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewEditMyProfile == null) {
        break missingId;
      }

      id = R.id.text_view_follower;
      TextView textViewFollower = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollower == null) {
        break missingId;
      }

      id = R.id.text_view_following;
      TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.text_view_my_coin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.text_view_my_key;
      TextView textViewMyKey = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyKey == null) {
        break missingId;
      }

      id = R.id.text_view_my_star;
      TextView textViewMyStar = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyStar == null) {
        break missingId;
      }

      // Reached only after all thirty-two lookups succeeded. The root cast comes last and throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new LayoutProfileToolbarBinding((ConstraintLayout) rootView, backgroundProfileView,
          barrierInfo, buttonFollow, divider, groupCoin, groupKey, groupStar, guideCoin,
          guideInformation, iconCoin, iconKey, iconStar, imageViewGradient, imageViewProfileCover,
          imageViewSolid, labelCoinUnit, labelKeyUnit, labelStarUnit, layoutCoin, layoutInformation,
          layoutKey, layoutStar, lineFollow, profileView, recyclerViewHeaderList,
          textViewDisplayName, textViewEditMyProfile, textViewFollower, textViewFollowing,
          textViewMyCoin, textViewMyKey, textViewMyStar);
    }
    // Example: with the first thirty-one views present and text_view_my_star absent, id still
    // holds R.id.text_view_my_star when the block is left, so the message names it. A tree missing
    // both divider and icon_key reports only divider, because the block is left at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
