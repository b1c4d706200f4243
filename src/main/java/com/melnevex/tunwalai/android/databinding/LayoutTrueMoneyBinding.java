/*
 * Binds the layout_true_money layout, exposing its ConstraintLayout root, the btnTopup Button and
 * the edtCode EditText. Both inflate overloads end in bind, which looks up the button and then the
 * text field. It throws a NullPointerException naming the first missing id, so a returned binding
 * holds both views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutTrueMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTopup;

  @NonNull
  public final EditText edtCode;

  private LayoutTrueMoneyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTopup,
      @NonNull EditText edtCode) {
    this.rootView = rootView;
    this.btnTopup = btnTopup;
    this.edtCode = edtCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrueMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrueMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated view; adding it afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_true_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrueMoneyBinding bind(@NonNull View rootView) {
    int id;
    // btn_topup is checked before edt_code; if the button is missing the edit text is never looked
    // up, and only btn_topup is reported.
    missingId: {
      id = R.id.btn_topup;
      Button btnTopup = ViewBindings.findChildViewById(rootView, id);
      if (btnTopup == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new LayoutTrueMoneyBinding((ConstraintLayout) rootView, btnTopup, edtCode);
    }
    // getResourceName gives a package:id/entry name, such as one ending in id/edt_code, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
