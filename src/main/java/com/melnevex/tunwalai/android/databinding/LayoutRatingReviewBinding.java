/*
 * Binds the rating and review section. It holds the summary with its star bar and count labels,
 * the tag and per-rating RecyclerViews, a see-more label, two divider views, and a nested binding
 * for the empty-review state. inflate creates the view tree from the layout and passes it to bind.
 * bind checks thirteen children in a set order and builds the binding only if all are found, after
 * which the fields stay fixed.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.willy.ratingbar.BaseRatingBar;

public final class LayoutRatingReviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clHaveReview;
    @NonNull
    public final ConstraintLayout clRatingDesc;
    /**
     * Holds a binding, not a view; the empty-review layout's root and children are reached through
     * it, and it is bound from the child with id layout_empty_review.
     */
    @NonNull
    public final LayoutEmptyReviewBinding layoutEmptyReview;
    @NonNull
    public final ConstraintLayout layoutReview;
    /**
     * line and vLineReview are plain View fields, so bind makes no cast and accepts any view type
     * carrying those ids.
     */
    @NonNull
    public final View line;
    /**
     * bind casts the child with id ratingCount to BaseRatingBar from the willy ratingbar library;
     * a different view type there throws ClassCastException.
     */
    @NonNull
    public final BaseRatingBar ratingCount;
    /**
     * recyclerViewTags and recyclerviewRatings are separate lists bound from ids that differ in
     * case as well as word, so each must be matched to its own id.
     */
    @NonNull
    public final RecyclerView recyclerViewTags;
    @NonNull
    public final RecyclerView recyclerviewRatings;
    @NonNull
    public final TextView reviewSeeMore;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView textReviewCount;
    @NonNull
    public final TextView textReviewTotal;
    @NonNull
    public final TextView textViewRatingCount;
    @NonNull
    public final View vLineReview;

    /**
     * Arguments are positional, and several share a type: four ConstraintLayouts (rootView,
     * clHaveReview, clRatingDesc, layoutReview), four TextViews, two RecyclerViews and two Views.
     * Swapping two of the same type still compiles but wires fields to the wrong views, so calls
     * must follow this exact order.
     */
    public LayoutRatingReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHaveReview, @NonNull ConstraintLayout clRatingDesc, @NonNull LayoutEmptyReviewBinding layoutEmptyReview, @NonNull ConstraintLayout layoutReview, @NonNull View line, @NonNull BaseRatingBar ratingCount, @NonNull RecyclerView recyclerViewTags, @NonNull RecyclerView recyclerviewRatings, @NonNull TextView reviewSeeMore, @NonNull TextView textReviewCount, @NonNull TextView textReviewTotal, @NonNull TextView textViewRatingCount, @NonNull View vLineReview) {
        this.rootView = rootView;
        this.clHaveReview = clHaveReview;
        this.clRatingDesc = clRatingDesc;
        this.layoutEmptyReview = layoutEmptyReview;
        this.layoutReview = layoutReview;
        this.line = line;
        this.ratingCount = ratingCount;
        this.recyclerViewTags = recyclerViewTags;
        this.recyclerviewRatings = recyclerviewRatings;
        this.reviewSeeMore = reviewSeeMore;
        this.textReviewCount = textReviewCount;
        this.textReviewTotal = textReviewTotal;
        this.textViewRatingCount = textViewRatingCount;
        this.vLineReview = vLineReview;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRatingReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout parameters, then attaches
        // with addView; attachToParent true needs a non-null parent, because addView is called on
        // it directly.
        View root = inflater.inflate(R.layout.layout_rating_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRatingReviewBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so the exception below names the first missing
        // child; for example, if the first five are found but ratingCount is not, id is
        // ratingCount when the message is built.
        int id = R.id.cl_have_review;
        ConstraintLayout clHaveReview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_have_review);
        if (clHaveReview != null) {
            id = R.id.cl_rating_desc;
            ConstraintLayout clRatingDesc = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_rating_desc);
            if (clRatingDesc != null) {
                id = R.id.layout_empty_review;
                View emptyReviewView = ViewBindings.findChildViewById(rootView, R.id.layout_empty_review);
                if (emptyReviewView != null) {
                    // The nested bind runs before layout_review is searched; if the empty-review
                    // layout lacks one of its own children, that bind throws and this method never
                    // reaches the later lookups.
                    LayoutEmptyReviewBinding layoutEmptyReview = LayoutEmptyReviewBinding.bind(emptyReviewView);
                    id = R.id.layout_review;
                    ConstraintLayout layoutReview = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_review);
                    if (layoutReview != null) {
                        id = R.id.line;
                        View line = ViewBindings.findChildViewById(rootView, R.id.line);
                        if (line != null) {
                            id = R.id.ratingCount;
                            BaseRatingBar ratingCount = (BaseRatingBar) ViewBindings.findChildViewById(rootView, R.id.ratingCount);
                            if (ratingCount != null) {
                                id = R.id.recyclerViewTags;
                                RecyclerView recyclerViewTags = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerViewTags);
                                if (recyclerViewTags != null) {
                                    id = R.id.recyclerviewRatings;
                                    RecyclerView recyclerviewRatings = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerviewRatings);
                                    if (recyclerviewRatings != null) {
                                        id = R.id.review_see_more;
                                        TextView reviewSeeMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.review_see_more);
                                        if (reviewSeeMore != null) {
                                            id = R.id.text_review_count;
                                            TextView textReviewCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_review_count);
                                            if (textReviewCount != null) {
                                                id = R.id.text_review_total;
                                                TextView textReviewTotal = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_review_total);
                                                if (textReviewTotal != null) {
                                                    id = R.id.text_view_rating_count;
                                                    TextView textViewRatingCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view_rating_count);
                                                    if (textViewRatingCount != null) {
                                                        id = R.id.v_line_review;
                                                        View vLineReview = ViewBindings.findChildViewById(rootView, R.id.v_line_review);
                                                        if (vLineReview != null) {
                                                            // Casts rootView to ConstraintLayout; a root of
                                                            // another type throws ClassCastException instead of
                                                            // the missing-view error.
                                                            return new LayoutRatingReviewBinding((ConstraintLayout) rootView, clHaveReview, clRatingDesc, layoutEmptyReview, layoutReview, line, ratingCount, recyclerViewTags, recyclerviewRatings, reviewSeeMore, textReviewCount, textReviewTotal, textViewRatingCount, vLineReview);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the resource name of the id that failed, such as its
        // package:id/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
