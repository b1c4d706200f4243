/*
 * Base dialog fragment that tracks whether it is showing, owns a CompositeDisposable cleared in
 * onDestroy, and declares the init hooks each subclass must implement.
 */
package com.melnevex.tunwalai.android.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melnevex.tunwalai.android.activity.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class NewBaseFragment extends DialogFragment {

    /**
     * Only show(FragmentManager, String) sets this true, and onDismiss sets it false.
     */
    private boolean isShowing = false;

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        isShowing = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
    }

    /**
     * Subclasses add subscriptions here; clear disposes them all, while the container can still
     * accept new ones.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void refresh() {

    }

    public abstract void initValue();

    public abstract void initView();

    public abstract void initServices();

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.clear();
    }

    /**
     * The cast throws if the host is not a BaseActivity; the result is null when detached.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * By default this reports no vertical scrolling in either direction.
     */
    public boolean canScrollVertically(int direction) {
        return false;
    }

    public void clearInfo() {

    }
}
