/*
 * Wraps one inflated story row layout in an object that holds typed references to its root
 * ConstraintLayout and seven child views, so callers reach them without repeated id lookups. A
 * caller either uses inflate, which builds the layout from its resource and then hands the result
 * to bind, or calls bind on a view it already has. bind resolves each required child in a fixed
 * order. It either returns a binding with no null fields or throws naming the first child it could
 * not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.view.DrawableTextView;

public final class VhContStoryBinding implements ViewBinding {
    /**
     * Holds the exact view that was passed to bind, cast to ConstraintLayout, and getRoot returns
     * this same object.
     */
    public final ConstraintLayout rootView;
    public final ImageView badgeEnd;
    public final ImageView badgeExclusive;
    public final AppCompatImageView imageViewBookMedalIcon;
    public final AppCompatImageView imageViewContStory;
    public final CardView layoutHeader;
    public final AppCompatTextView textViewContStoryChap;
    public final DrawableTextView textViewContStoryName;

    public VhContStoryBinding(ConstraintLayout rootView, ImageView badgeEnd, ImageView badgeExclusive, AppCompatImageView imageViewBookMedalIcon, AppCompatImageView imageViewContStory, CardView layoutHeader, AppCompatTextView textViewContStoryChap, DrawableTextView textViewContStoryName) {
        this.rootView = rootView;
        this.badgeEnd = badgeEnd;
        this.badgeExclusive = badgeExclusive;
        this.imageViewBookMedalIcon = imageViewBookMedalIcon;
        this.imageViewContStory = imageViewContStory;
        this.layoutHeader = layoutHeader;
        this.textViewContStoryChap = textViewContStoryChap;
        this.textViewContStoryName = textViewContStoryName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VhContStoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The third argument is always false, so inflate returns the new layout's own root rather
        // than the parent, which is the view bind needs. A non-null parent still supplies layout
        // parameters for that root, and attaching it happens separately below.
        View inflate = layoutInflater.inflate(R.layout.vh_cont_story, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null or addView throws a
        // NullPointerException. With false, a null parent is accepted.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhContStoryBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup returns null it still holds the
        // id that failed and the exception at the end can name it. For example, if badge_end and
        // badge_exclusive resolve but imageView_book_medal_icon does not, id equals
        // R.id.imageView_book_medal_icon at the throw.
        int id = R.id.badge_end;
        ImageView badgeEnd = (ImageView) ViewBindings.findChildViewById(view, id);
        if (badgeEnd != null) {
            id = R.id.badge_exclusive;
            ImageView badgeExclusive = (ImageView) ViewBindings.findChildViewById(view, id);
            if (badgeExclusive != null) {
                id = R.id.imageView_book_medal_icon;
                AppCompatImageView imageViewBookMedalIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (imageViewBookMedalIcon != null) {
                    id = R.id.imageView_cont_story;
                    AppCompatImageView imageViewContStory = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (imageViewContStory != null) {
                        id = R.id.layout_header;
                        CardView layoutHeader = (CardView) ViewBindings.findChildViewById(view, id);
                        if (layoutHeader != null) {
                            id = R.id.textView_cont_story_chap;
                            AppCompatTextView textViewContStoryChap = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (textViewContStoryChap != null) {
                                id = R.id.textView_cont_story_name;
                                DrawableTextView textViewContStoryName = (DrawableTextView) ViewBindings.findChildViewById(view, id);
                                if (textViewContStoryName != null) {
                                    // Reached only when all seven lookups succeed. The cast of
                                    // view to ConstraintLayout throws ClassCastException if the
                                    // layout's root is another type, and that is separate from the
                                    // missing-view exception below.
                                    return new VhContStoryBinding((ConstraintLayout) view, badgeEnd, badgeExclusive, imageViewBookMedalIcon, imageViewContStory, layoutHeader, textViewContStoryChap, textViewContStoryName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the failing numeric id into
        // its resource name so the message shows which child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
