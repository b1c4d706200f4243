/*
 * Binds the views of a screen rooted at a ConstraintLayout: a ProgressBar, a RecyclerView of
 * settings, a SwitchMaterial and a divider view. bind takes a root that is already inflated,
 * resolves the four children by id in that order, and throws a NullPointerException naming the
 * first id it fails to find. The caller inflates the layout itself.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appodeal.ads.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentNotificationSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotificationSettings;

  @NonNull
  public final SwitchMaterial switchAllNotification;

  /**
   * Typed as a plain View, so this reference offers no widget-specific methods.
   */
  @NonNull
  public final View viewDivider;

  public FragmentNotificationSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotificationSettings,
      @NonNull SwitchMaterial switchAllNotification, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvNotificationSettings = rvNotificationSettings;
    this.switchAllNotification = switchAllNotification;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id first, and a null result breaks out of the labeled block to the
   * error path, so later ids are never checked once one is missing.
   */
  @NonNull
  public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.dev.ezy.R.id.rvNotificationSettings;
      RecyclerView rvNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (rvNotificationSettings == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.dev.ezy.R.id.switchAllNotification;
      SwitchMaterial switchAllNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAllNotification == null) {
        break missingId;
      }

      id = com.melnevex.tunwalai.android.dev.ezy.R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all four views are found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentNotificationSettingBinding((ConstraintLayout) rootView, progressBar,
          rvNotificationSettings, switchAllNotification, viewDivider);
    }
    // For example, a missing switchAllNotification leaves id at that constant, and getResourceName
    // turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
