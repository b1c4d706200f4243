/*
 * Gives typed access to the five contact icons of the contact-writer layout, held as final
 * ImageView fields beside the LinearLayout root. inflate builds the view tree and passes its root
 * to bind, which looks up the icons in a fixed order and throws on the first one that is absent.
 * The constructor is reached from bind only on that successful path. There is no single-argument
 * inflate here, so callers state a parent, possibly null, and whether to attach.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutContactWriterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView contactEmail;

  @NonNull
  public final ImageView contactFacebook;

  @NonNull
  public final ImageView contactInstagram;

  @NonNull
  public final ImageView contactLine;

  @NonNull
  public final ImageView contactTwitter;

  /**
   * Assigns each view once to a final field and does no checks of its own; bind does the checking.
   */
  public LayoutContactWriterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView contactEmail, @NonNull ImageView contactFacebook,
      @NonNull ImageView contactInstagram, @NonNull ImageView contactLine,
      @NonNull ImageView contactTwitter) {
    this.rootView = rootView;
    this.contactEmail = contactEmail;
    this.contactFacebook = contactFacebook;
    this.contactInstagram = contactInstagram;
    this.contactLine = contactLine;
    this.contactTwitter = contactTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means a non-null parent only shapes the
    // root's layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_contact_writer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactWriterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run email, facebook, instagram, line, twitter. If both contact_facebook and
    // contact_twitter are absent, only contact_facebook is reported, because the first break ends
    // the search.
    missingId: {
      id = R.id.contact_email;
      ImageView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_facebook;
      ImageView contactFacebook = ViewBindings.findChildViewById(rootView, id);
      if (contactFacebook == null) {
        break missingId;
      }

      id = R.id.contact_instagram;
      ImageView contactInstagram = ViewBindings.findChildViewById(rootView, id);
      if (contactInstagram == null) {
        break missingId;
      }

      id = R.id.contact_line;
      ImageView contactLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLine == null) {
        break missingId;
      }

      id = R.id.contact_twitter;
      ImageView contactTwitter = ViewBindings.findChildViewById(rootView, id);
      if (contactTwitter == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after every icon was found.
      return new LayoutContactWriterBinding((LinearLayout) rootView, contactEmail, contactFacebook,
          contactInstagram, contactLine, contactTwitter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
