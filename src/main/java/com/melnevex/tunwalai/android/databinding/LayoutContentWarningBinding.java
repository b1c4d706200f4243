/*
 * Holds typed references to the content-warning block under a ConstraintLayout root: an icon, two
 * labels, a divider typed as plain View, a RecyclerView and a see-more text. inflate creates the
 * layout and hands its root to bind, which checks six IDs in a fixed order and throws on the first
 * one missing. The constructor is reached from bind only when all six resolve. The RecyclerView is
 * only located here; this code sets no adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutContentWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconContentWarning;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final TextView labelSpoilerAlert;

  /**
   * Typed as plain View, so a view of any class that carries the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerViewContentWarning;

  @NonNull
  public final TextView textViewSeeMore;

  /**
   * Stores the six child views and the root unchanged; no lookup or check happens here.
   */
  public LayoutContentWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconContentWarning, @NonNull TextView labelContentWarning,
      @NonNull TextView labelSpoilerAlert, @NonNull View line,
      @NonNull RecyclerView recyclerViewContentWarning, @NonNull TextView textViewSeeMore) {
    this.rootView = rootView;
    this.iconContentWarning = iconContentWarning;
    this.labelContentWarning = labelContentWarning;
    this.labelSpoilerAlert = labelSpoilerAlert;
    this.line = line;
    this.recyclerViewContentWarning = recyclerViewContentWarning;
    this.textViewSeeMore = textViewSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; the root is attached by addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_content_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentWarningBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon_content_warning;
      ImageView iconContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (iconContentWarning == null) {
        break missingId;
      }

      id = R.id.label_content_warning;
      TextView labelContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (labelContentWarning == null) {
        break missingId;
      }

      id = R.id.label_spoiler_alert;
      TextView labelSpoilerAlert = ViewBindings.findChildViewById(rootView, id);
      if (labelSpoilerAlert == null) {
        break missingId;
      }

      // Because the requested type is View, no narrower cast can fail for this lookup; it can fail
      // only when no view has the line ID.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A view found under this ID that is not a RecyclerView fails with a ClassCastException at
      // this assignment, not with the missing-view error below.
      id = R.id.recycler_view_content_warning;
      RecyclerView recyclerViewContentWarning = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContentWarning == null) {
        break missingId;
      }

      id = R.id.text_view_see_more;
      TextView textViewSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewSeeMore == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root itself must be a ConstraintLayout for
      // this cast.
      return new LayoutContentWarningBinding((ConstraintLayout) rootView, iconContentWarning,
          labelContentWarning, labelSpoilerAlert, line, recyclerViewContentWarning,
          textViewSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
