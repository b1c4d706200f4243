/*
 * Shows an ebook preview in tap-reading mode. onCreate inflates the layout, installs the reader
 * fragment and registers observers, then loads the ebook into an activity-scoped view model. The
 * view model drives the screen through LiveData: events show or hide the toolbar and progress bar
 * and report read percent and page count, and a separate stream supplies the chapter title. A
 * settings dialog reapplies theme colors on font, mode, line height or font family changes.
 * Switching to novel mode forwards the intent's ids and titles to PreviewChapterEbookActivity and
 * closes this screen.
 */
package com.melnevex.tunwalai.android.ebook

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.databinding.ActivityPreviewEbookNovelTapReaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.ui.ThemeEbook
import model.NovelMode
import kotlin.math.ceil

class PreviewEbookNovelTapReaderActivity : BaseActivity() {

    companion object {
        /**
         * The first four keys and storyId are read from the launching intent; the last four are
         * only written when forwarding to the novel-mode screen, so the chapter id arrives as
         * ebook_chapter_id but leaves as chapterLocalId.
         */
        private const val EBOOK_CHAPTER_ID_EXTRA_EASY_CODE = "ebook_chapter_id"
        private const val EBOOK_FILE_PATH_EXTRA_EASY_CODE = "ebook_file_path"
        private const val EBOOK_ONLINE_IMAGE_URL_EXTRA_EASY_CODE = "ebook_online_image_url"
        private const val EBOOK_ONLINE_TITLE_NAME_EXTRA_EASY_CODE = "ebook_online_title_name"
        private const val ROOT_STORY_ID_EXTRA_EASY_CODE = "storyId"
        private const val CHAPTER_LOCAL_ID_EXTRA_EASY_CODE = "chapterLocalId"
        private const val WRITER_NAME_EXTRA_EASY_CODE = "writerName"
        private const val URL_IMAGE_EXTRA_EASY_CODE = "urlImage"
        private const val STORY_TITLE_EXTRA_EASY_CODE = "storyTitle"
    }

    /**
     * Built in initValue and stays null if newInstance returns null, so every use goes through
     * safe calls.
     */
    private var settingDialog: SettingDialog? = null

    /**
     * Read once on first access; a missing extra becomes an empty string rather than null.
     */
    private val mStoryId: String by lazy { intent?.getStringExtra(ROOT_STORY_ID_EXTRA_EASY_CODE).orEmpty() }
    val mViewModel: EbookNovelTapViewModel by viewModels()

    private val binding: ActivityPreviewEbookNovelTapReaderBinding by lazy {
        ActivityPreviewEbookNovelTapReaderBinding.inflate(
            layoutInflater
        )
    }

    private fun getChapterLocalId(): String {
        return intent?.getStringExtra(EBOOK_CHAPTER_ID_EXTRA_EASY_CODE).orEmpty()
    }

    private fun getEbookFilePath(): String {
        return intent?.getStringExtra(EBOOK_FILE_PATH_EXTRA_EASY_CODE).orEmpty()
    }

    private fun getEbookOnlineImageUrl(): String {
        return intent?.getStringExtra(EBOOK_ONLINE_IMAGE_URL_EXTRA_EASY_CODE).orEmpty()
    }

    private fun getOnlineTitleName(): String {
        return intent?.getStringExtra(EBOOK_ONLINE_TITLE_NAME_EXTRA_EASY_CODE).orEmpty()
    }

    override fun getScreenName(): String = "EbookNovelTapReaderActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initView, which places the fragment into
        // binding.contentContainer.
        setContentView(binding.root)

        // initView runs first so the fragment and observers are in place before initValue loads
        // the ebook into the view model.
        initView()
        initValue()
    }

    override fun initValue() {
        // setEbook must run before the dialog is built below, because the dialog reads the ebook's
        // cover image path; a missing ebook or path falls back to an empty string.
        mViewModel.setEbook(this)
        mViewModel.setEbookContent(getEbookFilePath())
        mViewModel.mEbookId = mStoryId

        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.imgSetting.setOnClickListener {
            showSettingDialog()
        }
        settingDialog = SettingDialog.newInstance(
            this,
            UserStorage.melnevexId ?: "",
            mViewModel.getEbook()?.coverImageFilePath ?: ""
        )?.apply {
            setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
        }
        settingDialog?.setListener(object :
            SettingDialog.ReaderActionSettingListener {
            override fun onDismissWithFontChanged() {
                refreshTheme()
            }

            override fun onDismissWithModeChanged() {
                refreshTheme()
            }

            override fun onLineHeightChange() {
                refreshTheme()
            }

            override fun onFontFamilyChange() {
                refreshTheme()
            }

            override fun onBrightnessChange(value: Int) {
            }

            override fun onNovelModeChange(novelMode: NovelMode) {
                // Only a switch to NOVEL changes screens; any other mode keeps this screen open.
                if (novelMode == NovelMode.NOVEL) {
                    Intent(
                        this@PreviewEbookNovelTapReaderActivity,
                        PreviewChapterEbookActivity::class.java
                    ).apply {
                        putExtra(ROOT_STORY_ID_EXTRA_EASY_CODE, mStoryId)
                        putExtra(CHAPTER_LOCAL_ID_EXTRA_EASY_CODE, getChapterLocalId())
                        putExtra(WRITER_NAME_EXTRA_EASY_CODE, mViewModel.getEbook()?.toc?.authorName)
                        putExtra(URL_IMAGE_EXTRA_EASY_CODE, getEbookOnlineImageUrl())
                        putExtra(STORY_TITLE_EXTRA_EASY_CODE, getOnlineTitleName())
                    }.also {
                        startActivity(it)
                        // Finishing here means back navigation from the chapter screen does not
                        // return to this tap-reader preview.
                        finish()
                    }
                }
            }
        })
        // Handler() binds to the calling thread's looper, which here is the main thread. The delay
        // gives the fragment commit from initView time to complete before refreshTheme looks the
        // fragment up; if it is still absent, only the activity's own views are recolored.
        Handler().postDelayed({
            refreshTheme()
        }, 200)

        mViewModel.mChapterTitle.observe(this) {
            binding.txtTitleNameNovel.text = it
        }

    }

    /**
     * Recolors the fragment, when it implements EbookTapReaderInterface, and this activity's bars
     * from a freshly refreshed ThemeEbook; Color.parseColor throws if the theme's colors are not
     * valid color strings.
     */
    private fun refreshTheme() {
        val fragment = supportFragmentManager.findFragmentById(binding.contentContainer.id)
        if (fragment is EbookTapReaderInterface) {
            fragment.refreshViewTheme()
        }

        val mThemeEbook = ThemeEbook()
        mThemeEbook.refresh(this)

        val bg = Color.parseColor(mThemeEbook.bgColor)
        val color = Color.parseColor(mThemeEbook.fontColor)
        // Reader mode 4 gets a fixed bar color instead of the theme background; icon and text
        // colors still follow the theme.
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            binding.toolbar.setBackgroundColor(Color.parseColor("#C1383838"))
            binding.layoutProgress.setBackgroundColor(Color.parseColor("#C1383838"))
        } else {
            binding.toolbar.setBackgroundColor(bg)
            binding.layoutProgress.setBackgroundColor(bg)
        }

        binding.imageViewBack.setColorFilter(color)
        binding.imgSetting.setColorFilter(color)
        binding.txtTitleNameNovel.setTextColor(color)
        binding.txtDisplayPage.setTextColor(color)

        // Only the indeterminate drawable is tinted, and it may be null, hence the safe call.
        val drawable = binding.progressRead.indeterminateDrawable
        drawable?.setColorFilter(
            color, PorterDuff.Mode.SRC_IN
        )
    }

    override fun initView() {
        setupToolbar()
        setupProgress()
        replaceFragment()
    }

    /**
     * replace drops any fragment already in the container, such as one restored after recreation,
     * and installs a fresh one for the online image URL. commit is asynchronous, so
     * findFragmentById finds the fragment only after the transaction runs.
     */
    private fun replaceFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                binding.contentContainer.id,
                PreviewEbookNovelTapReaderFragment.newInstance(getEbookOnlineImageUrl()),
                "PreviewEbookNovelTapReaderFragment"
            )
            .commit()
    }

    private fun setupToolbar() {
        // Each event moves the toolbar and the progress layout together: true shows both and false
        // hides both.
        mViewModel.isToolbarShowed.observe(this, EventObserver {
            if (it) {
                showToolbar()
            } else {
                hideToolbar()
            }
        })
    }

    private fun showToolbar() {
        binding.toolbar.visible()
        binding.layoutProgress.visible()
    }

    private fun hideToolbar() {
        binding.toolbar.gone()
        binding.layoutProgress.gone()
    }

    private fun setupProgress() {
        // Each event pairs a read percent, used directly as progress out of 100, with the total
        // page count.
        mViewModel.progressInfo.observe(this, EventObserver {
            val currentPercent = it.first
            val maxPage = it.second

            binding.progressRead?.progress = currentPercent.toInt()
            binding.progressRead?.max = 100

            // The page is rounded up from the percent. For example, 40% of 8 pages is 3.2, shown
            // as page 4, and 0% shows page 0. The clamp keeps the page at maxPage when the percent
            // exceeds 100.
            val convertCurrentPage = ceil(currentPercent / 100 * maxPage).toInt()
            val currentPage = if (convertCurrentPage > maxPage) {
                maxPage
            } else {
                convertCurrentPage
            }
            binding.txtDisplayPage.text =
                getString(
                    R.string.e_book_novel_tap_current_page_per_max_page,
                    currentPage,
                    maxPage
                )
        })
    }

    private fun showSettingDialog() {
        // The novel-mode option is enabled each time before showing, which lets the dialog call
        // onNovelModeChange.
        settingDialog?.setEnableNovelMode(true)
        settingDialog?.show(supportFragmentManager, "settingDialog")
    }

}
