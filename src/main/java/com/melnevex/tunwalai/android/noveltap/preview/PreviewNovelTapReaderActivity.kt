/*
 * Hosts a tap-style reader fragment that previews one novel chapter, under a toolbar whose colors
 * follow the current reading theme. onCreate inflates the layout, installs the fragment for the
 * chapter id taken from the intent extras, then wires the click listeners and a settings dialog.
 * Each font, mode or line-height change from the dialog runs refreshTheme, which asks the hosted
 * fragment to redraw and recolors the toolbar widgets. Choosing NOVEL mode relaunches
 * PreviewNovelActivity with the same three extras and closes this screen.
 */
package com.melnevex.tunwalai.android.noveltap.preview

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.PreviewNovelActivity
import com.melnevex.tunwalai.android.databinding.ActivityPreviewNovelTapReaderBinding
import com.melnevex.tunwalai.android.interface_class.EbookTapReaderInterface
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterNovelViewModel
import com.ui.ThemeEbook
import model.NovelMode

class PreviewNovelTapReaderActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so the views exist
     * before initView and initValue touch them.
     */
    private val binding by lazy {
        ActivityPreviewNovelTapReaderBinding.inflate(
            layoutInflater
        )
    }

    private var settingDialog: SettingDialog? = null
    val mViewModel by viewModels<PreviewChapterNovelViewModel>()
    /**
     * Each of these getters re-reads the intent on every access and falls back to an empty string
     * when the extra or the intent is missing.
     */
    val mStoryId: String
        get() {
            return intent?.getStringExtra("storyId") ?: ""
        }

    val mChapterId: String
        get() {
            return intent?.getStringExtra("chapterLocalId") ?: ""
        }

    val mStoryTitle: String
        get() {
            return intent?.getStringExtra("storyTitle") ?: ""
        }


    companion object {}

    override fun getScreenName(): String = "EbookNovelTapReaderActivity"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // commit() in initView is asynchronous, so the fragment may not be attached yet while
        // initValue runs.
        initView()
        initValue()
    }


    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }
        binding.imgSetting.setOnClickListener { showSettingDialog() }
        // Built once here and reused for every tap on the settings icon.
        settingDialog = SettingDialog.newInstance(
            this, UserStorage.getMelnevexId() ?: "", ""
        )
        settingDialog?.setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")
        settingDialog?.setEnableNovelMode(true)
        settingDialog?.setListener(object : SettingDialog.ReaderActionSettingListener {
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

            // Only NOVEL acts here; finish() removes this reader so Back does not return to it.
            override fun onNovelModeChange(novelMode: NovelMode) {
                if (novelMode == NovelMode.NOVEL) {
                    val intent =
                        Intent(this@PreviewNovelTapReaderActivity, PreviewNovelActivity::class.java)
                    intent.putExtra("storyId", mStoryId)
                    intent.putExtra("storyTitle", mStoryTitle)
                    intent.putExtra("chapterLocalId", mChapterId)
                    startActivity(intent)
                    finish()
                }
            }

            override fun onBrightnessChange(brightness: Int) {
            }
        })

        // The first theme pass runs 200 ms later on the main looper, after the fragment
        // transaction has had time to execute.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshTheme()
        }, 200)
        // Observed with this activity as lifecycle owner, so the title updates only while the
        // activity is started.
        mViewModel.mChapterTitle.observe(this) {
            binding.txtTitleNameNovel.text = it
        }
    }

    private fun refreshTheme() {
        // Looked up by container id; if the fragment is absent or lacks the interface, only the
        // toolbar is recolored.
        val fragment = supportFragmentManager.findFragmentById(binding.contentContainer.id)
        if (fragment is EbookTapReaderInterface) {
            fragment.refreshViewTheme()
        }
        // Color.parseColor throws IllegalArgumentException if the theme supplies a malformed color
        // string.
        val themeEbook = ThemeEbook().apply { this.refresh(this@PreviewNovelTapReaderActivity) }
        val bgColor = Color.parseColor(
            themeEbook.bgColor
        )
        val fontColor = Color.parseColor(themeEbook.fontColor)
        // Reader mode 4 uses a fixed translucent dark toolbar
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            binding.toolbar.setBackgroundColor(Color.parseColor("#C1383838"))
        } else {
            binding.toolbar.setBackgroundColor(bgColor)
        }
        // Icons and text take fontColor in every mode, including mode 4.
        binding.imageViewBack.setColorFilter(fontColor)
        binding.imgSetting.setColorFilter(fontColor)
        binding.txtTitleNameNovel.setTextColor(fontColor)
        binding.txtDisplayPage.setTextColor(fontColor)
        // The safe call skips tinting when the progress bar has no indeterminate drawable.
        binding.progressRead.indeterminateDrawable?.setColorFilter(
            fontColor,
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun initView() {
        replaceFragment()
    }

    private fun replaceFragment() {
        // On recreation onCreate runs again, and replace swaps any restored fragment for a new
        // one.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.contentContainer.id,
                PreviewNovelTapReaderFragment.newInstance(mChapterId),
                "PreviewNovelTapReaderFragment"
            )
            .commit()
    }

    fun showToolbar() {
        binding.toolbar.visible()
    }

    fun hideToolbar() {
        binding.toolbar.gone()
    }

    private fun showSettingDialog() {
        settingDialog?.show(supportFragmentManager, "settingDialog")
    }
}
