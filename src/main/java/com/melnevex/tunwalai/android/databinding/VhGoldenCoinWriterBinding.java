/*
 * Binds the vh_golden_coin_writer layout, a ConstraintLayout root holding a ProfileFrameView and
 * three text views. inflate builds the view tree and passes it to bind, which finds the four
 * children by id in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.ProfileFrameView;

public final class VhGoldenCoinWriterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileFrameView profileView;

  @NonNull
  public final AppCompatTextView textViewDay;

  @NonNull
  public final AppCompatTextView textViewWriterName;

  @NonNull
  public final AppCompatTextView textViewWriterPoint;

  public VhGoldenCoinWriterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileFrameView profileView, @NonNull AppCompatTextView textViewDay,
      @NonNull AppCompatTextView textViewWriterName,
      @NonNull AppCompatTextView textViewWriterPoint) {
    this.rootView = rootView;
    this.profileView = profileView;
    this.textViewDay = textViewDay;
    this.textViewWriterName = textViewWriterName;
    this.textViewWriterPoint = textViewWriterPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null; the view is added only after inflation so
   * that root stays the ConstraintLayout that bind casts.
   */
  @NonNull
  public static VhGoldenCoinWriterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vh_golden_coin_writer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found child must match its declared class, including ProfileFrameView, or the assignment
   * throws ClassCastException; rootView itself must be a ConstraintLayout for the cast at the
   * return.
   */
  @NonNull
  public static VhGoldenCoinWriterBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_view;
      ProfileFrameView profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.text_view_day;
      AppCompatTextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textView_writer_name;
      AppCompatTextView textViewWriterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterName == null) {
        break missingId;
      }

      id = R.id.textView_writer_point;
      AppCompatTextView textViewWriterPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewWriterPoint == null) {
        break missingId;
      }

      // Every lookup has succeeded here, so no constructor argument is null.
      return new VhGoldenCoinWriterBinding((ConstraintLayout) rootView, profileView, textViewDay,
          textViewWriterName, textViewWriterPoint);
    }
    // id still holds the failed lookup, for example text_view_day when only profile_view was
    // found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
