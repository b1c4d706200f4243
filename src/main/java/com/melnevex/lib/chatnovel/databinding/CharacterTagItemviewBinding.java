/*
 * Holds typed references to a character tag item layout: a RelativeLayout root with a profile
 * ImageView and a title TextView. inflate loads the layout, adds it to parent only on request, and
 * passes it to bind. bind resolves both children and throws, naming the ID, if either is absent.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;

/**
 * A view binding for resource layout/character_tag_itemview.xml.
 */

public final class CharacterTagItemviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final TextView txtTitle;

    public CharacterTagItemviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgProfile, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Callers always choose the parent here; passing true for attachToParent requires a non-null
     * parent, since the view is added with addView after inflation.
     */
    @NonNull
    public static CharacterTagItemviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.character_tag_itemview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CharacterTagItemviewBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup; when imgProfile is missing, the break leaves it at
        // R.id.img_profile and txtTitle is never checked.
        int id;
        missingId: {
            id = R.id.img_profile;
            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgProfile == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new CharacterTagItemviewBinding((RelativeLayout) rootView, imgProfile, txtTitle);
        }
        // Resolves the failing ID to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
