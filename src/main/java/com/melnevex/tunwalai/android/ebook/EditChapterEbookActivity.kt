/*
 * An Android screen for editing one ebook chapter. It loads the chapter's server image list first,
 * because later steps resolve image paths against that list. It then loads the content either from
 * the local draft store or from the server and hands the segments to spannedParser. Saving turns
 * the editor text into a DraftEbookContentInfo and stores it through the view model. Create and
 * update save a draft, read it back, upload any segments that still point at local images, and
 * then send the chapter. On success they delete the draft. Preview saves a separate draft with the
 * id "preview" and opens one of two reader screens, chosen by the user's novel mode.
 */
package com.melnevex.tunwalai.android.ebook

import activity.BaseEditEbookActivity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.parser.EditorParser
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.writer.ObjectWriter
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.FullScreenLoadingDialog
import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool.OnFinishTaskListener
import com.melnevex.tunwalai.android.ebook.controller.ImagePathMatcher
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.EbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.ListImageEbookInfo
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.parser.FileObjectParser
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.EditChapterEbookViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.locks.ReentrantLock

import model.NovelMode

/**
 * Fills in hooks declared by BaseEditEbookActivity, using the shared state fields below and the
 * view model.
 */
class EditChapterEbookActivity : BaseEditEbookActivity() {


    /**
     * Holds the view-model subscriptions made below. onDestroy clears it, which disposes them so
     * their callbacks stop reaching a destroyed activity.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Created on first access and scoped to this activity, so it stays the same instance while the
     * activity lives.
     */
    val mViewModel by lazy { ViewModelProvider(this).get(EditChapterEbookViewModel::class.java) }
    /**
     * The translucent overlay covers create and update uploads. The full-screen dialog backs
     * showLoadingDialog and dismissLoadingDialog during server loading.
     */
    val translucentLoading: TranslucentLoadingDialog by translucentLoadingDialog()
    val fullScreenLoading: FullScreenLoadingDialog by fullScreenLoadingDialog()

    /**
     * Replaced by the new draft object on every saveDraft call, through also.
     */
    var contentInfo : DraftEbookContentInfo? = null
    /**
     * Read only by openPreview for the cover URL and title. Null-safe reads pass null extras when
     * it is unset.
     */
    var ebookContenInfo : EbookContentInfo? = null

    /**
     * Serializes the part of saveDraft that builds and submits a draft. The save callback may run
     * after the lock is released.
     */
    val draftLock = ReentrantLock()

    /**
     * Filled by fetchImage with server image info keyed by path. It is written to a cache file
     * before preview and queried by getPathImageFromServer.
     */
    val imageMatcher = ImagePathMatcher()

    /**
     * Chapter ids passed in the "allChapterId" extra. This is null when the extra is missing,
     * which isNew treats as a new chapter.
     */
    val listAllChapterId by lazy { intent.getStringArrayListExtra("allChapterId") }

    companion object {}

    override fun hasInternetConnection(): Boolean {
        return Util.isInternetAvailable(this)
    }

    /**
     * Saves with isForPreview true, so the draft is stored under the id "preview" and isModified
     * is kept. Only after that save completes does it write the image matcher and open a reader.
     * The novel mode is looked up for the current user id, or an empty id when none is stored. The
     * two reader screens expect different extra keys.
     */
    override fun openPreview() {
        saveDraft(true) {
            saveMatchImageUrl()
            if(SharePrefNovelUtils.getNovelMode(this,UserStorage.getMelnevexId().orEmpty()) == NovelMode.NOVEL_TAP){
                val intent = Intent(this, PreviewEbookNovelTapReaderActivity::class.java)
                intent.putExtra("storyId", storyLocalId)
                intent.putExtra("ebook_chapter_id", chapterLocalId)
                intent.putExtra("ebook_online_image_url", ebookContenInfo?.coverImageUrl)
                intent.putExtra("ebook_online_title_name",ebookContenInfo?.title)
                startActivity(intent)
            }else{
                val intent = Intent(this, PreviewChapterEbookActivity::class.java)
                intent.putExtra("storyId",storyLocalId)
                intent.putExtra("chapterLocalId",chapterLocalId)
                intent.putExtra("writerName",ebookContenInfo?.title)
                intent.putExtra("urlImage",ebookContenInfo?.coverImageUrl)
                intent.putExtra("storyTitle", txtChapterName?.text ?: null)
                startActivity(intent)
            }
        }
    }

    /**
     * post defers the indent setup to the views' message queues, so it runs after onCreate returns
     * rather than during it. The toolbar work is posted again from inside the editor's task.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editText!!.post{
            toolbar!!.post {
                toolbar.isIndent = true
                toolbar!!.isEnableMenuAddComponent(true)
            }
            editText!!.applyIndentParagraph()
        }
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Sets the app-wide default night mode from NightModeUtils.isNightMode. It returns a context
     * whose configuration copies the receiver's, with uiMode replaced by the matching night or day
     * value.
     */
    fun Context?.setupTheme(): Context? {
        val uiMode = if (NightModeUtils.isNightMode){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Configuration.UI_MODE_NIGHT_YES
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Configuration.UI_MODE_NIGHT_NO
        }
        val config = Configuration(this?.resources?.configuration)
        config.uiMode = uiMode
        return this?.createConfigurationContext(config)
    }

    /**
     * Wrapping the base context makes the activity's resources resolve in the chosen mode from the
     * start.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase.setupTheme())
    }

    /**
     * fetchImage runs first so the image maps are filled before parsing. The stored chapter is
     * read on the io scheduler and applied on the main thread. Null content is parsed as an empty
     * segment list.
     */
    override fun loadDataFromDatabase() {
        fetchImage {
            compositeDisposable.add(
                mViewModel.getEbookChapterInfo(chapterLocalId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ chapterInfo ->
                        txtChapterName?.text = chapterInfo.title
                        spannedParser.parse(ListSegmentInfo().apply {
                            addAll(chapterInfo.content ?: arrayListOf())
                        }, true)
                    }, {
                    })
            )
        }
    }

    /**
     * When offline, the only way out is the dialog's OK button, which finishes the activity.
     * Otherwise the full-screen loader shows, images are fetched, and then the chapter is
     * requested. If no user id is stored, the lambda returns before the request is made.
     */
    override fun loadDataFromServer() {
        if (!Util.isInternetAvailable(this)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.text_cannot_edit_chapter_message))
            builder.setPositiveButton(getString(com.tapjoy.sdk.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            builder.create()
            builder.show()
        } else {
            showLoadingDialog("Loading...", true)
            fetchImage {
                EbookWriterAPI.getInstance().getEditDataEBookChapter(UserStorage.getMelnevexId()?: return@fetchImage, storyLocalId, chapterLocalId, object : IRequestListener<ApiResult<EbookContentInfo>> {
                    override fun onComplete(result: ApiResult<EbookContentInfo>) {
                        dismissLoadingDialog()
                        // The segments are turned into JSON with Gson and parsed as a string with
                        // the flag false. The database path parses a ListSegmentInfo with the flag
                        // true.
                        val segments = result.data.segments
                        val jsonContent = Gson().toJson(segments)
                        txtChapterName?.text = result.data.title ?: "-"
                        if (jsonContent.isNullOrEmpty()) {
                            Toast.makeText(this@EditChapterEbookActivity, "load data from server error", Toast.LENGTH_SHORT).show()
                        } else {
                            // Marks the content as coming from the server. saveDraft sets this
                            // back to false after its next submit.
                            isServerData = true
                            spannedParser.parse(jsonContent, false)
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        dismissLoadingDialog()
                        DialogUtil.showErrorMessage(this@EditChapterEbookActivity, errorInfo)
                    }
                })
            }
        }
    }

    /**
     * The draft is saved under chapterLocalId, read back, and then sent. If any segment needs an
     * upload, images go through a first-create pool before the chapter is posted. An upload
     * failure only dismisses the overlay, so nothing is posted. Inside apply, this@apply is the
     * draft read back.
     */
    override fun create() {
        translucentLoading.show()
        saveDraft(false) {
            compositeDisposable.add(
                mViewModel.getEbookChapterInfo(chapterLocalId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ chapterInfo ->
                        chapterInfo.apply {
                            if (shouldUploadImages(this.content ?: arrayListOf())) {
                                uploadImageFirstCreate(this.content ?: arrayListOf(), object : OnFinishTaskListener {
                                    override fun onCompleteListener(manager: EbookUploadImagePool) {
                                        uploadNewChapterToServer(this@apply)
                                    }

                                    override fun onFail(manager: EbookUploadImagePool) {
                                        translucentLoading.dismiss()
                                    }
                                })
                            } else {
                                uploadNewChapterToServer(this@apply)
                            }
                        }
                    }, {
                    })
            )
        }
    }

    /**
     * Same sequence as create, but it uses the default upload pool and the update endpoint.
     */
    override fun update() {
        translucentLoading.show()
        saveDraft(false) {
            compositeDisposable.add(
                mViewModel.getEbookChapterInfo(chapterLocalId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ chapterInfo ->
                        chapterInfo.apply {
                            if (shouldUploadImages(this.content ?: arrayListOf())) {
                                uploadImage(this.content ?: arrayListOf(), object : OnFinishTaskListener {
                                    override fun onCompleteListener(manager: EbookUploadImagePool) {
                                        uploadContentToServer(this@apply)
                                    }

                                    override fun onFail(manager: EbookUploadImagePool) {
                                        translucentLoading.dismiss()
                                    }
                                })
                            } else {
                                uploadContentToServer(this@apply)
                            }
                        }
                    }, {
                    })
            )
        }
    }

    /**
     * Sends the draft to the update endpoint with an empty title when none is set. On success the
     * draft row is deleted first. Its callback then removes the draft extra so isDraft returns
     * false, clears image paths, and sets RESULT_OK. The activity stays open. On error the overlay
     * closes and the error is shown.
     */
    fun uploadContentToServer(draftEbookContentInfo: DraftEbookContentInfo) {
        EbookWriterAPI.getInstance().updateEditDataEBookChapter(
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId,
            storyLocalId,
            chapterLocalId,
            draftEbookContentInfo.title ?: "",
            draftEbookContentInfo,
            object : IRequestListener<CoreEbookContentInfo> {
                override fun onComplete(result: CoreEbookContentInfo) {
                    mViewModel.deleteDraft(draftEbookContentInfo.id) {
                        translucentLoading.dismiss()
                        intent.removeExtra("key_is_draft_ebook")
                        deleteAllImagePath()
                        setResult(Activity.RESULT_OK)
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@EditChapterEbookActivity, errorInfo)
                }
            }
        )
    }

    /**
     * Sends the draft as a new chapter, named from the title view or "Untitled" when it is empty.
     * On success it deletes the draft, sets RESULT_OK and finishes the activity.
     */
    fun uploadNewChapterToServer(draftEbookContentInfo: DraftEbookContentInfo) {
        val chapterName = txtChapterName?.text.toString()
        EbookWriterAPI.getInstance().postCreateNewChapterEBook(
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId,
            storyLocalId.toInt(),
            draftEbookContentInfo,
            if (chapterName.isEmpty()) "Untitled" else chapterName,
            object : IRequestListener<CoreEbookContentInfo> {
                override fun onComplete(result: CoreEbookContentInfo) {
                    mViewModel.deleteDraft(draftEbookContentInfo.id) {
                        translucentLoading.dismiss()
                        deleteAllImagePath()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@EditChapterEbookActivity, errorInfo)
                }
            }
        )
    }

    /**
     * Stops at the first segment that needs an upload. An empty list returns false.
     */
    fun shouldUploadImages(segments: List<BaseSegment>): Boolean {
        segments.forEach { segment ->
            if (shouldUploadImage(segment)) {
                return true
            }
        }
        return false
    }

    /**
     * An image segment counts when its local path is non-empty. A social segment counts when
     * either its local user image or its local content image is non-empty. Every other segment
     * type returns false. For example, a SegmentImage with localImagePath "" returns false.
     */
    fun shouldUploadImage(segment: BaseSegment): Boolean {
        if (segment is SegmentImage) {
            return (!segment.localImagePath.isNullOrEmpty())
        } else if (segment is BaseSegmentSocial) {
            return !TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl) || !TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)
        }
        return false
    }

    /**
     * Starts a default-type upload pool for the given segments and forwards its completion or
     * failure to listener.
     */
    fun uploadImage(segments: List<BaseSegment>, listener: OnFinishTaskListener) {
        EbookUploadImagePool(storyLocalId, chapterLocalId, segments).apply {
            setListener(object : OnFinishTaskListener {
                override fun onCompleteListener(manager: EbookUploadImagePool) {
                    listener.onCompleteListener(manager)
                }

                override fun onFail(manager: EbookUploadImagePool) {
                    listener.onFail(manager)
                }
            })
            start(this@EditChapterEbookActivity)
        }
    }

    /**
     * Same as uploadImage, except the pool is tagged EBOOK_CONTENT_IMAGE_FIRST_CREATE. create uses
     * this one.
     */
    fun uploadImageFirstCreate(segments: List<BaseSegment>, listener: OnFinishTaskListener) {
        EbookUploadImagePool(storyLocalId, chapterLocalId, segments, EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE_FIRST_CREATE).apply {
            setListener(object : OnFinishTaskListener {
                override fun onCompleteListener(manager: EbookUploadImagePool) {
                    listener.onCompleteListener(manager)
                }

                override fun onFail(manager: EbookUploadImagePool) {
                    listener.onFail(manager)
                }
            })
            start(this@EditChapterEbookActivity)
        }
    }

    /**
     * Hook version of the save: a chapter draft with no continuation.
     */
    override fun saveDraft() {
        saveDraft(false)
    }

    /**
     * Serializes the editable text through EditorParser into an ObjectWriter, whose result becomes
     * the draft content. The title falls back to "Untitled" when the view's text is empty.
     */
    fun saveDraft(isForPreview: Boolean, function: (() -> Unit)? = null){
        draftLock.lock()
        try {
            val objectWriter = ObjectWriter()
            EditorParser().writeMarkdown(editText!!.getEditableText(), objectWriter)
            val writerInfo = DraftEbookContentInfo().also { this.contentInfo = it }
            writerInfo.apply {
                id = if (isForPreview) "preview" else chapterLocalId
                title = if (txtChapterName?.text.toString().isEmpty()) "Untitled" else txtChapterName?.text.toString()
                type = "ebook"
                content = objectWriter.getResult()
                storyId = storyLocalId
                // Always an insert (REPLACE): a chapter loaded from the server has no stored row
                // for an update to change. The callback is the only place the caller's
                // continuation runs, so create() and update() read the draft back only after this
                // save reports completion.
                mViewModel.saveEbookContentInfo(writerInfo, false) {
                    // Set after every completed save, preview saves included.
                    setResult(Activity.RESULT_OK)
                    // A preview save is stored under "preview", not chapterLocalId, so the chapter
                    // still counts as modified.
                    if (!isForPreview) {
                        isModified = false
                    }
                    function?.invoke()
                }
            }
            // Runs right after the save is submitted, not when it completes.
            isServerData = false
        } finally {
            draftLock.unlock()
        }
    }

    /**
     * Writes imageMatcher to the cache file given by FileObjectParser. openPreview calls this
     * before launching a reader.
     */
    fun saveMatchImageUrl(){
        val file = FileObjectParser.getCacheMatchFile(this@EditChapterEbookActivity)
        FileObjectParser.objectToFile(file, imageMatcher)
    }

    /**
     * Pre-fills the dialog with the current name. OK stores the entry, with empty input becoming
     * "Untitled", and sets isModified. The new name reaches storage only on the next saveDraft.
     */
    override fun showEditChapterDialog() {
        val dialogContentView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_ebook_change_chapter_name, null, false)
        val editText = dialogContentView.findViewById<EditText>(R.id.edit_text_chapter_name)

        editText!!.setText(txtChapterName?.text)
        AlertDialog.Builder(this)
            .setTitle("แก้ไขชื่อตอน")
            .setView(dialogContentView)
            .setPositiveButton("ตกลง") { dialog: DialogInterface, _: Int ->
                txtChapterName?.text = editText!!.text.toString().ifEmpty { "Untitled" }
                isModified = true
                dialog.dismiss()
            }
            .setNegativeButton("ยกเลิก") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Does nothing on this screen.
     */
    override fun updateTextCount() {
    }

    /**
     * Ignores both the message and the progress flag and always shows the full-screen loader.
     */
    override fun showLoadingDialog(message: String, showProgress: Boolean) {
        fullScreenLoading.show()
    }

    override fun dismissLoadingDialog() {
        fullScreenLoading.dismiss()
    }

    /**
     * Returns true when chapterLocalId is absent from the passed list, or when there is no list.
     * For example, with ["a","b"] and id "c", the result is true.
     */
    override fun isNew(): Boolean {
        return listAllChapterId?.let { !it.contains(chapterLocalId) } ?: true
    }

    /**
     * Returns false when the extra is missing. uploadContentToServer removes it after a successful
     * update.
     */
    override fun isDraft(): Boolean {
        return intent?.getBooleanExtra("key_is_draft_ebook", false) ?: false
    }

    override fun isEmptyContentAndTitle(): Boolean {
        return false
    }

    /**
     * On success, mEbookImageMatcher is replaced with a fresh path-to-URL map. imageMatcher.map
     * receives the same paths without being reset, and then parse runs. On error the loader is
     * dismissed and the error is shown, and parse is not called, so no content loads.
     */
    fun fetchImage(parse: () -> Unit) {
        EbookWriterAPI.getInstance().getAllImageInChapter(
            AppConfig.getInstance().userInfoModel!!.authorizeModel.melnevexNumericId, storyLocalId, chapterLocalId,
            object : IRequestListener<ApiResult<ListImageEbookInfo>> {
                override fun onComplete(result: ApiResult<ListImageEbookInfo>) {
                    mEbookImageMatcher = hashMapOf()
                    result.data.items.forEach {
                        imageMatcher.map[it.path] = it
                        mEbookImageMatcher?.put(it.path, it.url)
                    }
                    parse()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dismissLoadingDialog()
                    DialogUtil.showErrorMessage(this@EditChapterEbookActivity, errorInfo)
                }
            })
    }


    /**
     * Returns the matched server URL for a local path, or "" when no entry or URL exists.
     */
    override fun getPathImageFromServer(path: String): String {
        return imageMatcher.getServerUrlPath(path)?.url ?: ""
    }

    /**
     * Does nothing on this screen.
     */
    override fun searchYoutube() {
    }

}
