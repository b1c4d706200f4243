/*
 * Binds the activity_app_shutdown layout, whose LinearLayout root holds one required child,
 * layout_grab, wrapped in a nested LayoutTunyaGrabBinding. inflate produces the tree, and bind
 * finds that child, builds the nested binding from it, and throws a NullPointerException naming
 * its id if it is absent.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityAppShutdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTunyaGrabBinding layoutGrab;

  public ActivityAppShutdownBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTunyaGrabBinding layoutGrab) {
    this.rootView = rootView;
    this.layoutGrab = layoutGrab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppShutdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppShutdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional attach is done by addView, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_shutdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppShutdownBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.layout_grab;
      View layoutGrab = ViewBindings.findChildViewById(rootView, id);
      if (layoutGrab == null) {
        break missingId;
      }
      // The nested bind resolves the views inside layout_grab; this binding only holds the result.
      LayoutTunyaGrabBinding binding_layoutGrab = LayoutTunyaGrabBinding.bind(layoutGrab);

      // Cast to LinearLayout only after the child is found; any other root type throws
      // ClassCastException.
      return new ActivityAppShutdownBinding((LinearLayout) rootView, binding_layoutGrab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
