/*
 * Shows a member profile's about text and contact buttons, taken from a profile view model shared
 * with the host activity. Once the view exists it observes the profile. Each value is turned into
 * HTML for the WebView, built from structured segments when present and from plain text otherwise,
 * and one button appears for each non-empty contact id. Both handlers report whether they found
 * content, and that decides whether the divider and the empty-state group are shown.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.novel.model.SegmentTypeAdapterFactory
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.databinding.FragmentProfileAboutBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.Util
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import parser.HtmlParser
import utils.Utils

class ProfileAboutFragment : Fragment(R.layout.fragment_profile_about) {

    val profileViewModel by sharedViewModel<ProfileViewModel>()

    val binding by FragmentViewBindingDelegate(FragmentProfileAboutBinding::bind)

    /**
     * Built once, on first use; the segment adapter factory is needed for the JSON round trip in
     * handleAboutHtml.
     */
    val gson: Gson by lazy {
        val segmentTypeAdapterFactory = SegmentTypeAdapterFactory()
        GsonBuilder().registerTypeAdapterFactory(segmentTypeAdapterFactory).create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    fun bindViewModel() {
        profileViewModel.profile.observe(viewLifecycleOwner) {
            // A null value, or a null unwrapped profile, leaves the views as they were.
            val profile = it?.get() ?: return@observe

            val isAboutExist = handleAboutHtml(profile)
            val isContactExist = handleContactWriterSection(profile)

            binding.line.isVisible = isAboutExist
            // The empty state appears only when neither the about section nor any contact button
            // has content.
            binding.groupNoData.isVisible = isAboutExist.not() && isContactExist.not()
        }

    }

    fun handleContactWriterSection(profile: UserProfileModel): Boolean {
        // Each button is shown only for a non-null, non-empty id; the listener is attached either
        // way, but a hidden button cannot be tapped.
        binding.buttonContactFacebook.isVisible = profile.facebookId.isNullOrEmpty().not()
        binding.buttonContactFacebook.setOnClickListener {
            Util.openFacebookProfile(requireContext(), profile.facebookId)
        }

        binding.buttonContactLine.isVisible = profile.lineId.isNullOrEmpty().not()
        binding.buttonContactLine.setOnClickListener {
            Util.openLineToAddFriend(requireContext(), profile.lineId)
        }

        binding.buttonContactTwitter.isVisible = profile.twitterId.isNullOrEmpty().not()
        binding.buttonContactTwitter.setOnClickListener {
            Util.openTwitterProfile(requireContext(), profile.twitterId)
        }

        binding.buttonContactInstagram.isVisible = profile.instagramId.isNullOrEmpty().not()
        binding.buttonContactInstagram.setOnClickListener {
            Util.openInstagramProfile(requireContext(), profile.instagramId)
        }

        binding.buttonContactEmail.isVisible = profile.emailContact.isNullOrEmpty().not()
        binding.buttonContactEmail.setOnClickListener { Utils.sendMail(context, profile.emailContact) }

        if (profile.facebookId.isNullOrEmpty() &&
            profile.lineId.isNullOrEmpty() &&
            profile.twitterId.isNullOrEmpty() &&
            profile.instagramId.isNullOrEmpty() &&
            profile.emailContact.isNullOrEmpty()
        ) {
            binding.textViewContactWriter.gone()
        } else {
            binding.textViewContactWriter.visible()
        }

        // True exactly when at least one of the five contact fields is non-empty, since the
        // header's visibility was just set from that test.
        return binding.textViewContactWriter.isVisible
    }

    fun handleAboutHtml(profile: UserProfileModel): Boolean {
        val aboutHtml =
            if (profile.aboutSegment != null) {
                // Serializes the segment data and parses it back as ListSegmentInfo, which
                // converts it into the type the parser takes; a null parse falls back to an empty
                // ListSegmentInfo.
                val jsonString = gson.toJson(profile.aboutSegment)
                HtmlParser(
                    gson.fromJson(jsonString, ListSegmentInfo::class.java) ?: ListSegmentInfo(),
                    HashMap(),
                    null
                ).also { parser ->
                    parser.htmlTemplateFileFromAsset = "obhtml_template_introduction_novel.html"
                    parser.setUseBackgroundThemeColor(true, NightModeUtils.isNightMode)
                }.buildToHtml(requireContext())
            } else {
                // Without segments, the plain about text is rendered, or an empty string when it
                // is null.
                HtmlRenderer.render(profile.about ?: "")
            }

        // Matches the WebView background to the window colour for the current night mode, so the
        // page area blends with the screen.
        binding.webView.setBackgroundColor(
            if (NightModeUtils.isNightMode) {
                Color.parseColor(
                    requireContext().getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
                )
            } else {
                Color.parseColor(
                    requireContext().getColorCode(com.melnevex.shared.models.R.color.colorWindowBackgroundLight)
                )
            }
        )

        // Swallow long presses so no text selection or context menu appears
        binding.webView.apply {
            setOnLongClickListener { return@setOnLongClickListener true }
            isLongClickable = false
            isHapticFeedbackEnabled = false
        }
        // This is a static setting, so it turns off remote debugging for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)

        binding.webView.webViewClient = object : WebViewClient() {
            // Used below API 24; returning true keeps the WebView on the about page and hands the
            // link to UrlUtils.checkUrl instead.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                UrlUtils.checkUrl(requireContext(), url)
                return true
            }

            // The API 24+ variant, where the framework passes a WebResourceRequest rather than a
            // URL string.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                UrlUtils.checkUrl(requireContext(), request?.url.toString())
                return true
            }
        }
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        val webView = binding.webView
        // The finished HTML arrives through a callback. The view was read into a local first, so
        // the lambda loads into that instance, and the localhost base URL gives relative links in
        // the markup something to resolve against.
        UrlUtils.getDisplayableHtml(requireContext(), aboutHtml) {
            webView.loadDataWithBaseURL(
                "http://localhost/",
                it,
                "text/html",
                "utf-8",
                null
            )
        }

        binding.webView.isVisible = true

        // Decided from the raw fields, not from the rendered HTML, so the result does not depend
        // on what the parser or renderer produced.
        return !profile.about.isNullOrEmpty() || !profile.aboutSegment.isNullOrEmpty()
    }

    companion object {
        /**
         * Arguments stay empty because the profile comes from the shared view model.
         */
        fun newInstance() = ProfileAboutFragment().apply { arguments = Bundle() }
    }
}
