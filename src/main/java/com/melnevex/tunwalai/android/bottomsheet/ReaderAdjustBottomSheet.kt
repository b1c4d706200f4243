/*
 * Builds the reader settings bottom sheet for novel, chat and comic content, and shows the stored
 * theme, font, spacing, brightness, speed and reading mode. newInstance sets public fields
 * directly. onViewCreated forces the sheet open, then initView runs setContentType, which shows
 * the novel or chat section. Next, initValue reads the stored settings into the controls and wires
 * their handlers. Each handler saves its choice through SharePrefNovelUtils, SharePrefChatUtils,
 * UserPref or SharePrefUtils, then tells the host through ReaderAdjustListener. Orientation and
 * reading-mode changes dismiss the sheet, while theme, font and spacing changes keep it open and
 * refresh their own selection marks.
 */
package com.melnevex.tunwalai.android.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevex.lib.chatnovel.delegatedata.SoundChatDelegate
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.base.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.databinding.BottomSheetReaderAdjustBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.SlidingPageLayout
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import model.NovelMode
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Settings sheet whose values arrive through public fields and whose results leave through
 * ReaderAdjustListener, the shared NovelReaderViewModel and EventBus; setListener must be called
 * before showing it, or every callback is dropped.
 */
class ReaderAdjustBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Creates a sheet without a horizontal direction, so mHorizontalType keeps its LR default;
         * the values go into instance fields, and the attached Bundle stays empty.
         */
        fun newInstance(image: String, isOrientationMode: Boolean, orientationType: SlidingPageLayout.ORIENTATION, contentType: DisplayContent.ContentType): ReaderAdjustBottomSheet {
            val fragment = ReaderAdjustBottomSheet()
            fragment.arguments = Bundle()
            fragment.imageUrl = image
            fragment.mOrientationType = orientationType
            fragment.isOrientationMode = isOrientationMode
            fragment.contentMode = contentType
            return fragment
        }

        /**
         * Same as the shorter overload, but also sets the comic page direction used to preselect
         * the left-to-right or right-to-left option.
         */
        fun newInstance(image: String, isOrientationMode: Boolean, orientationType: SlidingPageLayout.ORIENTATION, contentType: DisplayContent.ContentType, horizontalType: SlidingPageLayout.HORIZONTAL_ORIENTATION): ReaderAdjustBottomSheet {
            val fragment = ReaderAdjustBottomSheet()
            fragment.arguments = Bundle()
            fragment.imageUrl = image
            fragment.mOrientationType = orientationType
            fragment.isOrientationMode = isOrientationMode
            fragment.contentMode = contentType
            fragment.mHorizontalType = horizontalType
            return fragment
        }

        /**
         * Font sizes ordered by slider step; a slider position is used as the index into this
         * list.
         */
        val fontSizeList: ArrayList<Int> = arrayListOf(14, 18, 24, 30, 36)
        /**
         * Maps a slider step to a text size, for example 2 -> 24; a position outside 0..4 throws
         * IndexOutOfBoundsException.
         */
        fun parseToReaderFontSize(fontPosition: Int): Int {
            return fontSizeList[fontPosition]
        }
    }

    /**
     * Assigned in onCreateView; every method that touches the views, including the public
     * setContentType, needs that to have run first.
     */
    private lateinit var binding: BottomSheetReaderAdjustBinding
    private var mListener: ReaderAdjustListener? = null
    /**
     * Loaded in initValue, so getNovelMode throws before then.
     */
    private lateinit var mNovelMode: NovelMode
     /**
      * Set by newInstance before the sheet is shown and read once in initValue, so changing these
      * afterwards has no effect on the wired controls.
      */
     var imageUrl = ""
     var mOrientationType: SlidingPageLayout.ORIENTATION = SlidingPageLayout.ORIENTATION.VERTICAL
     var isOrientationMode = true
     var contentMode: DisplayContent.ContentType = DisplayContent.ContentType.NOVEL
     var mHorizontalType: SlidingPageLayout.HORIZONTAL_ORIENTATION = SlidingPageLayout.HORIZONTAL_ORIENTATION.LR

    /**
     * Koin hands back the activity-scoped view model, so orientation values emitted here reach the
     * reader screen that shares it.
     */
    private val mViewModel: NovelReaderViewModel by sharedViewModel()


    /**
     * Adds hardware acceleration to the dialog window on top of the base dialog setup.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching, because the dialog fragment adds the root itself.
        binding = BottomSheetReaderAdjustBinding.inflate(inflater, container, false)
        return binding.root
    }

    //  force expand dialog
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet view only exists inside the dialog after layout, so expanding waits for the
        // first global layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the sheet is expanded once, not on every
                // later relayout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val dialog = dialog as BottomSheetDialog
                // Returns quietly if the dialog has no standard bottom-sheet container, leaving
                // the default peek height.
                val bottomSheet = dialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        // initView must run before initValue, because setContentType sets contentMode, which
        // initValue branches on.
        initView()
        initValue()
    }

    /**
     * Shows the section and theme row for the content type passed at creation.
     */
    private fun initView() {
        setContentType(contentMode)
    }

    /**
     * Puts stored preferences into every control and attaches their handlers; the comic branch
     * only handles orientation options, and the later theme, font and speed wiring runs for all
     * types, even where those views are hidden.
     */
    private fun initValue() {
        when(contentMode){
            // Comics hide the text theme labels, the image theme and the novel format row, and use
            // the separate comic format row instead.
            DisplayContent.ContentType.COMIC -> {
                binding.textviewNormal.gone()
                binding.textviewGray.gone()
                binding.textviewImage.gone()
                binding.textviewNight.gone()
                binding.textviewSepia.gone()
                binding.themeImage.gone()
                binding.layoutReadingFormat.gone()
                // When the sheet is in orientation mode the format row is hidden, so the
                // orientation options are only reachable otherwise.
                binding.layoutComicReadingFormat.visibility = when {
                    isOrientationMode -> View.GONE
                    else -> View.VISIBLE
                }

                // Direction choices are preselected only for horizontal reading; in vertical mode
                // both stay unselected.
                if(mOrientationType == SlidingPageLayout.ORIENTATION.HORIZONTAL){
                    binding.apply {
                        lnHorizontalComicLeftRight.isSelected = mHorizontalType == SlidingPageLayout.HORIZONTAL_ORIENTATION.LR
                        lnHorizontalComicRightLeft.isSelected = mHorizontalType == SlidingPageLayout.HORIZONTAL_ORIENTATION.RL
                    }
                }

                binding.lnVerticalComic.isSelected = mOrientationType == SlidingPageLayout.ORIENTATION.VERTICAL

                // Each comic option flips its own selection, clears the others, emits the
                // orientation to the view model, notifies the host and closes the sheet; vertical
                // passes no direction, so the listener receives null.
                binding.lnVerticalComic.setOnClickListener { selectedView ->
                    selectedView.isSelected = !selectedView.isSelected
                    binding.apply {
                        lnHorizontalComicLeftRight.isSelected = false
                        lnHorizontalComicRightLeft.isSelected = false
                        mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.VERTICAL)
                   }
                    mListener?.onChangeOrientation()
                    dismiss()
                }

                // Left-to-right and right-to-left both emit HORIZONTAL to the view model and
                // differ only in the direction handed to the listener.
                binding.lnHorizontalComicLeftRight.setOnClickListener { selectedView ->
                    selectedView.isSelected = !selectedView.isSelected
                    binding.apply {
                        lnVerticalComic.isSelected = false
                        mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    }
                    mListener?.onChangeOrientation(SlidingPageLayout.HORIZONTAL_ORIENTATION.LR)
                    dismiss()
                }

                // Same flow as the left-to-right option, with RL as the direction.
                binding.lnHorizontalComicRightLeft.setOnClickListener { selectedView ->

                    selectedView.isSelected = !selectedView.isSelected
                    binding.apply {
                        lnVerticalComic.isSelected = false
                        mViewModel.orientationMode.onNext(SlidingPageLayout.ORIENTATION.HORIZONTAL)
                    }
                    mListener?.onChangeOrientation(SlidingPageLayout.HORIZONTAL_ORIENTATION.RL)
                    dismiss()
                }
            }

            else -> {
                // Novel and chat content show the image theme and the text format row instead of
                // the comic one.
                binding.themeImage.visible()
                binding.layoutComicReadingFormat.gone()
                binding.layoutReadingFormat.visibility = when {
                    isOrientationMode -> View.GONE
                    else -> View.VISIBLE
                }
                // Exactly one of the two format buttons starts selected, matching the orientation
                // passed in.
                binding.lnHorizontal.isSelected = mOrientationType == SlidingPageLayout.ORIENTATION.HORIZONTAL
                binding.lnVertical.isSelected = mOrientationType == SlidingPageLayout.ORIENTATION.VERTICAL

                // Unlike the comic options, the novel toggles do not emit to the view model, and
                // onChangeOrientation gets no argument, leaving the host to work out the new
                // orientation.
                binding.lnVertical.setOnClickListener { selectedView ->
                    selectedView.isSelected = !selectedView.isSelected
                    binding.apply {
                        lnHorizontal.isSelected = false
                    }
                    mListener?.onChangeOrientation()
                    dismiss()
                }

                binding.lnHorizontal.setOnClickListener { selectedView ->
                    selectedView.isSelected = !selectedView.isSelected
                    binding.apply {
                        lnVertical.isSelected = false
                    }
                    mListener?.onChangeOrientation()
                    dismiss()
                }
            }
        }


        // Brightness
        val systemBrightness = Settings.System.getInt(context?.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 0)
        // Converts the system 0..255 brightness to a 0..100 slider with integer division first,
        // for example 128 -> 12800 / 255 = 50 -> 50f; a missing setting reads as 0.
        binding.seekbarBrightness.value = 100.times(systemBrightness).div(255).toFloat()
        // From Android M on, changing system brightness needs WRITE_SETTINGS, so the slider is
        // drawn gray while that permission is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(Contextor.getInstance().context)) {
                binding.seekbarBrightness.trackInactiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray300))
                binding.seekbarBrightness.trackActiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray300))
                binding.seekbarBrightness.thumbTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray300))
            } else {
                binding.seekbarBrightness.trackInactiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
                binding.seekbarBrightness.trackActiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
                binding.seekbarBrightness.thumbTintList = ColorStateList.valueOf(resources.getColor(R.color.colorWhite))
            }
            // On ACTION_DOWN without write permission the touch is consumed so the thumb does not
            // move, and the host is asked to open the system settings page; otherwise false lets
            // the slider handle the touch normally.
            binding.seekbarBrightness.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Checked again on every press because the user may grant the permission while
                    // the sheet is open.
                    var canWriteToSetting = Settings.System.canWrite(Contextor.getInstance().context)
                    if (!canWriteToSetting) {
                        mListener?.onSystemSetting()
                    }
                    return@setOnTouchListener !canWriteToSetting
                }
                return@setOnTouchListener false
            }
        } else {
            binding.seekbarBrightness.trackInactiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorGray500))
            binding.seekbarBrightness.trackActiveTintList = ColorStateList.valueOf(resources.getColor(R.color.colorTunwalai700))
            binding.seekbarBrightness.thumbTintList = ColorStateList.valueOf(resources.getColor(R.color.colorWhite))
        }
        // Maps the 0..100 slider back to 0..255 and truncates, for example 50f -> 127.5 -> 127,
        // before passing it to the host.
        binding.seekbarBrightness.addOnChangeListener { _, value, _ ->
            mListener?.onBrightnessChange(255.times(value).div(100).toInt())
        }

        // font-size
        when (SharePrefNovelUtils.getReaderTextSize(requireContext())) {
            // Reverses fontSizeList by hand; any stored size not listed, such as 20, lands on the
            // last step, and moving the slider then saves 36 or another listed size.
            14 -> binding.seekbarFontSize.value = 0f
            18 -> binding.seekbarFontSize.value = 1f
            24 -> binding.seekbarFontSize.value = 2f
            30 -> binding.seekbarFontSize.value = 3f
            else -> binding.seekbarFontSize.value = 4f
        }
        // Every slider change saves the new size at once and notifies the host; the sheet itself
        // stays open.
        binding.seekbarFontSize.addOnChangeListener { _, value, _ ->
            SharePrefNovelUtils.setReaderTextSize(requireContext(), parseToReaderFontSize(value.toInt()))
            mListener?.onDismissWithFontChanged()
        }
        
        // Both background tiles load the same imageUrl, center-cropped with rounded corners of
        // radius 4 and margin 0.
        val cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
        
        // This tile belongs to the novel and comic theme row.
        Glide.with(requireContext())
                .load(imageUrl)
                .apply(bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(4, 0,cornerType))))
                .into(binding.imageViewBackground)
        
        // This tile belongs to the chat theme row, so whichever row is visible shows the cover
        // image.
        Glide.with(requireContext())
                .load(imageUrl).apply(
                        bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(4, 0,cornerType)))
                ).into(binding.imageViewBackgroundChat)
        
        
        // Each theme tap writes two stores, the novel reader mode and the chat reader config, so
        // both readers stay on the same theme; the image theme is mode 4 and pairs with
        // Theme.DEFAULT.
        binding.themeImage.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 4)
            setActiveTheme(requireContext(), binding)
            // The config is read, changed in place and saved back, leaving its other fields, such
            // as autoScrollDuration, as they were stored.
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DEFAULT.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }
        
        // Mode 0 pairs with LIGHT; setActiveTheme also treats any unknown mode as this one.
        binding.themeNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 0)
            setActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.LIGHT.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }
        
        binding.themeSepia.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 2)
            setActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.SEPIA.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }
        
        binding.themeNight.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 1)
            setActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DARK.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }
        
        binding.themeGray.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 3)
            setActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.GRAY.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }
        // The chat row stores the same mode numbers and themes as the novel row and differs only
        // in refreshing the chat check marks.
        binding.themeImageChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 4)
            setChatActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DEFAULT.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }

        binding.themeNormalChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 0)
            setChatActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.LIGHT.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }

        binding.themeSepiaChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 2)
            setChatActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.SEPIA.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }

        binding.themeNightChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 1)
            setChatActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.DARK.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }

        binding.themeGrayChat.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(requireContext(), 3)
            setChatActiveTheme(requireContext(), binding)
            SharePrefChatUtils.getReaderConfig(requireContext()).apply {
                theme = Theme.GRAY.code
                SharePrefChatUtils.saveReaderConfig(requireContext(), this)
            }
            mListener?.onDismissWithModeChanged()
        }
        
        // Marks the stored spacing before any tap, so the current choice shows when the sheet
        // opens.
        setActiveLineHeight(requireContext(), binding)
        // Spacing values are 1 close, 2 normal, 3 far; each tap saves the value, moves the
        // selection mark and notifies the host.
        binding.imageViewGapClose.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(requireContext(), 1)
            setActiveLineHeight(requireContext(), binding)
            mListener?.onLineHeightChange()
        }
        
        binding.imageViewGapNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(requireContext(), 2)
            setActiveLineHeight(requireContext(), binding)
            mListener?.onLineHeightChange()
        }
        
        binding.imageViewGapFar.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(requireContext(), 3)
            setActiveLineHeight(requireContext(), binding)
            mListener?.onLineHeightChange()
        }

        // Marks the stored font family before any tap.
        setActiveFontFamily(requireContext(), binding)

        // Each font tap saves a key, then setActiveFontFamily reads the stored family back and
        // highlights by its file path, so the mark shows what was actually stored.
        binding.fontStandard.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-ss")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-nn")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontHandWriting.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-hh")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontLazy.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-laa")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        binding.fontRecommend.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(requireContext(), "font-rec")
            setActiveFontFamily(requireContext(), binding)
            mListener?.onFontFamilyChange()
        }

        // Turning sound on or off saves the flag and also posts a SoundChatDelegate on the default
        // EventBus, so subscribers outside this sheet see the change at once.
        binding.checkboxEnableSound.isChecked = SharePrefUtils.isEnableChatBobSound(context)
        binding.checkboxEnableSound.setOnCheckedChangeListener { _, isChecked ->
            var soundDelegate = SoundChatDelegate()
            soundDelegate.isEnable = isChecked
            SharePrefUtils.setEnableChatBobSound(context, soundDelegate.isEnable)
            EventBus.getDefault().post(soundDelegate)
        }

        // Kept as one object for the whole sheet; the speed handler changes and saves this same
        // instance on every move.
        val readerConfig = SharePrefChatUtils.getReaderConfig(requireContext())

        // Speed steps map to scroll durations, and shorter means faster: 0 -> 2500, 1 -> 1800, 2
        // -> 1300, 3 -> 900; any unlisted stored duration shows as step 1.
        when(readerConfig.autoScrollDuration){
            2500L -> {
                binding.seekbarReadingSpeed.value = 0.0f
            }
            1300L -> {
                binding.seekbarReadingSpeed.value = 2.0f
            }
            900L -> {
                binding.seekbarReadingSpeed.value = 3.0f
            }
            else -> {
                binding.seekbarReadingSpeed.value = 1.0f
            }
        }

        // Reverse of the mapping above; step 1 and any unexpected value save 1800, so an unlisted
        // stored duration is replaced on the first move.
        binding.seekbarReadingSpeed.addOnChangeListener { _, value, _ ->
           readerConfig.autoScrollDuration = when (value) {
               0.0f -> {
                   2500
               }
               2.0f -> {
                   1300
               }
               3.0f -> {
                   900
               }
               else -> {
                   1800
               }
           }

            // Saved before the host is told, so onSpeedChange can read the new duration from
            // preferences.
            SharePrefChatUtils.saveReaderConfig(requireContext(), readerConfig)

            mListener?.onSpeedChange()
        }

        // The mode is stored per user id, with an empty id when no user is signed in.
        mNovelMode = UserPref.getNovelMode(requireContext(), UserStorage.getMelnevexId() ?: "")
        // Any mode other than NOVEL_TAP selects the plain novel button.
        when (getNovelMode()) {
            NovelMode.NOVEL_TAP -> {
                binding.buttonNovelTap.isSelected = true
                binding.buttonNovel.isSelected = false
            }
            else -> {
                binding.buttonNovelTap.isSelected = false
                binding.buttonNovel.isSelected = true
            }
        }
        // Tapping the current mode only refreshes the buttons; a real change saves it, notifies
        // the host and closes the sheet.
        binding.buttonNovel.setOnClickListener {
            binding.buttonNovel.isSelected = true
            binding.buttonNovelTap.isSelected = false
            // Comparing first avoids saving again and dismissing when the chosen mode is already
            // active.
            if (mNovelMode != NovelMode.NOVEL) {
                mNovelMode = NovelMode.NOVEL
                UserPref.setNovelMode(requireContext(), UserStorage.getMelnevexId()
                        ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                dismiss()
            }
        }
        binding.buttonNovelTap.setOnClickListener {
            binding.buttonNovel.isSelected = false
            binding.buttonNovelTap.isSelected = true
            if (mNovelMode != NovelMode.NOVEL_TAP) {
                mNovelMode = NovelMode.NOVEL_TAP
                UserPref.setNovelMode(requireContext(), UserStorage.getMelnevexId()
                        ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                dismiss()
            }
        }
    }

    /**
     * Clears every novel-row check mark, then shows the one for the stored mode: 1 night, 2 sepia,
     * 3 gray, 4 image, and anything else normal.
     */
    private fun setActiveTheme(context: Context, binding: BottomSheetReaderAdjustBinding) {
        // Color Mode
        binding.checkImage.visibility = View.GONE
        binding.checkNormal.visibility = View.GONE
        binding.checkSepia.visibility = View.GONE
        binding.checkNight.visibility = View.GONE
        binding.checkGray.visibility = View.GONE
        
        when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> binding.checkNight.visibility = View.VISIBLE
            2 -> binding.checkSepia.visibility = View.VISIBLE
            3 -> binding.checkGray.visibility = View.VISIBLE
            4 -> binding.checkImage.visibility = View.VISIBLE
            else -> binding.checkNormal.visibility = View.VISIBLE
        }
    }

    /**
     * Same mapping as setActiveTheme, applied to the chat row check marks.
     */
    private fun setChatActiveTheme(context: Context, binding: BottomSheetReaderAdjustBinding) {
        // Color Mode
        binding.checkImageChat.visibility = View.GONE
        binding.checkNormalChat.visibility = View.GONE
        binding.checkSepiaChat.visibility = View.GONE
        binding.checkNightChat.visibility = View.GONE
        binding.checkGrayChat.visibility = View.GONE

        when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> binding.checkNightChat.visibility = View.VISIBLE
            2 -> binding.checkSepiaChat.visibility = View.VISIBLE
            3 -> binding.checkGrayChat.visibility = View.VISIBLE
            4 -> binding.checkImageChat.visibility = View.VISIBLE
            else -> binding.checkNormalChat.visibility = View.VISIBLE
        }
    }
    
    /**
     * Clears all three spacing marks, then selects the stored one; any value other than 1 or 3
     * selects normal.
     */
    private fun setActiveLineHeight(context: Context, binding: BottomSheetReaderAdjustBinding) {
        clearSpacing(context, binding.imageViewGapClose)
        clearSpacing(context, binding.imageViewGapNormal)
        clearSpacing(context, binding.imageViewGapFar)
        
        when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> setSelectSpacing(context, binding.imageViewGapClose)
            3 -> setSelectSpacing(context, binding.imageViewGapFar)
            else -> setSelectSpacing(context, binding.imageViewGapNormal)
        }
    }
    
    /**
     * The context parameter is unused; only the selected state changes, and the drawable is left
     * to draw the selected look.
     */
    private fun clearSpacing(context: Context, view: ImageView) {
        view.isSelected = false
    }
    
    private fun setSelectSpacing(context: Context, view: ImageView) {
        view.isSelected = true
    }

    /**
     * Resets every font option to the plain background, then gives the stored family's option the
     * bordered background; a path not listed marks the standard option.
     */
    private fun setActiveFontFamily(context: Context, binding: BottomSheetReaderAdjustBinding) {
        binding.fontStandard.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.font_reader_reactangle_background)
        binding.fontNormal.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.font_reader_reactangle_background)
        binding.fontHandWriting.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.font_reader_reactangle_background)
        binding.fontLazy.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.font_reader_reactangle_background)
        binding.fontRecommend.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.font_reader_reactangle_background)

        // Matches on the font file path from the stored family, not on the key saved by the click
        // handlers.
        when (SharePrefNovelUtils.getReaderFontFamily(context).fontFamily) {
            "fonts/CSPraJad.otf" -> binding.fontNormal.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.reader_reactangle_them_default_border_brown)
            "fonts/TH_Mali_Grade6.ttf" -> binding.fontHandWriting.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.reader_reactangle_them_default_border_brown)
            "fonts/ThaiSansNeue-Regular.otf" -> binding.fontLazy.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.reader_reactangle_them_default_border_brown)
            "fonts/MN Paethai v3.2.ttf" -> binding.fontRecommend.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.reader_reactangle_them_default_border_brown)
            else -> binding.fontStandard.background = ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.reader_reactangle_them_default_border_brown)
        }
    }

    /**
     * Records the type and switches which settings group and theme row are visible; comics use the
     * novel theme row with both setting groups hidden, and other types change nothing.
     */
    fun setContentType(contentType: DisplayContent.ContentType){
        contentMode = contentType
        when(contentType){
            DisplayContent.ContentType.NOVEL -> {
                binding.apply {
                    groupNovelSetting.visibility = View.VISIBLE
                    groupChatSetting.visibility = View.GONE

                    hsvDefaultBg.visibility = View.VISIBLE
                    hsvChatBg.visibility = View.GONE
                }

                setActiveTheme(requireContext(), binding)

            }
            DisplayContent.ContentType.CHAT -> {

                binding.apply {
                    groupNovelSetting.visibility = View.GONE
                    groupChatSetting.visibility = View.VISIBLE

                    hsvDefaultBg.visibility = View.GONE
                    hsvChatBg.visibility = View.VISIBLE
                }

                setChatActiveTheme(requireContext(), binding)
            }

            // Comics reuse the novel theme row and its check marks, though initValue later hides
            // its labels and the image option.
            DisplayContent.ContentType.COMIC -> {
                binding.apply {
                    groupNovelSetting.visibility = View.GONE
                    groupChatSetting.visibility = View.GONE

                    hsvDefaultBg.visibility = View.VISIBLE
                    hsvChatBg.visibility = View.GONE
                }

                setActiveTheme(requireContext(), binding)
            }
            else -> {}
        }
    }

    /**
     * Valid only after initValue has loaded the stored mode.
     */
    fun getNovelMode(): NovelMode {
        return mNovelMode
    }

    /**
     * Replaces any earlier listener; handlers read the field when they fire, so a listener set
     * after wiring still receives events.
     */
    fun setListener(listener: ReaderAdjustListener) {
        this.mListener = listener
    }

    /**
     * Supplies the app bottom sheet style to the dialog that onCreateDialog builds.
     */
    override fun getTheme(): Int = com.melnevex.tunwalai.android.dev.ezy.R.style.BottomSheetDialogTheme

    /**
     * Callbacks from the sheet to the host; apart from the brightness value, the reading mode and
     * the orientation argument, hosts are expected to read the new settings from the stores
     * written here.
     */
    interface ReaderAdjustListener {
        fun onSpeedChange()
        fun onBrightnessChange(brightness: Int)
        fun onDismissWithModeChanged()
        fun onDismissWithFontChanged()
        fun onNovelModeChange(mode: NovelMode)
        fun onSystemSetting()
        fun onLineHeightChange()
        fun onFontFamilyChange()
        /**
         * Null means the vertical comic option or either novel format toggle fired, and LR or RL
         * means a horizontal comic direction was chosen.
         */
        fun onChangeOrientation(orientation: SlidingPageLayout.HORIZONTAL_ORIENTATION ?= null)
    }
}
