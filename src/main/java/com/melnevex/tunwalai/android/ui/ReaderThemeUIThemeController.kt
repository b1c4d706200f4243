/*
 * Recolours the reader screen's toolbar, bottom bar and progress strip to match a reader mode read
 * from SharePrefNovelUtils. The views are looked up once when the controller is built, so it must
 * be created after the activity's layout is set. The views declared nullable may be absent, while
 * the rest are dereferenced with !! and must exist. refreshModeController picks a background and a
 * text colour for the mode. It paints backgrounds with the first and text and icon tints with the
 * second, and grays out the previous and next controls when they are not clickable.
 */
package com.melnevex.tunwalai.android.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NightModeUtils

class ReaderThemeUIThemeController(private val mActivity: Activity) {
    private val toolbar = mActivity.findViewById<View>(com.appodeal.ads.R.id.toolbar)
    private val layoutBottomBar = mActivity.findViewById<View>(R.id.layout_chapter_bottom_bar)
    private val txtToolbarTitle = mActivity.findViewById<TextView>(R.id.text_view_toolbar_title)
    private val imgBack = mActivity.findViewById<ImageView>(R.id.image_view_back)
    private val imgSetting = mActivity.findViewById<ImageView>(R.id.imageViewAdjust)
    private val imgMore = mActivity.findViewById<ImageView>(R.id.icon_more)
    private val imgComment = mActivity.findViewById<ImageView>(R.id.imageViewComment)
    private val imgDonate = mActivity.findViewById<ImageView>(R.id.imageViewDonate)
    private val imageViewPrevious = mActivity.findViewById<ImageView>(R.id.imageViewPrevious)
    private val imageViewNext = mActivity.findViewById<ImageView>(R.id.imageViewNext)
    private var iconAutoPurchase = mActivity.findViewById<ImageView?>(R.id.icon_auto_purchase)
    private val imgAddToLib = mActivity.findViewById<ImageView>(R.id.icon_add_to_lib)
    private val txtComment = mActivity.findViewById<TextView>(R.id.text_view_chapter_bottom_comment)
    private val txtDonate = mActivity.findViewById<TextView>(R.id.text_view_chapter_bottom_donate)
    private val txtAdjust = mActivity.findViewById<TextView>(R.id.text_view_chapter_bottom_adjust)
    private val textViewPrevious = mActivity.findViewById<TextView>(R.id.textViewPrevious)
    private val textViewNext = mActivity.findViewById<TextView>(R.id.textViewNext)
    private val layoutProgress = mActivity.findViewById<LinearLayout?>(R.id.layout_progress)
    private val clPrevious = mActivity.findViewById<ConstraintLayout>(R.id.cl_previous)
    private val clNext = mActivity.findViewById<ConstraintLayout>(R.id.cl_next)
    private val txtProgressPage = mActivity.findViewById<TextView?>(R.id.text_view_progress_page)
    private val txtLastPage = mActivity.findViewById<TextView?>(R.id.text_view_last_page)
    /**
     * Holds the mode applied by the last refresh; it is read from preferences at construction and
     * can only be changed inside this class.
     */
    var readerMode = SharePrefNovelUtils.getReaderMode(mActivity!!)
        private set

    /**
     * Ignores the saved mode and follows NightModeUtils, so night mode gives mode 1 and otherwise
     * mode 0.
     */
    fun forceRefresh() {
        refreshModeController(true)
    }

    fun refreshModeController(fromNightMode: Boolean = false) {
        readerMode = SharePrefNovelUtils.getReaderMode(mActivity!!)
        if (fromNightMode) {
            // Only 1 or 0 can result here, so a saved sepia, gray or image mode is replaced
            // whenever this path runs.
            readerMode = if (NightModeUtils.isNightMode) 1 else 0
        }
        // Defaults to the normal font colour; mode 2 and unknown modes keep it and only change the
        // background, e.g. mode 0 ends up with normal text on white.
        var textColor = ContextCompat.getColor(mActivity, R.color.reader_font_mode_normal)
        val bgColor: Int
        when (readerMode) {
            1 -> {
                textColor = ContextCompat.getColor(mActivity, R.color.reader_font_mode_night)
                bgColor = ContextCompat.getColor(mActivity, com.melnevex.shared.models.R.color.colorWindowBackgroundDark)
            }
            3 -> {
                textColor = ContextCompat.getColor(mActivity, R.color.reader_font_mode_gray)
                bgColor = ContextCompat.getColor(mActivity, R.color.reader_bg_mode_gray)
            }
            2 -> {
                bgColor = ContextCompat.getColor(mActivity, R.color.reader_bg_mode_sepia)
            }
            4 -> {
                textColor = ContextCompat.getColor(mActivity, R.color.reader_font_mode_image)
                bgColor = ContextCompat.getColor(mActivity, R.color.reader_bg_mode_image)
            }
            else -> {
                bgColor = Color.WHITE
            }
        }
        toolbar!!.setBackgroundColor(bgColor)
        layoutBottomBar?.setBackgroundColor(bgColor)
        layoutProgress?.setBackgroundColor(bgColor)
        txtToolbarTitle!!.setTextColor(textColor)
        txtComment!!.setTextColor(textColor)
        txtDonate!!.setTextColor(textColor)
        txtAdjust!!.setTextColor(textColor)
        txtProgressPage?.setTextColor(textColor)
        txtLastPage?.setTextColor(textColor)
        imgBack!!.setColorFilter(textColor)
        imgSetting!!.setColorFilter(textColor)
        imgMore!!.setColorFilter(textColor)
        imgComment!!.setColorFilter(textColor)
        imgDonate!!.setColorFilter(textColor)
        // The tag is expected to hold the drawable resource id shown on the icon; the active
        // bookmark drawable keeps its own colours, and a tag that is not an Int leaves the icon
        // untinted.
        val imgAddToLibResId = imgAddToLib!!.tag
        if (imgAddToLibResId is Int && imgAddToLibResId != R.drawable.ic_bookmark_brown_active) {
            imgAddToLib!!.setColorFilter(textColor)
        }
        iconAutoPurchase?.setColorFilter(textColor)
        // Clickability of the previous container decides the tint: when it is not clickable, its
        // label and icon get the gray tint instead of the mode colour, and the same rule follows
        // for next.
        if (clPrevious!!.isClickable) {
            textViewPrevious!!.setTextColor(textColor)
            imageViewPrevious!!.setColorFilter(textColor)
        } else {
            textViewPrevious!!.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDrawableTintGray))
            imageViewPrevious!!.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDrawableTintGray))
        }
        if (clNext!!.isClickable) {
            textViewNext!!.setTextColor(textColor)
            imageViewNext!!.setColorFilter(textColor)
        } else {
            textViewNext!!.setTextColor(ContextCompat.getColor(mActivity, R.color.colorDrawableTintGray))
            imageViewNext!!.setColorFilter(ContextCompat.getColor(mActivity, R.color.colorDrawableTintGray))
        }
    }
}
