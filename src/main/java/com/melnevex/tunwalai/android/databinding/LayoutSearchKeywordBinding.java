/*
 * Binds a LinearLayout root to its two required TextViews. bind looks each up by ID and throws
 * naming the first one absent; otherwise it passes both, with the root, to the constructor, and
 * getRoot returns that root.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutSearchKeywordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txtSearchKeywordNotFound;

  public LayoutSearchKeywordBinding(@NonNull LinearLayout rootView, @NonNull TextView textView5,
      @NonNull TextView txtSearchKeywordNotFound) {
    this.rootView = rootView;
    this.textView5 = textView5;
    this.txtSearchKeywordNotFound = txtSearchKeywordNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchKeywordBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // textView5 is checked first, so if both are missing the message names textView5 and
    // txt_search_keyword_not_found is never looked up.
    missingId: {
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txt_search_keyword_not_found;
      TextView txtSearchKeywordNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchKeywordNotFound == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutSearchKeywordBinding((LinearLayout) rootView, textView5,
          txtSearchKeywordNotFound);
    }
    // Turns the ID left at the break into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
