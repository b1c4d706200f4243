/*
 * Binds a small layout rooted at a ConstraintLayout to three required child views, held in final
 * fields. inflate inflates the layout and passes the root to bind. bind finds each child by id in
 * turn and builds the binding once all three exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.widget.LoadingButton;

public final class VhRecommendWriterInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton buttonFollow;

  @NonNull
  public final ProfileFrameView imageViewAvatar;

  @NonNull
  public final TextView textViewWriterName;

  public VhRecommendWriterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton buttonFollow, @NonNull ProfileFrameView imageViewAvatar,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewWriterName = textViewWriterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhRecommendWriterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching depends only on the flag below. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.vh_recommend_writer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhRecommendWriterInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. For example, if button_follow and image_view_avatar are
    // found but text_view_writer_name is missing, the break leaves id at
    // R.id.text_view_writer_name.
    missingId: {
      id = R.id.button_follow;
      LoadingButton buttonFollow = ViewBindings.findChildViewById(rootView, R.id.button_follow);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.image_view_avatar;
      ProfileFrameView imageViewAvatar = ViewBindings.findChildViewById(rootView, R.id.image_view_avatar);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, R.id.text_view_writer_name);
      if (textViewWriterName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new VhRecommendWriterInfoBinding((ConstraintLayout) rootView, buttonFollow,
          imageViewAvatar, textViewWriterName);
    }
    // Runs only after a break. The resource name replaces the bare number in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
