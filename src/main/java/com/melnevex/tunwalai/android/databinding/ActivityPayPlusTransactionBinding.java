/*
 * Binds the pay plus transaction list screen: a back image, a RecyclerView, a toolbar title and a
 * toolbar under a LinearLayout root. Both inflate overloads lead to bind, which resolves the four
 * children by id in order and throws on the first one absent. The constructor stores the results,
 * and getRoot returns the root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPayPlusTransactionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  public ActivityPayPlusTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView textViewToolbarTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imageViewBack = imageViewBack;
    this.recyclerView = recyclerView;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayPlusTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the result stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPlusTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pay_plus_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPlusTransactionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Breaking on a null skips the rest of the lookups and the constructor; id then holds the id
    // of the view that was not found.
    missingId: {
      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it throws ClassCastException.
      return new ActivityPayPlusTransactionBinding((LinearLayout) rootView, imageViewBack,
          recyclerView, textViewToolbarTitle, toolbar);
    }
    // The resource name comes from the root's Resources, so the message shows the readable id
    // rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
