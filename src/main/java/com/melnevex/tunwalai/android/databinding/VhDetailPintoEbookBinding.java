/*
 * Binds a ConstraintLayout row that embeds a nested layout. Besides a Group and a plain View, it
 * wraps the child found at layout_pinto_section in its own PintoStoryItemviewReaderViewBinding by
 * calling that class's bind. inflate creates the row and defers to bind. A missing child makes
 * bind throw with the id that failed.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class VhDetailPintoEbookBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group controls the visibility of the views it references rather than
     * drawing anything itself.
     */
    public final Group groupPinto;
    /**
     * A binding object, not a View. It is built from the child view found under
     * layout_pinto_section.
     */
    public final PintoStoryItemviewReaderViewBinding layoutPintoSection;
    public final View linePinto;
    public final ConstraintLayout rootView;

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VhDetailPintoEbookBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.vh_detail_pinto_ebook, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static VhDetailPintoEbookBinding bind(View view) {
        int id = R.id.group_pinto;
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = R.id.layout_pinto_section;
            View pintoSectionView = ViewBindings.findChildViewById(view, id);
            if (pintoSectionView != null) {
                // The nested bind runs before line_pinto is checked, so an exception it throws
                // propagates from this call and the throw at the end of this method is not
                // reached.
                PintoStoryItemviewReaderViewBinding pintoSection = PintoStoryItemviewReaderViewBinding.bind(pintoSectionView);
                id = R.id.line_pinto;
                View linePinto = ViewBindings.findChildViewById(view, id);
                if (linePinto != null) {
                    // Reached only after the group, the nested section and line_pinto are all
                    // found. The root cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    return new VhDetailPintoEbookBinding((ConstraintLayout) view, group, pintoSection, linePinto);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public VhDetailPintoEbookBinding(ConstraintLayout rootView, Group groupPinto, PintoStoryItemviewReaderViewBinding layoutPintoSection, View linePinto) {
        this.rootView = rootView;
        this.groupPinto = groupPinto;
        this.layoutPintoSection = layoutPintoSection;
        this.linePinto = linePinto;
    }
}
