/*
 * Binds the image_chat_add layout, a LinearLayout holding two ImageViews and a
 * RoundedCornerImageView. inflate builds the tree and calls bind, which finds the three children
 * by id in a fixed order and fails at the first one that is absent.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView;

public final class ImageChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCaemra;

  @NonNull
  public final ImageView imageViewCloseImage;

  @NonNull
  public final RoundedCornerImageView imgBg;

  public ImageChatAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewCaemra,
      @NonNull ImageView imageViewCloseImage, @NonNull RoundedCornerImageView imgBg) {
    this.rootView = rootView;
    this.imageViewCaemra = imageViewCaemra;
    this.imageViewCloseImage = imageViewCloseImage;
    this.imgBg = imgBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached by addView below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.image_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageChatAddBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the view whose absence triggers the
      // break.
      id = R.id.image_view_caemra;
      ImageView imageViewCaemra = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCaemra == null) {
        break missingId;
      }

      id = R.id.imageView_close_image;
      ImageView imageViewCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseImage == null) {
        break missingId;
      }

      id = R.id.img_bg;
      // findChildViewById is generic, so the view under img_bg is cast on assignment and must be a
      // RoundedCornerImageView or this line throws ClassCastException.
      RoundedCornerImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ImageChatAddBinding((LinearLayout) rootView, imageViewCaemra, imageViewCloseImage,
          imgBg);
    }
    // Reports the last id tried, which is the missing one, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
