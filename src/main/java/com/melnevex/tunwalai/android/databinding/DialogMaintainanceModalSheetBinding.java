/*
 * Exposes the seven views of a layout rooted at a ConstraintLayout as final fields, including a
 * nested ConstraintLayout and two views typed only as View. The static bind method is the entry
 * point. It resolves each id below the given root, stops at the first that is not found and throws
 * with its name; otherwise it builds the binding, whose getRoot returns that root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogMaintainanceModalSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  /**
   * A second ConstraintLayout nested below the root, a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView imvLogo;

  /**
   * ll1 and ll2 are bound as plain View, so bind accepts any class under these ids, and callers
   * must cast to use anything beyond View methods.
   */
  @NonNull
  public final View ll1;

  @NonNull
  public final View ll2;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final AppCompatTextView titleMaintainHeader;

  public DialogMaintainanceModalSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull ConstraintLayout clContainer,
      @NonNull ImageView imvLogo, @NonNull View ll1, @NonNull View ll2,
      @NonNull TextView textViewDescription, @NonNull AppCompatTextView titleMaintainHeader) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.clContainer = clContainer;
    this.imvLogo = imvLogo;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.textViewDescription = textViewDescription;
    this.titleMaintainHeader = titleMaintainHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go from btn_accept to titleMaintainHeader and only the first absent id is reported;
   * the final cast requires the root to be a ConstraintLayout.
   */
  @NonNull
  public static DialogMaintainanceModalSheetBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.imv_logo;
      ImageView imvLogo = ViewBindings.findChildViewById(rootView, id);
      if (imvLogo == null) {
        break missingId;
      }

      id = R.id.ll1;
      View ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      View ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.titleMaintainHeader;
      AppCompatTextView titleMaintainHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleMaintainHeader == null) {
        break missingId;
      }

      return new DialogMaintainanceModalSheetBinding((ConstraintLayout) rootView, btnAccept,
          clContainer, imvLogo, ll1, ll2, textViewDescription, titleMaintainHeader);
    }
    // Reached only by a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
