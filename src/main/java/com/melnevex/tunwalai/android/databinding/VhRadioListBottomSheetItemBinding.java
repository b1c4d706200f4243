/*
 * Binds the vh_radio_list_bottom_sheet_item layout, a ConstraintLayout root with a single
 * RadioButton child. inflate creates the root and calls bind, which checks that one child
 * directly.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhRadioListBottomSheetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  public VhRadioListBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRadioListBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies layout parameters only, then attached by addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.vh_radio_list_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRadioListBottomSheetItemBinding bind(@NonNull View rootView) {
    RadioButton radioButton = ViewBindings.findChildViewById(rootView, R.id.radio_button);
    // A missing radio_button throws a NullPointerException whose message is that ID's resource
    // name, so no binding with a null field is ever returned.
    if (radioButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.radio_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself must be a ConstraintLayout or the cast throws.
    return new VhRadioListBottomSheetItemBinding((ConstraintLayout) rootView, radioButton);
  }
}
