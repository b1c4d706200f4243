/*
 * Holds direct references to the views of the activity_edit_my_profile_reui layout so callers can
 * reach them without repeated id lookups. Callers get an instance from inflate, which builds the
 * view tree from the layout resource and passes its root to bind, or they call bind on a root that
 * is already inflated. bind finds each required child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it passes every view to the
 * constructor, which stores them in final public fields. getRoot returns the top ConstraintLayout,
 * which is the view to place on screen.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;
import com.melnevex.tunwalai.android.view.WidgetInputRightAlignment;

/**
 * Implementing ViewBinding lets generic code handle this class through getRoot alone; every field
 * is set once in the constructor and never reassigned.
 */
public final class ActivityEditMyProfileReuiBinding implements ViewBinding {
  /**
   * Top of the bound tree and the same object that bind received; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundProfileView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final ImageView imageViewChangeCover;

  @NonNull
  public final ImageView imageViewGradient;

  @NonNull
  public final ImageView imageViewProfileCover;

  @NonNull
  public final ProfileFrameView imageViewProfileDetail;

  @NonNull
  public final ConstraintLayout layoutInformation;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineFollow;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself for this field
   * instead of looking up a child by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textViewContactInformation;

  @NonNull
  public final TextView textViewDisplayName;

  @NonNull
  public final TextView textViewFollower;

  @NonNull
  public final TextView textViewFollowing;

  @NonNull
  public final TextView textViewPersonalInformation;

  @NonNull
  public final WidgetInputRightAlignment widgetDisplayName;

  @NonNull
  public final WidgetInputRightAlignment widgetEmail;

  @NonNull
  public final WidgetInputRightAlignment widgetEmailSocial;

  @NonNull
  public final WidgetInputRightAlignment widgetFaceBook;

  @NonNull
  public final WidgetInputRightAlignment widgetGender;

  @NonNull
  public final WidgetInputRightAlignment widgetInstagram;

  @NonNull
  public final WidgetInputRightAlignment widgetLine;

  @NonNull
  public final WidgetInputRightAlignment widgetTwitter;

  public ActivityEditMyProfileReuiBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundProfileView, @NonNull ImageView buttonBack,
      @NonNull ImageView imageViewChangeCover, @NonNull ImageView imageViewGradient,
      @NonNull ImageView imageViewProfileCover, @NonNull ProfileFrameView imageViewProfileDetail,
      @NonNull ConstraintLayout layoutInformation, @NonNull View line1, @NonNull View lineFollow,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textViewContactInformation, @NonNull TextView textViewDisplayName,
      @NonNull TextView textViewFollower, @NonNull TextView textViewFollowing,
      @NonNull TextView textViewPersonalInformation,
      @NonNull WidgetInputRightAlignment widgetDisplayName,
      @NonNull WidgetInputRightAlignment widgetEmail,
      @NonNull WidgetInputRightAlignment widgetEmailSocial,
      @NonNull WidgetInputRightAlignment widgetFaceBook,
      @NonNull WidgetInputRightAlignment widgetGender,
      @NonNull WidgetInputRightAlignment widgetInstagram,
      @NonNull WidgetInputRightAlignment widgetLine,
      @NonNull WidgetInputRightAlignment widgetTwitter) {
    this.rootView = rootView;
    this.backgroundProfileView = backgroundProfileView;
    this.buttonBack = buttonBack;
    this.imageViewChangeCover = imageViewChangeCover;
    this.imageViewGradient = imageViewGradient;
    this.imageViewProfileCover = imageViewProfileCover;
    this.imageViewProfileDetail = imageViewProfileDetail;
    this.layoutInformation = layoutInformation;
    this.line1 = line1;
    this.lineFollow = lineFollow;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.textViewContactInformation = textViewContactInformation;
    this.textViewDisplayName = textViewDisplayName;
    this.textViewFollower = textViewFollower;
    this.textViewFollowing = textViewFollowing;
    this.textViewPersonalInformation = textViewPersonalInformation;
    this.widgetDisplayName = widgetDisplayName;
    this.widgetEmail = widgetEmail;
    this.widgetEmailSocial = widgetEmailSocial;
    this.widgetFaceBook = widgetFaceBook;
    this.widgetGender = widgetGender;
    this.widgetInstagram = widgetInstagram;
    this.widgetLine = widgetLine;
    this.widgetTwitter = widgetTwitter;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * places it, for example as screen content.
   */
  @NonNull
  public static ActivityEditMyProfileReuiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is attached with parent.addView.
   */
  @NonNull
  public static ActivityEditMyProfileReuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching stays
    // false here so inflate returns the layout's own root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_edit_my_profile_reui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same id checks as a direct bind call, so a layout that lacks any required view
    // fails before the caller gets a binding.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; if the root is not a ConstraintLayout, the
   * rootLayout cast throws ClassCastException after the first ten lookups have succeeded.
   */
  @NonNull
  public static ActivityEditMyProfileReuiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A break leaves this block with id still holding the id whose lookup returned null; the only
    // other exit is the return at its end, so reaching the code after the block always means a
    // view was not found.
    missingId: {
      // Lookups stop at the first null, so if both button_back and widgetTwitter were absent, only
      // button_back would be reported.
      id = R.id.background_profile_view;
      View backgroundProfileView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProfileView == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.image_view_change_cover;
      ImageView imageViewChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChangeCover == null) {
        break missingId;
      }

      id = R.id.image_view_gradient;
      ImageView imageViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGradient == null) {
        break missingId;
      }

      id = R.id.imageViewProfileCover;
      ImageView imageViewProfileCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileCover == null) {
        break missingId;
      }

      id = R.id.image_view_profile_detail;
      ProfileFrameView imageViewProfileDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfileDetail == null) {
        break missingId;
      }

      id = R.id.layout_information;
      ConstraintLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_follow;
      View lineFollow = ViewBindings.findChildViewById(rootView, id);
      if (lineFollow == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root view itself, cast to its layout type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_view_contact_information;
      TextView textViewContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactInformation == null) {
        break missingId;
      }

      id = R.id.text_view_display_name;
      TextView textViewDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayName == null) {
        break missingId;
      }

      id = R.id.text_view_follower;
      TextView textViewFollower = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollower == null) {
        break missingId;
      }

      id = R.id.text_view_following;
      TextView textViewFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textViewFollowing == null) {
        break missingId;
      }

      id = R.id.text_view_personal_information;
      TextView textViewPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPersonalInformation == null) {
        break missingId;
      }

      id = R.id.widgetDisplayName;
      WidgetInputRightAlignment widgetDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (widgetDisplayName == null) {
        break missingId;
      }

      id = R.id.widgetEmail;
      WidgetInputRightAlignment widgetEmail = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmail == null) {
        break missingId;
      }

      id = R.id.widgetEmailSocial;
      WidgetInputRightAlignment widgetEmailSocial = ViewBindings.findChildViewById(rootView, id);
      if (widgetEmailSocial == null) {
        break missingId;
      }

      id = R.id.widgetFaceBook;
      WidgetInputRightAlignment widgetFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (widgetFaceBook == null) {
        break missingId;
      }

      id = R.id.widgetGender;
      WidgetInputRightAlignment widgetGender = ViewBindings.findChildViewById(rootView, id);
      if (widgetGender == null) {
        break missingId;
      }

      id = R.id.widgetInstagram;
      WidgetInputRightAlignment widgetInstagram = ViewBindings.findChildViewById(rootView, id);
      if (widgetInstagram == null) {
        break missingId;
      }

      id = R.id.widgetLine;
      WidgetInputRightAlignment widgetLine = ViewBindings.findChildViewById(rootView, id);
      if (widgetLine == null) {
        break missingId;
      }

      id = R.id.widgetTwitter;
      WidgetInputRightAlignment widgetTwitter = ViewBindings.findChildViewById(rootView, id);
      if (widgetTwitter == null) {
        break missingId;
      }

      // Casts rootView again for the root field, so rootView and rootLayout end up as the same
      // ConstraintLayout.
      return new ActivityEditMyProfileReuiBinding((ConstraintLayout) rootView,
          backgroundProfileView, buttonBack, imageViewChangeCover, imageViewGradient,
          imageViewProfileCover, imageViewProfileDetail, layoutInformation, line1, lineFollow,
          nestedScrollView, rootLayout, textViewContactInformation, textViewDisplayName,
          textViewFollower, textViewFollowing, textViewPersonalInformation, widgetDisplayName,
          widgetEmail, widgetEmailSocial, widgetFaceBook, widgetGender, widgetInstagram, widgetLine,
          widgetTwitter);
    }
    // getResourceName turns the numeric id back into its full name of the form package:id/entry,
    // for example one ending in id/button_back, so the message is readable rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
