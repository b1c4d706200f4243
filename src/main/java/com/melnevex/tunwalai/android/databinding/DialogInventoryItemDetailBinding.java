/*
 * Wraps the inventory item detail dialog layout so callers reach its views through typed final
 * fields instead of searching the tree each time. A caller either inflates the layout through an
 * inflate method or hands an already inflated root to bind; both paths end in bind. bind looks up
 * all twenty-one child views by ID and passes them to the constructor. If any lookup fails, no
 * binding is created and bind throws, naming the first missing ID. The fields are set once and
 * never reassigned, so each binding stays tied to the one view tree it was built from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

/**
 * Implementing ViewBinding lets code that knows nothing of this layout still get its root through
 * getRoot.
 */
public final class DialogInventoryItemDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, and the view every other field lies beneath. bind casts the view
   * it receives to ConstraintLayout, so a root of any other type fails there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonReclaim;

  @NonNull
  public final ConstraintLayout clContainerBg;

  @NonNull
  public final ConstraintLayout clContainerContent;

  @NonNull
  public final ConstraintLayout clLeftSection;

  @NonNull
  public final ConstraintLayout clRewardContainer;

  @NonNull
  public final ConstraintLayout clRightSection;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewBg1;

  @NonNull
  public final ImageView imageViewBg2;

  @NonNull
  public final ImageView imageViewItemType;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final TextView textViewDateExpired;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescDetail;

  @NonNull
  public final TextView textViewExpireDate;

  @NonNull
  public final TextView textViewPs;

  @NonNull
  public final TextView textViewPsDetail;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vDivider;

  public DialogInventoryItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonReclaim, @NonNull ConstraintLayout clContainerBg,
      @NonNull ConstraintLayout clContainerContent, @NonNull ConstraintLayout clLeftSection,
      @NonNull ConstraintLayout clRewardContainer, @NonNull ConstraintLayout clRightSection,
      @NonNull FrameLayout flContent, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewBg1, @NonNull ImageView imageViewBg2,
      @NonNull ImageView imageViewItemType, @NonNull ScrollView scrollViewContent,
      @NonNull TextView textViewDateExpired, @NonNull TextView textViewDesc,
      @NonNull TextView textViewDescDetail, @NonNull TextView textViewExpireDate,
      @NonNull TextView textViewPs, @NonNull TextView textViewPsDetail, @NonNull TextView textViewTitle,
      @NonNull Toolbar toolbar, @NonNull View vDivider) {
    this.rootView = rootView;
    this.buttonReclaim = buttonReclaim;
    this.clContainerBg = clContainerBg;
    this.clContainerContent = clContainerContent;
    this.clLeftSection = clLeftSection;
    this.clRewardContainer = clRewardContainer;
    this.clRightSection = clRightSection;
    this.flContent = flContent;
    this.imageViewBg = imageViewBg;
    this.imageViewBg1 = imageViewBg1;
    this.imageViewBg2 = imageViewBg2;
    this.imageViewItemType = imageViewItemType;
    this.scrollViewContent = scrollViewContent;
    this.textViewDateExpired = textViewDateExpired;
    this.textViewDesc = textViewDesc;
    this.textViewDescDetail = textViewDescDetail;
    this.textViewExpireDate = textViewExpireDate;
    this.textViewPs = textViewPs;
    this.textViewPsDetail = textViewPsDetail;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Behaves the same as inflate(inflater, null, false). The root is created detached, with no
   * container to derive layout parameters from, and the caller decides where to add it.
   */
  @NonNull
  public static DialogInventoryItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInventoryItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout's own root. With true, LayoutInflater
    // would return parent instead, and bind would search the wrong view. parent is still passed so
    // that the root's layout parameters are made for that container.
    View root = inflater.inflate(R.layout.dialog_inventory_item_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInventoryItemDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before searching. The first null result breaks out of this
    // labeled block with id still holding that view's ID. Only the first missing view is reported,
    // and the ones after it are never looked up.
    missingId: {
      id = R.id.button_reclaim;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      Button buttonReclaim = ViewBindings.findChildViewById(rootView, id);
      if (buttonReclaim == null) {
        break missingId;
      }

      id = R.id.cl_container_bg;
      ConstraintLayout clContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (clContainerBg == null) {
        break missingId;
      }

      id = R.id.cl_container_content;
      ConstraintLayout clContainerContent = ViewBindings.findChildViewById(rootView, id);
      if (clContainerContent == null) {
        break missingId;
      }

      id = R.id.cl_left_section;
      ConstraintLayout clLeftSection = ViewBindings.findChildViewById(rootView, id);
      if (clLeftSection == null) {
        break missingId;
      }

      id = R.id.cl_reward_container;
      ConstraintLayout clRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRewardContainer == null) {
        break missingId;
      }

      id = R.id.cl_right_section;
      ConstraintLayout clRightSection = ViewBindings.findChildViewById(rootView, id);
      if (clRightSection == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageView_bg1;
      ImageView imageViewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg1 == null) {
        break missingId;
      }

      id = R.id.imageView_bg2;
      ImageView imageViewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg2 == null) {
        break missingId;
      }

      id = R.id.imageView_itemType;
      ImageView imageViewItemType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItemType == null) {
        break missingId;
      }

      id = R.id.scroll_view_content;
      ScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.textView_date_expired;
      TextView textViewDateExpired = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateExpired == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_desc_detail;
      TextView textViewDescDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescDetail == null) {
        break missingId;
      }

      id = R.id.textView_expire_date;
      TextView textViewExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpireDate == null) {
        break missingId;
      }

      id = R.id.textView_ps;
      TextView textViewPs = ViewBindings.findChildViewById(rootView, id);
      if (textViewPs == null) {
        break missingId;
      }

      id = R.id.textView_ps_detail;
      TextView textViewPsDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewPsDetail == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // This ID is read from a library's R class rather than the app's own R. The lookup finds the
      // toolbar only while that constant equals the ID the layout assigns to it.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view. This is the single point where a
      // binding is constructed from a looked-up tree.
      return new DialogInventoryItemDetailBinding((ConstraintLayout) rootView, buttonReclaim,
          clContainerBg, clContainerContent, clLeftSection, clRewardContainer, clRightSection,
          flContent, imageViewBg, imageViewBg1, imageViewBg2, imageViewItemType, scrollViewContent,
          textViewDateExpired, textViewDesc, textViewDescDetail, textViewExpireDate, textViewPs,
          textViewPsDetail, textViewTitle, toolbar, vDivider);
    }
    // Converts the numeric ID left in id into a readable resource name. For example, if
    // imageView_bg1 is absent, the nine lookups before it succeed and id holds R.id.imageView_bg1.
    // The message then names that entry in the form package:id/imageView_bg1.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partly filled binding, makes a layout mismatch fail at
    // bind time rather than later, when a field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
