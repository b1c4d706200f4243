/*
 * Wraps the inflated add-character layout, whose root is itself the container LinearLayout.
 * inflate loads the layout and passes its root to bind, which casts it and exposes the same view
 * both as rootView and as layoutContrainer.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melnevex.lib.chatnovel.R;

/**
 * A view binding for resource layout/activity_add_character.xml.
 */

public final class ActivityAddCharacterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutContrainer;

    public ActivityAddCharacterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContrainer) {
        this.rootView = rootView;
        this.layoutContrainer = layoutContrainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the result is detached and the caller must add it to a view
     * hierarchy.
     */
    @NonNull
    public static ActivityAddCharacterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; when attachToParent is true the root is added afterwards,
     * so parent must then be non-null.
     */
    @NonNull
    public static ActivityAddCharacterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_character, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddCharacterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the container, so both fields hold the same object; a root that is not
        // a LinearLayout throws ClassCastException.
        LinearLayout layoutContrainer = (LinearLayout) rootView;

        return new ActivityAddCharacterBinding((LinearLayout) rootView, layoutContrainer);
    }
}
