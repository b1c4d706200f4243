/*
 * Binds the ranking filter indicator: four ConstraintLayout guidelines framing the content and two
 * text views, one of them the filter status label. bind takes an already inflated root, resolves
 * the six children by id in a fixed order, and only then builds the final binding, whose getRoot
 * returns the ConstraintLayout. This class only binds, so the caller supplies the inflated view.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutRankingFilterIndicatorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * The four Guideline fields are positioning helpers that draw nothing; moving one through its
     * layout params shifts whatever the layout constrains to it.
     */
    @NonNull
    public final Guideline guidelineBottom;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final TextView textView1;
    /**
     * Typed as AppCompatTextView, so the view in the layout must be that class or a subclass for
     * the cast in bind to pass.
     */
    @NonNull
    public final AppCompatTextView textViewFilterStatus;

    public LayoutRankingFilterIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop, @NonNull TextView textView1, @NonNull AppCompatTextView textViewFilterStatus) {
        this.rootView = rootView;
        this.guidelineBottom = guidelineBottom;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.textView1 = textView1;
        this.textViewFilterStatus = textViewFilterStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRankingFilterIndicatorBinding bind(@NonNull View rootView) {
        // Each lookup first stores its id, so the exception reports the first child not found; if
        // the guidelines before guidelineTop exist but guidelineTop does not, the message ends
        // with guidelineTop's resource name.
        int id = R.id.guidelineBottom;
        Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineBottom);
        if (guidelineBottom != null) {
            id = R.id.guidelineEnd;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineEnd);
            if (guidelineEnd != null) {
                id = R.id.guidelineStart;
                Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineStart);
                if (guidelineStart != null) {
                    id = R.id.guidelineTop;
                    Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guidelineTop);
                    if (guidelineTop != null) {
                        id = R.id.textView1;
                        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView1);
                        if (textView1 != null) {
                            id = R.id.textViewFilterStatus;
                            AppCompatTextView textViewFilterStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.textViewFilterStatus);
                            if (textViewFilterStatus != null) {
                                return new LayoutRankingFilterIndicatorBinding((ConstraintLayout) rootView, guidelineBottom, guidelineEnd, guidelineStart, guidelineTop, textView1, textViewFilterStatus);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is not a known resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
