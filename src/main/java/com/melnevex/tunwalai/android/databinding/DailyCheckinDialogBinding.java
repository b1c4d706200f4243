/*
 * Builds a typed holder for the daily check-in dialog layout, with direct fields for its compose
 * host, dismiss image, optional background image, inner dialog container and animation view. Both
 * inflate overloads create the view tree and end in bind, and callers holding an already inflated
 * tree can call bind directly. bind resolves every child by id and either returns a fully
 * populated instance or throws a NullPointerException naming the first required view it could not
 * find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DailyCheckinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView dailyCheckin;

  @NonNull
  public final ImageView imgDismiss;

  /**
   * This is the only nullable view here. bind looks it up without a null check, so callers must
   * test it before use.
   */
  @Nullable
  public final ImageView imvBgDailyCheckin;

  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final LottieAnimationView lottieView;

  private DailyCheckinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView dailyCheckin, @NonNull ImageView imgDismiss,
      @Nullable ImageView imvBgDailyCheckin, @NonNull ConstraintLayout layoutDialog,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.dailyCheckin = dailyCheckin;
    this.imgDismiss = imgDismiss;
    this.imvBgDailyCheckin = imvBgDailyCheckin;
    this.layoutDialog = layoutDialog;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyCheckinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyCheckinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself, which bind needs.
    // Passing parent still lets the root pick up that parent's layout params.
    View root = inflater.inflate(R.layout.daily_checkin_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyCheckinDialogBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the missing view's id,
    // so the code after the block can report it. Reaching the return means every required view was
    // found.
    missingId: {
      id = R.id.daily_checkin;
      ComposeView dailyCheckin = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheckin == null) {
        break missingId;
      }

      id = R.id.img_dismiss;
      ImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      // This lookup neither sets id nor breaks out, so a missing background image leaves the field
      // null instead of failing the bind.
      ImageView imvBgDailyCheckin = ViewBindings.findChildViewById(rootView, R.id.imv_bg_daily_checkin);

      id = R.id.layout_dialog;
      ConstraintLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root with the same child
      // ids fails here with a ClassCastException.
      return new DailyCheckinDialogBinding((ConstraintLayout) rootView, dailyCheckin, imgDismiss,
          imvBgDailyCheckin, layoutDialog, lottieView);
    }
    // Only the first missing view in lookup order is reported. If both daily_checkin and
    // img_dismiss are absent, the message names daily_checkin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
