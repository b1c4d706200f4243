/*
 * Binds the delete-account confirmation dialog layout, exposing accept and cancel buttons, a
 * checkbox and a close image. Both inflate paths create the tree and finish in bind. bind resolves
 * the four children in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that carries that view's resource name. The returned instance only holds
 * references to views already in the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogConfirmDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imageViewClose;

  private DialogConfirmDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnCancel, @NonNull CheckBox checkbox,
      @NonNull ImageView imageViewClose) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.checkbox = checkbox;
    this.imageViewClose = imageViewClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so it returns the layout root that bind expects.
    // Attaching is a separate step below.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_account, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_accept, btn_cancel, checkbox, image_view_close. If the checkbox and the
    // close image are both absent, only checkbox is reported because the block exits at the first
    // failure.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a ConstraintLayout.
      return new DialogConfirmDeleteAccountBinding((ConstraintLayout) rootView, btnAccept, btnCancel,
          checkbox, imageViewClose);
    }
    // id still holds the value set just before the failed lookup, which is what makes this name
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
