/*
 * Binds the vh_pager_network_state layout, whose children are a retry button, a retry Group, a
 * ContentLoadingProgressBar and a retry text. inflate creates the tree and passes it to bind. bind
 * fetches the four children in declaration order and throws on the first absent one. The
 * constructor only stores what bind found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhPagerNetworkStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility applies to the
   * views it references, which lets callers show or hide the grouped views as one unit.
   */
  @NonNull
  public final Group groupRetry;

  @NonNull
  public final ContentLoadingProgressBar progressBarLoading;

  @NonNull
  public final TextView textViewRetry;

  public VhPagerNetworkStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull Group groupRetry,
      @NonNull ContentLoadingProgressBar progressBarLoading, @NonNull TextView textViewRetry) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.groupRetry = groupRetry;
    this.progressBarLoading = progressBarLoading;
    this.textViewRetry = textViewRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhPagerNetworkStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, only supplies layout params. attachToParent set
    // to true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.vh_pager_network_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhPagerNetworkStateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported below.
    int id;
    // Worked case: if button_retry and group_retry exist but progress_bar_loading does not, id is
    // left at R.id.progress_bar_loading and text_view_retry is never looked up.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.group_retry;
      Group groupRetry = ViewBindings.findChildViewById(rootView, id);
      if (groupRetry == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      ContentLoadingProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_view_retry;
      TextView textViewRetry = ViewBindings.findChildViewById(rootView, id);
      if (textViewRetry == null) {
        break missingId;
      }

      return new VhPagerNetworkStateBinding((ConstraintLayout) rootView, buttonRetry, groupRetry,
          progressBarLoading, textViewRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
