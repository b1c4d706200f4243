/*
 * Binds one rating row: a progress bar, a star bar and a review-count label inside a
 * ConstraintLayout. inflate creates the row from its layout resource and hands it to bind. bind
 * checks the three children in order and either returns the binding or throws, naming the first
 * child not found.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.willy.ratingbar.BaseRatingBar;

public final class LayoutRatingsItemBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final BaseRatingBar ratingStar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textViewReviewCount;

    /**
     * Assigns the three views and the root without checks; bind confirms they exist before calling
     * this.
     */
    public LayoutRatingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull BaseRatingBar ratingStar, @NonNull TextView textViewReviewCount) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.ratingStar = ratingStar;
        this.textViewReviewCount = textViewReviewCount;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRatingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only gives layout parameters, then adds the row
        // by hand; attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.layout_ratings_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRatingsItemBinding bind(@NonNull View rootView) {
        // The progress bar's id constant comes from com.appodeal.ads.R rather than the app's R, so
        // both the lookup and the error name use that constant; the row's progress bar must carry
        // that id for bind to succeed.
        int id = com.appodeal.ads.R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, com.appodeal.ads.R.id.progressBar);
        if (progressBar != null) {
            id = R.id.ratingStar;
            BaseRatingBar ratingStar = (BaseRatingBar) ViewBindings.findChildViewById(rootView, R.id.ratingStar);
            if (ratingStar != null) {
                id = R.id.textView_review_count;
                TextView textViewReviewCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView_review_count);
                if (textViewReviewCount != null) {
                    // Casts rootView to ConstraintLayout, so a root of another type fails here
                    // with ClassCastException.
                    return new LayoutRatingsItemBinding((ConstraintLayout) rootView, progressBar, ratingStar, textViewReviewCount);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
