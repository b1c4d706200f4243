/*
 * Wraps the layout_tunya_grab layout, exposing its ConstraintLayout root twice: as getRoot and as
 * the public layoutTunGrab field. Both inflate overloads inflate the layout and pass it to bind.
 * bind rejects a null view and casts it, with no child lookups, since the only named view is the
 * root itself.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;

public final class LayoutTunyaGrabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the very same object as rootView, so changes made through either field apply to one
   * view.
   */
  @NonNull
  public final ConstraintLayout layoutTunGrab;

  private LayoutTunyaGrabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTunGrab) {
    this.rootView = rootView;
    this.layoutTunGrab = layoutTunGrab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTunyaGrabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTunyaGrabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout itself; attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.layout_tunya_grab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTunyaGrabBinding bind(@NonNull View rootView) {
    // A null view is stopped here, because the cast below would accept null and nothing else would
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root carries the layout_tun_grab id, so it is reused as the field instead of being
    // searched for among its children.
    ConstraintLayout layoutTunGrab = (ConstraintLayout) rootView;
    return new LayoutTunyaGrabBinding((ConstraintLayout) rootView, layoutTunGrab);
  }
}
