/*
 * Binds a row layout made of a ConstraintLayout root holding one required MaterialButton. inflate
 * creates the layout and defers to bind, which looks up the button under the given view. bind then
 * either returns both references or throws naming the missing button id.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhCreateNewTunlistLibraryBinding implements ViewBinding {
    public final MaterialButton buttonCreateNewTunlist;
    public final ConstraintLayout rootView;

    public VhCreateNewTunlistLibraryBinding(ConstraintLayout rootView, MaterialButton buttonCreateNewTunlist) {
        this.rootView = rootView;
        this.buttonCreateNewTunlist = buttonCreateNewTunlist;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VhCreateNewTunlistLibraryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated without attaching, so the result is its own root. addView then
        // attaches it only on request, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.vh_create_new_tunlist_library, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhCreateNewTunlistLibraryBinding bind(View view) {
        // With a single lookup there is no id variable, so this constant is written here and again
        // in the exception message below. Both must be changed together or the message will name
        // the wrong view.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_create_new_tunlist);
        if (materialButton != null) {
            return new VhCreateNewTunlistLibraryBinding((ConstraintLayout) view, materialButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.button_create_new_tunlist)));
    }
}
