/*
 * Binds the inbox item detail dialog layout to twenty-one typed fields plus its root, so callers
 * never look views up themselves. inflate creates the layout and hands its root to bind. bind
 * searches for each view in a fixed order and builds the binding only if every one is found.
 * Otherwise it throws, naming the first ID it could not find. A binding holds plain references: it
 * sets no text, adapters or listeners, which remains the caller's work.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

/**
 * getRoot returns the same ConstraintLayout that bind received, so the binding and the view tree
 * share one root.
 */
public final class DialogItemInboxDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClaimItem;

  @NonNull
  public final Button buttonGoToInventory;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imageViewBadgeType;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelRedeemPeriod;

  @NonNull
  public final TextView labelReferenceCode;

  @NonNull
  public final TextView labelRemarks;

  /**
   * line1 and line2 are typed as plain View, so any view class in the layout satisfies them. Only
   * their presence is checked.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout lnCampagin;

  /**
   * Both RecyclerViews are only located here. No adapter or layout manager is attached by this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCampagin;

  /**
   * Typed as the app's DrawableTextView. In bind, the generic lookup result is cast on assignment,
   * so a view of another class under this ID fails with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  public final DrawableTextView textViewCopy;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewRedeemPeriod;

  @NonNull
  public final TextView textViewReferenceCode;

  @NonNull
  public final TextView textViewRemarks;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each argument to the field of the same name. No argument is checked, so bind is the
   * path that guarantees every reference is non-null.
   */
  public DialogItemInboxDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClaimItem, @NonNull Button buttonGoToInventory,
      @NonNull ConstraintLayout clContent, @NonNull ImageView imageViewBadgeType,
      @NonNull ImageView imageViewType, @NonNull TextView labelDescription,
      @NonNull TextView labelRedeemPeriod, @NonNull TextView labelReferenceCode,
      @NonNull TextView labelRemarks, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout lnCampagin, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCampagin, @NonNull DrawableTextView textViewCopy,
      @NonNull TextView textViewDescription, @NonNull TextView textViewRedeemPeriod,
      @NonNull TextView textViewReferenceCode, @NonNull TextView textViewRemarks,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonClaimItem = buttonClaimItem;
    this.buttonGoToInventory = buttonGoToInventory;
    this.clContent = clContent;
    this.imageViewBadgeType = imageViewBadgeType;
    this.imageViewType = imageViewType;
    this.labelDescription = labelDescription;
    this.labelRedeemPeriod = labelRedeemPeriod;
    this.labelReferenceCode = labelReferenceCode;
    this.labelRemarks = labelRemarks;
    this.line1 = line1;
    this.line2 = line2;
    this.lnCampagin = lnCampagin;
    this.recyclerView = recyclerView;
    this.recyclerViewCampagin = recyclerViewCampagin;
    this.textViewCopy = textViewCopy;
    this.textViewDescription = textViewDescription;
    this.textViewRedeemPeriod = textViewRedeemPeriod;
    this.textViewReferenceCode = textViewReferenceCode;
    this.textViewRemarks = textViewRemarks;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree for this dialog and binds it in one call. parent may be null only when
   * attachToParent is false, because addView is called on it otherwise.
   */
  @NonNull
  public static DialogItemInboxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // parent. That root is what bind needs. parent still shapes the root's layout parameters when
    // given.
    View root = inflater.inflate(R.layout.dialog_item_inbox_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemInboxDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all failed lookups. A break leaves id holding
    // the ID that returned null, and the code after the block reports it.
    missingId: {
      id = R.id.button_claim_item;
      Button buttonClaimItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonClaimItem == null) {
        break missingId;
      }

      id = R.id.button_go_to_inventory;
      Button buttonGoToInventory = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToInventory == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.image_view_badge_type;
      ImageView imageViewBadgeType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBadgeType == null) {
        break missingId;
      }

      id = R.id.image_view_type;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.label_description;
      TextView labelDescription = ViewBindings.findChildViewById(rootView, id);
      if (labelDescription == null) {
        break missingId;
      }

      id = R.id.label_redeem_period;
      TextView labelRedeemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (labelRedeemPeriod == null) {
        break missingId;
      }

      id = R.id.label_reference_code;
      TextView labelReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (labelReferenceCode == null) {
        break missingId;
      }

      id = R.id.label_remarks;
      TextView labelRemarks = ViewBindings.findChildViewById(rootView, id);
      if (labelRemarks == null) {
        break missingId;
      }

      // This ID comes from a library's R class rather than the app's R. The search succeeds only
      // while that constant matches the ID the layout gives this view.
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

      id = R.id.ln_campagin;
      LinearLayout lnCampagin = ViewBindings.findChildViewById(rootView, id);
      if (lnCampagin == null) {
        break missingId;
      }

      // This ID is also taken from a library's R class, so renaming the view in the layout without
      // updating this reference would make the lookup fail.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_campagin;
      RecyclerView recyclerViewCampagin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCampagin == null) {
        break missingId;
      }

      id = R.id.text_view_copy;
      DrawableTextView textViewCopy = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopy == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_redeem_period;
      TextView textViewRedeemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (textViewRedeemPeriod == null) {
        break missingId;
      }

      id = R.id.text_view_reference_code;
      TextView textViewReferenceCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewReferenceCode == null) {
        break missingId;
      }

      id = R.id.text_view_remarks;
      TextView textViewRemarks = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemarks == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The toolbar ID is read through a library's R class as well. It must equal the layout's
      // toolbar ID for this lookup to return a view.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded to get here. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new DialogItemInboxDetailBinding((ConstraintLayout) rootView, buttonClaimItem,
          buttonGoToInventory, clContent, imageViewBadgeType, imageViewType, labelDescription,
          labelRedeemPeriod, labelReferenceCode, labelRemarks, line1, line2, lnCampagin,
          recyclerView, recyclerViewCampagin, textViewCopy, textViewDescription,
          textViewRedeemPeriod, textViewReferenceCode, textViewRemarks, textViewTitle, toolbar);
    }
    // Turns the ID left in id into its resource name. For example, if label_remarks is missing,
    // the eight lookups before it succeed and the message ends with package:id/label_remarks.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException surfaces the layout mismatch immediately, instead of letting a null
    // field reach the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
