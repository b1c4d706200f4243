/*
 * Wraps the views of the chat_view_give_star layout in typed, final fields so callers reach them
 * without repeated id lookups. Control runs from inflate, which builds the view tree, into bind,
 * which finds each required child by id and passes all of them to the constructor. bind can also
 * be called on its own for a tree inflated elsewhere. The sponsor-image child is handed to
 * LayoutSponsoreImageBinding.bind, so that field holds a nested binding rather than a raw view.
 * Once built, the object only holds references and changes nothing.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

public final class ChatViewGiveStarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutAdsInhouse;

  /**
   * Holds the nested binding built from the sponsor-image view, so that view's inner children are
   * reached through this object.
   */
  @NonNull
  public final LayoutSponsoreImageBinding layoutSponsorImage;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView textViewChapterName;

  @NonNull
  public final Button textViewGiveStar;

  @NonNull
  public final TextView textViewStoryName;

  @NonNull
  public final TextView textViewWriterName;

  public ChatViewGiveStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutAdsInhouse, @NonNull LayoutSponsoreImageBinding layoutSponsorImage,
      @NonNull View line1, @NonNull View line2, @NonNull TextView textViewChapterName,
      @NonNull Button textViewGiveStar, @NonNull TextView textViewStoryName,
      @NonNull TextView textViewWriterName) {
    this.rootView = rootView;
    this.layoutAdsInhouse = layoutAdsInhouse;
    this.layoutSponsorImage = layoutSponsorImage;
    this.line1 = line1;
    this.line2 = line2;
    this.textViewChapterName = textViewChapterName;
    this.textViewGiveStar = textViewGiveStar;
    this.textViewStoryName = textViewStoryName;
    this.textViewWriterName = textViewWriterName;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, which bind obtains by casting the
   * tree's root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatViewGiveStarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the view
    // stays detached. The view is then added by hand only when asked, and bind runs on it either
    // way.
    View root = inflater.inflate(R.layout.chat_view_give_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatViewGiveStarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id names exactly the view that was
      // absent. The checks run in a fixed order and stop at the first missing view.
      id = R.id.layout_ads_inhouse;
      LinearLayout layoutAdsInhouse = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsInhouse == null) {
        break missingId;
      }

      id = R.id.layout_sponsor_image;
      View layoutSponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsorImage == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null; if it
      // throws, later ids are not checked.
      LayoutSponsoreImageBinding binding_layoutSponsorImage =
          LayoutSponsoreImageBinding.bind(layoutSponsorImage);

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

      id = R.id.text_view_chapter_name;
      TextView textViewChapterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewChapterName == null) {
        break missingId;
      }

      id = R.id.text_view_give_star;
      Button textViewGiveStar = ViewBindings.findChildViewById(rootView, id);
      if (textViewGiveStar == null) {
        break missingId;
      }

      id = R.id.text_view_story_name;
      TextView textViewStoryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoryName == null) {
        break missingId;
      }

      id = R.id.text_view_writer_name;
      TextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ChatViewGiveStarBinding((ConstraintLayout) rootView, layoutAdsInhouse,
          binding_layoutSponsorImage, line1, line2, textViewChapterName, textViewGiveStar,
          textViewStoryName, textViewWriterName);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/line1 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
