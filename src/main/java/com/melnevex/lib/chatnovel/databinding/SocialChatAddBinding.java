/*
 * Binds the social chat add layout to typed fields. These are a LinearLayout root with close and
 * logo images, a rounded background image view, and content and name texts. The inflate method
 * inflates the layout and passes the root to bind. Bind resolves five child ids in a fixed order
 * and throws a NullPointerException naming the first one it cannot find.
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
import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView;

public final class SocialChatAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewCloseSocial;

  @NonNull
  public final ImageView imageViewLogoSocial;

  /**
   * Typed as the custom RoundedCornerImageView, so the view behind img_bg_social must be that
   * class.
   */
  @NonNull
  public final RoundedCornerImageView imgBgSocial;

  @NonNull
  public final TextView textViewContentSocial;

  @NonNull
  public final TextView textViewNameSocial;

  public SocialChatAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewCloseSocial, @NonNull ImageView imageViewLogoSocial,
      @NonNull RoundedCornerImageView imgBgSocial, @NonNull TextView textViewContentSocial,
      @NonNull TextView textViewNameSocial) {
    this.rootView = rootView;
    this.imageViewCloseSocial = imageViewCloseSocial;
    this.imageViewLogoSocial = imageViewLogoSocial;
    this.imgBgSocial = imgBgSocial;
    this.textViewContentSocial = textViewContentSocial;
    this.textViewNameSocial = textViewNameSocial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialChatAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.social_chat_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialChatAddBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup. A break leaves id at the first absent view:
    // imageView_close_social, then imageView_logo_social, img_bg_social, textView_content_social,
    // textView_name_social.
    missingId: {
      id = R.id.imageView_close_social;
      ImageView imageViewCloseSocial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseSocial == null) {
        break missingId;
      }

      id = R.id.imageView_logo_social;
      ImageView imageViewLogoSocial = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogoSocial == null) {
        break missingId;
      }

      id = R.id.img_bg_social;
      // The lookup returns a generic type, so if the found view is not a RoundedCornerImageView,
      // this assignment throws ClassCastException rather than returning null.
      RoundedCornerImageView imgBgSocial = ViewBindings.findChildViewById(rootView, id);
      if (imgBgSocial == null) {
        break missingId;
      }

      id = R.id.textView_content_social;
      TextView textViewContentSocial = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentSocial == null) {
        break missingId;
      }

      id = R.id.textView_name_social;
      TextView textViewNameSocial = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameSocial == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new SocialChatAddBinding((LinearLayout) rootView, imageViewCloseSocial,
          imageViewLogoSocial, imgBgSocial, textViewContentSocial, textViewNameSocial);
    }
    // Only reached when a lookup returned null, so getResourceName receives a real id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
