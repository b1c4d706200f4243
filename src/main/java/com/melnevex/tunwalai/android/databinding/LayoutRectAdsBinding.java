/*
 * Binds a rectangular ad block: a preview image, an ObMRECView and a sponsored-by label inside a
 * ConstraintLayout. bind takes the existing root and uses it directly as the native ad container.
 * It then looks up the three children and builds the binding only when all are present.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.library.ads.view.ObMRECView;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutRectAdsBinding implements ViewBinding {
    /**
     * Once built by bind, clNativeAd and rootView are the same object, so a change made through
     * one, such as visibility or padding, shows through the other.
     */
    @NonNull
    public final ConstraintLayout clNativeAd;
    @NonNull
    public final ImageView imvAdPreview;
    @NonNull
    public final ObMRECView obMrecView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textViewSponsoredBy;

    public LayoutRectAdsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNativeAd, @NonNull ImageView imvAdPreview, @NonNull ObMRECView obMrecView, @NonNull TextView textViewSponsoredBy) {
        this.rootView = rootView;
        this.clNativeAd = clNativeAd;
        this.imvAdPreview = imvAdPreview;
        this.obMrecView = obMrecView;
        this.textViewSponsoredBy = textViewSponsoredBy;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRectAdsBinding bind(@NonNull View rootView) {
        // The root layout is also the native ad container.
        ConstraintLayout clNativeAd = (ConstraintLayout) rootView;
        // The cast above runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException first; after that, id tracks each lookup so the exception names the
        // first missing child.
        int id = R.id.imvAdPreview;
        ImageView imvAdPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imvAdPreview);
        if (imvAdPreview != null) {
            id = R.id.obMrecView;
            ObMRECView obMrecView = (ObMRECView) ViewBindings.findChildViewById(rootView, R.id.obMrecView);
            if (obMrecView != null) {
                id = R.id.text_view_sponsored_by;
                TextView textViewSponsoredBy = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_sponsored_by);
                if (textViewSponsoredBy != null) {
                    // Passes the same root object for both rootView and clNativeAd.
                    return new LayoutRectAdsBinding(clNativeAd, clNativeAd, imvAdPreview, obMrecView, textViewSponsoredBy);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
