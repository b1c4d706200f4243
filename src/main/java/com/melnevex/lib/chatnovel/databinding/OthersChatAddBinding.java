/*
 * Binds the "others" chat add layout, a LinearLayout holding close and logo images and a time
 * text, to typed fields. The inflate method inflates the layout and passes its root to bind. Bind
 * resolves the three ids in order and throws with the first missing id's name instead of returning
 * partial results.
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

public final class OthersChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCloseOthers;

  @NonNull
  public final ImageView imageViewLogoOthers;

  @NonNull
  public final TextView textViewTimeOthers;

  public OthersChatAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCloseOthers, @NonNull ImageView imageViewLogoOthers,
      @NonNull TextView textViewTimeOthers) {
    this.rootView = rootView;
    this.imageViewCloseOthers = imageViewCloseOthers;
    this.imageViewLogoOthers = imageViewLogoOthers;
    this.textViewTimeOthers = textViewTimeOthers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only when attachToParent is false. Otherwise addView is called on it.
   */
  @NonNull
  public static OthersChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the inflated root. That is what
    // bind needs.
    View root = inflater.inflate(R.layout.others_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OthersChatAddBinding bind(@NonNull View rootView) {
    int id;
    // The order is close image, then logo image, then time text. After any null result, id keeps
    // the id that failed.
    missingId: {
      id = R.id.imageView_close_others;
      ImageView imageViewCloseOthers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseOthers == null) {
        break missingId;
      }

      id = R.id.imageView_logo_others;
      ImageView imageViewLogoOthers = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoOthers == null) {
        break missingId;
      }

      id = R.id.textView_time_others;
      TextView textViewTimeOthers = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeOthers == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new OthersChatAddBinding((LinearLayout) rootView, imageViewCloseOthers,
          imageViewLogoOthers, textViewTimeOthers);
    }
    // The resource name gives a readable id in the exception instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
