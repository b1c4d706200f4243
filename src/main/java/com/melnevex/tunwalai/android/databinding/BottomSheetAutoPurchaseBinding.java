/*
 * Binds the bottom_sheet_auto_purchase layout to a confirm button, two check boxes, a
 * ConstraintLayout Group, an image view and a SwitchMaterial. Either inflate overload produces the
 * root view and hands it to bind, and bind may also be given a view inflated elsewhere. bind looks
 * up all six children in field order, returning a binding only when each one exists and otherwise
 * throwing a NullPointerException that names the first absent id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomSheetAutoPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final CheckBox checkBoxCoin;

  @NonNull
  public final CheckBox checkBoxKey;

  /**
   * A ConstraintLayout Group is a helper View that applies visibility and elevation to the views
   * it references; here it is looked up by id like any other child.
   */
  @NonNull
  public final Group groupOptions;

  @NonNull
  public final ImageView imvInfo;

  @NonNull
  public final SwitchMaterial switchMode;

  private BottomSheetAutoPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirm, @NonNull CheckBox checkBoxCoin, @NonNull CheckBox checkBoxKey,
      @NonNull Group groupOptions, @NonNull ImageView imvInfo, @NonNull SwitchMaterial switchMode) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.checkBoxCoin = checkBoxCoin;
    this.checkBoxKey = checkBoxKey;
    this.groupOptions = groupOptions;
    this.imvInfo = imvInfo;
    this.switchMode = switchMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAutoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAutoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only for layout params; addView below attaches the
    // root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_auto_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAutoPurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Break target for the six lookups; id is reassigned before each one so that the error message
    // names the view that failed.
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.check_box_coin;
      CheckBox checkBoxCoin = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCoin == null) {
        break missingId;
      }

      id = R.id.check_box_key;
      CheckBox checkBoxKey = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxKey == null) {
        break missingId;
      }

      // Example: with the button and both check boxes found but no group_options, the break leaves
      // id at R.id.group_options, and imv_info and switch_mode are never looked up.
      id = R.id.group_options;
      Group groupOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupOptions == null) {
        break missingId;
      }

      id = R.id.imv_info;
      ImageView imvInfo = ViewBindings.findChildViewById(rootView, id);
      if (imvInfo == null) {
        break missingId;
      }

      id = R.id.switch_mode;
      // findChildViewById returns its result as the requested type without checking it, so a view
      // with this id but of another type would throw ClassCastException at this assignment rather
      // than fall through to the null check.
      SwitchMaterial switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      // Every argument has been checked for null before this call.
      return new BottomSheetAutoPurchaseBinding((ConstraintLayout) rootView, buttonConfirm,
          checkBoxCoin, checkBoxKey, groupOptions, imvInfo, switchMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
