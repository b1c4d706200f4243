/*
 * Binds the notification setting row, a LinearLayout root holding an included divider layout and a
 * material switch. bind finds the included view, wraps it in its own PartialDividerBinding, and
 * then finds the switch. inflate creates the tree and feeds its root to bind.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemNotificationSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the included divider's own binding rather than its root view.
   */
  @NonNull
  public final PartialDividerBinding incDivider;

  @NonNull
  public final SwitchMaterial switchNotification;

  public ItemNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull PartialDividerBinding incDivider, @NonNull SwitchMaterial switchNotification) {
    this.rootView = rootView;
    this.incDivider = incDivider;
    this.switchNotification = switchNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.incDivider;
      // The include is looked up as a plain View and checked for null. Its nested binding is built
      // right after that check and before the switch is searched.
      View incDivider = ViewBindings.findChildViewById(rootView, id);
      if (incDivider == null) {
        break missingId;
      }
      PartialDividerBinding binding_incDivider = PartialDividerBinding.bind(incDivider);

      id = R.id.switchNotification;
      SwitchMaterial switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemNotificationSettingBinding((LinearLayout) rootView, binding_incDivider,
          switchNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
