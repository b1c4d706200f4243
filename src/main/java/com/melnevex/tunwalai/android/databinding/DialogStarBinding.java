/*
 * Binds the star dialog layout to typed fields for its close button, title container, star list
 * and description text. inflate creates the tree from dialog_star and passes it to bind, which
 * confirms each required child before it builds the wrapper. The root FrameLayout is held in two
 * fields, rootView_ and rootView, and getRoot returns the first.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogStarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView recycleViewStar;

  /**
   * After bind, this field holds the same FrameLayout object as rootView_, because bind passes the
   * root for both arguments.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView textViewDescription;

  public DialogStarBinding(@NonNull FrameLayout rootView_, @NonNull ImageView buttonClose,
      @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView recycleViewStar,
      @NonNull FrameLayout rootView, @NonNull TextView textViewDescription) {
    this.rootView_ = rootView_;
    this.buttonClose = buttonClose;
    this.layoutTitle = layoutTitle;
    this.recycleViewStar = recycleViewStar;
    this.rootView = rootView;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent to layout parameters only; attaching happens through addView, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the block exits with id pointing at the first view that
    // was not found.
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.recycle_view_star;
      RecyclerView recycleViewStar = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewStar == null) {
        break missingId;
      }

      // The root is cast here, between lookups, and reused for both root fields. A root that is
      // not a FrameLayout throws ClassCastException before the description lookup runs.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      return new DialogStarBinding(rootView_, buttonClose, layoutTitle,
          recycleViewStar, rootView_, textViewDescription);
    }
    // If only the description view is absent, id still holds text_view_description, and
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
