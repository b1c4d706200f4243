/*
 * Exposes the about screen's views as typed fields. These are five contact image views, a no-data
 * Group with its image and text, a plain View named line, a web view and a contact label. bind
 * resolves each child of a NestedScrollView root by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. The scroll view itself is stored twice,
 * as rootView and nestedScrollView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class FragmentProfileAboutBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView buttonContactEmail;

  @NonNull
  public final ImageView buttonContactFacebook;

  @NonNull
  public final ImageView buttonContactInstagram;

  @NonNull
  public final ImageView buttonContactLine;

  @NonNull
  public final ImageView buttonContactTwitter;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to the views it references; it is
   * looked up and required like any other child.
   */
  @NonNull
  public final Group groupNoData;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final View line;

  /**
   * Not found by id: bind fills it with the root itself, so it is the same object as rootView and
   * cannot be missing.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textViewContactWriter;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final WebView webView;

  public FragmentProfileAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView buttonContactEmail, @NonNull ImageView buttonContactFacebook,
      @NonNull ImageView buttonContactInstagram, @NonNull ImageView buttonContactLine,
      @NonNull ImageView buttonContactTwitter, @NonNull Group groupNoData,
      @NonNull ImageView imageViewNoData, @NonNull View line,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView textViewContactWriter,
      @NonNull TextView textViewNoData, @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttonContactEmail = buttonContactEmail;
    this.buttonContactFacebook = buttonContactFacebook;
    this.buttonContactInstagram = buttonContactInstagram;
    this.buttonContactLine = buttonContactLine;
    this.buttonContactTwitter = buttonContactTwitter;
    this.groupNoData = groupNoData;
    this.imageViewNoData = imageViewNoData;
    this.line = line;
    this.nestedScrollView = nestedScrollView;
    this.textViewContactWriter = textViewContactWriter;
    this.textViewNoData = textViewNoData;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Requires a NestedScrollView root containing all eleven id-matched children; the first one that
   * is absent ends the lookup.
   */
  @NonNull
  public static FragmentProfileAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_contact_email;
      ImageView buttonContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactEmail == null) {
        break missingId;
      }

      id = R.id.button_contact_facebook;
      ImageView buttonContactFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactFacebook == null) {
        break missingId;
      }

      id = R.id.button_contact_instagram;
      ImageView buttonContactInstagram = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactInstagram == null) {
        break missingId;
      }

      id = R.id.button_contact_line;
      ImageView buttonContactLine = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactLine == null) {
        break missingId;
      }

      id = R.id.button_contact_twitter;
      ImageView buttonContactTwitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonContactTwitter == null) {
        break missingId;
      }

      id = R.id.group_no_data;
      Group groupNoData = ViewBindings.findChildViewById(rootView, id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.image_view_no_data;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence, so a wrong root type fails with
      // ClassCastException before text_view_contact_writer and the later ids are checked.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.text_view_contact_writer;
      TextView textViewContactWriter = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactWriter == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The WebView is required like every other child; if the layout omits it, the thrown message
      // names web_view because it is the last id tried.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView field; it already passed the same cast
      // earlier, so both root fields hold one object.
      return new FragmentProfileAboutBinding((NestedScrollView) rootView, buttonContactEmail,
          buttonContactFacebook, buttonContactInstagram, buttonContactLine, buttonContactTwitter,
          groupNoData, imageViewNoData, line, nestedScrollView, textViewContactWriter,
          textViewNoData, webView);
    }
    // Converts the failing id to its resource name for the exception text; an id not present in
    // these resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
