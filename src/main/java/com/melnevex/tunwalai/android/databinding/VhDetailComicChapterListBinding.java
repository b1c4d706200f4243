/*
 * Holds typed references to every required view of a comic chapter list row. These are the
 * ConstraintLayout root, two Barrier helpers, an inner content layout, image and text views, a
 * LinearLayout, a plain View named line, a PricingBadgeView and two ProgressBars. inflate builds
 * the layout and calls bind. bind walks twenty-two child ids in a fixed order, stops at the first
 * one it cannot find, and throws with that id's resource name. Only when all are present does it
 * call the constructor, which copies each reference into a public final field. Two of the ids are
 * taken from R classes of other packages rather than the app's own.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;
import com.melnevex.tunwalai.android.widget.PricingBadgeView;

public final class VhDetailComicChapterListBinding implements ViewBinding {
    /**
     * rootView and layoutRoot refer to the same object, the view given to bind, so code using
     * either one touches the same layout.
     */
    public final ConstraintLayout rootView;
    /**
     * The two Barrier fields are ConstraintLayout helpers that position other children rather than
     * draw anything. They are still looked up like any other view and are required, so dropping
     * one from the layout makes bind throw.
     */
    public final Barrier barrier;
    public final Barrier barrierBottom;
    public final ConstraintLayout clContent;
    public final ImageView imageBookmark;
    public final AppCompatImageView imageViewCallDownload;
    public final AppCompatImageView imageViewComments;
    public final ImageView imageViewContentType;
    public final AppCompatImageView imageViewView;
    public final AppCompatImageView imgTrashSample;
    public final ConstraintLayout layoutRoot;
    public final LinearLayout layoutTrash;
    /**
     * Typed only as View because bind applies no cast to it, so a view of any type with this id
     * satisfies the lookup.
     */
    public final View line;
    public final PricingBadgeView pricingBadge;
    /**
     * Found with an id from com.facebook.R rather than the app's R, so the layout's ProgressBar
     * must carry that id.
     */
    public final ProgressBar progressBar;
    public final ProgressBar progressBarLoaded;
    public final AppCompatTextView textCallDownload;
    public final TextView textViewChapterName;
    public final AppCompatTextView textViewComments;
    public final TextView textViewDateTime;
    public final AppCompatTextView textViewPages;
    public final TextView textViewTag;
    public final AppCompatTextView textViewViews;
    public final TextView txtUserSupported;

    /**
     * Returns the root passed to bind, which is also the object stored in layoutRoot.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VhDetailComicChapterListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row's own root, which is what bind
        // expects. A non-null viewGroup still supplies the root's layout parameters.
        View inflate = layoutInflater.inflate(R.layout.vh_detail_comic_chapter_list, viewGroup, false);
        // Attaching happens only on request and calls addView on viewGroup, so passing true with a
        // null parent throws a NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhDetailComicChapterListBinding bind(View view) {
        // This id comes from com.melnevex.shared.models.R rather than the app's R. It must equal the
        // id the layout gives the barrier, or the lookup returns null and binding fails.
        int id = com.melnevex.shared.models.R.id.barrier;
        // Each step below follows the same pattern: store the id, look it up, and go one level
        // deeper only if the result is non-null. The innermost branch is reached only when all
        // twenty-two children exist, and any null falls through to the single throw at the end.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.barrier_bottom;
            Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrierBottom != null) {
                id = R.id.cl_content;
                ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (clContent != null) {
                    id = R.id.image_bookmark;
                    ImageView imageBookmark = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageBookmark != null) {
                        id = R.id.image_view_call_download;
                        AppCompatImageView imageViewCallDownload = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (imageViewCallDownload != null) {
                            id = R.id.image_view_comments;
                            AppCompatImageView imageViewComments = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (imageViewComments != null) {
                                id = R.id.image_view_content_type;
                                ImageView imageViewContentType = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageViewContentType != null) {
                                    id = R.id.image_view_view;
                                    AppCompatImageView imageViewView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageViewView != null) {
                                        id = R.id.img_trash_sample;
                                        AppCompatImageView imgTrashSample = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                        if (imgTrashSample != null) {
                                            // layoutRoot needs no lookup because it is the root
                                            // view itself. The cast happens here, after nine
                                            // children have been found, so a root that is not a
                                            // ConstraintLayout raises ClassCastException at this
                                            // point instead of the missing-view exception.
                                            ConstraintLayout layoutRoot = (ConstraintLayout) view;
                                            id = R.id.layout_trash;
                                            LinearLayout layoutTrash = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (layoutTrash != null) {
                                                id = R.id.line;
                                                View line = ViewBindings.findChildViewById(view, id);
                                                if (line != null) {
                                                    id = R.id.pricingBadge;
                                                    PricingBadgeView pricingBadge = (PricingBadgeView) ViewBindings.findChildViewById(view, id);
                                                    if (pricingBadge != null) {
                                                        // This id is taken from com.facebook.R. If the
                                                        // layout's ProgressBar uses a different id, this
                                                        // lookup returns null and the method throws naming
                                                        // this id.
                                                        id = com.facebook.R.id.progress_bar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                        if (progressBar != null) {
                                                            id = R.id.progress_bar_loaded;
                                                            ProgressBar progressBarLoaded = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                            if (progressBarLoaded != null) {
                                                                id = R.id.text_call_download;
                                                                AppCompatTextView textCallDownload = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                if (textCallDownload != null) {
                                                                    id = R.id.text_view_chapter_name;
                                                                    TextView textViewChapterName = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textViewChapterName != null) {
                                                                        id = R.id.text_view_comments;
                                                                        AppCompatTextView textViewComments = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textViewComments != null) {
                                                                            id = R.id.text_view_date_time;
                                                                            TextView textViewDateTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textViewDateTime != null) {
                                                                                id = R.id.text_view_pages;
                                                                                AppCompatTextView textViewPages = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textViewPages != null) {
                                                                                    id = R.id.text_view_tag;
                                                                                    TextView textViewTag = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textViewTag != null) {
                                                                                        id = R.id.text_view_views;
                                                                                        AppCompatTextView textViewViews = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textViewViews != null) {
                                                                                            id = R.id.txt_user_supported;
                                                                                            TextView txtUserSupported = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (txtUserSupported != null) {
                                                                                                // layoutRoot is passed twice, as the first and
                                                                                                // eleventh arguments, because the constructor takes
                                                                                                // the root both as rootView and as layoutRoot. The
                                                                                                // other arguments must follow the constructor's
                                                                                                // parameter order exactly. Many share a type, so
                                                                                                // swapping two would still compile but bind the
                                                                                                // wrong views to the fields.
                                                                                                return new VhDetailComicChapterListBinding(layoutRoot, barrier, barrierBottom, clContent, imageBookmark, imageViewCallDownload, imageViewComments, imageViewContentType, imageViewView, imgTrashSample, layoutRoot, layoutTrash, line, pricingBadge, progressBar, progressBarLoaded, textCallDownload, textViewChapterName, textViewComments, textViewDateTime, textViewPages, textViewTag, textViewViews, txtUserSupported);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, and id is the one last assigned. If every view up to
        // text_view_comments is found but text_view_date_time is not, the message names
        // text_view_date_time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only stores references and performs no null checks, so a binding built directly rather than
     * through bind can hold nulls.
     */
    public VhDetailComicChapterListBinding(ConstraintLayout rootView, Barrier barrier, Barrier barrierBottom, ConstraintLayout clContent, ImageView imageBookmark, AppCompatImageView imageViewCallDownload, AppCompatImageView imageViewComments, ImageView imageViewContentType, AppCompatImageView imageViewView, AppCompatImageView imgTrashSample, ConstraintLayout layoutRoot, LinearLayout layoutTrash, View line, PricingBadgeView pricingBadge, ProgressBar progressBar, ProgressBar progressBarLoaded, AppCompatTextView textCallDownload, TextView textViewChapterName, AppCompatTextView textViewComments, TextView textViewDateTime, AppCompatTextView textViewPages, TextView textViewTag, AppCompatTextView textViewViews, TextView txtUserSupported) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.barrierBottom = barrierBottom;
        this.clContent = clContent;
        this.imageBookmark = imageBookmark;
        this.imageViewCallDownload = imageViewCallDownload;
        this.imageViewComments = imageViewComments;
        this.imageViewContentType = imageViewContentType;
        this.imageViewView = imageViewView;
        this.imgTrashSample = imgTrashSample;
        this.layoutRoot = layoutRoot;
        this.layoutTrash = layoutTrash;
        this.line = line;
        this.pricingBadge = pricingBadge;
        this.progressBar = progressBar;
        this.progressBarLoaded = progressBarLoaded;
        this.textCallDownload = textCallDownload;
        this.textViewChapterName = textViewChapterName;
        this.textViewComments = textViewComments;
        this.textViewDateTime = textViewDateTime;
        this.textViewPages = textViewPages;
        this.textViewTag = textViewTag;
        this.textViewViews = textViewViews;
        this.txtUserSupported = txtUserSupported;
    }
}
