/*
 * Wraps the content-warning layout so callers get its views as typed final fields without
 * searching for them. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind looks up each of the five children by id under that root. It then returns a binding
 * that holds them and the root, or throws an exception that names the first id it could not find.
 * bind casts the root to ConstraintLayout, so the layout's top view must be one.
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

public final class VhEbookDetailContentWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconContentWarning;

  @NonNull
  public final TextView labelContentWarning;

  @NonNull
  public final TextView labelSpoilerAlert;

  @NonNull
  public final RecyclerView recyclerViewContentWarning;

  @NonNull
  public final TextView textViewSeeMore;

  /**
   * Stores the given views without checking them; the annotations only declare them non-null.
   * Building a binding here skips the lookups and the missing-view error that bind performs.
   */
  public VhEbookDetailContentWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconContentWarning, @NonNull TextView labelContentWarning,
      @NonNull TextView labelSpoilerAlert, @NonNull RecyclerView recyclerViewContentWarning,
      @NonNull TextView textViewSeeMore) {
    this.rootView = rootView;
    this.iconContentWarning = iconContentWarning;
    this.labelContentWarning = labelContentWarning;
    this.labelSpoilerAlert = labelSpoilerAlert;
    this.recyclerViewContentWarning = recyclerViewContentWarning;
    this.textViewSeeMore = textViewSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToRoot false, so the parent still supplies layout parameters;
   * it is then added by hand only when attachToParent is true. In that case parent must be
   * non-null, or addView throws.
   */
  @NonNull
  public static VhEbookDetailContentWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_ebook_detail_content_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhEbookDetailContentWarningBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the throw below. Lookups run in field order, so if two children are missing, only the first
    // one checked is reported.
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

      return new VhEbookDetailContentWarningBinding((ConstraintLayout) rootView, iconContentWarning,
          labelContentWarning, labelSpoilerAlert, recyclerViewContentWarning, textViewSeeMore);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message names
    // something like the label_spoiler_alert entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
