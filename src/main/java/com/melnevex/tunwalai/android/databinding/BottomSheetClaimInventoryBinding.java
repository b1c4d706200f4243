/*
 * Connects the claim-inventory bottom sheet layout to typed fields: cancel and confirm buttons, a
 * FrameLayout, a constraint Group and a description label. inflate builds the tree from
 * R.layout.bottom_sheet_claim_inventory, and bind resolves the five ids in a fixed order. bind
 * returns only when every view is present; the first absent one ends the lookup and is reported in
 * a NullPointerException.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomSheetClaimInventoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references together, so hiding
   * it hides those views at once.
   */
  @NonNull
  public final Group groupContainer;

  @NonNull
  public final TextView textViewDescription;

  private BottomSheetClaimInventoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull FrameLayout fragmentContainer, @NonNull Group groupContainer,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.fragmentContainer = fragmentContainer;
    this.groupContainer = groupContainer;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetClaimInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetClaimInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_claim_inventory, parent, false);
    // The root is attached by hand after inflating with false, so passing attachToParent as false
    // leaves the new root unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetClaimInventoryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten right before each search, so when a null result breaks out, the code after
    // the block knows which view failed. If every view but group_container is present, the error
    // names group_container and nothing after it is checked.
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

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_container;
      Group groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast needs the layout's top element
      // to be a ConstraintLayout.
      return new BottomSheetClaimInventoryBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, fragmentContainer, groupContainer, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
