/*
 * Binds one settings row made of a label and a material switch. inflate builds
 * R.layout.view_setting_switch_item and passes its root to bind, which finds both views by ID and
 * keeps them with the root ConstraintLayout; a missing view stops bind with a NullPointerException
 * that names it.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ViewSettingSwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView menuItem;

  @NonNull
  public final SwitchMaterial switchItem;

  public ViewSettingSwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuItem, @NonNull SwitchMaterial switchItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.switchItem = switchItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching inside inflate would return parent
    // instead of the row, and bind would then search the wrong tree. With attachToParent true,
    // addView appends the row after parent's existing children.
    View root = inflater.inflate(R.layout.view_setting_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingSwitchItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // menu_item is checked before switch_item, so a layout that is missing both views reports
    // menu_item.
    missingId: {
      id = R.id.menu_item;
      TextView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchMaterial switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      return new ViewSettingSwitchItemBinding((ConstraintLayout) rootView, menuItem, switchItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
