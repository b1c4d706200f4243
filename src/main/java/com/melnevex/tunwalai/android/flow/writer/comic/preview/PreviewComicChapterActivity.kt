/*
 * Shows a full-screen preview of a comic chapter's pages, passed in through the intent that
 * getIntent builds, in a RecyclerView with a page slider and a reader colour theme. onCreate picks
 * the starting theme from night mode, then initView wires up the toolbar, list, slider and scroll
 * listener. The settings bottom sheet calls back into onOrientationChanged, which swaps the layout
 * manager and page snapping and reattaches the adapter. It also calls onThemeChange, which
 * recolours the screen. The slider and the list keep each other in step, and
 * shouldIgnoreScrollListener stops list scroll events from overwriting the slider while a
 * slider-driven scroll runs.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPreviewComicChapterBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.flow.writer.comic.preview.ComicPreviewSettingBottomSheet.PreviewComicReaderTheme
import com.melnevex.tunwalai.android.utils.NightModeUtils

class PreviewComicChapterActivity : BaseActivity(),
    ComicPreviewSettingBottomSheet.OnPreviewThemeChangeListener,
    ComicPreviewSettingBottomSheet.OnOrientationChangeListener {

    /**
     * Set while the user drags the slider or picks a value on it, and cleared only when the list
     * comes to rest, so the smooth scroll started from the slider does not push intermediate
     * positions back into it.
     */
    private var shouldIgnoreScrollListener = false

    /**
     * Starts as Vertical, which leaves the slider hidden after initView; only onOrientationChanged
     * changes it.
     */
    private var mReadingMode: DefaultReadingMode = DefaultReadingMode.Vertical

    /**
     * Falls back to a string resource when the extra is absent.
     */
    private val storyTitle by lazy {
        intent?.getStringExtra(EXTRA_STORY_TITLE)
            ?: getString(R.string.text_edit_story_watch_preview)
    }

    /**
     * A missing extra yields an empty list, which sets the slider range to zero and keeps the
     * slider hidden.
     */
    private val imageList: List<EditComicChapterImageModel> by lazy {
        intent?.getParcelableArrayListExtra<EditComicChapterImageModel>(EXTRA_COMIC_ITEM_LIST) ?: emptyList()
    }

    /**
     * Replaced in onCreate by the night-mode check before initView applies it.
     */
    private var mTheme: PreviewComicReaderTheme = PreviewComicReaderTheme.Normal

    private val binding by lazy {
        ActivityPreviewComicChapterBinding.inflate(layoutInflater)
    }

    private val previewComicChapterAdapter by lazy {
        PreviewComicChapterAdapter()
    }

    /**
     * Attached only in the horizontal modes, so a fling stops on one page; in vertical mode the
     * list scrolls freely.
     */
    private val pagerSnapHelper = PagerSnapHelper()

    private val onRecyclerViewScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching IDLE ends any slider-driven scroll, so from here on list scrolling
                // updates the slider again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    shouldIgnoreScrollListener = false
                }
            }

            /**
             * Maps the list position back to a 1-based slider value, unless a slider-driven scroll
             * is still running.
             */
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (shouldIgnoreScrollListener) return

                // At the bottom of a vertical list the first visible item is not the last page
                if (mReadingMode == DefaultReadingMode.Vertical) {
                    val offset = recyclerView.computeVerticalScrollOffset()
                    val extension = recyclerView.computeVerticalScrollExtent()
                    val range = recyclerView.computeVerticalScrollRange()

                    // Offset plus extent equal to range means the list cannot scroll any further,
                    // so the slider is forced to the page count, for example 12 for 12 images.
                    val isEndOfList = (offset + extension == range)
                    if (isEndOfList) {
                        binding.sliderPage.value = imageList.size.toFloat()
                        return
                    }
                }

                // Horizontal modes, and vertical lists not yet at the end, use the first visible
                // position plus one; first visible position 4 gives slider value 5.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val index = layoutManager.findFirstVisibleItemPosition() + 1
                binding.sliderPage.value = index.toFloat()
            }
        }
    }

    companion object {
        private const val EXTRA_STORY_TITLE = "EXTRA_STORY_TITLE"
        private const val EXTRA_COMIC_ITEM_LIST = "EXTRA_COMIC_ITEM_LIST"

        /**
         * Builds the launch intent; the list is copied into an ArrayList before it is stored as an
         * extra.
         */
        fun getIntent(
            context: Context,
            title: String,
            comicItemList: List<EditComicChapterImageModel>,
        ): Intent {
            return Intent(context, PreviewComicChapterActivity::class.java).apply {
                putExtra(EXTRA_STORY_TITLE, title)
                putExtra(EXTRA_COMIC_ITEM_LIST, ArrayList(comicItemList))
            }
        }
    }

    override fun getScreenName(): String {
        return "PreviewComicChapterActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Chosen before initView, because initView ends by applying mTheme to the views.
        mTheme = if (NightModeUtils.isNightMode) {
            PreviewComicReaderTheme.Night
        } else {
            PreviewComicReaderTheme.Normal
        }

        initView()
        observe()
        initValue()
    }

    override fun initView() {
        binding.toolbar.title = storyTitle

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.toolbar.inflateMenu(R.menu.menu_preview_comic_chapter)
        // Only the settings item is handled; returning false for any other item leaves it to
        // default handling.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_setting -> {
                    showSetting()
                    return@setOnMenuItemClickListener true
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
        }

        // The adapter gets the same layout manager, because it reads the orientation when it
        // creates holders to pick a page layout.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        previewComicChapterAdapter.setLayoutManager(layoutManager)
        binding.recyclerViewPreview.layoutManager = layoutManager
        resetAdapter()

        // Labels the thumb as current/total; value 3.0 with 12 images shows 3/12.
        binding.sliderPage.setLabelFormatter { value: Float -> "${value.toInt()}/${imageList.size}" }
        binding.layoutSlider.isVisible = imageList.size > 1
        binding.textViewStartPage.text = "1"
        binding.textViewEndPage.text = imageList.size.toString()

        // The top of the slider is the page count, so each whole value stands for one page.
        binding.sliderPage.valueTo = imageList.size.toFloat()

        // Only user changes scroll the list; values set by the scroll listener arrive with
        // fromUser false and cause no scroll back. A value of 4 scrolls to adapter position 3.
        binding.sliderPage.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                shouldIgnoreScrollListener = true
                binding.recyclerViewPreview.smoothScrollToPosition(value.toInt() - 1)
            }
        }

        binding.sliderPage.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Raised as soon as a drag begins, before any value change, so list movement
                // during the drag does not move the thumb.
                shouldIgnoreScrollListener = true
            }

            override fun onStopTrackingTouch(slider: Slider) {}
        })

        // Overrides the visibility set above: in the starting Vertical mode the slider is hidden
        // whatever the page count.
        binding.layoutSlider.isVisible = mReadingMode != DefaultReadingMode.Vertical
        registerScrollListener()

        onThemeChange(mTheme)
    }

    /**
     * Setting the adapter again and resubmitting the list rebinds every page under the current
     * layout manager.
     */
    private fun resetAdapter() {
        binding.recyclerViewPreview.adapter = previewComicChapterAdapter
        previewComicChapterAdapter.submitData(imageList)
    }

    private fun showSetting() {
        val sheet =
            ComicPreviewSettingBottomSheet.newInstance(mReadingMode, mTheme)
        sheet.show(supportFragmentManager, "ComicPreviewSettingBottomSheet")
    }

    /**
     * The settings sheet finds this activity as its listener, so a sheet restored after
     * recreation still changes the reading mode.
     */
    override fun onOrientationChanged(readingMode: DefaultReadingMode) {
        mReadingMode = readingMode
        val orientation: Int
        // The slider shows only in the horizontal modes, and only when there is more than one
        // page.
        binding.layoutSlider.isVisible =
            mReadingMode != DefaultReadingMode.Vertical && imageList.size > 1

        // RTL in reversed mode, so the slider runs in the same direction as the reversed page
        // order.
        binding.layoutSlider.layoutDirection =
            if (readingMode == DefaultReadingMode.ReversedHorizontal) {
                View.LAYOUT_DIRECTION_RTL
            } else {
                View.LAYOUT_DIRECTION_LTR
            }

        when (readingMode) {
            DefaultReadingMode.Horizontal,
            DefaultReadingMode.ReversedHorizontal -> {
                orientation = RecyclerView.HORIZONTAL
                pagerSnapHelper.attachToRecyclerView(binding.recyclerViewPreview)
            }
            else -> {
                pagerSnapHelper.attachToRecyclerView(null)
                orientation = RecyclerView.VERTICAL
            }
        }

        // In reversed mode, reverseLayout places position 0 at the right edge for right-to-left
        // reading.
        val reversed = readingMode == DefaultReadingMode.ReversedHorizontal
        val layoutManager = LinearLayoutManager(
            this@PreviewComicChapterActivity,
            orientation,
            reversed
        )
        // The adapter's layout manager is swapped before the adapter is reattached, because
        // holders created after this point read its orientation.
        previewComicChapterAdapter.setLayoutManager(layoutManager)
        binding.recyclerViewPreview.layoutManager = layoutManager

        resetAdapter()
    }

    private fun observe() {}

    override fun initValue() {}

    /**
     * Resolves three colours for the given theme and applies them to the toolbar, background, page
     * labels, icons and slider bar. Any theme other than Night, Gray and Sepia uses the normal
     * colours.
     */
    override fun onThemeChange(theme: PreviewComicReaderTheme) {
        mTheme = theme
        val bgColor: Int
        val sliderBgColor: Int
        val primaryColor: Int
        when (theme) {
            PreviewComicReaderTheme.Night -> {
                bgColor = ContextCompat.getColor(
                    this,
                    R.color.reader_bg_mode_night
                )
                primaryColor = ContextCompat.getColor(
                    this,
                    R.color.reader_font_mode_night
                )
                // Only Night gives the slider bar its own surface colour; the other themes reuse
                // the page background.
                sliderBgColor = ContextCompat.getColor(
                    this,
                    com.melnevex.shared.models.R.color.colorSurface
                )
            }
            PreviewComicReaderTheme.Gray -> {
                bgColor = ContextCompat.getColor(
                    this,
                    R.color.reader_bg_mode_gray
                )
                primaryColor = ContextCompat.getColor(
                    this,
                    R.color.reader_font_mode_gray
                )
                sliderBgColor = bgColor
            }
            PreviewComicReaderTheme.Sepia -> {
                bgColor = ContextCompat.getColor(
                    this,
                    R.color.reader_bg_mode_sepia
                )
                // Sepia keeps the normal text colour on its own background.
                primaryColor = ContextCompat.getColor(
                    this,
                    R.color.reader_font_mode_normal
                )
                sliderBgColor = bgColor
            }
            else -> {
                bgColor = ContextCompat.getColor(
                    this,
                    R.color.reader_bg_mode_normal
                )
                primaryColor = ContextCompat.getColor(
                    this,
                    R.color.reader_font_mode_normal
                )
                sliderBgColor = bgColor
            }
        }

        binding.toolbar.setBackgroundColor(bgColor)
        binding.root.setBackgroundColor(bgColor)
        // The thumb is white in every theme.
        binding.sliderPage.thumbTintList = ColorStateList.valueOf(Color.WHITE)
        binding.textViewStartPage.setTextColor(primaryColor)
        binding.textViewEndPage.setTextColor(primaryColor)
        binding.toolbar.setTitleTextColor(primaryColor)
        // mutate() gives the icon its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        binding.toolbar.navigationIcon?.mutate()?.setTint(primaryColor)
        binding.toolbar.menu.findItem(R.id.menu_setting).icon?.mutate()?.setTint(primaryColor)
        binding.layoutSlider.setBackgroundColor(sliderBgColor)
    }

    /**
     * Called once from initView; the listener is lazy, so the same instance is always registered.
     */
    private fun registerScrollListener() {
        binding.recyclerViewPreview.addOnScrollListener(onRecyclerViewScrollListener)
    }
}
