/*
 * Gives typed access to the views of the activity_payment layout, so callers never look them up by
 * id themselves. Each inflate overload builds the view tree from that layout and hands its root to
 * bind. bind finds seventeen descendant views by id in a fixed order and passes them, with the
 * root, to the constructor; a caller that already holds an inflated tree can call bind directly.
 * Every field is final and set once, so a freshly inflated tree needs a new binding.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.WrapContentChildViewPager;

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it is given to that class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerTopupCoin;

  @NonNull
  public final Barrier barrierTopBar;

  @NonNull
  public final ImageView icClaimPurchase;

  @NonNull
  public final ImageView iconCoin;

  @NonNull
  public final ImageView imageViewArrowLeft;

  @NonNull
  public final ImageView imageViewArrowRight;

  @NonNull
  public final TextView labelTopupType;

  @NonNull
  public final LinearLayout layoutClaimPurchase;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewTopupType;

  /**
   * After the stub inflates its layout it leaves the view tree, but this field keeps pointing at
   * the stub object itself.
   */
  @NonNull
  public final ViewStub serverErrorView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textViewMyCoin;

  @NonNull
  public final WrapContentChildViewPager viewPager;

  public ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bannerTopupCoin, @NonNull Barrier barrierTopBar,
      @NonNull ImageView icClaimPurchase, @NonNull ImageView iconCoin,
      @NonNull ImageView imageViewArrowLeft, @NonNull ImageView imageViewArrowRight,
      @NonNull TextView labelTopupType, @NonNull LinearLayout layoutClaimPurchase,
      @NonNull ConstraintLayout layoutHeader, @NonNull View line1, @NonNull View line2,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerViewTopupType,
      @NonNull ViewStub serverErrorView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textViewMyCoin, @NonNull WrapContentChildViewPager viewPager) {
    this.rootView = rootView;
    this.bannerTopupCoin = bannerTopupCoin;
    this.barrierTopBar = barrierTopBar;
    this.icClaimPurchase = icClaimPurchase;
    this.iconCoin = iconCoin;
    this.imageViewArrowLeft = imageViewArrowLeft;
    this.imageViewArrowRight = imageViewArrowRight;
    this.labelTopupType = labelTopupType;
    this.layoutClaimPurchase = layoutClaimPurchase;
    this.layoutHeader = layoutHeader;
    this.line1 = line1;
    this.line2 = line2;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewTopupType = recyclerViewTopupType;
    this.serverErrorView = serverErrorView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewMyCoin = textViewMyCoin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams from a container and is attached nowhere; the
   * caller must place it, for example through setContentView.
   */
  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root rather than the parent,
    // which is what bind needs; a non-null parent still supplies LayoutParams. With attachToParent
    // true and a null parent, the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id, searches for it and leaves the block on null; the block returns only once
    // all seventeen views are found. The first missing view ends the search, so views missing
    // after it go unreported.
    missingId: {
      id = R.id.banner_topup_coin;
      // findChildViewById searches rootView's children and their subtrees, not rootView itself, so
      // an id set on the root never matches.
      CardView bannerTopupCoin = ViewBindings.findChildViewById(rootView, id);
      if (bannerTopupCoin == null) {
        break missingId;
      }

      id = R.id.barrier_top_bar;
      Barrier barrierTopBar = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBar == null) {
        break missingId;
      }

      id = R.id.ic_claim_purchase;
      ImageView icClaimPurchase = ViewBindings.findChildViewById(rootView, id);
      if (icClaimPurchase == null) {
        break missingId;
      }

      id = R.id.icon_coin;
      ImageView iconCoin = ViewBindings.findChildViewById(rootView, id);
      if (iconCoin == null) {
        break missingId;
      }

      id = R.id.image_view_arrow_left;
      ImageView imageViewArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowLeft == null) {
        break missingId;
      }

      id = R.id.image_view_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      id = R.id.label_topup_type;
      TextView labelTopupType = ViewBindings.findChildViewById(rootView, id);
      if (labelTopupType == null) {
        break missingId;
      }

      id = R.id.layout_claim_purchase;
      LinearLayout layoutClaimPurchase = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaimPurchase == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      // This constant is read from a library's R class instead of the app's; the lookup succeeds
      // only if it equals the id the layout gave the view.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view_topup_type;
      RecyclerView recyclerViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopupType == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree, so after it has been inflated a new
      // bind on this root stops here unless another descendant carries the same id.
      id = R.id.server_error_view;
      ViewStub serverErrorView = ViewBindings.findChildViewById(rootView, id);
      if (serverErrorView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view_my_coin;
      TextView textViewMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyCoin == null) {
        break missingId;
      }

      id = R.id.view_pager;
      WrapContentChildViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example a root
      // inflated from another layout.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, bannerTopupCoin,
          barrierTopBar, icClaimPurchase, iconCoin, imageViewArrowLeft, imageViewArrowRight,
          labelTopupType, layoutClaimPurchase, layoutHeader, line1, line2, nestedScrollView,
          recyclerViewTopupType, serverErrorView, swipeRefreshLayout, textViewMyCoin, viewPager);
    }
    // getResourceName gives a package:type/entry string; if icon_coin were the first view absent,
    // the message would end in ":id/icon_coin" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
