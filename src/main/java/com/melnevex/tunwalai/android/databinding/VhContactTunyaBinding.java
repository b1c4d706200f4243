/*
 * Binds a contact row layout. inflate builds it from its resource and hands it to bind, which
 * finds three ImageViews and one TextView under the root and stores them with the root in final
 * fields. A missing child makes bind throw rather than return a partly filled binding.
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

public final class VhContactTunyaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView iconFacebook;
    public final ImageView iconLine;
    public final ImageView iconTwitter;
    public final TextView textViewContactTunya;

    public VhContactTunyaBinding(ConstraintLayout rootView, ImageView iconFacebook, ImageView iconLine, ImageView iconTwitter, TextView textViewContactTunya) {
        this.rootView = rootView;
        this.iconFacebook = iconFacebook;
        this.iconLine = iconLine;
        this.iconTwitter = iconTwitter;
        this.textViewContactTunya = textViewContactTunya;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VhContactTunyaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root that bind expects.
        // Attaching is done by hand afterwards, only when attachToParent is true, and then
        // viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.vh_contact_tunya, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhContactTunyaBinding bind(View view) {
        // Lookups run in the order icon_facebook, icon_line, icon_twitter,
        // text_view_contact_tunya, and id always holds the one being tried. If icon_twitter is
        // absent, the message names icon_twitter even though the first two were found.
        int id = R.id.icon_facebook;
        ImageView iconFacebook = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconFacebook != null) {
            id = R.id.icon_line;
            ImageView iconLine = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconLine != null) {
                id = R.id.icon_twitter;
                ImageView iconTwitter = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconTwitter != null) {
                    id = R.id.text_view_contact_tunya;
                    TextView textViewContactTunya = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textViewContactTunya != null) {
                        // The root is cast to ConstraintLayout here, so a layout whose root is
                        // another type fails with ClassCastException rather than the
                        // NullPointerException below.
                        return new VhContactTunyaBinding((ConstraintLayout) view, iconFacebook, iconLine, iconTwitter, textViewContactTunya);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
