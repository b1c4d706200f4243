/*
 * Groups the ranking screen's three error containers (client error, not found and server error),
 * each exposed as its own nested binding rather than a plain view. bind finds each container by id
 * in a fixed order and binds it with the matching child binding class right away, so the result
 * gives typed access into every error layout. Instances come from an existing view, through bind
 * or the constructor.
 */
package com.melnevex.tunwalai.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnevex.tunwalai.android.dev.ezy.R;

public final class LayoutRankingErrorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final LayoutTunyaClientErrorBinding rankingClientErrorContainer;
    @NonNull
    public final LayoutTunyaContentNotFoundBinding rankingNotFoundContainer;
    @NonNull
    public final LayoutTunyaServerErrorBinding rankingServerErrorContainer;

    public LayoutRankingErrorBinding(@NonNull FrameLayout rootView, @NonNull LayoutTunyaClientErrorBinding rankingClientErrorContainer, @NonNull LayoutTunyaContentNotFoundBinding rankingNotFoundContainer, @NonNull LayoutTunyaServerErrorBinding rankingServerErrorContainer) {
        this.rootView = rootView;
        this.rankingClientErrorContainer = rankingClientErrorContainer;
        this.rankingNotFoundContainer = rankingNotFoundContainer;
        this.rankingServerErrorContainer = rankingServerErrorContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutRankingErrorBinding bind(@NonNull View rootView) {
        // id holds the container currently being looked up, so the thrown message names the first
        // one not found. Each nested bind runs as soon as its container is found, so a child
        // missing inside the client error layout throws from that nested bind before the later
        // containers are searched.
        int id = R.id.rankingClientErrorContainer;
        View clientErrorView = ViewBindings.findChildViewById(rootView, R.id.rankingClientErrorContainer);
        if (clientErrorView != null) {
            LayoutTunyaClientErrorBinding clientErrorBinding = LayoutTunyaClientErrorBinding.bind(clientErrorView);
            id = R.id.rankingNotFoundContainer;
            View notFoundView = ViewBindings.findChildViewById(rootView, R.id.rankingNotFoundContainer);
            if (notFoundView != null) {
                LayoutTunyaContentNotFoundBinding notFoundBinding = LayoutTunyaContentNotFoundBinding.bind(notFoundView);
                id = R.id.rankingServerErrorContainer;
                View serverErrorView = ViewBindings.findChildViewById(rootView, R.id.rankingServerErrorContainer);
                if (serverErrorView != null) {
                    // rootView must be a FrameLayout, or this cast throws ClassCastException.
                    return new LayoutRankingErrorBinding((FrameLayout) rootView, clientErrorBinding, notFoundBinding, LayoutTunyaServerErrorBinding.bind(serverErrorView));
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
