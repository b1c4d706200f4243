/*
 * Binds the quick dialog layout to typed fields for two arrow images, a button and a container.
 * The root LinearLayout itself serves both as the root and as allLayoutInDialog. The inflate
 * method inflates and then calls bind. Bind takes the root first, then resolves four child ids in
 * order, and throws with the first missing id's resource name.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class QuickDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. Changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout allLayoutInDialog;

  @NonNull
  public final ImageView arrowBottom;

  @NonNull
  public final ImageView arrowTop;

  @NonNull
  public final Button btn;

  @NonNull
  public final LinearLayout container;

  public QuickDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allLayoutInDialog, @NonNull ImageView arrowBottom,
      @NonNull ImageView arrowTop, @NonNull Button btn, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.allLayoutInDialog = allLayoutInDialog;
    this.arrowBottom = arrowBottom;
    this.arrowTop = arrowTop;
    this.btn = btn;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.quick_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, not from a lookup, so it cannot be missing. A root that is not
      // a LinearLayout fails here with ClassCastException before any id is checked.
      LinearLayout allLayoutInDialog = (LinearLayout) rootView;

      id = R.id.arrowBottom;
      ImageView arrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowBottom == null) {
        break missingId;
      }

      id = R.id.arrowTop;
      ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The same LinearLayout fills both the rootView and allLayoutInDialog slots.
      return new QuickDialogFragmentBinding(allLayoutInDialog, allLayoutInDialog, arrowBottom,
          arrowTop, btn, container);
    }
    // Names the first of arrowBottom, arrowTop, btn and container that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
