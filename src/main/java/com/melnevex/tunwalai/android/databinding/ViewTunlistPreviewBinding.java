/*
 * Binds a preview tile layout that holds a CardView, four image views, a nested ConstraintLayout
 * and two shadow views. inflate creates R.layout.view_tunlist_preview with parent's layout params
 * but unattached, appends it only on request, and passes it to bind. bind checks eight IDs in a
 * fixed order and builds the binding only once all of them resolve. The four image views are
 * separate fields, so callers address each slot by its own field rather than through a list.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ViewTunlistPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewImage;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  /**
   * Found by ID under the root rather than being the root, so it is a separate ConstraintLayout
   * nested inside the tree even though it has the same type as rootView.
   */
  @NonNull
  public final ConstraintLayout layoutImage;

  /**
   * Although the two shadow fields share a name pattern, this one is a TextView while
   * tunlistShadow2 is an ImageView, so they cannot be handled through one common view type.
   */
  @NonNull
  public final TextView tunlistShadow1;

  @NonNull
  public final ImageView tunlistShadow2;

  public ViewTunlistPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewImage, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout layoutImage, @NonNull TextView tunlistShadow1,
      @NonNull ImageView tunlistShadow2) {
    this.rootView = rootView;
    this.cardViewImage = cardViewImage;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.layoutImage = layoutImage;
    this.tunlistShadow1 = tunlistShadow1;
    this.tunlistShadow2 = tunlistShadow2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTunlistPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tunlist_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTunlistPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    // The eight lookups run as card view, images 1 to 4, layout_image, then the two shadows; if
    // image_view3 is absent, the first three lookups succeed, the exception reports image_view3,
    // and the later IDs are never checked.
    missingId: {
      id = R.id.card_view_image;
      CardView cardViewImage = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImage == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layout_image;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.tunlist_shadow1;
      TextView tunlistShadow1 = ViewBindings.findChildViewById(rootView, id);
      if (tunlistShadow1 == null) {
        break missingId;
      }

      id = R.id.tunlist_shadow2;
      ImageView tunlistShadow2 = ViewBindings.findChildViewById(rootView, id);
      if (tunlistShadow2 == null) {
        break missingId;
      }

      // Argument order must match the constructor: swapping two ImageView arguments still compiles
      // but makes each field hold the other's view.
      return new ViewTunlistPreviewBinding((ConstraintLayout) rootView, cardViewImage, imageView1,
          imageView2, imageView3, imageView4, layoutImage, tunlistShadow1, tunlistShadow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
