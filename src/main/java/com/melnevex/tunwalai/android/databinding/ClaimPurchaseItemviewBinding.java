/*
 * Binds claim_purchase_itemview, a ConstraintLayout root holding three Barriers, a Button and five
 * TextViews. inflate creates the tree from the layout and hands it to bind. bind looks up the nine
 * children in a fixed order and builds the binding from them. The first missing child ends the
 * lookups with a NullPointerException naming its id. One barrier id comes from a separate R class,
 * so it resolves through a different resource package than the rest.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ClaimPurchaseItemviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three Barriers only guide positioning of other children, but bind requires all of them, so
   * removing any from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrierOrderId;

  @NonNull
  public final Button btnRequestClaim;

  @NonNull
  public final TextView gpaInfo;

  @NonNull
  public final TextView labelOrder;

  @NonNull
  public final TextView labelPrice;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView txtPrice;

  public ClaimPurchaseItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Barrier barrier1, @NonNull Barrier barrierOrderId,
      @NonNull Button btnRequestClaim, @NonNull TextView gpaInfo, @NonNull TextView labelOrder,
      @NonNull TextView labelPrice, @NonNull TextView textViewDescription,
      @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrier1 = barrier1;
    this.barrierOrderId = barrierOrderId;
    this.btnRequestClaim = btnRequestClaim;
    this.gpaInfo = gpaInfo;
    this.labelOrder = labelOrder;
    this.labelPrice = labelPrice;
    this.textViewDescription = textViewDescription;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimPurchaseItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent only supplying layout params; with attachToParent true,
    // addView below runs and parent must be non-null.
    View root = inflater.inflate(R.layout.claim_purchase_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimPurchaseItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // This id is read from com.melnevex.shared.models.R rather than this package's R, so the
      // barrier in the layout must carry that id for the lookup to find it.
      id = com.melnevex.shared.models.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The remaining ids all come from this package's R.
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.barrier_order_id;
      Barrier barrierOrderId = ViewBindings.findChildViewById(rootView, id);
      if (barrierOrderId == null) {
        break missingId;
      }

      id = R.id.btn_request_claim;
      // A Button, unlike the other clickable-looking children here, which are all plain TextViews.
      Button btnRequestClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestClaim == null) {
        break missingId;
      }

      id = R.id.gpa_info;
      TextView gpaInfo = ViewBindings.findChildViewById(rootView, id);
      if (gpaInfo == null) {
        break missingId;
      }

      id = R.id.label_order;
      TextView labelOrder = ViewBindings.findChildViewById(rootView, id);
      if (labelOrder == null) {
        break missingId;
      }

      id = R.id.label_price;
      TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelPrice == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below it; a
      // non-ConstraintLayout root throws ClassCastException.
      return new ClaimPurchaseItemviewBinding((ConstraintLayout) rootView, barrier, barrier1,
          barrierOrderId, btnRequestClaim, gpaInfo, labelOrder, labelPrice, textViewDescription,
          txtPrice);
    }
    // Example: if barrier1 is absent, the shared barrier lookup has already passed, id holds
    // R.id.barrier1, and getResourceName reports it with the package that defines that resource,
    // followed by :id/barrier1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
