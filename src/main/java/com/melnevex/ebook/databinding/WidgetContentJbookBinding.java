/*
 * Gives typed access to the thirteen child views of a ConstraintLayout-rooted layout, including
 * images, text views, a constraint barrier, a Group and two plain Views. Construction happens here
 * only through bind, which resolves every child by id in a fixed order and stops at the first one
 * missing. In that case it throws NullPointerException carrying that id's resource name. The
 * returned holder keeps no state beyond its final fields, and getRoot returns the root given to
 * bind.
 */
package com.melnevex.ebook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

import customview.RoundedBottomImageView;

public final class WidgetContentJbookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing and positions itself at the
   * outermost edge of the views it references; holding it lets callers change those references or
   * its direction at runtime.
   */
  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final RoundedBottomImageView fbImgContent;

  @NonNull
  public final RoundedBottomImageView fbImgCover;

  @NonNull
  public final ImageView fbImgLike;

  @NonNull
  public final ImageView fbImgUser;

  @NonNull
  public final TextView fbLikeTotal;

  @NonNull
  public final TextView fbLocation;

  @NonNull
  public final TextView fbStatus;

  @NonNull
  public final TextView fbUsername;

  /**
   * ConstraintLayout applies this Group's visibility to every view the group references, which
   * overrides visibility set directly on those views when layout runs.
   */
  @NonNull
  public final Group groupContentImage;

  @NonNull
  public final ImageView iconTunbook;

  /**
   * Typed as plain View, so only View methods are available without a cast; line2 is the same.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  public WidgetContentJbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull RoundedBottomImageView fbImgContent,
      @NonNull RoundedBottomImageView fbImgCover, @NonNull ImageView fbImgLike,
      @NonNull ImageView fbImgUser, @NonNull TextView fbLikeTotal, @NonNull TextView fbLocation,
      @NonNull TextView fbStatus, @NonNull TextView fbUsername, @NonNull Group groupContentImage,
      @NonNull ImageView iconTunbook, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.fbImgContent = fbImgContent;
    this.fbImgCover = fbImgCover;
    this.fbImgLike = fbImgLike;
    this.fbImgUser = fbImgUser;
    this.fbLikeTotal = fbLikeTotal;
    this.fbLocation = fbLocation;
    this.fbStatus = fbStatus;
    this.fbUsername = fbUsername;
    this.groupContentImage = groupContentImage;
    this.iconTunbook = iconTunbook;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be a ConstraintLayout; any other root type throws ClassCastException at
   * the cast, but only after all thirteen lookups have succeeded.
   */
  @NonNull
  public static WidgetContentJbookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the constructor call to the throw below, with id still naming the failed
    // lookup; for example, if fb_status alone is absent, seven lookups succeed and id equals
    // R.id.fb_status.
    missingId: {
      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.fb_img_content;
      RoundedBottomImageView fbImgContent = ViewBindings.findChildViewById(rootView, id);
      if (fbImgContent == null) {
        break missingId;
      }

      id = R.id.fb_img_cover;
      RoundedBottomImageView fbImgCover = ViewBindings.findChildViewById(rootView, id);
      if (fbImgCover == null) {
        break missingId;
      }

      id = R.id.fb_img_like;
      ImageView fbImgLike = ViewBindings.findChildViewById(rootView, id);
      if (fbImgLike == null) {
        break missingId;
      }

      id = R.id.fb_img_user;
      ImageView fbImgUser = ViewBindings.findChildViewById(rootView, id);
      if (fbImgUser == null) {
        break missingId;
      }

      id = R.id.fb_like_total;
      TextView fbLikeTotal = ViewBindings.findChildViewById(rootView, id);
      if (fbLikeTotal == null) {
        break missingId;
      }

      id = R.id.fb_location;
      TextView fbLocation = ViewBindings.findChildViewById(rootView, id);
      if (fbLocation == null) {
        break missingId;
      }

      id = R.id.fb_status;
      TextView fbStatus = ViewBindings.findChildViewById(rootView, id);
      if (fbStatus == null) {
        break missingId;
      }

      id = R.id.fb_username;
      TextView fbUsername = ViewBindings.findChildViewById(rootView, id);
      if (fbUsername == null) {
        break missingId;
      }

      id = R.id.group_content_image;
      Group groupContentImage = ViewBindings.findChildViewById(rootView, id);
      if (groupContentImage == null) {
        break missingId;
      }

      id = R.id.icon_tunbook;
      ImageView iconTunbook = ViewBindings.findChildViewById(rootView, id);
      if (iconTunbook == null) {
        break missingId;
      }

      // line1 and line2 are matched by id alone, so any View subclass placed under these ids
      // satisfies the lookup.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as fbImgContent and fbImgCover, would still compile but hand callers the wrong view.
      return new WidgetContentJbookBinding((ConstraintLayout) rootView, barrierHeader, fbImgContent,
          fbImgCover, fbImgLike, fbImgUser, fbLikeTotal, fbLocation, fbStatus, fbUsername,
          groupContentImage, iconTunbook, line1, line2);
    }
    // getResourceName converts the int id into its full name of the form package:id/fb_status, so
    // the message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
