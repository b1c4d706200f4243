/*
 * Wraps the tutorial bottom sheet layout so callers get typed references to its back and next
 * buttons, header container, close icon, header text, view pager and dot indicator. inflate builds
 * the view tree from the layout resource and hands it to bind. bind looks up each child by id and
 * either returns a populated instance or throws. Every field points into the one tree whose top is
 * rootView.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator;

public final class BottomSheetTutorialFeatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBack;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final DotViewPagerIndicator viewPagerIndicator;

  /**
   * Stores already-located views as given; bind is the path that checks each one exists before
   * calling this.
   */
  public BottomSheetTutorialFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonBack, @NonNull Button buttonNext, @NonNull ConstraintLayout clHeader,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewHeader,
      @NonNull ViewPager viewPager, @NonNull DotViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.clHeader = clHeader;
    this.imageViewClose = imageViewClose;
    this.textViewHeader = textViewHeader;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTutorialFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own top view rather than the parent, and the next
    // step attaches it by hand.
    View root = inflater.inflate(R.layout.bottom_sheet_tutorial_feature, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every listed id beneath it; the cast runs only after
   * all seven lookups succeed.
   */
  @NonNull
  public static BottomSheetTutorialFeatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The first null breaks out of this labelled block, so later ids are never searched. Example:
    // if buttonBack is found but buttonNext is not, id still holds R.id.buttonNext when the break
    // fires, and the exception names buttonNext.
    missingId: {
      id = R.id.buttonBack;
      Button buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_header;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      DotViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new BottomSheetTutorialFeatureBinding((ConstraintLayout) rootView, buttonBack,
          buttonNext, clHeader, imageViewClose, textViewHeader, viewPager, viewPagerIndicator);
    }
    // getResourceName turns the int id back into a readable name of the form package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
