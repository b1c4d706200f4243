/*
 * Binds the YouTube chat add layout, a LinearLayout with a close image and a thumbnail view, to
 * typed fields. The inflate method inflates the layout and then calls bind on the new root. Bind
 * looks up both ids in order and throws with the name of the first missing one, so a returned
 * binding has every field set.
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
import com.melnevex.lib.chatnovel.youtube.YoutubeThumbnailView;

public final class YoutubeChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final YoutubeThumbnailView thumbnailView;

  public YoutubeChatAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull YoutubeThumbnailView thumbnailView) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.thumbnailView = thumbnailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached, if at all, by the explicit addView. The inflated root therefore stays
    // the return value.
    View root = inflater.inflate(R.layout.youtube_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeChatAddBinding bind(@NonNull View rootView) {
    int id;
    // The close image is checked before the thumbnail. A layout lacking both reports
    // imageView_close.
    missingId: {
      id = R.id.imageView_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      // The view behind this id must be a YoutubeThumbnailView, or the assignment from the generic
      // lookup throws ClassCastException.
      YoutubeThumbnailView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type returned by getRoot.
      return new YoutubeChatAddBinding((LinearLayout) rootView, imageViewClose, thumbnailView);
    }
    // id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
