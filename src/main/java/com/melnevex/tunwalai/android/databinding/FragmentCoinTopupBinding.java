/*
 * Gives typed access to the views of the fragment_coin_topup layout as fields set once in the
 * constructor. inflate builds the tree detached, optionally attaches it, and hands it to bind.
 * bind finds each of the twelve required children in a fixed order and throws on the first missing
 * one, naming its id.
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

public final class FragmentCoinTopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDesc;

  @NonNull
  public final ImageView iconPopupInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewDescLink;

  @NonNull
  public final TextView textViewHistory;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTopupType;

  @NonNull
  public final TextView textViewTopupTypeTitle;

  @NonNull
  public final TextView textViewTransactionHistory;

  @NonNull
  public final TextView textViewWarning;

  /**
   * The annotations are not enforced at runtime, so a direct caller that bypasses bind must pass
   * real views itself.
   */
  public FragmentCoinTopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesc, @NonNull ImageView iconPopupInfo,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewDesc,
      @NonNull TextView textViewDescLink, @NonNull TextView textViewHistory,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle,
      @NonNull TextView textViewTopupType, @NonNull TextView textViewTopupTypeTitle,
      @NonNull TextView textViewTransactionHistory, @NonNull TextView textViewWarning) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.iconPopupInfo = iconPopupInfo;
    this.recyclerView = recyclerView;
    this.textViewDesc = textViewDesc;
    this.textViewDescLink = textViewDescLink;
    this.textViewHistory = textViewHistory;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewTopupType = textViewTopupType;
    this.textViewTopupTypeTitle = textViewTopupTypeTitle;
    this.textViewTransactionHistory = textViewTransactionHistory;
    this.textViewWarning = textViewWarning;
  }

  /**
   * Returns the root that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false and a non-null parent, the root still gets layout params from that
    // parent. Attachment, if requested, follows through addView.
    View root = inflater.inflate(R.layout.fragment_coin_topup, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Any other type fails the cast at the return with
   * ClassCastException, after all lookups have run.
   */
  @NonNull
  public static FragmentCoinTopupBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on break, it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_desc;
      // Lookups run in this order, so if several views are missing only the first one in this
      // sequence is reported.
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, id);
      if (clDesc == null) {
        break missingId;
      }

      id = R.id.icon_popup_info;
      ImageView iconPopupInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconPopupInfo == null) {
        break missingId;
      }

      id = com.appodeal.ads.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_desc_link;
      TextView textViewDescLink = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescLink == null) {
        break missingId;
      }

      id = R.id.textView_history;
      TextView textViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewHistory == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_topup_type;
      TextView textViewTopupType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupType == null) {
        break missingId;
      }

      id = R.id.text_view_topup_type_title;
      TextView textViewTopupTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopupTypeTitle == null) {
        break missingId;
      }

      id = R.id.text_view_transaction_history;
      TextView textViewTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionHistory == null) {
        break missingId;
      }

      id = R.id.text_view_warning;
      TextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      // Reachable only when no check broke out of the labeled block.
      return new FragmentCoinTopupBinding((ConstraintLayout) rootView, clDesc, iconPopupInfo,
          recyclerView, textViewDesc, textViewDescLink, textViewHistory, textViewSubtitle,
          textViewTitle, textViewTopupType, textViewTopupTypeTitle, textViewTransactionHistory,
          textViewWarning);
    }
    // Resolves the id to its package:type/entry name for the message. For example, a missing
    // warning view gives a message ending in id/text_view_warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
