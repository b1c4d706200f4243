/*
 * Binds the activity_edit_profile_frame layout, which holds a confirm button, a content container,
 * a profile view, a tab layout with a ViewPager2, two item text views and a toolbar. inflate
 * builds the tree and passes its root to bind; bind looks up all nine children by id, returns a
 * binding that keeps them in final fields, or throws a NullPointerException naming the first one
 * absent. getRoot gives back the top ConstraintLayout for placing on screen.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

/**
 * All fields are final and set in the constructor, so one instance always points at the same view
 * objects for its whole life.
 */
public final class ActivityEditProfileFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonConfirmFrame;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * A ConstraintLayout nested inside the root, found by its own id; it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutConfirmFrame;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textViewItemDescription;

  @NonNull
  public final TextView textViewItemTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the arguments as given; the non-null guarantee comes from bind checking each view
   * first.
   */
  public ActivityEditProfileFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonConfirmFrame, @NonNull LinearLayout contentContainer,
      @NonNull ConstraintLayout layoutConfirmFrame, @NonNull ProfileFrameView profileView,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewItemDescription,
      @NonNull TextView textViewItemTitle, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonConfirmFrame = buttonConfirmFrame;
    this.contentContainer = contentContainer;
    this.layoutConfirmFrame = layoutConfirmFrame;
    this.profileView = profileView;
    this.tabLayout = tabLayout;
    this.textViewItemDescription = textViewItemDescription;
    this.textViewItemTitle = textViewItemTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityEditProfileFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs; attaching is
    // done separately by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_edit_profile_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileFrameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Every break out of this block leaves id set to the view that could not be found; success
    // returns from inside the block, so the lines after it run only on failure.
    missingId: {
      // Checks run in this fixed order and stop at the first null; with both tab_layout and
      // view_pager absent, only tab_layout would be reported.
      id = R.id.button_confirm_frame;
      Button buttonConfirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmFrame == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layout_confirm_frame;
      ConstraintLayout layoutConfirmFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmFrame == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_item_description;
      TextView textViewItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemDescription == null) {
        break missingId;
      }

      id = R.id.text_view_item_title;
      TextView textViewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemTitle == null) {
        break missingId;
      }

      // The search is confined to this root's descendants, so an id constant that other layouts
      // also use still resolves to this layout's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; any other root type throws ClassCastException
      // here, after all nine lookups have passed.
      return new ActivityEditProfileFrameBinding((ConstraintLayout) rootView, buttonConfirmFrame,
          contentContainer, layoutConfirmFrame, profileView, tabLayout, textViewItemDescription,
          textViewItemTitle, toolbar, viewPager);
    }
    // Turns the failing numeric id into its full resource name, of the form package:id/entry, so
    // the exception reads, for example, as ending in id/profile_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
