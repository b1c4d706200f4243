/*
 * Binds a ConstraintLayout row holding a clock image, a plain View and two text views for a
 * chapter name and a publish time. inflate builds the layout and passes it to bind. bind checks
 * the four children in order and either returns a binding or throws naming the first id it could
 * not find.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhDetailStoryChapterComingSoonBinding implements ViewBinding {
    public final ImageView imageViewClock;
    /**
     * The same object as rootView, since bind passes the cast root for both parameters.
     */
    public final ConstraintLayout layoutRootPreview;
    public final View line;
    public final ConstraintLayout rootView;
    public final TextView textViewChapterName;
    public final TextView textViewPublishTime;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Copies references without any checks. When called from bind, rootView and layoutRootPreview
     * receive the same object.
     */
    public VhDetailStoryChapterComingSoonBinding(ConstraintLayout rootView, ImageView imageViewClock, ConstraintLayout layoutRootPreview, View line, TextView textViewChapterName, TextView textViewPublishTime) {
        this.rootView = rootView;
        this.imageViewClock = imageViewClock;
        this.layoutRootPreview = layoutRootPreview;
        this.line = line;
        this.textViewChapterName = textViewChapterName;
        this.textViewPublishTime = textViewPublishTime;
    }

    public static VhDetailStoryChapterComingSoonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching, so the result is the layout root. It is added to viewGroup
        // only when attachToParent is true, which then requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.vh_detail_story_chapter_coming_soon, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhDetailStoryChapterComingSoonBinding bind(View view) {
        int id = R.id.image_view_clock;
        ImageView imageViewClock = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageViewClock != null) {
            // layoutRootPreview is the root itself, cast here once the clock image has been found.
            // A root that is not a ConstraintLayout fails on this cast with ClassCastException.
            ConstraintLayout layoutRootPreview = (ConstraintLayout) view;
            id = R.id.line;
            View line = ViewBindings.findChildViewById(view, id);
            if (line != null) {
                id = R.id.text_view_chapter_name;
                TextView textViewChapterName = (TextView) ViewBindings.findChildViewById(view, id);
                if (textViewChapterName != null) {
                    id = R.id.text_view_publish_time;
                    TextView textViewPublishTime = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textViewPublishTime != null) {
                        return new VhDetailStoryChapterComingSoonBinding(layoutRootPreview, imageViewClock, layoutRootPreview, line, textViewChapterName, textViewPublishTime);
                    }
                }
            }
        }
        // id holds the last id tried. If line exists but text_view_chapter_name does not, the
        // message names text_view_chapter_name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
