/*
 * Connects the default-reading-mode bottom sheet layout to its single required child, a
 * ConstraintRadioGroup. inflate creates R.layout.bottom_sheet_default_reading_mode, and bind finds
 * the group by id. The binding is returned only when the group exists; otherwise a
 * NullPointerException names the id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class BottomSheetDefaultReadingModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintRadioGroup radioGroupDefaultReadingMode;

  private BottomSheetDefaultReadingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintRadioGroup radioGroupDefaultReadingMode) {
    this.rootView = rootView;
    this.radioGroupDefaultReadingMode = radioGroupDefaultReadingMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDefaultReadingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDefaultReadingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_default_reading_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDefaultReadingModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_group_default_reading_mode;
      // findChildViewById is generic, so the found view is returned as a ConstraintRadioGroup
      // without an explicit cast. A view of another type under this id would fail with
      // ClassCastException at this assignment.
      ConstraintRadioGroup radioGroupDefaultReadingMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDefaultReadingMode == null) {
        break missingId;
      }

      // Both the root and the group are stored, so getRoot and the field expose exactly the views
      // that were checked.
      return new BottomSheetDefaultReadingModeBinding((ConstraintLayout) rootView,
          radioGroupDefaultReadingMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
