/*
 * Gives typed access to the item_profile_my_wallet layout: two images, a description, a title, and
 * the root ConstraintLayout. inflate creates the views and passes the root to bind. bind finds the
 * four children by id and exposes the root under two names, rootView and walletRoot. If any child
 * is missing, bind throws a NullPointerException naming the first one it failed to find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ItemProfileMyWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewAdd;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Refers to the same view as rootView; changes made through either field affect the same layout.
   */
  @NonNull
  public final ConstraintLayout walletRoot;

  public ItemProfileMyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageViewAdd,
      @NonNull TextView textViewDescription, @NonNull AppCompatTextView textViewTitle,
      @NonNull ConstraintLayout walletRoot) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageViewAdd = imageViewAdd;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
    this.walletRoot = walletRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent and is attached only if attachToParent is true,
    // in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileMyWalletBinding bind(@NonNull View rootView) {
    // After a break, this holds the id of the lookup that returned null.
    int id;
    missingId: {
      id = R.id.imageView1;
      // Each lookup searches below the root; a null breaks out before the remaining ids are tried.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewAdd;
      ImageView imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so if it is not a ConstraintLayout this throws
      // ClassCastException; the cast on the next statement would fail the same way.
      ConstraintLayout walletRoot = (ConstraintLayout) rootView;

      return new ItemProfileMyWalletBinding((ConstraintLayout) rootView, imageView1, imageViewAdd,
          textViewDescription, textViewTitle, walletRoot);
    }
    // Example: if imageView1 and imageViewAdd are found but textViewDescription is not, id is
    // R.id.textViewDescription, and its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
