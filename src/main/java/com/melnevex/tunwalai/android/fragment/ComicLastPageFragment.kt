/*
 * Renders the last page of a comic chapter: a writer note with follow and profile actions, a link
 * to remove ads, and a native ad slot, all tinted to the reader's theme. newInstance stores the
 * chapter model and the writer note in the arguments, which the fragment reads lazily. The story,
 * theme and orientation come from the NovelReaderViewModel it shares with its activity, while
 * ComicViewModel is its own and is keyed by story and chapter ids. onViewCreated runs initView,
 * which wires the clicks and observers and then calls initEvent to hook the ad callbacks. On each
 * resume, onResume decides again whether to request the ad.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.service.ObAdGroupUnitInfo
import com.melnevex.library.ads.service.ObAdsGroupInfo
import com.melnevex.library.ads.service.ObAdsInfo
import com.melnevex.library.ads.view.ObAdListener
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.base.State
import com.melnevex.tunwalai.android.databinding.FragmentComicLastPageBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.ComicViewModel
import com.melnevex.tunwalai.android.interface_class.ReaderComicToolbarToggleInterface
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import com.melnevex.shared.models.R as SharedR

class ComicLastPageFragment : Fragment() {
    private val writerNote: String? by lazy { arguments?.getString(KEY_WRITER_NOTE) }
    /**
     * Stays null until initView copies it from the shared view model, and both the writer link and
     * mComicViewModel's id parameter read it.
     */
    var mStoryDetailModel: StoryDetailModel? = null
    private val mCurrentChapterModel: ChapterModel? by lazy {
        arguments?.getSerializable(KEY_CHAPTER_MODEL) as? ChapterModel
    }
    private lateinit var binding: FragmentComicLastPageBinding
    /**
     * Filled from the user's isDisableAds flag, not isVipMode, and stays false when there is no
     * user info; onResume skips the ad request while it is true.
     */
    var isVip: Boolean = false

    val mViewModel: NovelReaderViewModel by activityViewModels()

    /**
     * The parameters are read when the view model is first accessed, in initEvent. That happens
     * after initView assigns mStoryDetailModel, so touching it any earlier would pass a null story
     * id.
     */
    private val mComicViewModel: ComicViewModel<ChapterDetailModel> by viewModel {
        parametersOf(
            mStoryDetailModel?.id,
            mCurrentChapterModel?.id
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentComicLastPageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Collection runs only while the view is at least STARTED and stops when the view is
        // destroyed, so later theme changes repaint the page.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.themeStateFlow.collect {
                    setViewBackgroundColor(it, view)
                }
            }
        }
        // Paints the current theme at once, because the collector above does not run until the
        // fragment reaches STARTED.
        setViewBackgroundColor(mViewModel.themeStateFlow.value, view)
    }

    /**
     * Maps theme 1 to dark, 2 to sepia and 3 to gray, and any other value to white; for example, 0
     * gives white. requireContext throws if the fragment is detached.
     */
    fun setViewBackgroundColor(it: Int, view: View) {
        view.setBackgroundColor(
            when (it) {
                1 -> ContextCompat.getColor(
                    requireContext(),
                    SharedR.color.colorWindowBackgroundDark
                )

                2 -> ContextCompat.getColor(
                    requireContext(),
                    R.color.reader_bg_mode_sepia
                )

                3 -> ContextCompat.getColor(requireContext(), R.color.reader_bg_mode_gray)
                else -> Color.WHITE
            }
        )
    }

    fun initView() {
        binding.layoutGiveStar.textViewVip.text =
            getString(R.string.text_coin_purchase_vip)
        // Hidden for users in VIP mode; with no user info, the layout's own visibility stays.
        AppConfig.getInstance().userInfoModel?.let {
            binding.layoutGiveStar.textViewVip.visibility =
                if (it.isVipMode) View.GONE else View.VISIBLE
        }

        binding.layoutGiveStar.textViewVip.setOnClickListener {
            // When offline, shows the cannot-connect dialog instead of opening the close-ads
            // screen.
            if (!InternetConnectionUtil.isCurrentInternetAvailable(activity)) {
                activity?.let { it1 -> AlertDialogExtension.cannotConnectServer(it1) }
            } else {
                ActivityNavigate.getInstance().onOpenCloseAdsActivity(childFragmentManager)
            }
        }

        AppConfig.getInstance().userInfoModel?.let {
            isVip = it.isDisableAds
        }

        mStoryDetailModel = mViewModel.storyDetailModel.value
        // In horizontal paging, the page is stretched to the full screen width so it fills one
        // slide, and a tap toggles the toolbar if the activity implements the interface.
        if (mViewModel.orientationMode.value == SlidingPageLayout.ORIENTATION.HORIZONTAL) {
            binding.layoutLastPage.let {
                // Copying the existing params keeps their other fields, so only the width changes.
                val layoutParams = LinearLayout.LayoutParams(it.getLayoutParams())
                layoutParams.width = Resources.getSystem().getDisplayMetrics().widthPixels
                it.setLayoutParams(layoutParams)
                it.setOnClickListener {
                    (activity as? ReaderComicToolbarToggleInterface)
                        ?.toggleToolbar(null, true)
                }
            }
        }

        mViewModel.writerProfile.observe(viewLifecycleOwner) {
            binding.writerNoteView.setWriterProfile(it)
        }

        binding.writerNoteView.setOnFollowClickListener { isFollow -> mViewModel.followWriter(isFollow) }
        binding.writerNoteView.setOnWriterClickListener {
            if (InternetConnectionUtil.isCurrentInternetAvailable(
                    requireActivity()
                )
            ) {
                // Uses the story writer's numeric id, falling back to an empty id when the story
                // or writer is missing.
                ActivityNavigate.getInstance().onOpenWriterActivity(
                    requireActivity(),
                    mStoryDetailModel?.writer?.melnevexNumericId ?: ""
                )
            } else {
                AlertDialogExtension.cannotConnectServer(requireActivity())
            }
        }
        // The note comes from newInstance's arguments; without one the writer note stays hidden.
        binding.writerNoteView.setWriterNote(writerNote)

        // Text color follows the saved reader mode once at setup, so it does not track later
        // themeStateFlow changes.
        setWriterNoteTheme(SharePrefNovelUtils.getReaderMode(requireContext()))

        binding.imvAdPreview.setOnClickListener {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(childFragmentManager)
        }
        initEvent()
    }

    fun initEvent() {
        mComicViewModel.state.observe(viewLifecycleOwner) {
            // A failed chapter state hides the whole ad container.
            if (it is State.Error) {
                binding.clNativeAd.gone()
            }
        }
        binding.obMrecView.listener = object : ObAdListener {
            override fun currentAds(it: ObAdsInfo?) {

            }

            override fun onAdsDisplay(
                groupInfo: ObAdsGroupInfo,
                selectAdUnit: ObAdGroupUnitInfo
            ) {
                // invisible rather than gone, so the preview's space is kept once a real ad shows.
                binding.imvAdPreview.invisible()
            }

            override fun noAdsAvaliable() {
            }

            override fun onClickPlaceHolder() {

            }

            override fun onAdsClick() {

            }
        }
    }

    /**
     * Modes 0 and 2 give black text, while 1, 3 and 4 give white; for example, mode 4 gives white
     * and an unknown mode such as 7 gives black.
     */
    private fun setWriterNoteTheme(mode: Int) {
        val color = when (mode) {
            0, 2 -> ContextCompat.getColor(requireActivity(), SharedR.color.colorTextBlack)
            1, 3, 4 -> ContextCompat.getColor(requireActivity(), SharedR.color.colorTextWhite)
            else -> ContextCompat.getColor(
                requireActivity(),
                SharedR.color.colorTextBlack
            )
        }
        binding.writerNoteView.setTextColor(color)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The preview image acts as a placeholder whenever the ad view reports isCallLoad false,
        // until onAdsDisplay hides it.
        if (!binding.obMrecView.isCallLoad) {
            binding.imvAdPreview.visible()
        }
        // A null chapter or a null isCoin counts as free, so with isVip false the ad logic runs.
        // When this check fails, the container's visibility is left as it was.
        if (mCurrentChapterModel?.isCoin != true && !isVip) {
            // When enabled, the container is shown and a new request with the configured group id
            // starts on every resume.
            if (PositionAdsCheckInfo.isEnableObAdsBottomNovelPosition(requireContext())) {
                binding.clNativeAd.visible()
                binding.obMrecView.obAdGroupId = PositionAdsCheckInfo.getObAdsBottomNovelId(requireContext())
                binding.obMrecView.startRequestAds()
            } else {
                binding.clNativeAd.gone()
            }
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and the lazy readers at the top of the class.
         */
        private const val KEY_CHAPTER_MODEL = "key_current_chapter_info"
        private const val KEY_WRITER_NOTE = "key_writer_note"

        /**
         * Either model may be null. The chapter model and the chapter's writer note go in the
         * arguments, so a recreated fragment keeps them.
         */
        fun newInstance(
            chapterModel: ChapterModel?,
            chapterDetl: ChapterDetailModel?,
        ): ComicLastPageFragment {
            val args = Bundle()
            args.putSerializable(KEY_CHAPTER_MODEL, chapterModel)
            args.putString(KEY_WRITER_NOTE, chapterDetl?.writerNote)
            val sampleLastPageFragment = ComicLastPageFragment()
            sampleLastPageFragment.arguments = args
            return sampleLastPageFragment
        }
    }
}
