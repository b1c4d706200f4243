/*
 * Gives typed access to the eleven child views of the widget_content_jstagram layout, whose root
 * must be a ConstraintLayout. inflate builds the layout from resources, optionally adds it to a
 * parent, and hands its root to bind. bind resolves each child by id in a fixed order and returns
 * a new holder when all are present. Otherwise it throws NullPointerException naming the first
 * missing id, and the holder exposes the found views through final fields and getRoot.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class WidgetContentJstagramBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This Barrier draws nothing; it takes the outermost edge of the views it references, and the
   * reference lets callers change those references at runtime.
   */
  @NonNull
  public final Barrier barrierHeader;

  /**
   * ConstraintLayout pushes this Group's visibility onto every view the group references,
   * overriding visibility set on those views directly when layout runs.
   */
  @NonNull
  public final Group groupContentImage;

  @NonNull
  public final ImageView iconTunstagram;

  @NonNull
  public final ImageView imgRedHeart;

  @NonNull
  public final TextView jtgDayPost;

  @NonNull
  public final RoundedBottomImageView jtgImgContent;

  @NonNull
  public final RoundedBottomImageView jtgImgCover;

  @NonNull
  public final ImageView jtgImgUser;

  @NonNull
  public final TextView jtgLikeTotal;

  @NonNull
  public final TextView jtgLocation;

  @NonNull
  public final TextView jtgUsername;

  /**
   * Stores the views exactly as passed; only bind checks them for null, so direct callers must
   * supply non-null views themselves.
   */
  public WidgetContentJstagramBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierHeader, @NonNull Group groupContentImage,
      @NonNull ImageView iconTunstagram, @NonNull ImageView imgRedHeart,
      @NonNull TextView jtgDayPost, @NonNull RoundedBottomImageView jtgImgContent,
      @NonNull RoundedBottomImageView jtgImgCover, @NonNull ImageView jtgImgUser,
      @NonNull TextView jtgLikeTotal, @NonNull TextView jtgLocation,
      @NonNull TextView jtgUsername) {
    this.rootView = rootView;
    this.barrierHeader = barrierHeader;
    this.groupContentImage = groupContentImage;
    this.iconTunstagram = iconTunstagram;
    this.imgRedHeart = imgRedHeart;
    this.jtgDayPost = jtgDayPost;
    this.jtgImgContent = jtgImgContent;
    this.jtgImgCover = jtgImgCover;
    this.jtgImgUser = jtgImgUser;
    this.jtgLikeTotal = jtgLikeTotal;
    this.jtgLocation = jtgLocation;
    this.jtgUsername = jtgUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the inflater returns the layout's own root rather than
   * parent, which is what bind needs for its ConstraintLayout cast; parent still supplies layout
   * parameters for that root.
   */
  @NonNull
  public static WidgetContentJstagramBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_content_jstagram, parent, false);
    // Adding the root by hand gives the same tree as attachToRoot true while keeping root as the
    // value passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true a missing child throws only after
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout, because the success path casts it and any other
   * root type throws ClassCastException.
   */
  @NonNull
  public static WidgetContentJstagramBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw with id still set; for example, if img_red_heart
    // alone is absent, three lookups succeed and id equals R.id.img_red_heart.
    missingId: {
      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.group_content_image;
      Group groupContentImage = ViewBindings.findChildViewById(rootView, id);
      if (groupContentImage == null) {
        break missingId;
      }

      id = R.id.icon_tunstagram;
      ImageView iconTunstagram = ViewBindings.findChildViewById(rootView, id);
      if (iconTunstagram == null) {
        break missingId;
      }

      id = R.id.img_red_heart;
      ImageView imgRedHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgRedHeart == null) {
        break missingId;
      }

      id = R.id.jtg_day_post;
      TextView jtgDayPost = ViewBindings.findChildViewById(rootView, id);
      if (jtgDayPost == null) {
        break missingId;
      }

      id = R.id.jtg_img_content;
      RoundedBottomImageView jtgImgContent = ViewBindings.findChildViewById(rootView, id);
      if (jtgImgContent == null) {
        break missingId;
      }

      id = R.id.jtg_img_cover;
      RoundedBottomImageView jtgImgCover = ViewBindings.findChildViewById(rootView, id);
      if (jtgImgCover == null) {
        break missingId;
      }

      id = R.id.jtg_img_user;
      ImageView jtgImgUser = ViewBindings.findChildViewById(rootView, id);
      if (jtgImgUser == null) {
        break missingId;
      }

      id = R.id.jtg_like_total;
      TextView jtgLikeTotal = ViewBindings.findChildViewById(rootView, id);
      if (jtgLikeTotal == null) {
        break missingId;
      }

      id = R.id.jtg_location;
      TextView jtgLocation = ViewBindings.findChildViewById(rootView, id);
      if (jtgLocation == null) {
        break missingId;
      }

      id = R.id.jtg_username;
      TextView jtgUsername = ViewBindings.findChildViewById(rootView, id);
      if (jtgUsername == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type,
      // such as jtgImgContent and jtgImgCover, would compile yet bind the wrong view.
      return new WidgetContentJstagramBinding((ConstraintLayout) rootView, barrierHeader,
          groupContentImage, iconTunstagram, imgRedHeart, jtgDayPost, jtgImgContent, jtgImgCover,
          jtgImgUser, jtgLikeTotal, jtgLocation, jtgUsername);
    }
    // getResourceName converts the int id into a name of the form package:id/img_red_heart, so the
    // message identifies the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
