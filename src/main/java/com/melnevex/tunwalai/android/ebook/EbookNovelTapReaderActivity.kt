/*
 * Hosts a tap-paged ebook reader that shows one chapter at a time in a fragment container, framed
 * by a toolbar, a page progress bar and a settings dialog. Launch extras feed both the chapter
 * fragment and the shared view model. The view model then drives the screen through LiveData
 * events for toolbar visibility, reading progress, showing settings and moving to the previous or
 * next chapter. The chapter index lives in the view model's mCurrentChapter and is set before each
 * fragment replace, whose tag includes it. Theme changes recolor both the hosted fragment and the
 * activity's own chrome, and choosing novel mode hands off to another reader activity.
 */
package com.melnevex.tunwalai.android.ebook

import activity.EbookTocActivity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.databinding.ActivityEbookNovelTapReaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.ebook.viewmodel.EbookNovelTapViewModel
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.orElse
import com.melnevex.tunwalai.android.utils.orZero
import com.ui.ThemeEbook
import java.io.Serializable
import kotlin.math.ceil
import model.NovelMode
import utils.EbookUserPref

/**
 * Lifecycle order: onCreate seeds the chapter index, then initView wires the observers and commits
 * the first fragment, then initValue loads the ebook into the view model and builds the settings
 * dialog.
 */
class EbookNovelTapReaderActivity : BaseActivity() {

    companion object {}

    private val mViewModel: EbookNovelTapViewModel by viewModels()

    /**
     * Optional story id, passed only into the chapter fragments.
     */
    private val mStoryId: String? by lazy {
        intent?.getStringExtra("story_id")
    }

    /**
     * Empty string when the extra is missing; this is also the id removed from the last-read list
     * in onDestroy.
     */
    private val mEbookId: String by lazy {
        intent?.getStringExtra("ebook_id") ?: ""
    }

    private val writerId: String? by lazy {
        intent?.getStringExtra("ebook_writer_id")
    }

    /**
     * -1 marks a missing category; the novel-mode switch forwards the category only when it
     * differs from -1.
     */
    private val categoryId: Int by lazy {
        intent?.getIntExtra("ebook_category", -1) ?: -1
    }

    /**
     * Falls back to NoneExclusive when the extra is absent or is not an ExclusiveType.
     */
    private val exclusiveType: ExclusiveType by lazy {
        intent?.getSerializableExtra("ebook_exclusive_Type") as? ExclusiveType ?: ExclusiveType.NoneExclusive
    }

    private lateinit var binding: ActivityEbookNovelTapReaderBinding

    /**
     * Built once in initValue and reused for every show request.
     */
    private var settingDialog: SettingDialog? = null

    /**
     * These getters read the intent on each access rather than caching; each gives an empty
     * string, or false, when its extra is absent.
     */
    private val ebookFilePath get() = intent?.getStringExtra("ebook_file_path") ?: ""

    private val ebookOnlineImageUrl get() = intent?.getStringExtra("ebook_online_image_url") ?: ""

    private val onlineTitleName get() = intent?.getStringExtra("ebook_online_title_name") ?: ""

    private val onlineImageUrl get() = intent?.getStringExtra("ebook_online_image_url") ?: ""

    private val isSample get() = intent?.getBooleanExtra("key_is_sample", false) ?: false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookNovelTapReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing chapter extra gives -1. This runs before initView, so the first fragment's tag
        // and both navigation observers start from it.
        mViewModel.mCurrentChapter.value =
            intent?.getIntExtra("key_current_chapter", -1).orElse(-1)

        initView()
        initValue()
    }

    /**
     * Set when the settings dialog switches to novel mode, so onDestroy of this finishing instance
     * skips the last-read cleanup.
     */
    private var isChangeNovelMode = false

    public override fun onDestroy() {

        if (!isChangeNovelMode) {
            // The last-read entry is removed only when scrolled past 99 percent on the final
            // chapter. A missing bookmark counts as 0 and keeps the entry.
            if ((mViewModel.getEbookBookmarkInfo()?.percentScroll ?: 0.0) > 0.99f) {
                // เปลี่ยนเป็น สถานะความคืบหน้าจะเท่ากับ 100 รีมูฟ
                val currentChapter: Int? = mViewModel.mCurrentChapter.value
                // Last chapter index: 10 chapters give 10 - 1 = 9. With no TOC this is -1, so a
                // chapter index of -1 also matches.
                val result = (mViewModel.getEbook()?.toc?.chapters?.size ?: 0) - 1

                if (currentChapter != null && currentChapter == result) {
                    // remove from last read
                    EbookUserPref.removeFromLastRead(
                        this,
                        UserStorage.getMelnevexId() ?: "",
                        mEbookId
                    )
                }
            }
        }

        super.onDestroy()
    }

    public override fun getScreenName(): String = "EbookNovelTapReaderActivity"

    /**
     * The TOC screen is recognized by result code 2001 alone, not by the 2324 request code. A
     * missing data intent yields null, which differs from any stored chapter and so resets to
     * chapter 0. Picking the chapter already shown skips the reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2001 -> {
                val currentPositionInt: Int? =
                    data?.getIntExtra("current_position", 0)

                if (currentPositionInt != mViewModel.mCurrentChapter.value) {
                    mViewModel.mCurrentChapter.value = currentPositionInt ?: 0
                    replaceFragment()
                }
            }
        }
    }

    override fun initValue() {
        // Runs before the dialog creation below, which reads the cover path from getEbook().
        mViewModel.setEbook(this)
        mViewModel.setEbookContent(ebookFilePath)
        mViewModel.mEbookId = mEbookId
        binding.imageViewBack.setOnClickListener {
            finish()
        }
        binding.imgToc.setOnClickListener {
            // Sends the table of contents and the current chapter; the chosen chapter comes back
            // through onActivityResult.
            val tocActivity: Intent = Intent(this, EbookTocActivity::class.java)
            tocActivity.putExtra(
                "toc",
                mViewModel.getEbook()?.toc
            )
            tocActivity.putExtra("mode", "mode_bookmark")
            tocActivity.putExtra(
                "current_position",
                mViewModel.mCurrentChapter.value as Serializable?
            )
            startActivityForResult(tocActivity, 2324)
        }
        binding.imgSetting.setOnClickListener {
            // Only signals the view model; the isSettingDialogShowed observer in
            // setupSettingDialog actually shows the dialog.
            mViewModel.setSettingDialogShowed()
        }

        // The cover path is empty when getEbook() returns null.
        settingDialog = SettingDialog.newInstance(
            this,
            UserStorage.getMelnevexId() ?: "",
            mViewModel.getEbook()?.let {
                it.coverImageFilePath
            } ?: ""
        ).apply {
            setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
        }
        settingDialog?.setListener(object : SettingDialog.ReaderActionSettingListener {

            // All four display-setting changes take the same path: refreshTheme recolors the
            // fragment and the toolbar.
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

            // Brightness changes are ignored by this activity.
            override fun onBrightnessChange(brightness: Int) {

            }

            override fun onNovelModeChange(novelMode: NovelMode) {

                // Only a switch to NOVEL leaves this screen; other modes are ignored. The sample
                // path forwards the current chapter, while the full path forwards the file path
                // instead.
                if (novelMode == NovelMode.NOVEL) {
                    // If novel mode change, change activity
                    if (isSample) {
                        val sampleIntent =
                            Intent(this@EbookNovelTapReaderActivity, SampleEbookActivity::class.java)
                        sampleIntent.putExtra("ebook_id", mEbookId)
                        // Prefers the launch cover URL, then falls back to the bookmark's cover,
                        // then to an empty string.
                        sampleIntent.putExtra(
                            "ebook_online_image_url",
                            if (onlineImageUrl.isNotEmpty()) onlineImageUrl else mViewModel.getEbookBookmarkInfo()?.coverUrl
                                ?: ""
                        )
                        sampleIntent.putExtra("ebook_online_title_name", onlineTitleName)
                        sampleIntent.putExtra("current_chapter", mViewModel.mCurrentChapter.value as Serializable?)
                        sampleIntent.putExtra("ebook_writer_id", writerId)
                        sampleIntent.putExtra("ebook_exclusive_Type", exclusiveType)
                        if (categoryId != -1) {
                            sampleIntent.putExtra("ebook_category", categoryId)
                        }
                        startActivity(sampleIntent)
                        finish()
                    } else {
                        val intent = Intent(this@EbookNovelTapReaderActivity, EbookReaderActivity::class.java)
                        intent.putExtra("ebook_file_path", ebookFilePath)
                        intent.putExtra("ebook_id", mEbookId)
                        intent.putExtra("ebook_online_title_name", onlineTitleName)
                        intent.putExtra(
                            "ebook_online_image_url",
                            if (onlineImageUrl.isNotEmpty()) onlineImageUrl else mViewModel.getEbookBookmarkInfo()?.coverUrl
                                ?: ""
                        )
                        intent.putExtra("ebook_writer_id", writerId)
                        intent.putExtra("ebook_exclusive_Type", exclusiveType)
                        if (categoryId != -1) {
                            intent.putExtra("ebook_category", categoryId)
                        }
                        startActivity(intent)
                        finish()
                    }

                    // finish() only schedules destruction, so this flag is still set by the time
                    // onDestroy runs.
                    isChangeNovelMode = true
                }
            }

        })

        // commit() runs the fragment transaction asynchronously, so refreshTheme called at once
        // could find no fragment in the container. The 200 ms delay runs it later on the main
        // thread.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshTheme()
        }, 200)

        // Keeps the toolbar title in step with the view model's chapter title.
        mViewModel.mChapterTitle.observe(this, Observer {
            binding.txtTitleNameNovel.text = it
        })
    }

    /**
     * Recolors in two steps. First the hosted fragment refreshes itself if it implements
     * EbookTapReaderInterface. Then the toolbar, progress bar and icons take colors from a freshly
     * refreshed ThemeEbook.
     */
    private fun refreshTheme() {
        (supportFragmentManager.findFragmentById(binding.contentContainer.id) as? EbookTapReaderInterface)?.run {
            refreshViewTheme()
        }

        ThemeEbook().apply {
            refresh(this@EbookNovelTapReaderActivity)
            val bg = Color.parseColor(this.bgColor)
            val font = Color.parseColor(this.fontColor)

            // Reader mode 4 uses one fixed color for the toolbar and progress backgrounds instead
            // of the theme background; icons and text still use the theme font color.
            if (SharePrefNovelUtils.getReaderMode(this@EbookNovelTapReaderActivity) == 4) {
                binding.toolbar.setBackgroundColor(android.graphics.Color.parseColor("#C1383838"))
                binding.layoutProgress.setBackgroundColor(android.graphics.Color.parseColor("#C1383838"))
            } else {
                binding.toolbar.setBackgroundColor(bg)
                binding.layoutProgress.setBackgroundColor(bg)
            }

            binding.imageViewBack.setColorFilter(font)
            binding.imgToc.setColorFilter(font)
            binding.imgSetting.setColorFilter(font)
            binding.txtTitleNameNovel.setTextColor(font)
            binding.txtDisplayPage.setTextColor(font)
            // When the drawable is null, no tint is applied.
            binding.progressRead.indeterminateDrawable?.setColorFilter(
                font,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun initView() {
        // Observers are registered before the first fragment is committed.
        setupToolbar()
        setupProgress()
        setupSettingDialog()
        setupNavigateToPreviousChapter()
        setupNavigateToNextChapter()
        replaceFragment()
    }

    /**
     * Builds a fresh fragment for the current chapter and swaps it in without animation. Used at
     * launch and after a TOC jump.
     */
    private fun replaceFragment() {
        val fragment: Fragment
        // Sample and full readers get the same arguments, including category and the first_open
        // flag.
        if (isSample) {
            fragment = SampleEbookNovelTapReaderFragment.newInstance(
                mEbookId,
                ebookFilePath,
                ebookOnlineImageUrl,
                false,
                writerId,
                categoryId,
                intent.getBooleanExtra("first_open", false),
                mStoryId
            )
        } else {
            fragment = EbookNovelTapReaderFragment.newInstance(
                mEbookId,
                ebookFilePath,
                ebookOnlineImageUrl,
                false,
                writerId,
                categoryId,
                intent.getBooleanExtra("first_open", false),
                mStoryId
            )
        }
        // Removing the extra after reading it means only the first fragment of this activity sees
        // first_open as true; later replaces get the false default.
        intent.removeExtra("first_open")
        // The tag carries the chapter index, for example EbookNovelTapReaderFragment3 for chapter
        // 3; a null index becomes 0.
        supportFragmentManager
            .beginTransaction()
            .replace(
                binding.contentContainer.id,
                fragment,
                "EbookNovelTapReaderFragment${mViewModel.mCurrentChapter.value.orZero()}"
            )
            .commit()
    }

    private fun setupToolbar() {
        // The toolbar and progress bar are always shown and hidden together.
        mViewModel.isToolbarShowed.observe(this, EventObserver { isToolbarShowed ->
            if (isToolbarShowed) {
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
        mViewModel.progressInfo.observe(this, EventObserver { pair ->
            val pageCurrent = pair.first

            val pageSize: Int = pair.second
            // The first pair value is a reading percent, hence the fixed max of 100.
            binding.progressRead.progress = pageCurrent.toInt()
            binding.progressRead.max = 100

            // ceil needs a floating value, so the percent is fractional. For example, 40 percent
            // of 8 pages is 3.2, shown as page 4. The clamp below keeps anything past 100 percent
            // at pageSize.
            var currentPage = ceil((pageCurrent / 100) * pageSize).toInt()
            if (currentPage > pageSize) {
                currentPage = pageSize
            }

            binding.txtDisplayPage.text = getString(
                R.string.e_book_novel_tap_current_page_per_max_page,
                currentPage,
                pageSize
            )
        })
    }

    private fun setupSettingDialog() {
        mViewModel.isSettingDialogShowed.observe(this, EventObserver { show ->
            settingDialog?.let { mSettingDialog ->
                mSettingDialog.setEnableNovelMode(true)
                // A true event shows the dialog as non-cancelable; a false one shows it
                // cancelable.
                mSettingDialog.isCancelable = !show
                mSettingDialog.show(supportFragmentManager, "settingDialog")
            }
        })
    }

    private fun setupNavigateToPreviousChapter() {
        mViewModel.navigateToPreviousChapter.observe(this, EventObserver {
            // A null index defaults to 1, so the decrement lands on chapter 0. At chapter 0 the
            // result is -1 and nothing happens.
            var currentChapter = mViewModel.mCurrentChapter.value ?: 1
            currentChapter--
            if (currentChapter < 0) {
                return@EventObserver
            }
            mViewModel.mCurrentChapter.value = currentChapter

            // Unlike replaceFragment, this passes true as the fourth argument and leaves category
            // and first_open at the factory defaults.
            val fragment = if (isSample) {
                SampleEbookNovelTapReaderFragment.newInstance(
                    mEbookId,
                    ebookFilePath,
                    ebookOnlineImageUrl,
                    true,
                    writerId,
                    storyId = mStoryId
                )
            } else {
                EbookNovelTapReaderFragment.newInstance(
                    mEbookId,
                    ebookFilePath,
                    ebookOnlineImageUrl,
                    true,
                    writerId,
                    storyId = mStoryId
                )
            }

            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_down, R.anim.slide_down // no slide_to_bottom in res; slide_down is the same 0%→100% move
                )
                .replace(
                    binding.contentContainer.id,
                    fragment,
                    "EbookNovelTapReaderFragment${mViewModel.mCurrentChapter.value.orZero()}"
                )
                .commit()
        })
    }

    private fun setupNavigateToNextChapter() {
        mViewModel.navigateToNextChapter.observe(this, EventObserver {
            // A null index starts from -1, so it moves to chapter 0.
            var currentChapter = mViewModel.mCurrentChapter.value ?: -1
            currentChapter++
            val result = (mViewModel.getEbook()?.toc?.chapters?.size ?: 0) - 1
            // Stops past the last TOC index: with 10 chapters, moving from 9 gives 10 > 9. An
            // empty TOC gives -1 and blocks every move.
            if (currentChapter > result) {
                return@EventObserver
            }
            // Updated before building the fragment, so the transaction tag below uses the new
            // chapter.
            mViewModel.mCurrentChapter.value = currentChapter

            val fragment = if (isSample) {
                SampleEbookNovelTapReaderFragment.newInstance(
                    mEbookId, ebookFilePath, ebookOnlineImageUrl, false, writerId, storyId = mStoryId
                )
            } else {
                EbookNovelTapReaderFragment.newInstance(
                    mEbookId, ebookFilePath, ebookOnlineImageUrl, false, writerId, storyId = mStoryId
                )
            }
            // Enter and exit animations differ here, unlike the previous-chapter path, which uses
            // slide_down for both.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.slide_to_top)
                .replace(
                    binding.contentContainer.id,
                    fragment,
                    "EbookNovelTapReaderFragment${mViewModel.mCurrentChapter.value.orZero()}"
                )
                .commit()
        })
    }
}
