/*
 * Binds the layout_story_not_found layout, exposing its ConstraintLayout root, the imageViewBack
 * ImageView and the textViewErrorMessage TextView. Callers go through an inflate overload, which
 * ends in bind, or call bind on a view they already have. bind looks each child up in turn and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding has
 * both fields set.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.tunwalai.android.dev.ezy.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class LayoutStoryNotFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView textViewErrorMessage;

  private LayoutStoryNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull TextView textViewErrorMessage) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.textViewErrorMessage = textViewErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is unattached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is its own view, then added by hand;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_story_not_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryNotFoundBinding bind(@NonNull View rootView) {
    int id;
    // image_view_back is checked before text_view_error_message; the first null breaks out with id
    // still equal to that view's id.
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.text_view_error_message;
      TextView textViewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorMessage == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout, or a ClassCastException is thrown.
      return new LayoutStoryNotFoundBinding((ConstraintLayout) rootView, imageViewBack,
          textViewErrorMessage);
    }
    // For a missing error-message view the text would read Missing required view with ID: followed
    // by a name ending in id/text_view_error_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
