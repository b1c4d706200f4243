/*
 * Binds the views of the reward activities screen layout to typed final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which pass the new tree to bind, or hands an already inflated tree straight to
 * bind. bind looks up each required child by id in a fixed order and builds the holder only when
 * every lookup succeeds. Otherwise it throws and names the first absent view. The holder keeps
 * view references and no other state.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Every field is final and set once in the constructor, and every view field is non-null because
 * bind refuses a tree that lacks any of them.
 */
public final class ActivityRewardTunwalaiActivitiesBinding implements ViewBinding {
  /**
   * Top of the bound tree, which getRoot returns; when the holder is built by bind, rootLayout
   * refers to this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonInventory;

  @NonNull
  public final ConstraintLayout clContainerBg;

  @NonNull
  public final ConstraintLayout clTunCircle;

  @NonNull
  public final ConstraintLayout clTunVideo;

  @NonNull
  public final ComposeView dailyCheckin;

  @NonNull
  public final ImageView imvBgActivity;

  @NonNull
  public final ImageView imvKeyCircle;

  @NonNull
  public final ImageView imvKeyVideo;

  @NonNull
  public final CardView layoutCover;

  @NonNull
  public final CardView layoutDailyCheckin;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Same object as rootView when built through bind, which casts the root itself instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActHeader;

  @NonNull
  public final TextView tvActSubHeader;

  @NonNull
  public final TextView tvCardHeader;

  @NonNull
  public final TextView tvCircleSubtitle;

  @NonNull
  public final TextView tvVideoSubtitle;

  /**
   * Stores the given views with no checks of its own; bind is the path that ensures each one was
   * found under the same root.
   */
  public ActivityRewardTunwalaiActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonInventory, @NonNull ConstraintLayout clContainerBg,
      @NonNull ConstraintLayout clTunCircle, @NonNull ConstraintLayout clTunVideo,
      @NonNull ComposeView dailyCheckin, @NonNull ImageView imvBgActivity,
      @NonNull ImageView imvKeyCircle, @NonNull ImageView imvKeyVideo,
      @NonNull CardView layoutCover, @NonNull CardView layoutDailyCheckin,
      @NonNull LottieAnimationView lottieView, @NonNull ProgressBar progressLoading,
      @NonNull ConstraintLayout rootLayout, @NonNull Toolbar toolbar, @NonNull TextView tvActHeader,
      @NonNull TextView tvActSubHeader, @NonNull TextView tvCardHeader,
      @NonNull TextView tvCircleSubtitle, @NonNull TextView tvVideoSubtitle) {
    this.rootView = rootView;
    this.buttonInventory = buttonInventory;
    this.clContainerBg = clContainerBg;
    this.clTunCircle = clTunCircle;
    this.clTunVideo = clTunVideo;
    this.dailyCheckin = dailyCheckin;
    this.imvBgActivity = imvBgActivity;
    this.imvKeyCircle = imvKeyCircle;
    this.imvKeyVideo = imvKeyVideo;
    this.layoutCover = layoutCover;
    this.layoutDailyCheckin = layoutDailyCheckin;
    this.lottieView = lottieView;
    this.progressLoading = progressLoading;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvActHeader = tvActHeader;
    this.tvActSubHeader = tvActSubHeader;
    this.tvCardHeader = tvCardHeader;
    this.tvCircleSubtitle = tvCircleSubtitle;
    this.tvVideoSubtitle = tvVideoSubtitle;
  }

  /**
   * Satisfies ViewBinding by returning the top view of the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes get no container to resolve
   * against and the root is attached nowhere.
   */
  @NonNull
  public static ActivityRewardTunwalaiActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardTunwalaiActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; if it were true, inflate
    // would return parent instead of the layout's own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_reward_tunwalai_activities, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardTunwalaiActivitiesBinding bind(@NonNull View rootView) {
    // The first required view that is missing is reported by its resource name.
    int id;
    // break missingId leaves the block with id still holding the lookup that failed; reaching the
    // return inside the block means no lookup failed.
    missingId: {
      // Each id is assigned before its lookup so that a failed lookup leaves the matching value in
      // id for the error message.
      id = R.id.button_inventory;
      Button buttonInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonInventory == null) {
        break missingId;
      }

      id = R.id.cl_container_bg;
      ConstraintLayout clContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (clContainerBg == null) {
        break missingId;
      }

      id = R.id.cl_tun_circle;
      ConstraintLayout clTunCircle = ViewBindings.findChildViewById(rootView, id);
      if (clTunCircle == null) {
        break missingId;
      }

      id = R.id.cl_tun_video;
      ConstraintLayout clTunVideo = ViewBindings.findChildViewById(rootView, id);
      if (clTunVideo == null) {
        break missingId;
      }

      id = R.id.dailyCheckin;
      ComposeView dailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckin == null) {
        break missingId;
      }

      id = R.id.imv_bg_activity;
      ImageView imvBgActivity = ViewBindings.findChildViewById(rootView, id);
      if (imvBgActivity == null) {
        break missingId;
      }

      id = R.id.imv_key_circle;
      ImageView imvKeyCircle = ViewBindings.findChildViewById(rootView, id);
      if (imvKeyCircle == null) {
        break missingId;
      }

      id = R.id.imv_key_video;
      ImageView imvKeyVideo = ViewBindings.findChildViewById(rootView, id);
      if (imvKeyVideo == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      CardView layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_daily_checkin;
      CardView layoutDailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (layoutDailyCheckin == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so it needs no lookup or null check; this cast
      // throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The toolbar id comes from another package's R class instead of the app's own R, so the
      // toolbar in this layout is found only under that id.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_act_header;
      TextView tvActHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActHeader == null) {
        break missingId;
      }

      id = R.id.tv_act_sub_header;
      TextView tvActSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActSubHeader == null) {
        break missingId;
      }

      id = R.id.tv_card_header;
      TextView tvCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeader == null) {
        break missingId;
      }

      id = R.id.tv_circle_subtitle;
      TextView tvCircleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_video_subtitle;
      TextView tvVideoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSubtitle == null) {
        break missingId;
      }

      // Reaching this point means all lookups succeeded; the root is cast again to fill the
      // rootView field.
      return new ActivityRewardTunwalaiActivitiesBinding((ConstraintLayout) rootView,
          buttonInventory, clContainerBg, clTunCircle, clTunVideo, dailyCheckin, imvBgActivity,
          imvKeyCircle, imvKeyVideo, layoutCover, layoutDailyCheckin, lottieView, progressLoading,
          rootLayout, toolbar, tvActHeader, tvActSubHeader, tvCardHeader, tvCircleSubtitle,
          tvVideoSubtitle);
    }
    // Turns the id saved before the failed lookup into its full resource name; for example, if
    // progress_loading were absent, id would hold R.id.progress_loading and the message would end
    // with that entry's full package, type and name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
