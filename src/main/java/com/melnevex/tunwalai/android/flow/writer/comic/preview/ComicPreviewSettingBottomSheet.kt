/*
 * Shows a bottom sheet where the user picks a reading mode and a colour theme for the comic
 * preview. newInstance stores the current choices in the fragment arguments, and setupView reads
 * them lazily to check the matching radio buttons. Picking a reading mode reports it to a listener
 * and closes the sheet. Picking a theme reports it to the host and leaves the sheet open.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.os.Bundle
import com.melnevex.tunwalai.android.databinding.BottomSheetComicPreviewSettingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.view.ConstraintRadioGroup

class ComicPreviewSettingBottomSheet : BaseBottomSheetDialogFragment() {
    /**
     * Each constant maps one-to-one to a theme radio button id in setupView, in both directions.
     */
    enum class PreviewComicReaderTheme {
        Normal,
        Night,
        Gray,
        Sepia
    }

    interface OnOrientationChangeListener {
        fun onOrientationChanged(mode: DefaultReadingMode)
    }

    interface OnPreviewThemeChangeListener {
        fun onThemeChange(theme: PreviewComicReaderTheme)
    }

    /**
     * Held only in this field and not in the arguments, so a sheet recreated by the system falls
     * back to the activity, target fragment or parent fragment that implements the interface.
     */
    private var mListener: OnOrientationChangeListener? = null
    private val binding by DialogFragmentViewBindingDelegate(BottomSheetComicPreviewSettingBinding::bind)

    /**
     * Falls back to Vertical when the arguments are absent or hold a value of another type. This
     * happens, for example, when the sheet is built without newInstance.
     */
    private val readingMode by lazy {
        arguments?.getSerializable(KEY_READING_MODE) as? DefaultReadingMode ?: DefaultReadingMode.Vertical
    }

    private val previewTheme by lazy {
        // Falls back to Normal under the same conditions as readingMode.
        arguments?.getSerializable(KEY_THEME) as? PreviewComicReaderTheme ?: PreviewComicReaderTheme.Normal
    }

    override fun initialize() {

    }

    override fun setupView() {
        // The preset selection is checked before the listener below is attached, so it cannot
        // reach that listener.
        binding.radioGroupReadingMode.check(
            when (readingMode) {
                DefaultReadingMode.Vertical -> R.id.radio_vertical_scroll
                DefaultReadingMode.Horizontal -> R.id.radio_horizontal_scroll
                DefaultReadingMode.ReversedHorizontal -> R.id.radio_reversed_horizontal_scroll
            }
        )
        // The explicit mListener takes precedence. Otherwise the first of activity, target
        // fragment or parent fragment that implements the interface receives the mode. If none
        // does, the choice is dropped but the sheet still dismisses.
        binding.radioGroupReadingMode.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(group: ConstraintRadioGroup, checkedId: Int) {
                (mListener
                    ?: activity as? OnOrientationChangeListener
                    ?: targetFragment as? OnOrientationChangeListener
                    ?: parentFragment as? OnOrientationChangeListener)?.onOrientationChanged(
                    when (checkedId) {
                        R.id.radio_vertical_scroll -> DefaultReadingMode.Vertical
                        R.id.radio_horizontal_scroll -> DefaultReadingMode.Horizontal
                        R.id.radio_reversed_horizontal_scroll -> DefaultReadingMode.ReversedHorizontal
                        else -> DefaultReadingMode.Vertical
                    }
                )
                // The sheet closes only after a reading-mode pick. Theme picks keep it open so
                // several themes can be tried.
                dismiss()
            }
        })

        binding.radioGroupTheme.check(
            when (previewTheme) {
                PreviewComicReaderTheme.Normal -> R.id.theme_normal
                PreviewComicReaderTheme.Night -> R.id.theme_night
                PreviewComicReaderTheme.Gray -> R.id.theme_gray
                PreviewComicReaderTheme.Sepia -> R.id.theme_sepia
            }
        )
        binding.radioGroupTheme.setOnCheckedChangeListener(object : ConstraintRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChange(
                group: ConstraintRadioGroup,
                checkedId: Int
            ) {
                // An unrecognised id maps to Normal, matching the argument default.
                val theme = when (checkedId) {
                    R.id.theme_normal -> PreviewComicReaderTheme.Normal
                    R.id.theme_night -> PreviewComicReaderTheme.Night
                    R.id.theme_gray -> PreviewComicReaderTheme.Gray
                    R.id.theme_sepia -> PreviewComicReaderTheme.Sepia
                    else -> PreviewComicReaderTheme.Normal
                }

                // Finds the listener from the activity, target fragment or parent fragment
                (activity as? OnPreviewThemeChangeListener)?.onThemeChange(theme)
                    ?: (targetFragment as? OnPreviewThemeChangeListener)?.onThemeChange(theme)
                    ?: (parentFragment as? OnPreviewThemeChangeListener)?.onThemeChange(theme)

            }
        })
    }

    override fun bindListener() {

    }

    /**
     * This listener is only used for reading-mode changes, not theme changes.
     */
    fun setOnOrientationChangeListener(listener: OnOrientationChangeListener) {
        mListener = listener
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun getContentLayoutId(): Int {
        return R.layout.bottom_sheet_comic_preview_setting
    }

    companion object {
        private const val KEY_READING_MODE = "KEY_READING_MODE"
        private const val KEY_THEME = "KEY_THEME"
        /**
         * Use this factory instead of the constructor, so both selections live in the arguments
         * and survive the fragment being recreated.
         */
        fun newInstance(readingMode: DefaultReadingMode, theme: PreviewComicReaderTheme): ComicPreviewSettingBottomSheet {
            val args = Bundle()
            args.putSerializable(KEY_READING_MODE, readingMode)
            args.putSerializable(KEY_THEME, theme)

            val fragment = ComicPreviewSettingBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
