/*
 * Binds a row layout rooted at a ConstraintLayout to five required child views, held in final
 * fields. inflate inflates the layout and defers to bind. bind checks each id in a fixed order and
 * returns a binding when all five are present. Otherwise it throws a NullPointerException naming
 * the first absent id, after which callers read the children straight from the fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhReplyReviewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final TextView textViewName;

  /**
   * Assigns the views without checks. Only bind confirms that each was found under the root.
   */
  public VhReplyReviewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconMore, @NonNull ProfileFrameView profileView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewLastUpdate,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.iconMore = iconMore;
    this.profileView = profileView;
    this.textViewDescription = textViewDescription;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is accepted only with attachToParent false, because the attach step calls
   * addView on parent.
   */
  @NonNull
  public static VhReplyReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_reply_review_item, parent, false);
    // Attaching comes before bind, so if a child is missing, the exception is thrown with the view
    // already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhReplyReviewItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. If several views are missing, only the first in this order
    // is reported: icon_more, then profile_view, and so on.
    missingId: {
      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, R.id.icon_more);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, R.id.profile_view);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, R.id.text_view_description);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_last_update;
      TextView textViewLastUpdate = ViewBindings.findChildViewById(rootView, R.id.text_view_last_update);
      if (textViewLastUpdate == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, R.id.text_view_name);
      if (textViewName == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast here, so a root that is not a
      // ConstraintLayout fails with a ClassCastException.
      return new VhReplyReviewItemBinding((ConstraintLayout) rootView, iconMore, profileView,
          textViewDescription, textViewLastUpdate, textViewName);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
