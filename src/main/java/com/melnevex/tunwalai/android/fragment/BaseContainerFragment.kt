/*
 * Creates a full-size FrameLayout with a stable generated id as the container. On first creation
 * it fills the container with getFragment's result, then swaps children through the child fragment
 * manager. The container id is saved in the instance state, so restored children find the same
 * view id after re-creation. Transactions read the id from the current view, so replace calls made
 * while there is no view do nothing.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Hosts a stack of child fragments in one container: the first one comes from getFragment, later
 * ones are pushed with replaceFragmentWithAnimation and taken off with popFragment.
 */
abstract class BaseContainerFragment : BaseFragment() {

    /**
     * May return null; the container then stays empty until a replace call.
     */
    abstract fun getFragment(): Fragment?

    private var containerViewId = View.NO_ID

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FrameLayout(requireContext()).apply {
            // Kept when the view is re-created within one instance. A saved id is reused, and
            // NO_ID or missing state gives a new generated id.
            if (containerViewId == View.NO_ID) {
                containerViewId = savedInstanceState?.getInt(KEY_CONTAINER_VIEW_ID, View.NO_ID)
                    ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
            }
            id = containerViewId
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (containerViewId != View.NO_ID) {
            outState.putInt(KEY_CONTAINER_VIEW_ID, containerViewId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Also skips when a child is already in the container, as when the view is re-created on
        // return from the back stack while the child manager kept its fragment.
        if (savedInstanceState == null && childFragmentManager.findFragmentById(view.id) == null) {
            getFragment()?.let { replaceFragment(it, false) }
        }
    }

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val containerId = view?.id ?: return
        val transaction = childFragmentManager.beginTransaction()
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    /**
     * Same as replaceFragment, but with slide animations for enter, exit, pop enter and pop exit.
     */
    fun replaceFragmentWithAnimation(fragment: Fragment, addToBackStack: Boolean) {
        val containerId = view?.id ?: return
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
        )
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.replace(containerId, fragment)
        transaction.commit()
    }

    /**
     * Takes the top child off the stack. Returns false when only the first child is left.
     */
    fun popFragment(): Boolean {
        // Only back-stack entries count, so the first child, added without addToBackStack, is
        // never popped here. popBackStack is asynchronous.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    private companion object {
        const val KEY_CONTAINER_VIEW_ID = "container_view_id"
    }
}
