/*
 * Binds the recommendation widget layout, a LinearLayout holding an arrow icon, a list and two
 * texts. inflate builds the views and calls bind. bind looks up each required child in a fixed
 * order and sets id before every lookup, so on the first null it breaks out and throws a
 * NullPointerException naming that resource. The root itself is exposed twice, as rootView and
 * llReadCont.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhHomeWidgetRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewArrowRight;

  /**
   * Refers to the same LinearLayout object as rootView, not to a child found by id.
   */
  @NonNull
  public final LinearLayout llReadCont;

  @NonNull
  public final RecyclerView recycleViewWidgetRecommend;

  @NonNull
  public final TextView textViewRecommendSeeAll;

  @NonNull
  public final TextView textViewRecommendTitle;

  public VhHomeWidgetRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewArrowRight, @NonNull LinearLayout llReadCont,
      @NonNull RecyclerView recycleViewWidgetRecommend, @NonNull TextView textViewRecommendSeeAll,
      @NonNull TextView textViewRecommendTitle) {
    this.rootView = rootView;
    this.imageViewArrowRight = imageViewArrowRight;
    this.llReadCont = llReadCont;
    this.recycleViewWidgetRecommend = recycleViewWidgetRecommend;
    this.textViewRecommendSeeAll = textViewRecommendSeeAll;
    this.textViewRecommendTitle = textViewRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhHomeWidgetRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_home_widget_recommend, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhHomeWidgetRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView_arrow_right;
      ImageView imageViewArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrowRight == null) {
        break missingId;
      }

      // The root is taken directly with no lookup, so this step can never report a missing view.
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout llReadCont = (LinearLayout) rootView;

      id = R.id.recycle_view_widget_recommend;
      RecyclerView recycleViewWidgetRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWidgetRecommend == null) {
        break missingId;
      }

      id = R.id.textView_recommend_see_all;
      TextView textViewRecommendSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendSeeAll == null) {
        break missingId;
      }

      id = R.id.textView_recommend_title;
      TextView textViewRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendTitle == null) {
        break missingId;
      }

      return new VhHomeWidgetRecommendBinding((LinearLayout) rootView, imageViewArrowRight,
          llReadCont, recycleViewWidgetRecommend, textViewRecommendSeeAll, textViewRecommendTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; this
    // line runs only after a lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
