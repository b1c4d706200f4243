/*
 * Wraps an inflated chapter-selection dialog layout and holds typed references to its back button,
 * list, header container and confirm text, so callers avoid repeated id lookups. The static bind
 * method checks that each required child exists under a given root and then builds the wrapper;
 * getRoot returns the LinearLayout it was bound from.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class DialogSelectFreeChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final TextView txtOk;

  public DialogSelectFreeChapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout4,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.relativeLayout4 = relativeLayout4;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectFreeChapterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This id is read from the com.appodeal.ads R class, not from the app's own R, but the
      // search still runs under rootView.
      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new DialogSelectFreeChapterBinding((LinearLayout) rootView, btnBack, recyclerView,
          relativeLayout4, txtOk);
    }
    // getResourceName turns the numeric id into a readable resource name, so a missing back button
    // gives a message ending in "id/btn_back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
