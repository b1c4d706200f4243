/*
 * Binds a gold ribbon widget made of an image, a text view and two ConstraintLayout Guidelines.
 * inflate builds R.layout.widget_gold_ribbon_view and hands the root to bind, which resolves the
 * two guidelines, then the image, then the text, and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class WidgetGoldRibbonViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are invisible layout helpers; holding them as fields lets callers move them at
   * runtime, for example with setGuidelinePercent, without changing the layout XML.
   */
  @NonNull
  public final Guideline guideLineEnd;

  /**
   * The field and the ID constant are both spelled guildLineTop; the ID must keep that spelling in
   * the layout, or R.id.guildLineTop no longer exists and bind stops compiling.
   */
  @NonNull
  public final Guideline guildLineTop;

  @NonNull
  public final ImageView imvGoldRibbon;

  @NonNull
  public final AppCompatTextView tvFreeVip;

  public WidgetGoldRibbonViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineEnd, @NonNull Guideline guildLineTop,
      @NonNull ImageView imvGoldRibbon, @NonNull AppCompatTextView tvFreeVip) {
    this.rootView = rootView;
    this.guideLineEnd = guideLineEnd;
    this.guildLineTop = guildLineTop;
    this.imvGoldRibbon = imvGoldRibbon;
    this.tvFreeVip = tvFreeVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGoldRibbonViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_gold_ribbon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGoldRibbonViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its ID so it can be reported.
    int id;
    missingId: {
      id = R.id.guideLineEnd;
      Guideline guideLineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEnd == null) {
        break missingId;
      }

      id = R.id.guildLineTop;
      Guideline guildLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guildLineTop == null) {
        break missingId;
      }

      id = R.id.imvGoldRibbon;
      ImageView imvGoldRibbon = ViewBindings.findChildViewById(rootView, id);
      if (imvGoldRibbon == null) {
        break missingId;
      }

      id = R.id.tvFreeVip;
      AppCompatTextView tvFreeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeVip == null) {
        break missingId;
      }

      // Built only after all four lookups succeed, with the two guidelines passed before the image
      // and the text, following the constructor's parameter order.
      return new WidgetGoldRibbonViewBinding((ConstraintLayout) rootView, guideLineEnd, guildLineTop,
          imvGoldRibbon, tvFreeVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
