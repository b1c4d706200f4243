/*
 * Builds the reader settings pop-up and keeps its controls in step with stored preferences. The
 * constructor inflates the layout, wraps it in a PopupWindow, and reads each setting to preset its
 * control. These settings are brightness, font size, theme, line height, font family, chat sound,
 * auto-scroll speed and novel mode. Each control writes its change back to the matching preference
 * store, redraws its own highlight through the setActive helpers, and reports the change to a
 * single listener. Callers set the listener with setListener, open the window with showAsDropDown
 * and close it with dismiss, and can switch between novel and chat setting groups with
 * setContentType.
 */
package com.melnevex.tunwalai.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.delegatedata.SoundChatDelegate
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.utils.SharePrefUtils
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.ViewReaderActionV2Binding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import model.NovelMode
import org.greenrobot.eventbus.EventBus

/**
 * Owns one inflated view binding and one PopupWindow. Every handler is wired once in init and
 * reaches the host only through mListener, so callbacks fire only after setListener has been
 * called.
 */
@SuppressLint("ClickableViewAccessibility")
class ReaderActionPopUpWindow(context: Context, imageUrl: String) {
    /**
     * Inflated with no parent view; the PopupWindow created in init becomes its container.
     */
    private val popupBinding: ViewReaderActionV2Binding =
        ViewReaderActionV2Binding.inflate(context.inflater, null, false)
    /**
     * Declared nullable but assigned once in init, so the null checks below never take their null
     * branch.
     */
    private val mPopupWindow: PopupWindow?
    private var mNovelMode: NovelMode
    private var mListener: ReaderActionPopUpWindowListener? = null

    companion object {
        /**
         * Index is the font-size slider position and value is the stored text size: position 0
         * gives 14 and position 4 gives 36.
         */
        private val fontSizeList = arrayListOf(14, 18, 24, 30, 36)
        /**
         * Maps a slider position to a text size by list lookup; a position outside 0..4 throws
         * IndexOutOfBoundsException.
         */
        fun parseToReaderFontSize(fontPosition: Int): Int {
            return fontSizeList[fontPosition]
        }

        /**
         * Same as calling the constructor.
         */
        @JvmStatic
        fun newInstance(context: Context, imageUrl: String): ReaderActionPopUpWindow =
            ReaderActionPopUpWindow(context, imageUrl)
    }

    init {
        // The final true makes the window focusable; the width matches the parent and the height
        // wraps the content.
        mPopupWindow = PopupWindow(
            popupBinding.root,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        // A transparent background drawable, set before the outside-touch flags.
        mPopupWindow.setBackgroundDrawable(ColorDrawable(0))
        mPopupWindow.isOutsideTouchable = true
        mPopupWindow.isTouchable = true
        // Consumes a touch only while outside touches are disabled, and then only when it is
        // ACTION_OUTSIDE or its y lies above or below the content view. Returning false passes
        // every other touch on to the normal handling.
        mPopupWindow.setTouchInterceptor { _, event ->
            if (!mPopupWindow.isOutsideTouchable && event.action == MotionEvent.ACTION_OUTSIDE) {
                return@setTouchInterceptor true
            } else if (!mPopupWindow.isOutsideTouchable && (event.y < mPopupWindow.contentView.top || event.y > mPopupWindow.contentView.bottom)) {
                return@setTouchInterceptor true
            }
            return@setTouchInterceptor false
        }


        // Reads the system brightness on its 0..255 scale and falls back to 0 when the setting is
        // missing.
        val systemBrightness = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, 0
        )
        // Scales brightness to the slider's 0..100 range with integer math; for example 128 * 100
        // / 255 = 50.
        popupBinding.seekbarBrightness.setValue((systemBrightness * 100 / 255).toFloat(), true)
        // From API 23 on, changing system brightness needs write-settings permission, so the
        // slider colours and touch handling depend on canWrite.
        if (Build.VERSION.SDK_INT >= 23) {
            // Without permission both slider colours turn gray so the slider looks disabled.
            if (!Settings.System.canWrite(Contextor.getInstance().context)) {
                val grayColor = ContextCompat.getColor(context, R.color.colorGray300)
                popupBinding.seekbarBrightness.setPrimaryColor(grayColor)
                popupBinding.seekbarBrightness.setSecondaryColor(grayColor)
            } else {
                popupBinding.seekbarBrightness.setPrimaryColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorTunwalai700
                    )
                )
                popupBinding.seekbarBrightness.setSecondaryColor(
                    ContextCompat.getColor(
                        context,
                        com.melnevex.tunwalai.android.dev.ezy.R.color.colorSliderSecondary
                    )
                )
            }
            // On ACTION_DOWN without permission, asks the listener to open system settings. It
            // returns true so the touch is consumed and the slider does not move; with permission
            // the touch goes through.
            popupBinding.seekbarBrightness.setOnTouchListener { _, event ->
                if ((event.action == MotionEvent.ACTION_DOWN)) {
                    val canWrite = Settings.System.canWrite(Contextor.getInstance().context)
                    if (!canWrite) {
                        mListener?.onSystemSetting()
                    }
                    if (!canWrite) {
                        return@setOnTouchListener true
                    }
                }
                return@setOnTouchListener false
            }
        } else {
            // Below API 23 no permission check is made, so the slider always gets the active
            // colours.
            popupBinding.seekbarBrightness.setPrimaryColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorTunwalai700
                )
            )
            popupBinding.seekbarBrightness.setSecondaryColor(
                ContextCompat.getColor(
                    context,
                    com.melnevex.tunwalai.android.dev.ezy.R.color.colorSliderSecondary
                )
            )
        }

        // Converts the slider's 0..100 value back to 0..255 before reporting it; for example 50 *
        // 255 / 100 = 127.
        popupBinding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, newValue ->
            val brightness = newValue * 255 / 100
            mListener?.onBrightnessChange(brightness)
        }

        // Inverts parseToReaderFontSize to place the slider. Any stored size not in the first four
        // entries, including 36 or an unexpected value, puts it at position 4.
        val fontSize = SharePrefNovelUtils.getReaderTextSize(context)
        when (fontSize) {
            14 -> popupBinding.seekbarFontSize.setValue(0f, true)
            18 -> popupBinding.seekbarFontSize.setValue(1f, true)
            24 -> popupBinding.seekbarFontSize.setValue(2f, true)
            30 -> popupBinding.seekbarFontSize.setValue(3f, true)
            else -> popupBinding.seekbarFontSize.setValue(4f, true)
        }
        // Gives a text label for each slider position; positions 0..3 have their own labels and
        // any other value gets the last one.
        popupBinding.seekbarFontSize.setValueDescriptionProvider { value ->
            when (value) {
                0-> "เล็กมาก"
                1-> "เล็ก"
                2-> "ปานกลาง"
                3-> "ใหญ่"
                else -> "ใหญ่มาก"
            }
        }
        // Stores the chosen size at once, so the reader picks up the new size after the listener
        // is told of the change.
        popupBinding.seekbarFontSize.setOnPositionChangeListener { _, _, _, _, _, newValue ->
            val fontSizeFix = parseToReaderFontSize(newValue)
            SharePrefNovelUtils.setReaderTextSize(context, fontSizeFix)
            mListener?.onDismissWithFontChanged()
        }

        // Marks the stored theme before any click handler can change it.
        setActiveTheme(context)
        // Loads the image URL as a circle-cropped picture into the image-theme option.
        Glide.with(context)
            .load(imageUrl)
            .apply(RequestOptions().circleCrop())
            .into(popupBinding.imageViewBackgound)
        // Each theme button writes a reader mode number and the matching Theme code to the chat
        // reader config, keeping both stores in step. Image maps to 4, light to 0, sepia to 2,
        // dark to 1 and gray to 3. setActiveTheme then reads the mode back to move the check mark.
        popupBinding.themeImage.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 4)
            // The !! throws NullPointerException if no reader config has been stored.
            val readerConfig = SharePrefChatUtils.getReaderConfig(context)!!
            readerConfig.theme = Theme.DEFAULT.code
            SharePrefChatUtils.saveReaderConfig(context, readerConfig)
            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 0)
            val readerConfig = SharePrefChatUtils.getReaderConfig(context)!!
            readerConfig.theme = Theme.LIGHT.code
            SharePrefChatUtils.saveReaderConfig(context, readerConfig)
            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeSepia.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 2)
            val readerConfig = SharePrefChatUtils.getReaderConfig(context)!!
            readerConfig.theme = Theme.SEPIA.code
            SharePrefChatUtils.saveReaderConfig(context, readerConfig)
            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeNight.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 1)
            val readerConfig = SharePrefChatUtils.getReaderConfig(context)!!
            readerConfig.theme = Theme.DARK.code
            SharePrefChatUtils.saveReaderConfig(context, readerConfig)
            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }
        popupBinding.themeGray.setOnClickListener {
            SharePrefNovelUtils.setReaderMode(context, 3)
            val readerConfig = SharePrefChatUtils.getReaderConfig(context)!!
            readerConfig.theme = Theme.GRAY.code
            SharePrefChatUtils.saveReaderConfig(context, readerConfig)
            setActiveTheme(context)
            mListener?.onDismissWithModeChanged()
        }

        // Line height values are 1 for close, 2 for normal and 3 for far. Each button stores its
        // value, redraws the highlight and then notifies the listener.
        setActiveLineHeight(context)
        popupBinding.gapClose.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(context, 1)
            setActiveLineHeight(context)
            mListener?.onLineHeightChange()
        }
        popupBinding.gapNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(context, 2)
            setActiveLineHeight(context)
            mListener?.onLineHeightChange()
        }
        popupBinding.gapFar.setOnClickListener {
            SharePrefNovelUtils.setReaderLineHeight(context, 3)
            setActiveLineHeight(context)
            mListener?.onLineHeightChange()
        }

        // Each font button stores a key string. setActiveFontFamily then highlights a button by
        // reading the font file path that the preference returns for that key.
        setActiveFontFamily(context)
        popupBinding.fontStandard.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-ss")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontNormal.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-nn")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontHandWriting.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-hh")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontLazy.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-laa")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }
        popupBinding.fontRecommend.setOnClickListener {
            SharePrefNovelUtils.setReaderFontFamily(context, "font-rec")
            setActiveFontFamily(context)
            mListener?.onFontFamilyChange()
        }

        // Presets the checkbox before its listener is attached, so this initial value neither
        // saves nor posts an event.
        popupBinding.checkboxEnableSound.isChecked = SharePrefUtils.isEnableChatBobSound(context)
        // Saves the new sound setting inside apply, before the event is posted, so subscribers
        // that read the preference see the new value.
        popupBinding.checkboxEnableSound.setOnCheckedChangeListener { _, isEnable ->
            EventBus.getDefault().post(
                SoundChatDelegate().apply {
                    this.isEnable = isEnable
                    SharePrefUtils.setEnableChatBobSound(context, isEnable)
                }
            )
        }

        // Selects a speed segment by auto-scroll duration in milliseconds: 2500 slow, 1300 fast,
        // 900 fastest. Any other value, including 1800, selects normal.
        val readerConfig = SharePrefChatUtils.getReaderConfig(context)!!
        if (readerConfig.autoScrollDuration == 2500L) {
            popupBinding.segmentSlow.isChecked = true
        } else if (readerConfig.autoScrollDuration == 1300L) {
            popupBinding.segmentFast.isChecked = true
        } else if (readerConfig.autoScrollDuration == 900L) {
            popupBinding.segmentFastest.isChecked = true
        } else {
            popupBinding.segmentNormal.isChecked = true
        }
        // Shared by all four segments and acts only on the check event. Unchecked callbacks are
        // ignored, so each switch saves the newly checked button's duration once.
        val onSpeedChange = { compoundButton: CompoundButton, isCheck: Boolean ->
            val readerConfigTemp = SharePrefChatUtils.getReaderConfig(context)!!
            if (isCheck) {
                // Matches the button by identity. Any button other than slow, fast or fastest,
                // which here means the normal segment, gets 1800.
                when (compoundButton) {
                    popupBinding.segmentSlow -> readerConfigTemp.autoScrollDuration = 2500
                    popupBinding.segmentFast -> readerConfigTemp.autoScrollDuration = 1300
                    popupBinding.segmentFastest -> readerConfigTemp.autoScrollDuration = 900
                    else -> readerConfigTemp.autoScrollDuration = 1800
                }
                SharePrefChatUtils.saveReaderConfig(context, readerConfigTemp)
                mListener?.onSpeedChange()
            }
        }
        popupBinding.segmentSlow.setOnCheckedChangeListener { compoundButton, isCheck ->
            onSpeedChange.invoke(compoundButton, isCheck)
        }
        popupBinding.segmentNormal.setOnCheckedChangeListener { compoundButton, isCheck ->
            onSpeedChange.invoke(compoundButton, isCheck)
        }
        popupBinding.segmentFast.setOnCheckedChangeListener { compoundButton, isCheck ->
            onSpeedChange.invoke(compoundButton, isCheck)
        }
        popupBinding.segmentFastest.setOnCheckedChangeListener { compoundButton, isCheck ->
            onSpeedChange.invoke(compoundButton, isCheck)
        }

        // The novel mode is stored per user id, and an empty string is used as the key when there
        // is no id.
        mNovelMode = UserPref.getNovelMode(context, UserStorage.getMelnevexId() ?: "")
        when (getNovelMode()) {
            NovelMode.NOVEL_TAP -> {
                popupBinding.buttonNovelTap.isSelected = true
                popupBinding.buttonNovel.isSelected = false
            }
            else -> {
                popupBinding.buttonNovelTap.isSelected = false
                popupBinding.buttonNovel.isSelected = true
            }
        }
        mListener?.onNovelModeChange(mNovelMode)
        // Both mode buttons always update the selection. Only a real change of mode saves it per
        // user, tells the listener and closes the window through dismiss.
        popupBinding.buttonNovel.setOnClickListener {
            popupBinding.buttonNovel.isSelected = true
            popupBinding.buttonNovelTap.isSelected = false
            if (mNovelMode != NovelMode.NOVEL) {
                mNovelMode = NovelMode.NOVEL
                UserPref.setNovelMode(context, UserStorage.getMelnevexId() ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                dismiss()
            }
        }
        popupBinding.buttonNovelTap.setOnClickListener {
            popupBinding.buttonNovel.isSelected = false
            popupBinding.buttonNovelTap.isSelected = true
            if (mNovelMode != NovelMode.NOVEL_TAP) {
                mNovelMode = NovelMode.NOVEL_TAP
                UserPref.setNovelMode(context, UserStorage.getMelnevexId() ?: "", mNovelMode)
                mListener?.onNovelModeChange(mNovelMode)
                dismiss()
            }
        }
    }

    /**
     * Replaces any earlier listener; only one listener is kept.
     */
    fun setListener(listener: ReaderActionPopUpWindowListener) {
        mListener = listener
    }

    /**
     * Resets all five font buttons to the normal background, then gives the orange background to
     * the one whose font file matches the stored family.
     */
    private fun setActiveFontFamily(context: Context) {
        popupBinding.fontStandard.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_reader_setting_font_style_normal
        )
        popupBinding.fontNormal.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_reader_setting_font_style_normal
        )
        popupBinding.fontHandWriting.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_reader_setting_font_style_normal
        )
        popupBinding.fontLazy.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_reader_setting_font_style_normal
        )
        popupBinding.fontRecommend.background = ContextCompat.getDrawable(
            context,
            R.drawable.background_reader_setting_font_style_normal
        )

        // Matches on the font file path. An unmatched path highlights the standard button.
        when (SharePrefNovelUtils.getReaderFontFamily(context).fontFamily) {
            "fonts/ThaiSansNeue-Regular.otf" ->
                popupBinding.fontLazy.background =
                    ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.bg_round_font_orange)
            "fonts/CSPraJad.otf" ->
                popupBinding.fontNormal.background =
                    ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.bg_round_font_orange)
            "fonts/TH_Mali_Grade6.ttf" ->
                popupBinding.fontHandWriting.background =
                    ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.bg_round_font_orange)
            "fonts/MN Paethai v3.2.ttf" ->
                popupBinding.fontRecommend.background =
                    ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.bg_round_font_orange)
            else ->
                popupBinding.fontStandard.background =
                    ContextCompat.getDrawable(context, com.melnevex.tunwalai.android.dev.ezy.R.drawable.bg_round_font_orange)
        }
    }

    /**
     * Clears all three spacing options, then selects one from the stored line height. A stored
     * value outside 1..3 selects the normal option.
     */
    private fun setActiveLineHeight(context: Context) {
        clearSpacing(
            context,
            popupBinding.gapClose,
            popupBinding.imageViewGapClose,
            popupBinding.textViewGapClose
        )
        clearSpacing(
            context,
            popupBinding.gapNormal,
            popupBinding.imageViewGapNormal,
            popupBinding.textViewGapNormal
        )
        clearSpacing(
            context,
            popupBinding.gapFar,
            popupBinding.imageViewGapFar,
            popupBinding.textViewGapFar
        )

        when (SharePrefNovelUtils.getReaderLineHeight(context)) {
            1 -> setSelectSpacing(
                context,
                popupBinding.gapClose,
                popupBinding.imageViewGapClose,
                popupBinding.textViewGapClose
            )
            2 -> setSelectSpacing(
                context,
                popupBinding.gapNormal,
                popupBinding.imageViewGapNormal,
                popupBinding.textViewGapNormal
            )
            3 -> setSelectSpacing(
                context,
                popupBinding.gapFar,
                popupBinding.imageViewGapFar,
                popupBinding.textViewGapFar
            )
            else -> setSelectSpacing(
                context,
                popupBinding.gapNormal,
                popupBinding.imageViewGapNormal,
                popupBinding.textViewGapNormal
            )
        }
    }

    /**
     * Unselected look: no background, with the icon and label in the default tint and text
     * colours.
     */
    private fun clearSpacing(
        context: Context,
        view: View,
        imageView: ImageView,
        textView: TextView
    ) {
        view.background = null
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorDrawableTint))
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
    }

    /**
     * Selected look: the spacing-selected background, with the icon and label in white.
     */
    private fun setSelectSpacing(
        context: Context,
        view: View,
        imageView: ImageView,
        textView: TextView
    ) {
        view.background =
            ContextCompat.getDrawable(
                context,
                com.melnevex.tunwalai.android.dev.ezy.R.drawable.background_reader_setting_spacing_selected
            )
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorTextWhite))
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorTextWhite))
    }

    /**
     * Hides all five check marks, then shows one from the stored reader mode. Mode 0 and any
     * unknown mode show the light theme's check.
     */
    private fun setActiveTheme(context: Context) {
        popupBinding.checkImage.visibility = View.GONE
        popupBinding.checkNormal.visibility = View.GONE
        popupBinding.checkSepia.visibility = View.GONE
        popupBinding.checkNight.visibility = View.GONE
        popupBinding.checkGray.visibility = View.GONE
        when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> popupBinding.checkNight.visibility = View.VISIBLE
            2 -> popupBinding.checkSepia.visibility = View.VISIBLE
            3 -> popupBinding.checkGray.visibility = View.VISIBLE
            4 -> popupBinding.checkImage.visibility = View.VISIBLE
            else -> popupBinding.checkNormal.visibility = View.VISIBLE
        }
    }

    /**
     * Tells the listener before the window opens, then shows it under the anchor view and calls
     * dimBehind after it is shown.
     */
    fun showAsDropDown(view: View) {
        mListener?.onStartPopup()
        mPopupWindow?.showAsDropDown(view)
        mPopupWindow?.dimBehind()
    }

    /**
     * Notifies the listener before closing, and does so on every call, even when the window is not
     * showing.
     */
    fun dismiss() {
        mListener?.onDismissPopup()
        mPopupWindow?.dismiss()
    }

    /**
     * Reports whether the PopupWindow is currently on screen.
     */
    fun isShowing(): Boolean {
        return mPopupWindow != null && mPopupWindow.isShowing
    }

    /**
     * Shows exactly one of the novel and chat setting groups; any other content type leaves both
     * as they are.
     */
    fun setContentType(contentType: DisplayContent.ContentType) {
        when (contentType) {
            DisplayContent.ContentType.NOVEL -> {
                popupBinding.groupNovelSetting.visibility = View.VISIBLE
                popupBinding.groupChatSetting.visibility = View.GONE
            }
            DisplayContent.ContentType.CHAT -> {
                popupBinding.groupNovelSetting.visibility = View.GONE
                popupBinding.groupChatSetting.visibility = View.VISIBLE
            }
            else -> {
                // Other content types keep the current setting groups
            }
        }
    }

    /**
     * Returns the mode loaded in init or the last one picked with the mode buttons.
     */
    fun getNovelMode(): NovelMode {
        return mNovelMode
    }

    /**
     * Callbacks to the host: the on-prefixed names report a single setting change, and
     * onStartPopup and onDismissPopup bracket the window's visibility.
     */
    interface ReaderActionPopUpWindowListener {
        fun onDismissWithFontChanged()
        fun onDismissWithModeChanged()
        fun onDismissPopup()
        fun onNovelModeChange(mode: NovelMode)
        fun onBrightnessChange(brightness: Int)
        fun onLineHeightChange()
        fun onFontFamilyChange()
        fun onSystemSetting()
        fun onStartPopup()
        fun onSpeedChange()
    }
}
