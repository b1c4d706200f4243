/*
 * Holds typed references to the YouTube search layout: its root LinearLayout and nine required
 * children, including a ViewSwitcher and a YoutubeThumbnailView from this library. Callers either
 * inflate the layout, which then goes through bind, or bind an existing view. bind resolves the
 * children in declaration order and fails on the first one that is absent. The binding's fields
 * are final, so re-inflating means creating a new binding.
 */
package com.melnevex.lib.chatnovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.lib.chatnovel.R;
import com.melnevex.lib.chatnovel.youtube.YoutubeThumbnailView;

/**
 * A view binding for resource layout/activity_search_youtube.xml.
 */

public final class ActivitySearchYoutubeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText boxSearch;

    @NonNull
    public final ImageView btnDeleteKeySearch;

    @NonNull
    public final Button btnPick;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout layoutSearch;

    @NonNull
    public final ListView listview;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ViewSwitcher viewSwitcher;

    /**
     * Typed as the library's own thumbnail view, so binding fails with ClassCastException if the
     * layout has a different view type under this ID.
     */
    @NonNull
    public final YoutubeThumbnailView viewYoutubeThumbnailView;

    public ActivitySearchYoutubeBinding(@NonNull LinearLayout rootView, @NonNull EditText boxSearch,
            @NonNull ImageView btnDeleteKeySearch, @NonNull Button btnPick,
            @NonNull ImageView imgBack, @NonNull LinearLayout layoutSearch,
            @NonNull ListView listview, @NonNull TextView txtTitle,
            @NonNull ViewSwitcher viewSwitcher,
            @NonNull YoutubeThumbnailView viewYoutubeThumbnailView) {
        this.rootView = rootView;
        this.boxSearch = boxSearch;
        this.btnDeleteKeySearch = btnDeleteKeySearch;
        this.btnPick = btnPick;
        this.imgBack = imgBack;
        this.layoutSearch = layoutSearch;
        this.listview = listview;
        this.txtTitle = txtTitle;
        this.viewSwitcher = viewSwitcher;
        this.viewYoutubeThumbnailView = viewYoutubeThumbnailView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, giving a detached view tree.
     */
    @NonNull
    public static ActivitySearchYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is only used for addView when attachToParent is true and must then be non-null; with
     * attach false it still lets the inflater resolve the root's layout params without adding the
     * view.
     */
    @NonNull
    public static ActivitySearchYoutubeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_youtube, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchYoutubeBinding bind(@NonNull View rootView) {
        // Updated just before each lookup so that, after a break, it identifies the view that was
        // missing.
        int id;
        // Breaking out of this block skips the return and reaches the exception; finishing the
        // block normally returns the binding.
        missingId: {
            id = R.id.boxSearch;
            EditText boxSearch = ViewBindings.findChildViewById(rootView, id);
            if (boxSearch == null) {
                break missingId;
            }

            id = R.id.btn_delete_key_search;
            ImageView btnDeleteKeySearch = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteKeySearch == null) {
                break missingId;
            }

            id = R.id.btn_pick;
            Button btnPick = ViewBindings.findChildViewById(rootView, id);
            if (btnPick == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // The lookup is confined to this rootView's subtree, so the same ID used in another
            // layout does not interfere.
            id = R.id.layout_search;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.listview;
            ListView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.view_switcher;
            ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (viewSwitcher == null) {
                break missingId;
            }

            id = R.id.view_youtube_thumbnail_view;
            YoutubeThumbnailView viewYoutubeThumbnailView = ViewBindings.findChildViewById(rootView, id);
            if (viewYoutubeThumbnailView == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; a root that is not a LinearLayout
            // makes this cast throw ClassCastException.
            return new ActivitySearchYoutubeBinding((LinearLayout) rootView, boxSearch,
                    btnDeleteKeySearch, btnPick, imgBack, layoutSearch, listview, txtTitle,
                    viewSwitcher, viewYoutubeThumbnailView);
        }
        // getResourceName maps the int ID back to a readable name; e.g. a layout without
        // view_switcher yields a message naming view_switcher, and views later in the order are
        // not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
