/*
 * Connects the claim-success bottom sheet layout to typed fields for two buttons, an item image
 * and an item-detail label. inflate builds R.layout.bottom_sheet_claim_inventory_success, and bind
 * fetches the four views by id in declaration order. Either all four are found and wrapped with
 * the ConstraintLayout root, or bind throws an exception that names the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomSheetClaimInventorySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ImageView imageViewItem;

  @NonNull
  public final TextView textViewItemDetail;

  private BottomSheetClaimInventorySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm, @NonNull ImageView imageViewItem,
      @NonNull TextView textViewItemDetail) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.imageViewItem = imageViewItem;
    this.textViewItemDetail = textViewItemDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClaimInventorySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClaimInventorySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for its layout params; attach is false here, so the root is added to
    // parent solely by the check below.
    View root = inflater.inflate(R.layout.bottom_sheet_claim_inventory_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClaimInventorySuccessBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup jumps past the constructor to the error path, with id still
    // set to the failing view. For example, a layout lacking image_view_item reports that id even
    // though both buttons were found.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.image_view_item;
      ImageView imageViewItem = ViewBindings.findChildViewById(rootView, id);
      if (imageViewItem == null) {
        break missingId;
      }

      id = R.id.text_view_item_detail;
      TextView textViewItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDetail == null) {
        break missingId;
      }

      return new BottomSheetClaimInventorySuccessBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, imageViewItem, textViewItemDetail);
    }
    // A NullPointerException carries the message instead of a null being returned, so callers
    // never get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
