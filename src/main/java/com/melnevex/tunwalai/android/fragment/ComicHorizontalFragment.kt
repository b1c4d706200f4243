/*
 * Shows one comic page as a full-screen image that is loaded with Glide, from the remote URL when
 * online or the local path when offline. Taps ask the host activity to toggle its reader toolbar.
 * The background colour follows the theme in the activity-scoped view model: it is set once from
 * the current value in onCreateView, then re-applied from the flow while the view is at least
 * started.
 */
package com.melnevex.tunwalai.android.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.listener.ComicGestureOnTouchListener
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

import kotlinx.coroutines.launch

class ComicHorizontalFragment : Fragment() {
    companion object {
        private const val KEY_CONTENT: String = "KEY_CONTENT"

        /**
         * The page is passed through arguments rather than a constructor, so the framework can
         * restore it when it recreates the fragment.
         */
        fun newInstance(comicContent: ComicContent): ComicHorizontalFragment {
            val bundle = Bundle()
            val fragment = ComicHorizontalFragment()
            bundle.putParcelable(KEY_CONTENT, comicContent)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * This is null when the fragment was built without newInstance, and then both image sources
     * below resolve to null.
     */
    private val content by lazy { arguments?.getParcelable<ComicContent>(KEY_CONTENT) }
    /**
     * Scoped to the host activity, so every page fragment sees the same theme flow.
     */
    private val mViewModel by activityViewModels<NovelReaderViewModel>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val photoView = ImageView(requireContext())
        photoView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        photoView.setOnClickListener {
            // This is a safe cast, so a host that does not implement the interface makes the tap a
            // no-op.
            val rctti = activity as? ReaderComicToolbarToggleInterface
            rctti?.toggleToolbar(null, true)
        }
        val imageUrl = if (InternetConnectionUtil.isCurrentInternetAvailable(requireContext())) {
            content?.imageUrl
        } else {
            content?.localImagePath
        }
        Glide.with(this).load(imageUrl)
            .placeholder(R.drawable.ic_place_holder)
            .into(photoView)
        photoView.setOnTouchListener(ComicGestureOnTouchListener(requireContext(), activity))
        // This applies the current theme right away, so the first frame does not wait for the
        // collector started in onViewCreated.
        setViewBackgroundColor(
            mViewModel.themeStateFlow.value,
            photoView
        )
        return photoView
    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {
        super.onViewCreated(view, bundle)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the flow's current value
            // then repaints a theme changed meanwhile.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.themeStateFlow.collect {
                    setViewBackgroundColor(it, view)
                }
            }
        }
    }



    // Theme modes: 1 = night, 2 = sepia, 3 = gray, anything else = white
    private fun setViewBackgroundColor(theme: Int, view: View) {
        val color = when (theme) {
            1 -> ContextCompat.getColor(requireContext(), com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
            2 -> ContextCompat.getColor(requireContext(), R.color.reader_bg_mode_sepia)
            3 -> ContextCompat.getColor(requireContext(), R.color.reader_bg_mode_gray)
            else -> Color.WHITE
        }
        view.setBackgroundColor(color)
    }
}
