/*
 * Holds typed references to the views of the claim-purchase layout, so callers skip repeated id
 * lookups. Callers get an instance through inflate, which inflates the layout and hands its root
 * to bind, or they call bind on a root they already inflated. bind resolves each required child by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The key-coin section is wrapped in its own nested binding, and getRoot returns the outer
 * ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityClaimPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Nested binding for the included key-coin layout. bind builds it from the child with id
   * layout_key_coin, so the views inside that section are reached through this object.
   */
  @NonNull
  public final LayoutKeyCoinBinding layoutKeyCoin;

  @NonNull
  public final LinearLayout layoutNoTransaction;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerViewPurchase;

  /**
   * Same object as rootView: bind casts the inflated root itself rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtNoResult;

  public ActivityClaimPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull LayoutKeyCoinBinding layoutKeyCoin,
      @NonNull LinearLayout layoutNoTransaction, @NonNull View line1,
      @NonNull RecyclerView recyclerViewPurchase, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar,
      @NonNull TextView txtNoResult) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.layoutKeyCoin = layoutKeyCoin;
    this.layoutNoTransaction = layoutNoTransaction;
    this.line1 = line1;
    this.recyclerViewPurchase = recyclerViewPurchase;
    this.rootLayout = rootLayout;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
    this.txtNoResult = txtNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params for the root;
    // attaching is always left to the explicit addView below. When attachToParent is true, parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_claim_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimPurchaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // code after the labeled block reads it for the error message.
    int id;
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.layout_key_coin;
      View layoutKeyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutKeyCoin == null) {
        break missingId;
      }
      LayoutKeyCoinBinding binding_layoutKeyCoin = LayoutKeyCoinBinding.bind(layoutKeyCoin);

      id = R.id.layout_no_transaction;
      LinearLayout layoutNoTransaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoTransaction == null) {
        break missingId;
      }

      // This id constant comes from the com.facebook R class, not the app's own; the lookup
      // succeeds only if its value equals the id used in the inflated layout.
      id = com.facebook.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recycler_view_purchase;
      RecyclerView recyclerViewPurchase = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPurchase == null) {
        break missingId;
      }

      // The root is cast, not looked up, and a root of any other type throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      id = R.id.txt_no_result;
      TextView txtNoResult = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResult == null) {
        break missingId;
      }

      return new ActivityClaimPurchaseBinding((ConstraintLayout) rootView, imageViewBack,
          binding_layoutKeyCoin, layoutNoTransaction, line1, recyclerViewPurchase, rootLayout,
          textViewToolbarTitle, toolbar, txtNoResult);
    }
    // Example: if txt_no_result is absent, every earlier lookup passed and id still holds that id.
    // getResourceName turns it into its full resource name for the message. Only the first missing
    // view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
