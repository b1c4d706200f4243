/*
 * Wraps an inflated R.layout.activity_privacy_policy_pdpa tree in an object exposing a close
 * image, a WebView and a loading section that is itself wrapped by its own binding class. Both
 * inflate overloads end in bind, which checks the three ids in order, hands the loading section's
 * root to LayoutLoadingTunyaEmbeddedBinding.bind, and then builds this binding. The root must be a
 * ConstraintLayout.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class ActivityPrivacyPolicyPdpaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvClose;

  /**
   * Holds a nested binding rather than a plain View; the views inside the loading section are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final LayoutLoadingTunyaEmbeddedBinding layoutLoading;

  @NonNull
  public final WebView webViewPDPA;

  public ActivityPrivacyPolicyPdpaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvClose, @NonNull LayoutLoadingTunyaEmbeddedBinding layoutLoading,
      @NonNull WebView webViewPDPA) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.layoutLoading = layoutLoading;
    this.webViewPDPA = webViewPDPA;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyPdpaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyPdpaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root even when it is not attached here; attaching is
    // done below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_privacy_policy_pdpa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyPdpaBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed check breaks out with id set to the missing view; the return inside is the block's
    // only normal exit, so the lines after it run only to report that view.
    missingId: {
      id = R.id.imvClose;
      AppCompatImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Found as a plain View, because its inner views are resolved by the nested binding's bind
      // call on the next line, not here.
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs before webViewPDPA is looked up, so the loading section is bound even when the
      // WebView then turns out to be missing.
      LayoutLoadingTunyaEmbeddedBinding binding_layoutLoading = LayoutLoadingTunyaEmbeddedBinding.bind(layoutLoading);

      id = R.id.webViewPDPA;
      WebView webViewPDPA = ViewBindings.findChildViewById(rootView, id);
      if (webViewPDPA == null) {
        break missingId;
      }

      return new ActivityPrivacyPolicyPdpaBinding((ConstraintLayout) rootView, imvClose,
          binding_layoutLoading, webViewPDPA);
    }
    // getResourceName maps the int id to its package:type/entry name so the message names the
    // view, for example an entry ending in id/webViewPDPA.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
