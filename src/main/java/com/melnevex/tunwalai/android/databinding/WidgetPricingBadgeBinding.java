/*
 * Wraps one widget_pricing_badge layout and exposes its Group, its three images and its text child
 * as typed fields. inflate builds the tree without attaching it, optionally adds it to parent,
 * then hands it to bind. bind resolves the five children in a fixed order and stops at the first
 * one it cannot find. Callers that already hold the inflated root can call bind directly.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class WidgetPricingBadgeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group groupFreeWait;

    @NonNull
    public final ImageView imageViewCoin;

    @NonNull
    public final ImageView imageViewFree;

    @NonNull
    public final ImageView imageViewFreeWait;

    @NonNull
    public final TextView textViewOr;

    public WidgetPricingBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupFreeWait, @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewFree, @NonNull ImageView imageViewFreeWait, @NonNull TextView textViewOr) {
        this.rootView = rootView;
        this.groupFreeWait = groupFreeWait;
        this.imageViewCoin = imageViewCoin;
        this.imageViewFree = imageViewFree;
        this.imageViewFreeWait = imageViewFreeWait;
        this.textViewOr = textViewOr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static WidgetPricingBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the badge's own root instead of parent, which is
        // what bind must receive. The parent is still used to resolve the root's layout params.
        View root = inflater.inflate(R.layout.widget_pricing_badge, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPricingBadgeBinding bind(@NonNull View rootView) {
        // i is updated before each lookup. If the first four lookups succeed and textViewOr is
        // missing, i equals R.id.textViewOr when the exception is built.
        int i = R.id.groupFreeWait;
        Group groupFreeWait = (Group) ViewBindings.findChildViewById(rootView, R.id.groupFreeWait);
        if (groupFreeWait != null) {
            i = R.id.imageViewCoin;
            ImageView imageViewCoin = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewCoin);
            if (imageViewCoin != null) {
                i = R.id.imageViewFree;
                ImageView imageViewFree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewFree);
                if (imageViewFree != null) {
                    i = R.id.imageViewFreeWait;
                    ImageView imageViewFreeWait = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageViewFreeWait);
                    if (imageViewFreeWait != null) {
                        i = R.id.textViewOr;
                        TextView textViewOr = (TextView) ViewBindings.findChildViewById(rootView, R.id.textViewOr);
                        if (textViewOr != null) {
                            // Reaching this line means all five lookups returned non-null. The
                            // root must also be a ConstraintLayout, or the cast throws.
                            return new WidgetPricingBadgeBinding((ConstraintLayout) rootView, groupFreeWait, imageViewCoin, imageViewFree, imageViewFreeWait, textViewOr);
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded ID into its full package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
