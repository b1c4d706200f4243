/*
 * Binds one campaign list row under a ConstraintLayout root: a card, an image, a text and a
 * copy-code text. inflate creates the row from campaign_list_item and passes it to bind. bind
 * resolves each child in turn and fails fast with a NullPointerException naming the first absent
 * id. The fields are final, so one instance keeps referring to the same row views.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class CampaignListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewCopyCode;

  public CampaignListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull TextView textViewCopyCode) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.textView = textView;
    this.textViewCopyCode = textViewCopyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so bind receives the row itself. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.campaign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cardView and image_view ids come from R classes of other modules, not from this app's
      // R. The row layout must therefore carry those modules' ids on these two views for the
      // lookups to succeed.
      id = com.melnevex.shared.models.R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_copy_code;
      TextView textViewCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCopyCode == null) {
        break missingId;
      }

      return new CampaignListItemBinding((ConstraintLayout) rootView, cardView, imageView, textView,
          textViewCopyCode);
    }
    // id holds whichever lookup ran last, which is the one that returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
