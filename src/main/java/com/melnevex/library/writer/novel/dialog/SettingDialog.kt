/*
 * Shows a bottom-anchored reader settings sheet with sections for screen brightness, text size,
 * line height, reading theme, font family and, when enabled, novel mode. Each section reads its
 * current value from SharePrefNovelUtils, paints its selection, and on a tap writes the new value
 * back, repaints itself and reports the change through ReaderActionSettingListener. Callers build
 * the dialog with newInstance, which stores the context and puts the user id and image path into
 * the fragment arguments. setListener, setEnableNovelMode and setTitleRequirePermissionDialog set
 * plain fields that are not saved in the arguments, so they must be called before the dialog is
 * shown and fall back to their defaults when the system recreates the fragment.
 */
package com.melnevex.library.writer.novel.dialog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.ebook.R
import com.melnevex.ebook.databinding.LayoutSettingDialogBinding
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import model.NovelMode
import com.melnevex.shared.utils.Util

class SettingDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; every init and paint method touches it, so none of them may run
     * before the view exists, which is why initInstance is started from onViewCreated.
     */
    private lateinit var binding: LayoutSettingDialogBinding
    /**
     * Message text for the write-settings permission alert; stays empty unless
     * setTitleRequirePermissionDialog is called before the alert opens.
     */
    private var txtTitlePermissionDialog: String = ""
    /**
     * Context used for every preference read and write; newInstance sets it, and onAttach fills it
     * in only when it is still unset.
     */
    private lateinit var mContext: Context
    /**
     * Every notification goes through a safe call, so with no listener set, choices are still
     * stored but nothing is reported.
     */
    private var mListener: ReaderActionSettingListener? = null
    /**
     * Read once in initInstance, so changing it after the view is created neither shows nor hides
     * the novel-mode section.
     */
    private var mEnableNovelMode = false
    /**
     * A step from 1 to 5, not the stored font size; parseToTextSize and parseToReaderFontSize
     * convert between the two, for example stored size 24 gives step 3.
     */
    private var textSize = 0

    /**
     * Must be set before the user taps anything, because each handler reads mListener at tap time
     * and skips the callback when it is null.
     */
    fun setListener(listener : ReaderActionSettingListener){
        this.mListener = listener
    }

    fun setEnableNovelMode(enableNovelMode: Boolean) {
        mEnableNovelMode = enableNovelMode
    }

    /**
     * An existing context from newInstance is kept; the attach context is used only when the
     * fragment was recreated without newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::mContext.isInitialized) {
            mContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before DialogFragment builds its dialog, or MyDialog would
        // not apply.
        setStyle(STYLE_NORMAL, R.style.MyDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because DialogFragment places the returned root into the dialog
        // window itself.
        binding = LayoutSettingDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    /**
     * Window settings are applied here because the dialog window exists only after the dialog is
     * created, and they are reapplied on each start.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            it.setCancelable(true)
            val params = window?.attributes
            // A dim amount of 1.0 fully darkens whatever lies behind the sheet.
            params?.dimAmount = 1.0f
            window?.attributes = params
            // Transparent background, wrap content, anchored to the bottom
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
                window.setLayout(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                window.setGravity(Gravity.BOTTOM)
            }
        }
    }

    /**
     * Each section reads its current value from SharePrefNovelUtils through mContext. mContext is
     * assigned in newInstance, or in onAttach when the dialog is recreated by the system.
     */
    private fun initInstance() {
        // Brightness, text size, line height, theme and font sections are always wired; each is
        // independent and only shares mContext, binding and mListener.
        initBrightnessMode()
        initTextSize()
        initTextDistance()
        initChooseTheme()
        initFontStyle()
        // Without the flag the novel-mode layout keeps whatever visibility the layout file gives
        // it and its buttons get no handlers.
        if (mEnableNovelMode) {
            initNovelMode()
        }
        dialog?.setCancelable(true)
        // Lets a tap outside the bottom-anchored sheet close it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Novel mode is stored per userId, unlike the other settings, which this dialog stores without
     * a user id; the binding exposes these views as nullable, hence the safe calls.
     */
    private fun initNovelMode() {
        binding.layoutNovelMode?.visibility = View.VISIBLE
        binding.buttonNovel?.setOnClickListener {
            // Re-reading the stored mode makes a tap on the already active mode do nothing, so the
            // dialog stays open; a real change swaps selection, stores it, notifies and closes the
            // dialog.
            val novelMode = SharePrefNovelUtils.getNovelMode(requireContext(), userId)
            if (novelMode != NovelMode.NOVEL) {
                binding.buttonNovel?.isSelected = true
                binding.buttonNovelTap?.isSelected = false
                SharePrefNovelUtils.setNovelMode(requireContext(), userId, NovelMode.NOVEL)
                mListener?.onNovelModeChange(NovelMode.NOVEL)
                dismiss()
            }
        }
        binding.buttonNovelTap?.setOnClickListener {
            val novelMode = SharePrefNovelUtils.getNovelMode(requireContext(), userId)
            if (novelMode != NovelMode.NOVEL_TAP) {
                binding.buttonNovel?.isSelected = false
                binding.buttonNovelTap?.isSelected = true
                SharePrefNovelUtils.setNovelMode(requireContext(), userId, NovelMode.NOVEL_TAP)
                mListener?.onNovelModeChange(NovelMode.NOVEL_TAP)
                dismiss()
            }
        }
        // Any stored value other than NOVEL_TAP, NOVEL included, shows the plain novel button as
        // selected.
        when (SharePrefNovelUtils.getNovelMode(requireContext(), userId)) {
            NovelMode.NOVEL_TAP -> {
                binding.buttonNovelTap?.isSelected = true
                binding.buttonNovel?.isSelected = false
            }
            else -> {
                binding.buttonNovelTap?.isSelected = false
                binding.buttonNovel?.isSelected = true
            }
        }
    }

    private fun initFontStyle() {
        // The five typefaces are created from assets each time the view is built, and each is set
        // on both a title and an example text of its option.
        val assetManager = activity?.assets
        val normalFont = Typeface.createFromAsset(assetManager, "fonts/CSPraJad.otf")
        val standardFont = Typeface.createFromAsset(assetManager, "fonts/NotoSansThai-Regular.ttf")
        val handWrittenFont = Typeface.createFromAsset(assetManager, "fonts/TH_Mali_Grade6.ttf")
        val lazyFont = Typeface.createFromAsset(assetManager, "fonts/ThaiSansNeue-Regular.otf")
        val recommendFont = Typeface.createFromAsset(assetManager, "fonts/MN Paethai v3.2.ttf")

        binding.textNormal.typeface = normalFont
        binding.textExNormal.typeface = normalFont
        binding.textStandard.typeface = standardFont
        binding.textExStandard.typeface = standardFont
        binding.textHandWriting.typeface = handWrittenFont
        binding.textExHandWriting.typeface = handWrittenFont
        binding.textLazy.typeface = lazyFont
        binding.textExLazy.typeface = lazyFont
        binding.textRecommend.typeface = recommendFont
        binding.textExRecommend.typeface = recommendFont

        // Font keys pair with buttons as fontStandard "font-ss", fontNormal "font-nn",
        // fontHandWriting "font-hh", fontLazy "font-laa" and fontRecommend "font-rec"; these
        // strings must match the cases in setLayoutFontSelected.
        setLayoutFontSelected(SharePrefNovelUtils.getReaderFontFamily(mContext).fontName)
        // Each font handler skips a tap on the current font, otherwise stores the key, notifies
        // and repaints, leaving the dialog open.
        binding.fontStandard.setOnClickListener {
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == "font-ss") return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, "font-ss")
            mListener?.onFontFamilyChange()
            setLayoutFontSelected("font-ss")
        }
        binding.fontNormal.setOnClickListener {
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == "font-nn") return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, "font-nn")
            mListener?.onFontFamilyChange()
            setLayoutFontSelected("font-nn")
        }
        binding.fontHandWriting.setOnClickListener {
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == "font-hh") return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, "font-hh")
            mListener?.onFontFamilyChange()
            setLayoutFontSelected("font-hh")
        }
        binding.fontLazy.setOnClickListener {
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == "font-laa") return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, "font-laa")
            mListener?.onFontFamilyChange()
            setLayoutFontSelected("font-laa")
        }
        binding.fontRecommend.setOnClickListener {
            if (SharePrefNovelUtils.getReaderFontFamily(mContext).fontName == "font-rec") return@setOnClickListener
            SharePrefNovelUtils.setReaderFontFamily(mContext, "font-rec")
            mListener?.onFontFamilyChange()
            setLayoutFontSelected("font-rec")
        }
    }

    /**
     * Every branch sets all ten texts and all five backgrounds, so no highlight from the previous
     * choice survives; the chosen font gets white text on the brown rounded background. A new font
     * needs its own branch and a line in every other branch.
     */
    private fun setLayoutFontSelected(fontName: String) {
        val normalColor = ContextCompat.getColor(requireContext(), R.color.colorTextBlackDayNight)
        when (fontName) {
            "font-ss" -> {
                binding.textNormal.setTextColor(normalColor)
                binding.textStandard.setTextColor(Color.WHITE)
                binding.textHandWriting.setTextColor(normalColor)
                binding.textLazy.setTextColor(normalColor)
                binding.textRecommend.setTextColor(normalColor)
                binding.textExNormal.setTextColor(normalColor)
                binding.textExStandard.setTextColor(Color.WHITE)
                binding.textExHandWriting.setTextColor(normalColor)
                binding.textExLazy.setTextColor(normalColor)
                binding.textExRecommend.setTextColor(normalColor)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            "font-nn" -> {
                binding.textNormal.setTextColor(Color.WHITE)
                binding.textStandard.setTextColor(normalColor)
                binding.textHandWriting.setTextColor(normalColor)
                binding.textLazy.setTextColor(normalColor)
                binding.textRecommend.setTextColor(normalColor)
                binding.textExNormal.setTextColor(Color.WHITE)
                binding.textExStandard.setTextColor(normalColor)
                binding.textExHandWriting.setTextColor(normalColor)
                binding.textExLazy.setTextColor(normalColor)
                binding.textExRecommend.setTextColor(normalColor)
                binding.fontNormal.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            "font-hh" -> {
                binding.textNormal.setTextColor(normalColor)
                binding.textStandard.setTextColor(normalColor)
                binding.textHandWriting.setTextColor(Color.WHITE)
                binding.textLazy.setTextColor(normalColor)
                binding.textRecommend.setTextColor(normalColor)
                binding.textExNormal.setTextColor(normalColor)
                binding.textExStandard.setTextColor(normalColor)
                binding.textExHandWriting.setTextColor(Color.WHITE)
                binding.textExLazy.setTextColor(normalColor)
                binding.textExRecommend.setTextColor(normalColor)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            "font-laa"-> {
                binding.textNormal.setTextColor(normalColor)
                binding.textStandard.setTextColor(normalColor)
                binding.textHandWriting.setTextColor(normalColor)
                binding.textLazy.setTextColor(Color.WHITE)
                binding.textRecommend.setTextColor(normalColor)
                binding.textExNormal.setTextColor(normalColor)
                binding.textExStandard.setTextColor(normalColor)
                binding.textExHandWriting.setTextColor(normalColor)
                binding.textExLazy.setTextColor(Color.WHITE)
                binding.textExRecommend.setTextColor(normalColor)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.bg_setting_round_brown)
            }
            "font-rec" -> {
                binding.textNormal.setTextColor(normalColor)
                binding.textStandard.setTextColor(normalColor)
                binding.textHandWriting.setTextColor(normalColor)
                binding.textLazy.setTextColor(normalColor)
                binding.textRecommend.setTextColor(Color.WHITE)
                binding.textExNormal.setTextColor(normalColor)
                binding.textExStandard.setTextColor(normalColor)
                binding.textExHandWriting.setTextColor(normalColor)
                binding.textExLazy.setTextColor(normalColor)
                binding.textExRecommend.setTextColor(Color.WHITE)
                binding.fontNormal.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
            else -> {
                binding.textNormal.setTextColor(Color.WHITE)
                binding.textStandard.setTextColor(normalColor)
                binding.textHandWriting.setTextColor(normalColor)
                binding.textLazy.setTextColor(normalColor)
                binding.textRecommend.setTextColor(normalColor)
                binding.textExNormal.setTextColor(Color.WHITE)
                binding.textExStandard.setTextColor(normalColor)
                binding.textExHandWriting.setTextColor(normalColor)
                binding.textExLazy.setTextColor(normalColor)
                binding.textExRecommend.setTextColor(normalColor)
                binding.fontNormal.setBackgroundResource(R.drawable.bg_setting_round_brown)
                binding.fontStandard.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontRecommend.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontHandWriting.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
                binding.fontLazy.setBackgroundResource(R.drawable.background_reader_setting_font_style_normal)
            }
        }
    }

    private fun initChooseTheme() {
        // Only runs while attached; Glide loads the image path from the arguments into a circular
        // view, showing a circular copy of bg_login while it loads.
        context?.let {
            val image = BitmapFactory.decodeResource(resources, R.drawable.bg_login)
            val roundedPlaceholder = RoundedBitmapDrawableFactory.create(resources, image)
            roundedPlaceholder.setCircular(true)
            // Placeholder bounds are a square of 50 dp converted to pixels.
            val size = Util.convertDpToPixel(50f, activity).toInt()
            roundedPlaceholder.bounds = Rect(0, 0, size, size)
            Glide.with(it)
                .load(imageFilePath)
                .apply(
                    RequestOptions()
                        .placeholder(roundedPlaceholder)
                        .circleCrop()
                )
                .into(binding.imageViewBackground)
        }
        // Theme codes are 0 normal, 1 night, 2 sepia, 3 gray, 4 image; each handler ignores a tap
        // on the stored theme, otherwise stores it, moves the check mark and notifies while the
        // dialog stays open.
        setCheckedTheme(SharePrefNovelUtils.getReaderMode(mContext))
        binding.themeImage.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) == 4) return@setOnClickListener
            SharePrefNovelUtils.setReaderMode(mContext, 4)
            setCheckedTheme(4)
            mListener?.onDismissWithModeChanged()
        }
        binding.themeNormal.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) == 0) return@setOnClickListener
            SharePrefNovelUtils.setReaderMode(mContext, 0)
            setCheckedTheme(0)
            mListener?.onDismissWithModeChanged()
        }
        binding.themeSepia.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) == 2) return@setOnClickListener
            SharePrefNovelUtils.setReaderMode(mContext, 2)
            setCheckedTheme(2)
            mListener?.onDismissWithModeChanged()
        }
        binding.themeNight.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) == 1) return@setOnClickListener
            SharePrefNovelUtils.setReaderMode(mContext, 1)
            setCheckedTheme(1)
            mListener?.onDismissWithModeChanged()
        }
        binding.themeGray.setOnClickListener {
            if (SharePrefNovelUtils.getReaderMode(mContext) == 3) return@setOnClickListener
            SharePrefNovelUtils.setReaderMode(mContext, 3)
            setCheckedTheme(3)
            mListener?.onDismissWithModeChanged()
        }
    }

    /**
     * Hiding all five marks first guarantees exactly one mark is visible after the call.
     */
    private fun setCheckedTheme(theme: Int) {
        binding.checkNormal.visibility = View.GONE
        binding.checkGray.visibility = View.GONE
        binding.checkNight.visibility = View.GONE
        binding.checkSepia.visibility = View.GONE
        binding.checkImage.visibility = View.GONE
        // 0 normal, 1 night, 2 sepia, 3 gray, 4 image
        when (theme) {
            0 -> binding.checkNormal.visibility = View.VISIBLE
            3 -> binding.checkGray.visibility = View.VISIBLE
            4 -> binding.checkImage.visibility = View.VISIBLE
            1 -> binding.checkNight.visibility = View.VISIBLE
            2 -> binding.checkSepia.visibility = View.VISIBLE
            else -> binding.checkNormal.visibility = View.VISIBLE
        }
    }

    private fun initTextDistance() {
        setTextDistance()
        // Line height: 1 close, 2 normal, 3 far
        binding.buttonHeightFar.setOnClickListener {
            val lineHeight = SharePrefNovelUtils.getReaderLineHeight(mContext)
            if (lineHeight == 3)
                return@setOnClickListener
            SharePrefNovelUtils.setReaderLineHeight(mContext, 3)
            setTextDistance()
            mListener?.onLineHeightChange()
        }
        binding.buttonHeightNormal.setOnClickListener {
            val lineHeight = SharePrefNovelUtils.getReaderLineHeight(mContext)
            if (lineHeight == 2)
                return@setOnClickListener
            SharePrefNovelUtils.setReaderLineHeight(mContext, 2)
            setTextDistance()
            mListener?.onLineHeightChange()
        }
        binding.buttonHeightClose.setOnClickListener {
            val lineHeight = SharePrefNovelUtils.getReaderLineHeight(mContext)
            if (lineHeight == 1)
                return@setOnClickListener
            SharePrefNovelUtils.setReaderLineHeight(mContext, 1)
            setTextDistance()
            mListener?.onLineHeightChange()
        }
    }

    /**
     * Paints from the stored line height; any value other than 1 or 3 highlights normal, the same
     * as 2. The chosen option gets a white label, a white icon and the brown rounded background,
     * the others the day-night text color and a transparent background.
     */
    private fun setTextDistance() {
        val lineHeight = SharePrefNovelUtils.getReaderLineHeight(mContext)
        val textColor = ContextCompat.getColor(requireContext(), R.color.colorBlackDayNight)
        when (lineHeight) {
            1 -> {
                binding.txtHeightClose.setTextColor(Color.parseColor("#ffffff"))
                binding.txtHeightNormal.setTextColor(textColor)
                binding.txtHeightFar.setTextColor(textColor)
                // SRC_IN keeps the icon's shape and replaces its colour with the given one.
                binding.imgHeightClose.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN)
                binding.imgHeightFar.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN)
                binding.imgHeightNormal.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN)
                binding.buttonHeightClose.background = ContextCompat.getDrawable(mContext, R.drawable.bg_setting_round_brown)
                binding.buttonHeightNormal.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightFar.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
            }
            3 -> {
                binding.txtHeightClose.setTextColor(textColor)
                binding.txtHeightNormal.setTextColor(textColor)
                binding.txtHeightFar.setTextColor(Color.parseColor("#ffffff"))
                binding.imgHeightClose.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN)
                binding.imgHeightFar.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN)
                binding.imgHeightNormal.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN)
                binding.buttonHeightClose.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightNormal.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightFar.background = ContextCompat.getDrawable(mContext, R.drawable.bg_setting_round_brown)
            }
            else -> {
                binding.txtHeightClose.setTextColor(textColor)
                binding.txtHeightNormal.setTextColor(Color.parseColor("#ffffff"))
                binding.txtHeightFar.setTextColor(textColor)
                binding.imgHeightClose.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN)
                binding.imgHeightFar.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(textColor, BlendModeCompat.SRC_IN)
                binding.imgHeightNormal.colorFilter = BlendModeColorFilterCompat
                    .createBlendModeColorFilterCompat(Color.WHITE, BlendModeCompat.SRC_IN)
                binding.buttonHeightClose.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
                binding.buttonHeightNormal.background = ContextCompat.getDrawable(mContext, R.drawable.bg_setting_round_brown)
                binding.buttonHeightFar.background = ContextCompat.getDrawable(mContext, android.R.color.transparent)
            }
        }
    }

    private fun initTextSize() {
        // The step starts from the stored size, so an unlisted stored size such as 20 becomes step
        // 5 and only decrease works at first, landing on step 4, size 30.
        val readerFontSize = SharePrefNovelUtils.getReaderTextSize(mContext)
        textSize = parseToTextSize(readerFontSize)
        binding.decreaseTxtSize.setOnClickListener {
            // Steps 2..5 may go down, so the floor is 1 (size 14).
            if (textSize in 2..5) {
                textSize--
                setTextSize(textSize)
            }
        }
        binding.increaseTxtSize.setOnClickListener {
            // Steps 1..4 may go up, so the ceiling is 5 (size 36); for example step 4 (size 30)
            // goes to 5 and stores 36.
            if (textSize in 1..4) {
                textSize++
                setTextSize(textSize)
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; it converts the step, stores the font size
     * and notifies, with the dialog left open.
     */
    private fun setTextSize(textSize: Int) {
        val readerFontSize = parseToReaderFontSize(textSize)
        SharePrefNovelUtils.setReaderTextSize(mContext, readerFontSize)
        mListener?.onDismissWithFontChanged()
    }

    /**
     * The slider starts disabled; it is enabled at once below API 23 or when writing system
     * settings is already allowed, otherwise only after a tap on its layout finds the permission
     * granted.
     */
    private fun initBrightnessMode() {
        // Get system brightness
        val systemBrightness = Settings.System.getInt(
            mContext.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, 0
        )
        // Slider works in percent, system brightness in 0..255
        binding.seekbarBrightness.setValue((systemBrightness * 100 / 255).toFloat(), true)
        binding.seekbarBrightness.isEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Writing is treated as allowed if either the permission check or
            // Settings.System.canWrite says so; only when both refuse does the tap handler get
            // installed.
            if (mContext.checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED &&
                !Settings.System.canWrite(context)
            ) {
                binding.layoutSeekbarBrightness.setOnClickListener {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Re-checking at tap time picks up a grant given in system settings after
                        // the dialog opened.
                        if (mContext.checkSelfPermission(Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED &&
                            !Settings.System.canWrite(context)
                        ) {
                            showAlertDialog()
                        } else {
                            // The empty click handler replaces the checking one, so later taps no
                            // longer re-run the permission check.
                            binding.layoutSeekbarBrightness.setOnClickListener { }
                            binding.seekbarBrightness.isEnabled = true
                            // The slider percent is mapped back to 0..255 and only handed to the
                            // listener; 50 percent gives 12750 / 100 = 127, so a round trip from
                            // 128 ends one lower.
                            binding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, progress ->
                                val systemBrightness = progress * 255 / 100
                                mListener?.onBrightnessChange(systemBrightness)
                            }
                        }
                    } else {
                        binding.layoutSeekbarBrightness.setOnClickListener { }
                        binding.seekbarBrightness.isEnabled = true
                        binding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, progress ->
                            val systemBrightness = progress * 255 / 100
                            mListener?.onBrightnessChange(systemBrightness)
                        }
                    }
                }
            } else {
                binding.layoutSeekbarBrightness.setOnClickListener { }
                binding.seekbarBrightness.isEnabled = true
                binding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, progress ->
                    val systemBrightness = progress * 255 / 100
                    mListener?.onBrightnessChange(systemBrightness)
                }
            }
        } else {
            binding.layoutSeekbarBrightness.setOnClickListener { }
            binding.seekbarBrightness.isEnabled = true
            binding.seekbarBrightness.setOnPositionChangeListener { _, _, _, _, _, progress ->
                val systemBrightness = progress * 255 / 100
                mListener?.onBrightnessChange(systemBrightness)
            }
        }
    }

    /**
     * The message comes from txtTitlePermissionDialog; the positive button opens the system
     * write-settings screen for this package, and the slider is only enabled by the next tap on
     * its layout, not by the returned result.
     */
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setMessage(txtTitlePermissionDialog)
            .setPositiveButton(getString(R.string.txt_go_to_setting)) { _, _ ->
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + mContext.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivityForResult(intent, 133)
            }.setNegativeButton(getString(R.string.txt_cancel), null)
            .show()
    }

    /**
     * Must be called before the user can tap the brightness layout, since the alert reads the
     * field when it is built.
     */
    fun setTitleRequirePermissionDialog(title: String) {
        txtTitlePermissionDialog = title
    }

    /**
     * Step to font size; must stay the inverse of parseToTextSize, and any step outside 1..4 gives
     * 36.
     */
    private fun parseToReaderFontSize(textSize: Int): Int {
        return when (textSize) {
            1 -> 14
            2 -> 18
            3 -> 24
            4 -> 30
            else -> 36
        }
    }

    /**
     * Font size to step; any size other than 14, 18, 24 or 30 gives step 5.
     */
    private fun parseToTextSize(fontSize: Int) : Int {
        return when (fontSize) {
            14 -> 1
            18 -> 2
            24 -> 3
            30 -> 4
            else -> 5
        }
    }

    companion object {
        /**
         * The context is stored directly, and onAttach keeps it because it is already set; user id
         * and image path go into the arguments so they survive recreation, unlike the listener and
         * flags.
         */
        fun newInstance(context: Context, userId: String, imagePath: String): SettingDialog {
            val dialog = SettingDialog()
            dialog.mContext = context
            val arg = Bundle()
            arg.putString("user_id", userId)
            arg.putString("image_path", imagePath)
            dialog.arguments = arg
            return dialog
        }
    }

    /**
     * Read from the arguments on each access, falling back to an empty string when the arguments
     * or key are absent.
     */
    private val imageFilePath: String
        get() = arguments?.getString("image_path") ?: ""

    /**
     * Keys the novel-mode preference; read on each access with the same empty-string fallback.
     */
    private val userId : String
        get() = arguments?.getString("user_id") ?: ""

    /**
     * onDismissWithModeChanged and onDismissWithFontChanged are called while the dialog stays
     * open; only onNovelModeChange is followed by dismiss.
     */
    interface ReaderActionSettingListener {
        fun onDismissWithModeChanged()
        fun onDismissWithFontChanged()
        fun onLineHeightChange()
        fun onFontFamilyChange()
        /**
         * Receives brightness on the 0..255 scale, converted from the slider percent.
         */
        fun onBrightnessChange(brightness: Int)
        fun onNovelModeChange(novelMode: NovelMode)

    }
}
