/*
 * Wraps the notification warning dialog layout in an object exposing its cancel button and the
 * button that leads to the notification settings. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each button by id and fails with a NullPointerException naming the
 * first absent one.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DialogAllowNotificationWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNavigateToNotificationSetting;

  private DialogAllowNotificationWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNavigateToNotificationSetting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNavigateToNotificationSetting = btnNavigateToNotificationSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllowNotificationWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllowNotificationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so it returns the layout root rather
    // than the parent. Any attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_allow_notification_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllowNotificationWarningBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing button ends the block with id set to that
    // button's resource id.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNavigateToNotificationSetting;
      Button btnNavigateToNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigateToNotificationSetting == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new DialogAllowNotificationWarningBinding((ConstraintLayout) rootView, btnCancel,
          btnNavigateToNotificationSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
