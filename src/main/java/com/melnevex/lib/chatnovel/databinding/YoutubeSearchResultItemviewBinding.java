/*
 * View binding for the youtube_search_result_itemview layout: a LinearLayout root with an
 * ImageView and a title TextView. inflate never lets the inflater attach and adds the root itself
 * when asked, so parent must be non-null in that case. bind looks up each required child by id and
 * throws with that id's resource name if one is absent.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnevex.lib.chatnovel.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class YoutubeSearchResultItemviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView txtTitle;

  private YoutubeSearchResultItemviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageview, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeSearchResultItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeSearchResultItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching still builds layout params from parent, and the
    // flag alone then decides attachment.
    View root = inflater.inflate(R.layout.youtube_search_result_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeSearchResultItemviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first missing view, with id still set to that view's id for
    // the error message.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new YoutubeSearchResultItemviewBinding((LinearLayout) rootView, imageview, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
