/*
 * Binds the activity_promote_template layout to 23 typed final fields, so callers can reach its
 * child views without calling findViewById themselves. A caller either calls inflate, which builds
 * the view tree and passes its root to bind, or calls bind on a root it already holds. bind looks
 * up each child by id in a fixed order and builds the object only when every lookup succeeds. The
 * first child that is absent ends the lookup with a NullPointerException naming that resource. The
 * fields are final, so a binding keeps the same view references for as long as it is held.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;
import com.willy.ratingbar.BaseRatingBar;

public final class ActivityPromoteTemplateBinding implements ViewBinding {
  /**
   * The top view of the layout, cast from the View given to bind; getRoot returns this same object
   * rather than doing a fresh lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View backgroundColor;

  @NonNull
  public final DrawableTextView badgePromote;

  /**
   * A ConstraintLayout Barrier only positions other views and draws nothing, yet bind requires it
   * like any other child, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrierBottomOwner;

  @NonNull
  public final EditText editTextCustomMessage;

  @NonNull
  public final View fadeBackgroundColor;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView goldenWriterForeground;

  @NonNull
  public final ImageView iconEditCustomMessage;

  @NonNull
  public final ImageView imageViewCover;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewType;

  /**
   * A ConstraintLayout nested under rootView and distinct from it, because bind finds it by id
   * among the children.
   */
  @NonNull
  public final ConstraintLayout layoutPromoteTemplate;

  @NonNull
  public final LinearLayout layoutRating;

  /**
   * Its id comes from a different R class than most fields here; see the lookup in bind.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerViewStat;

  @NonNull
  public final TextView textViewCustomMessageCount;

  @NonNull
  public final TextView textViewIntroduction;

  @NonNull
  public final TextView textViewOwnersName;

  @NonNull
  public final TextView textViewRating;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewType;

  @NonNull
  public final TextView textViewUpdatedAt;

  @NonNull
  public final Toolbar toolbar;

  public ActivityPromoteTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundColor, @NonNull DrawableTextView badgePromote,
      @NonNull Barrier barrierBottomOwner,
      @NonNull EditText editTextCustomMessage, @NonNull View fadeBackgroundColor,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView goldenWriterForeground,
      @NonNull ImageView iconEditCustomMessage, @NonNull ImageView imageViewCover,
      @NonNull ImageView imageViewLogo, @NonNull ImageView imageViewType,
      @NonNull ConstraintLayout layoutPromoteTemplate, @NonNull LinearLayout layoutRating,
      @NonNull BaseRatingBar ratingBar, @NonNull RecyclerView recyclerViewStat,
      @NonNull TextView textViewCustomMessageCount, @NonNull TextView textViewIntroduction,
      @NonNull TextView textViewOwnersName, @NonNull TextView textViewRating,
      @NonNull TextView textViewTitle, @NonNull TextView textViewType,
      @NonNull TextView textViewUpdatedAt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backgroundColor = backgroundColor;
    this.badgePromote = badgePromote;
    this.barrierBottomOwner = barrierBottomOwner;
    this.editTextCustomMessage = editTextCustomMessage;
    this.fadeBackgroundColor = fadeBackgroundColor;
    this.fragmentContainer = fragmentContainer;
    this.goldenWriterForeground = goldenWriterForeground;
    this.iconEditCustomMessage = iconEditCustomMessage;
    this.imageViewCover = imageViewCover;
    this.imageViewLogo = imageViewLogo;
    this.imageViewType = imageViewType;
    this.layoutPromoteTemplate = layoutPromoteTemplate;
    this.layoutRating = layoutRating;
    this.ratingBar = ratingBar;
    this.recyclerViewStat = recyclerViewStat;
    this.textViewCustomMessageCount = textViewCustomMessageCount;
    this.textViewIntroduction = textViewIntroduction;
    this.textViewOwnersName = textViewOwnersName;
    this.textViewRating = textViewRating;
    this.textViewTitle = textViewTitle;
    this.textViewType = textViewType;
    this.textViewUpdatedAt = textViewUpdatedAt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoteTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoteTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true LayoutInflater
    // returns the parent rather than the inflated root. Passing parent still lets the root's
    // layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.activity_promote_template, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A child missing from the inflated layout shows up here as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ActivityPromoteTemplateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // being looked up.
    int id;
    // The labeled block works as an early exit: each failed lookup breaks out to the error path
    // below, and success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // id is set before each lookup. ViewBindings.findChildViewById searches the views beneath
      // rootView, not rootView itself.
      id = R.id.background_color;
      View backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      // Example: if background_color is found but badge_promote is not, id equals
      // R.id.badge_promote at the break, so the error names badge_promote and the remaining 21
      // lookups are skipped.
      id = R.id.badge_promote;
      DrawableTextView badgePromote = ViewBindings.findChildViewById(rootView, id);
      if (badgePromote == null) {
        break missingId;
      }

      id = R.id.barrier_bottom_owner;
      Barrier barrierBottomOwner = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomOwner == null) {
        break missingId;
      }

      id = R.id.edit_text_custom_message;
      EditText editTextCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextCustomMessage == null) {
        break missingId;
      }

      id = R.id.fade_background_color;
      View fadeBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackgroundColor == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.golden_writer_foreground;
      ImageView goldenWriterForeground = ViewBindings.findChildViewById(rootView, id);
      if (goldenWriterForeground == null) {
        break missingId;
      }

      id = R.id.icon_edit_custom_message;
      ImageView iconEditCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconEditCustomMessage == null) {
        break missingId;
      }

      id = R.id.image_view_cover;
      ImageView imageViewCover = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCover == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.image_view_type;
      ImageView imageViewType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewType == null) {
        break missingId;
      }

      id = R.id.layout_promote_template;
      ConstraintLayout layoutPromoteTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromoteTemplate == null) {
        break missingId;
      }

      id = R.id.layout_rating;
      LinearLayout layoutRating = ViewBindings.findChildViewById(rootView, id);
      if (layoutRating == null) {
        break missingId;
      }

      // This id constant comes from the R class of another package, not this app's R, so the
      // rating bar in the layout must carry an id with that same value for the lookup to succeed.
      id = com.melnevex.shared.models.R.id.rating_bar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_stat;
      RecyclerView recyclerViewStat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStat == null) {
        break missingId;
      }

      id = R.id.text_view_custom_message_count;
      TextView textViewCustomMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomMessageCount == null) {
        break missingId;
      }

      id = R.id.text_view_introduction;
      TextView textViewIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (textViewIntroduction == null) {
        break missingId;
      }

      id = R.id.text_view_owners_name;
      TextView textViewOwnersName = ViewBindings.findChildViewById(rootView, id);
      if (textViewOwnersName == null) {
        break missingId;
      }

      id = R.id.text_view_rating;
      TextView textViewRating = ViewBindings.findChildViewById(rootView, id);
      if (textViewRating == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_type;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.text_view_updated_at;
      TextView textViewUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedAt == null) {
        break missingId;
      }

      // The toolbar id also comes from an R class outside this app's package. The same-value
      // requirement applies.
      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout, so that root type is also a precondition.
      return new ActivityPromoteTemplateBinding((ConstraintLayout) rootView, backgroundColor,
          badgePromote, barrierBottomOwner, editTextCustomMessage,
          fadeBackgroundColor, fragmentContainer, goldenWriterForeground, iconEditCustomMessage,
          imageViewCover, imageViewLogo, imageViewType, layoutPromoteTemplate, layoutRating,
          ratingBar, recyclerViewStat, textViewCustomMessageCount, textViewIntroduction,
          textViewOwnersName, textViewRating, textViewTitle, textViewType, textViewUpdatedAt,
          toolbar);
    }
    // Converts the numeric id of the first child that was not found into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception does not force callers to catch it. It makes a broken layout
    // fail when bind runs rather than when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
