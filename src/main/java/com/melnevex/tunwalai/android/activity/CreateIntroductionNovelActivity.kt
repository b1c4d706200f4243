/*
 * Lets the user edit a story introduction in the rich-text editor inherited from
 * BaseEditEbookActivity and save it through IntroNovelViewModel. At startup it reads the story id
 * from the intent and loads the saved intro. It then turns that intro's segments into JSON with
 * Gson and passes the JSON to spannedParser to fill the editor. Saving goes through doSaveDraft,
 * which builds a NovelIntroInfo from mStoryId, mGroupId and listBaseSegment; the update path first
 * rebuilds listBaseSegment from the editor text. Each save path ends by finishing the activity
 * with RESULT_OK and storyLocalId.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseEditEbookActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.parser.EditorParser
import com.melnevex.library.writer.novel.writer.ObjectWriter
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.IntroNovelViewModel
import java.util.concurrent.locks.ReentrantLock

class CreateIntroductionNovelActivity : BaseEditEbookActivity() {
    private val textViewSave: TextView? by lazy { findViewById<TextView>(R.id.text_view_save) }
    /**
     * Set by the text watcher whenever the editor holds at least one character, and it decides
     * whether the save button is shown.
     */
    private var isContentEnabled = false
    /**
     * Holds the segments last loaded from the database or rebuilt by generateObject, and these are
     * what doSaveDraft stores.
     */
    private var listBaseSegment: List<BaseSegment>? = null
    /**
     * Held by generateObject and doSaveDraft while they read the editor and build the data to
     * save.
     */
    private val draftLock = ReentrantLock()
    private val viewModel: IntroNovelViewModel by viewModels()
    private var mStoryId = ""
    /**
     * Group id of the loaded intro, which stays 0 until the database observer supplies one.
     */
    private var mGroupId = 0
    /**
     * Falls back to NOVEL when the extra is missing or is not a ContentType; COMIC only changes
     * the editor hint in onCreate.
     */
    private val contentType by lazy { intent?.getSerializableExtra(CONTENT_TYPE) as? DisplayContent.ContentType ?: DisplayContent.ContentType.NOVEL }

    override fun getToastPleaseInputMessage(): String {
        return getString(R.string.text_introduction_editor_please_input_content)
    }

    public override fun getContentViewID(): Int {
        return R.layout.activity_editor_novel_intro
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editText.setHint(if (contentType == DisplayContent.ContentType.COMIC) R.string.text_comic_editor_introduction_hint else R.string.text_edit_story_introduction_hint)
        // Queued on the toolbar's message queue, so these settings and the paragraph indent apply
        // after onCreate returns.
        toolbar.post {
            toolbar.isIndent = true
            toolbar.isEnableMenuAddComponent(false)
            hideAddComponent()
            editText.applyIndentParagraph()
        }
    }

    // Builds a context whose ui mode follows the app's night mode setting
    fun setupTheme(context: Context?): Context? {
        val resources: Resources? = context?.resources
        // Also sets the app-wide default night mode as a side effect; for example, isNightMode
        // true gives MODE_NIGHT_YES and UI_MODE_NIGHT_YES.
        val uiMode = if (NightModeUtils.isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Configuration.UI_MODE_NIGHT_NO
        }
        // Works on a copy, so the base context's own configuration is left unchanged.
        val configuration = Configuration(resources?.configuration)
        configuration.uiMode = uiMode
        return context?.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(setupTheme(newBase))
    }

    override fun initValue() {
        super.initValue()
        imgBack.setOnClickListener { onBackPressed() }
        textViewSave?.setOnClickListener {
            // An empty editor shows the please-input message instead of saving.
            if (editText.length() < 1) {
                DialogUtil.showMessage(this@CreateIntroductionNovelActivity, getToastPleaseInputMessage())
                return@setOnClickListener
            }
            // isNew always returns false in this class, so this branch goes to update.
            if (isNew()) {
                create()
            } else {
                update()
            }
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as empty.
                isContentEnabled = (s?.length ?: 0) > 0
                checkButtonSaveEnabled()
            }
        })
        isIntro = true
        textChangeTitle?.visibility = View.GONE
        // Empty until the database observer reports the stored story id.
        mStoryId = intent.getStringExtra("storyLocalId") ?: ""
        txtChapterName?.setText(R.string.text_edit_story_introduction_title)
        getIntroFromDataBase()
    }

    override fun onBackPressed() {
        // Asks about saving only when something changed and the editor still has text; otherwise
        // it closes with a fade.
        if (isModified && editText.text.isNotEmpty()) {
            showModifiedAlertDialog()
        } else {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun showModifiedAlertDialog() {
        val lists = arrayOf(getString(R.string.save), getString(R.string.dont_save))
        val dialog = DialogUtil.getDialogList(this,
                getString(R.string.text_introduction_editor_have_unsave_changed),
                lists, { dialog, which ->
            val item = lists[which]
            // Choices are matched by their display strings, so these labels must stay the same as
            // the ones in lists.
            when (item) {
                getString(R.string.dont_save) -> {
                    dialog.dismiss()
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
                getString(R.string.save) -> {
                    if (isNew()) {
                        create()
                    } else {
                        update()
                    }
                    // Both create and update finish the activity from their save callbacks before
                    // this dismiss runs.
                    dialog.dismiss()
                }
            }
        },
                getString(com.tapjoy.sdk.R.string.cancel), null)
        dialog.show()
    }

    override fun updateTextCount() {
    }

    override fun isEmptyContentAndTitle(): Boolean {
        return false
    }

    override fun onImageModified() {
        checkButtonSaveEnabled()
    }

    /**
     * The save button is shown only while the editor has text.
     */
    private fun checkButtonSaveEnabled() {
        if (isContentEnabled) {
            textViewSave?.visibility = View.VISIBLE
        } else {
            textViewSave?.visibility = View.GONE
        }
    }

    fun characterCountDivider(): Int {
        return 20
    }

    private fun getIntroFromDataBase() {
        // Each emission replaces the segments and ids and reloads the editor; a null result clears
        // the segments and resets mGroupId to 0 but keeps the current mStoryId.
        viewModel.getStoryIntro(mStoryId).observe(this, Observer {
            listBaseSegment = it?.segments
            mStoryId = it?.storyId ?: mStoryId
            mGroupId = it?.groupId ?: 0
            // spannedParser.parse takes a string, so it receives the Gson JSON form of the segment
            // list.
            val json = Gson().toJson(listBaseSegment)
            spannedParser.parse(json, true)
            dismissLoadingDialog()
        })
    }

    override fun isNew(): Boolean {
        return false
    }

    override fun isDraft(): Boolean {
        return false
    }

    public override fun loadDataFromServer() {
        dismissLoadingDialog()
    }

    public override fun loadDataFromDatabase() {

    }

    override fun create() {
        // Saves listBaseSegment as it is currently held, without rebuilding it from the editor,
        // then returns storyLocalId to the caller.
        doSaveDraft {
            val intent = Intent()
            intent.putExtra("storyLocalId", storyLocalId)
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /**
     * Converts the editor text to segments through EditorParser and ObjectWriter, stores them in
     * listBaseSegment, then saves and finishes.
     */
    private fun generateObject() {
        draftLock.lock()
        try {
            val objectWriter = ObjectWriter()
            EditorParser().writeMarkdown(editText.editableText, objectWriter)
            listBaseSegment = objectWriter.getResult()
        } finally {
            draftLock.unlock()
            // Runs after the lock is released, even if the conversion threw, so the save and
            // finish still happen with whatever listBaseSegment holds.
            doSaveDraft {
                val intent = Intent()
                intent.putExtra("storyLocalId", storyLocalId)
                setResult(Activity.RESULT_OK, intent)
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun update() {
        generateObject()
    }

    override fun saveDraft() {

    }

    override fun showEditChapterDialog() {
    }

    fun onUpdateChapterTitle(ebookWriterInfo: EbookWriterInfo) {

    }

    override fun openPreview() {

    }

    override fun searchYoutube() {

    }

    override fun hasInternetConnection(): Boolean {
        return Util.isInternetAvailable(this)
    }

    /**
     * Builds and saves a NovelIntroInfo marked as modified. The lambda given to saveStoryIntro
     * clears isModified and isServerData, while function runs in the finally block once
     * saveStoryIntro has returned.
     */
    private fun doSaveDraft(function: (() -> Unit)? = null) {
        draftLock.lock()
        try {
            val objectWriter = ObjectWriter()
            EditorParser().writeMarkdown(editText.editableText, objectWriter)
            val novelIntroInfo = NovelIntroInfo()
            novelIntroInfo.storyId = mStoryId
            novelIntroInfo.groupId = mGroupId
            novelIntroInfo.segments = listBaseSegment
            novelIntroInfo.isModify = true
            viewModel.saveStoryIntro(novelIntroInfo) {
                isModified = false
                isServerData = false
            }
        } finally {
            draftLock.unlock()
            function?.invoke()
        }
    }

    fun removeLocalModify() {
    }

    override fun onStart() {
        super.onStart()
        // Turns off the inherited auto-save each time the activity starts, so saving happens only
        // through the save paths in this class.
        stopAutoSaveDraft()
    }

    companion object {
        /**
         * Intent extra key read by contentType.
         */
        const val CONTENT_TYPE = "CONTENT_TYPE"
        const val INFO = "writer_info"
    }
}
