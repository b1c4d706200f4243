/*
 * Gives typed access to the eighteen child views of the widget_content_jwitter layout, rooted in a
 * ConstraintLayout. Besides images, text views and two plain Views, it holds two barriers, a
 * guideline and three LinearLayout containers. inflate builds the layout from resources,
 * optionally adds it to a parent, and passes its root to bind. bind looks up every child by id in
 * a fixed order and either returns a new holder or throws NullPointerException naming the first
 * absent id. The holder keeps no other state, and getRoot returns the root found at bind time.
 */
package com.melnevex.ebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.ebook.R;

import customview.RoundedCornerImageView;

public final class WidgetContentJwitterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both barriers are ConstraintLayout helpers that draw nothing and sit at the outermost edge of
   * the views they reference; the references let callers change those references or the barrier
   * direction at runtime.
   */
  @NonNull
  public final Barrier barrierContentImage;

  @NonNull
  public final Barrier barrierHeader;

  /**
   * A Guideline is an invisible anchor whose offset can be changed at runtime with
   * setGuidelineBegin, setGuidelineEnd or setGuidelinePercent, which moves every view constrained
   * to it.
   */
  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final ImageView iconTunwitter;

  @NonNull
  public final ImageView imageViewEmail;

  /**
   * layoutComment, layoutLike and layoutRetweet are declared as LinearLayout, so a layout that
   * puts another container type under these ids fails in bind with ClassCastException rather than
   * NullPointerException.
   */
  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutRetweet;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; line2 is the same.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView twitterCommentCount;

  @NonNull
  public final TextView twitterDayPost;

  @NonNull
  public final RoundedCornerImageView twitterImgContent;

  @NonNull
  public final ImageView twitterImgUser;

  @NonNull
  public final TextView twitterLikeCount;

  @NonNull
  public final TextView twitterRetweetCount;

  @NonNull
  public final TextView twitterStatus;

  @NonNull
  public final TextView twitterUsername;

  public WidgetContentJwitterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierContentImage, @NonNull Barrier barrierHeader,
      @NonNull Guideline guideBottom, @NonNull ImageView iconTunwitter,
      @NonNull ImageView imageViewEmail, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutLike, @NonNull LinearLayout layoutRetweet, @NonNull View line1,
      @NonNull View line2, @NonNull TextView twitterCommentCount,
      @NonNull TextView twitterDayPost, @NonNull RoundedCornerImageView twitterImgContent,
      @NonNull ImageView twitterImgUser, @NonNull TextView twitterLikeCount,
      @NonNull TextView twitterRetweetCount, @NonNull TextView twitterStatus,
      @NonNull TextView twitterUsername) {
    this.rootView = rootView;
    this.barrierContentImage = barrierContentImage;
    this.barrierHeader = barrierHeader;
    this.guideBottom = guideBottom;
    this.iconTunwitter = iconTunwitter;
    this.imageViewEmail = imageViewEmail;
    this.layoutComment = layoutComment;
    this.layoutLike = layoutLike;
    this.layoutRetweet = layoutRetweet;
    this.line1 = line1;
    this.line2 = line2;
    this.twitterCommentCount = twitterCommentCount;
    this.twitterDayPost = twitterDayPost;
    this.twitterImgContent = twitterImgContent;
    this.twitterImgUser = twitterImgUser;
    this.twitterLikeCount = twitterLikeCount;
    this.twitterRetweetCount = twitterRetweetCount;
    this.twitterStatus = twitterStatus;
    this.twitterUsername = twitterUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root instead of
   * parent, which bind needs for its ConstraintLayout cast; parent still supplies layout
   * parameters for that root.
   */
  @NonNull
  public static WidgetContentJwitterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_content_jwitter, parent, false);
    // Adding the root by hand yields the same tree as attachToRoot true while keeping root as the
    // value bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true a missing child throws only after
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout, because the success path casts it. Each found view
   * is also cast to its declared type when assigned, so a view of the wrong class under a listed
   * id throws ClassCastException there.
   */
  @NonNull
  public static WidgetContentJwitterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break jumps past the constructor call to the throw, with id still set to the failed
    // lookup; for example, if layout_like alone is absent, six lookups succeed and id equals
    // R.id.layout_like.
    missingId: {
      id = R.id.barrier_content_image;
      Barrier barrierContentImage = ViewBindings.findChildViewById(rootView, id);
      if (barrierContentImage == null) {
        break missingId;
      }

      id = R.id.barrier_header;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.guide_bottom;
      Guideline guideBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideBottom == null) {
        break missingId;
      }

      id = R.id.icon_tunwitter;
      ImageView iconTunwitter = ViewBindings.findChildViewById(rootView, id);
      if (iconTunwitter == null) {
        break missingId;
      }

      id = R.id.image_view_email;
      ImageView imageViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmail == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layout_retweet;
      LinearLayout layoutRetweet = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetweet == null) {
        break missingId;
      }

      // The id name line1 also appears in the Jbook binding; each lookup searches under the
      // rootView it is given, so layouts sharing the id stay separate.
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

      id = R.id.twitter_comment_count;
      TextView twitterCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (twitterCommentCount == null) {
        break missingId;
      }

      id = R.id.twitter_day_post;
      TextView twitterDayPost = ViewBindings.findChildViewById(rootView, id);
      if (twitterDayPost == null) {
        break missingId;
      }

      // Unlike the content images of the Jbook and Jstagram bindings, which use
      // RoundedBottomImageView, this one is typed as RoundedCornerImageView, so code written
      // against one of those types does not accept this field.
      id = R.id.twitter_img_content;
      RoundedCornerImageView twitterImgContent = ViewBindings.findChildViewById(rootView, id);
      if (twitterImgContent == null) {
        break missingId;
      }

      id = R.id.twitter_img_user;
      ImageView twitterImgUser = ViewBindings.findChildViewById(rootView, id);
      if (twitterImgUser == null) {
        break missingId;
      }

      id = R.id.twitter_like_count;
      TextView twitterLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (twitterLikeCount == null) {
        break missingId;
      }

      id = R.id.twitter_retweet_count;
      TextView twitterRetweetCount = ViewBindings.findChildViewById(rootView, id);
      if (twitterRetweetCount == null) {
        break missingId;
      }

      id = R.id.twitter_status;
      TextView twitterStatus = ViewBindings.findChildViewById(rootView, id);
      if (twitterStatus == null) {
        break missingId;
      }

      id = R.id.twitter_username;
      TextView twitterUsername = ViewBindings.findChildViewById(rootView, id);
      if (twitterUsername == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two same-typed views, such as
      // twitterLikeCount and twitterRetweetCount, would compile yet show each count in the other's
      // TextView.
      return new WidgetContentJwitterBinding((ConstraintLayout) rootView, barrierContentImage,
          barrierHeader, guideBottom, iconTunwitter, imageViewEmail, layoutComment, layoutLike,
          layoutRetweet, line1, line2, twitterCommentCount, twitterDayPost, twitterImgContent,
          twitterImgUser, twitterLikeCount, twitterRetweetCount, twitterStatus, twitterUsername);
    }
    // getResourceName converts the int id into a name of the form package:id/layout_like, so the
    // message names the layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
