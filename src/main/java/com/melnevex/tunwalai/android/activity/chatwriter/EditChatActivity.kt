/*
 * Runs the editor screen where a writer builds or edits a chat-style chapter, on top of
 * BaseEditChatActivity, which supplies the chat list, adapter and the edit and insert modes.
 * Chapter data comes either from the local database through EditChatViewModel LiveData
 * (loadFromDatabase) or from StoryWriterAPI (loadFromServer). Both paths fill mChapterInfo, the
 * title field, the writer note and the coin and early-access selections. Saving a draft writes
 * chat info and then chat content through the view model. Publishing, scheduling or hiding first
 * fills mChapterInfo from the screen, uploads any local images, and then calls createChapter or
 * editChapter, which suspend and pass their continuation to a request listener. The flags
 * isChatChanged and isModified mark unsaved work and drive the Save button, while a
 * keyboard-height layout listener and onBottomComponentChanged decide which bottom panels are
 * shown.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melnevex.lib.chatnovel.activity.BaseEditChatActivity
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ActivityEditChatBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.fullScreenLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.coin.SetKeyCoinDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.CHAPTER_OPTION
import com.melnevex.tunwalai.android.flow.edit_story_detail.ChapterOptionsBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ClearSchedulePostBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ConfirmPublishBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.DeleteChapterBottomSheetDialog
import com.melnevex.tunwalai.android.flow.writer.edit_novel.EditWriterNoteActivity
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingDialogFragment
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.invisible
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.novel.controller.ChatUploadImagePool
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import com.melnevex.tunwalai.android.viewmodel.EditChatViewModel
import io.reactivex.disposables.CompositeDisposable
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class EditChatActivity : BaseEditChatActivity() {
    /**
     * Read lazily from the launching intent and only used to build SchedulePostSettingModel, where
     * a missing value becomes an empty string.
     */
    private val storyTitle by lazy { intent?.getStringExtra(EXTRA_STORY_TITLE) }
    private val storyImageUrl by lazy { intent?.getStringExtra(EXTRA_STORY_IMAGE_URL) }
    /**
     * The full-screen dialog covers the server load in loadFromServer; the translucent one covers
     * create, edit and delete requests.
     */
    private val progressDialog by fullScreenLoadingDialog()
    private val translucentLoading by translucentLoadingDialog()
    /**
     * Holds the Rx subscriptions that doSaveDraft starts.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Coin price chosen for the chapter; 0 means coins are off, because isEnableCoin is derived as
     * selectedCoin > 0.
     */
    private var selectedCoin = 0
    /**
     * Early-access period sent as earlyAccessPeriod in drafts, publish bodies and the pricing
     * dialogs.
     */
    private var selectedEarlyAccessDate = 0
    /**
     * Starts from EXTRA_IS_NEW and is also set to true when the database holds no detail row for
     * chapterLocalId.
     */
    var isNewChapter: Boolean = false
    private var mWriterNote: String? = null
    private var isSelectOnlyCoin: Boolean = false
    /**
     * Last keyboard state seen by the layout listener, so each open or close is handled once
     * rather than on every layout pass.
     */
    private var isKeyboardOpen: Boolean = false
    /**
     * Status that mChapterInfo held before getChapterDataForPublish overwrote it; read by the
     * publish tracking and then reset to null.
     */
    private var mChapterStatusBefore: Int? = null
    /**
     * Backing list returned by getCharacters; the character observer refills it in place, so the
     * list reference handed out stays the same.
     */
    private val mCharacter = mutableListOf<CharacterInfo>()

    /**
     * Falls back to 0 when the extra is absent; only used as the tracking category.
     */
    private val mCategory: Int by lazy { intent?.getIntExtra(EXTRA_CATEGORY, 0) ?: 0 }

    override fun getTextViewSave(): TextView? = binding.textViewSave

    override fun getEditOrderChat(): TextView? = binding.txtEditOrder

    override fun getTxtCancelEditing(): TextView? = binding.txtCancelEditting

    override fun getLayoutCancelEditing(): View? = binding.layoutStatusIsEditting

    override fun getLayoutInserting(): View? = binding.layoutStatusInserting

    override fun getTextCancelInserting(): View? = binding.textViewCancelInserting

    override fun getMTextCount(): TextView? = binding.txtCount

    override fun getRecyclerViewCharacterTag(): RecyclerView? = binding.recyclerviewListTag

    override fun getGroupMention(): View? = binding.groupMention

    override fun getCharacters(): List<CharacterInfo> = mCharacter

    /**
     * Whatever view the base class passes, the inflated binding root is the one set, so every
     * binding lookup resolves against the layout on screen.
     */
    override fun setContentView(view: View?) {
        super.setContentView(binding.root)
    }

    // Applies the app's night-mode setting to the given base context.
    fun setupTheme(context: Context?): Context? {
        val resources = context?.resources
        val uiMode: Int
        // Sets both the AppCompat default night mode and the uiMode of the returned context, so
        // this activity's resources follow NightModeUtils.
        if (NightModeUtils.isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            uiMode = Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            uiMode = Configuration.UI_MODE_NIGHT_NO
        }
        // Copies the current configuration and replaces only its uiMode; the returned context is
        // null when the given context is null.
        val configuration = Configuration(resources?.configuration)
        configuration.uiMode = uiMode
        return context?.createConfigurationContext(configuration)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every resource lookup in this activity goes through the themed context built by
        // setupTheme.
        super.attachBaseContext(setupTheme(newBase))
    }

    override fun initView() {
        super.initView()

        // Detects the soft keyboard by comparing the window's root height with the layout root's
        // height. For example, a root of 2400px and a layout of 1500px give a difference of 900px,
        // which counts as open whenever 200dp converts to fewer than 900px.
        binding.layoutRoot.viewTreeObserver.addOnGlobalLayoutListener {
            // The fade starts before any visibility change below, so hiding or showing the
            // key-coin panel is animated; it is also started on passes that return early.
            val transition = TransitionSet()
            transition.addTransition(Fade())
            transition.addTarget(binding.layoutEditStoryKeyCoin.root)
            transition.duration = 200
            TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)

            val diff = binding.layoutRoot.rootView.height - binding.layoutRoot.height
            if (diff > Util.convertDpToPixel(200F, this)) {
                // Already open: skipping keeps the scroll and hide steps from repeating on every
                // layout pass while the keyboard stays up.
                if (isKeyboardOpen) {
                    return@addOnGlobalLayoutListener
                }
                binding.layoutEditStoryKeyCoin.root.gone()
                binding.lineKeyCoin.gone()
                // A bubble position set by the base class takes priority; in insert mode it is
                // reset to -1 so a later keyboard open does not jump back to it.
                if (currentPosition != -1) {
                    recyclerViewChat?.smoothScrollToPosition(currentPosition)
                    if (isInsertMode()) {
                        currentPosition = -1
                    }
                } else if (getEditTextMessage()?.text?.toString().isNullOrEmpty()) {
                    recyclerViewChat?.smoothScrollToPosition(
                        if (recyclerViewChat != null) {
                            mAdapter?.contentEventList?.size ?: 0
                        } else {
                            0
                        }
                    )
                }
                hideLayoutComponent()
                isKeyboardOpen = true
            } else {
                if (!isKeyboardOpen) {
                    return@addOnGlobalLayoutListener
                }
                // On close, the key-coin panel becomes visible again, and after 150 ms the chat
                // scrolls up by that panel's height so the bottom of the chat stays in view.
                recyclerViewChat?.postDelayed({
                    recyclerViewChat?.scrollBy(0, binding.layoutEditStoryKeyCoin.root.height)
                }, 150)
                binding.layoutEditStoryKeyCoin.root.visible()
                binding.lineKeyCoin.visible()
                isKeyboardOpen = false
            }
            // Re-evaluates the bottom panels after every open or close handled above.
            onBottomComponentChanged()
        }

        binding.writerNoteView.setOnEditClickListener {
            // Sends the current note under the same "extra_writers_note" key that onActivityResult
            // reads back for REQUEST_WRITERS_NOTE.
            val intent = Intent(this, EditWriterNoteActivity::class.java)
            intent.putExtra("extra_writers_note", mWriterNote)
            startActivityForResult(intent, REQUEST_WRITERS_NOTE)
        }
        checkEnabledButtonSave()
        // If the adapter is already in reorder mode when the view is built, the screen starts with
        // the edit-order button shown and the content group hidden.
        if (mAdapter?.isEnableEditMode == true) {
            binding.txtEditOrder.visible()
            binding.groupContent.invisible()
        } else {
            binding.groupContent.visible()
            binding.txtEditOrder.gone()
        }

        binding.menuContent.setOnClickListener { openContentMenu() }

        binding.txtEditOrder.setOnClickListener {
            // Leaving reorder mode reverses the state set by the EDIT_CHAT menu option.
            binding.groupContent.visible()
            binding.txtEditOrder.gone()
            disableMovebleAdapter()
        }
        binding.editTextChapterTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Only drafts or existing chapters count title edits as modifications; for a
                // brand-new, non-draft chapter, typing a title alone does not set isModified.
                if (isDraft() || !isNew()) {
                    isModified = true
                    checkEnabledButtonSave()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Nothing
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Nothing
            }
        })
    }

    /**
     * Checks the conditions in priority order: the add-component panel, then the mention group,
     * then the keyboard. Each of these hides the writer note and the key-coin panel, and only the
     * add-component case also hides the keyboard. Only when none applies are both shown.
     */
    override fun onBottomComponentChanged() {
        val transition = TransitionSet()
        transition.addTransition(Fade())
        transition.addTarget(binding.layoutEditStoryKeyCoin.root)
        transition.duration = 200
        TransitionManager.beginDelayedTransition(binding.layoutRoot, transition)

        when {
            layoutAddComponent?.visibility == View.VISIBLE -> {
                hideKeyboard()
                binding.groupWriterNote.gone()
                binding.layoutEditStoryKeyCoin.root.gone()
            }
            getGroupMention()?.visibility == View.VISIBLE -> {
                binding.groupWriterNote.gone()
                binding.layoutEditStoryKeyCoin.root.gone()
            }
            isKeyboardOpen -> {
                binding.groupWriterNote.gone()
                binding.layoutEditStoryKeyCoin.root.gone()
            }
            else -> {
                binding.groupWriterNote.visible()
                binding.layoutEditStoryKeyCoin.root.visible()
            }
        }
    }

    private fun openContentMenu() {
        // The chapter menu offers exactly two actions: reorder the chat or delete the chapter.
        val optionList = listOf(CHAPTER_OPTION.EDIT_CHAT, CHAPTER_OPTION.DELETE_CHAPTER)

        val fragment = ChapterOptionsBottomSheetDialogFragment.newInstance(optionList)
        fragment.setOnItemClickCallback { option ->
            when (option) {
                CHAPTER_OPTION.DELETE_CHAPTER -> {
                    val deleteChapterFragment = DeleteChapterBottomSheetDialog.newInstance()

                    // DeleteCurrentChapterAction receives this activity and runs when the delete
                    // dialog is confirmed.
                    deleteChapterFragment.setOnButtonConfirmClicked(DeleteCurrentChapterAction(this))

                    deleteChapterFragment.show(
                        supportFragmentManager,
                        "DeleteChapterBottomSheetDialog"
                    )
                }
                CHAPTER_OPTION.EDIT_CHAT -> {
                    // Enters reorder mode: the edit-order button replaces the content group until
                    // it is tapped again.
                    binding.txtEditOrder.visible()
                    binding.groupContent.invisible()
                    enableMovableAdapter()
                }
                else -> Unit
            }
            // The option sheet closes after any choice, including options it ignores.
            fragment.dismiss()
        }
        fragment.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
    }

    override fun showConfirmDeleteDialog(event: ContentEvent?, position: Int) {
        ConfirmOptionBottomSheet.newInstance(
            getString(R.string.delete_message),
            getString(R.string.confirm_delete),
            getString(R.string.ok),
            null,
            ConfirmDeleteCallback(position, event, this)
        ).show(supportFragmentManager, "ConfirmOptionBottomSheet")
    }

    /**
     * Suspends until CreateChapterRequestListener resumes the continuation with a Result. The
     * request only goes out after getChapterDataForPublish has filled the body and any local
     * images are uploaded. storyLocalId must parse as a Long, because toLong throws otherwise, and
     * a missing user id is sent as an empty string.
     */
    internal suspend fun createChapter(
        status: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null
    ) = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        showTranslucentLoading()
        getChapterDataForPublish(status, chapterSchedulePostModel) { chapter ->
            StoryWriterAPI.addChatChapter(
                storyId = storyLocalId.toLong(),
                melnevexNumericId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
                    ?: "",
                body = chapter,
                callback = CreateChapterRequestListener(this, continuation)
            )
        }
    }

    /**
     * Same flow as createChapter, but it updates the chapter identified by chapterLocalId through
     * editChatChapter and resumes through EditChapterRequestListener.
     */
    internal suspend fun editChapter(
        status: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null
    ) = suspendCancellableCoroutine<Result<Unit>> { continuation ->
        showTranslucentLoading()
        getChapterDataForPublish(
            status = status,
            chapterSchedulePostModel = chapterSchedulePostModel
        ) { chapter ->
            StoryWriterAPI.editChatChapter(
                chapterId = chapterLocalId.toLong(),
                melnevexNumericId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
                    ?: "",
                body = chapter,
                callback = EditChapterRequestListener(this, continuation)
            )
        }
    }

    internal fun deleteChapter(chapterId: Long) {
        showTranslucentLoading()
        // The view model deletes chapterLocalId, while the chapterId argument is only handed to
        // DeleteChapterAction.
        mViewModel.deleteChapter(chapterLocalId, DeleteChapterAction(chapterId, this))
    }

    override fun initValue() {
        super.initValue()
        isNewChapter = intent?.getBooleanExtra(EXTRA_IS_NEW, false) ?: false
        isDraftChapter = intent?.getBooleanExtra(EXTRA_IS_DRAFT, false) ?: false
        // A new chapter has no stored pricing, so the panel is filled from the initial 0 and false
        // selections.
        if (isNewChapter) {
            refreshLayoutAttachCoin()
        }

        binding.writerNoteView.setWriterProfile(UserStorage.profile)

        mViewModel.getCharacters(storyLocalId).observe(
            this,
            object : Observer<List<CharacterChat>> {
                // Every emission rebuilds the character list and re-initialises the chat recycler
                // view, so added or renamed characters show up in the bubbles.
                override fun onChanged(t: List<CharacterChat>) {
                    val characters = mutableListOf<CharacterInfo>()
                    t.forEach {
                        characters.add(it.toCharacterInfo())
                    }
                    mCharacter.clear()
                    mCharacter.addAll(characters)
                    initRecyclerView()
                }
            }
        )

        binding.layoutEditStoryKeyCoin.root.setOnClickListener {
            openSetKeyCoinActivity()
        }

        // The mention tag list uses the adapterTag supplied by the base class.
        getRecyclerViewCharacterTag()?.layoutManager = LinearLayoutManager(this)
        getRecyclerViewCharacterTag()?.adapter = adapterTag
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_WRITERS_NOTE && resultCode == Activity.RESULT_OK) {
            // A returned note always counts as a change, even if the text is the same; a missing
            // extra shows an empty note and stores null.
            isChatChanged = true
            val mWriterNoteChanged = data?.getStringExtra("extra_writers_note")
            binding.writerNoteView.setWriterNote(mWriterNoteChanged ?: "")
            mWriterNote = mWriterNoteChanged
            checkEnabledButtonSave()
        }
    }

    override fun onBackPressed() {
        // With unsaved changes, the bubbles collected in deletedList are removed through the view
        // model first. In that callback, the draft save is started and the activity finishes right
        // after starting it, without waiting for the Rx chain.
        if (isChatChanged || isModified) {
            mViewModel.deleteBubbleContent(deletedList) {
                doSaveDraft()
                finish()
            }
        } else {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Replaces the default exit animation with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onEditChapterTitleClick() {
    }

    /**
     * Builds a draft body from the current screen state. The detail and segments fields are null
     * because the chat bubbles are stored separately by addChatContent. The status comes from
     * mPublishStatus and can be null. updateDate is the current UTC time as year-month-day, 'T',
     * hours:minutes:seconds and a literal 'Z'.
     */
    override fun doSaveDraft(function: ((String) -> Unit)?) {
        val updatedResult = ReqUpdateNovelBody().apply {
            id = chapterLocalId
            subject = binding.editTextChapterTitle.text.toString()
            detail = null
            segments = null
            chapterId = chapterLocalId.toLong()
            storyId = storyLocalId.toLong()
            tags = mChapterInfo?.tags ?: ""
            sort = mChapterInfo?.sort ?: 0
            isEnableCoin = selectedCoin > 0
            isCoinOnly = isSelectOnlyCoin
            coinCost = selectedCoin
            status = mPublishStatus?.value
            updateDate = DateTimeUtils.getStringDateTimeFormatted(
                OffsetDateTime.now(ZoneOffset.UTC),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
            )
            earlyAccessPeriod = selectedEarlyAccessDate
            canSetCoin = mChapterInfo?.canSetCoin ?: false
            defaultEarlyAccessPeriod = mChapterInfo?.defaultEarlyAccessPeriod ?: 0
            earlyAccessSecondLeft = mChapterInfo?.earlyAccessSecondLeft ?: 0
            earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc
            displayContent = DisplayContent.ContentType.CHAT
            writerNote = mWriterNote
        }

        // Chat info is written first and chat content only after it succeeds, on the IO scheduler.
        // An adapter without a list saves an empty list.
        val disposable = mViewModel.addChatInfo(updatedResult).flatMap {
            val mList = mAdapter?.contentEventList ?: mutableListOf()
            mViewModel.addChatContent(chapterLocalId, mList)
        }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({
                // Flags are cleared only on success, so a failed save leaves Save enabled and a
                // later back press tries again.
                isChatChanged = false
                isModified = false

                // The callback receives the body's id, or the literal text "null" when the id is
                // null.
                function?.invoke(updatedResult.id ?: "null")
            }, { t ->
                CrashReportHandler(t)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Bubbles removed in this session; they are deleted from storage only when back is pressed
     * with unsaved changes.
     */
    private val deletedList = mutableListOf<ContentEvent>()
    override fun onDeleteBubble(event: ContentEvent?, position: Int) {
        // A null event is ignored and does not mark the chat as changed.
        event?.let {
            deletedList.add(it)
            isChatChanged = true
            checkEnabledButtonSave()
        }
    }

    override fun isNew(): Boolean {
        return isNewChapter
    }

    /**
     * Set from EXTRA_IS_DRAFT in initValue and set to true whenever the database returns a detail
     * row.
     */
    private var isDraftChapter: Boolean = false

    override fun isDraft(): Boolean {
        return isDraftChapter
    }

    var isModified = false

    override fun loadFromDatabase() {
        // The schedule passed by the caller is kept as the fallback used by
        // openSetPublishTimeDialogFragment.
        mChapterSchedulePostModel = intent?.getParcelableExtra(EXTRA_CHAPTER_SCHEDULE_PUBLISH)
        mViewModel.getChatDetail(chapterLocalId).observe(
            this,
            object : Observer<ReqUpdateNovelBody?> {
                override fun onChanged(t: ReqUpdateNovelBody?) {
                    // No local row means there is nothing to restore, so the chapter is handled as
                    // new.
                    if (t == null) {
                        isNewChapter = true
                        return
                    }
                    binding.editTextChapterTitle.setText(t.subject ?: "")
                    // setText fires the title watcher, which can set isModified; resetting it
                    // afterwards keeps a freshly loaded chapter from looking edited.
                    isModified = false
                    isDraftChapter = true
                    selectedCoin = t.coinCost ?: 0
                    isSelectOnlyCoin = t.isCoinOnly ?: false
                    selectedEarlyAccessDate = t.earlyAccessPeriod ?: 0

                    // Copies the stored row into the model used for publishing; fields not listed
                    // here, such as earlyAccessEndDateUtc, keep their defaults.
                    val metaDataNovelContentV1 =
                        MetaDataNovelContentV1().apply {
                            chapterId = t.chapterId
                            storyId = t.storyId
                            subject = t.subject
                            detail = t.detail
                            chats = t.chats
                            tags = t.tags
                            sort = t.sort
                            isEnableCoin = t.isEnableCoin
                            isCoinOnly = t.isCoinOnly
                            coinCost = t.coinCost
                            status = t.status
                            updateDate = t.updateDate
                            priceList = t.priceList
                            earlyAccessPeriod = t.earlyAccessPeriod
                            earlyAccessPeriodList = t.earlyAccessPeriodList
                            canSetCoin = t.canSetCoin
                            writerNote = t.writerNote
                        }

                    mChapterInfo = metaDataNovelContentV1
                    mWriterNote = t.writerNote
                    binding.writerNoteView.setWriterNote(t.writerNote ?: "")
                    checkEnabledButtonSave()
                    refreshLayoutAttachCoin()
                }
            }
        )

        mViewModel.getChatContent(chapterLocalId).observe(
            this,
            object : Observer<List<RoomChatContentWithSocial>?> {
                override fun onChanged(t: List<RoomChatContentWithSocial>?) {
                    t ?: return
                    // Rows are ordered by PositionIndexComparator before conversion. Each row's
                    // social comments are appended to its content's comment list, and rows that
                    // fail to convert are dropped.
                    val contentMap = t.sortedWith(PositionIndexComparator())
                        .map { chatContentWithSocial ->
                            chatContentWithSocial.chatContent?.content?.contentSocial?.comments
                                ?.addAll(chatContentWithSocial.socialCommentList ?: arrayListOf())
                            chatContentWithSocial.chatContent?.convertToContentEvent()
                        }.mapNotNull { it }
                    bindData(contentMap.toMutableList())
                }
            }
        )
    }

    override fun loadFromServer() {
        // Loads nothing once the activity is closing, so no dialog is shown on a dead window.
        if (isDestroyed || isFinishing) return
        showLoadingDialog()
        StoryWriterAPI.getChapterDetail(
            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId ?: "0",
            chapterLocalId.toLong(),
            object : IRequestListener<BaseMetaDataNovelContent> {
                override fun onComplete(result: BaseMetaDataNovelContent) {
                    dismissLoadingDialog()
                    val data: MetaDataNovelContentV1 = result.data
                    binding.editTextChapterTitle.setText(data.subject ?: "")
                    // Reset after setText for the same reason as in loadFromDatabase.
                    isModified = false
                    mChapterInfo = data
                    selectedCoin = mChapterInfo?.coinCost ?: 0
                    isSelectOnlyCoin = mChapterInfo?.isCoinOnly ?: false
                    selectedEarlyAccessDate = mChapterInfo?.earlyAccessPeriod ?: 0
                    mWriterNote = mChapterInfo?.writerNote
                    binding.writerNoteView.setWriterNote(mWriterNote ?: "")
                    // A missing status maps through getStatus(0).
                    mPublishStatus = PublishStatus.getStatus(mChapterInfo?.status ?: 0)
                    // Chats are bound only when the server sent a list; otherwise the adapter
                    // keeps its current content.
                    result.data.chats?.toMutableList()?.let { bindData(it) }
                    checkEnabledButtonSave()
                    refreshLayoutAttachCoin()
                }

                override fun onError(errorInfo: ErrorInfo) {
                    dismissLoadingDialog()
                    // Without the server detail the chapter cannot be edited safely, so the screen
                    // closes.
                    finish()
                }
            }
        )
    }

    override fun onClickSave(publish: Boolean) {
        // The save runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            saveChapter(publish)
        }
    }

    private var isSetCoin = false

    /**
     * Picks the chat events in mChapterInfo that still point at local images: a non-blank
     * localImagePath, or a non-null local user or content image URL. For example, with three
     * events of which only one has a localImagePath, a ChatUploadImagePool starts with that single
     * event. With no such events, or no chats at all, the callback runs at once.
     */
    private fun checkUploadImage(function: (() -> Unit)?) {
        val contentEventList = mChapterInfo?.chats?.mapNotNull { chatEvent ->
            val content = chatEvent.content
            val localUrl = content?.localImagePath
            val contentSocial = content?.contentSocial
            if (!localUrl.isNullOrBlank() || (contentSocial?.localUserImageUrl != null) || (contentSocial?.localContentImageUrl != null)) {
                chatEvent
            } else {
                null
            }
        }

        if (contentEventList.isNullOrEmpty()) {
            function?.invoke()
        } else {
            // The pool runs with this activity, and its finish listener calls the callback
            // afterwards.
            ChatUploadImagePool(storyLocalId, contentEventList, UploadImagePoolFinishListener(function, this)).start(this)
        }
    }

    /**
     * Fills mChapterInfo from the screen and then hands it on to the callback once local images
     * are handled. A new chapter is sent with chapterId 0.
     */
    private fun getChapterDataForPublish(
        status: PublishStatus,
        chapterSchedulePostModel: ChapterSchedulePostModel? = null,
        function: ((MetaDataNovelContentV1) -> Unit)?
    ) {
        if (mChapterInfo == null) {
            mChapterInfo = MetaDataNovelContentV1()
        }
        mChapterInfo?.apply {
            chapterId = if (isNew()) {
                0L
            } else {
                chapterLocalId.toLong()
            }
            storyId = storyLocalId.toLong()
            subject = binding.editTextChapterTitle.text.toString()
            tags = tags ?: ""
            sort = sort ?: 0
            // This must be read before status is replaced on the next line; otherwise the tracking
            // event could not report the earlier status.
            mChapterStatusBefore = mChapterInfo?.status
            this.status = status.value
            isCoinOnly = isSelectOnlyCoin
            coinCost = selectedCoin
            earlyAccessPeriod = selectedEarlyAccessDate
            isEnableCoin = selectedCoin > 0
            updateDate = DateTimeUtils.getStringDateTimeFormatted(
                OffsetDateTime.now(ZoneOffset.UTC),
                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
            )
            // Nullable fields are given defaults so the request body carries values; for example,
            // a null canSetCoin is sent as false.
            canSetCoin = canSetCoin ?: false
            defaultEarlyAccessPeriod = defaultEarlyAccessPeriod ?: 0
            earlyAccessSecondLeft = earlyAccessSecondLeft ?: 0
            segments = null
            // The adapter's current list is what gets published, so the order shown on screen,
            // including any reordering, is the order sent.
            chats = mAdapter?.contentEventList ?: arrayListOf()
            this.chapterSchedulePublish = chapterSchedulePostModel
            writerNote = mWriterNote

            // checkUploadImage reads the chats assigned just above. With a null callback, nothing
            // runs after the upload step.
            checkUploadImage(function?.let { ChapterDataPublishAction(it, this) })
        }
    }

    /**
     * Sends a "publish_chapter" event that compares the saved previous status with the new one.
     * contentType is the lowercase display content name, or "novel" when the chapter has none.
     * Clearing mChapterStatusBefore afterwards means the next publish has to capture it again.
     */
    internal fun trackAmplitudePublishChapter(chapterDetail: MetaDataNovelContentV1) {
        AmplitudeTrackingController.trackEvent(
            eventName = "publish_chapter",
            eventValue = AmplitudeTrackingController.AmplitudePublishChapter(
                chapterId = chapterDetail.chapterId?.toString() ?: "",
                chapterNumber = chapterDetail.seq ?: 0,
                chapterStatusBefore = AmplitudeTrackingController.ChapterStatus.getValue(mChapterStatusBefore),
                chapterStatusAfter = AmplitudeTrackingController.ChapterStatus.getValue(chapterDetail.status),
                isPremiere = chapterDetail.chapterSchedulePublish?.isPremier ?: false,
                price = chapterDetail.coinCost ?: 0,
                writerUserId = UserStorage.getMelnevexIdOrNull() ?: "",
                contentType = chapterDetail.displayContent?.name?.lowercase(Locale.US)
                    ?: "novel",
                category = mCategory,
                isCoinOnly = chapterDetail.isCoinOnly ?: false,
                storyId = storyLocalId
            ).toJSONObject()
        )
        mChapterStatusBefore = null
    }

    internal var mChapterSchedulePostModel: ChapterSchedulePostModel? = null
    var mChapterInfo: MetaDataNovelContentV1? = null
    var mPublishStatus: PublishStatus? = null

    /**
     * Publishing needs at least one bubble; an empty chat shows the add-bubble error instead of
     * the option sheet.
     */
    override fun showSaveChatDialog() {
        if ((mAdapter?.itemCount ?: 0) > 0) {
            val optionList = listOf(
                CHAPTER_OPTION.PUBLISH_NOW,
                CHAPTER_OPTION.SCHEDULE_POST.apply {
                    // For a chapter that is already shown, the schedule option uses the alternate
                    // text and icon instead of the plain set-schedule ones.
                    text = if (mChapterInfo?.status == PublishStatus.SHOW.value) {
                        R.string.text_chapter_option_hide_set_schedule
                    } else {
                        R.string.text_chapter_option_set_schedule_post
                    }
                    icon = if (mChapterInfo?.status == PublishStatus.SHOW.value) {
                        R.drawable.ic_chapter_option_schedule_post_hide
                    } else {
                        R.drawable.ic_chapter_option_schedule_post
                    }
                },
                CHAPTER_OPTION.HIDE
            )

            val fragment = ChapterOptionsBottomSheetDialogFragment.newInstance(optionList)
            fragment.setOnItemClickCallback { option ->
                when (option) {
                    CHAPTER_OPTION.PUBLISH_NOW -> {
                        // Publish-now sends a null schedule, and confirming it runs
                        // SaveAsShowAction.
                        val model = SchedulePostSettingModel(
                            storyId = mChapterInfo?.storyId?.toString() ?: storyLocalId,
                            chapterId = mChapterInfo?.chapterId?.toString() ?: chapterLocalId,
                            storyTitle = storyTitle ?: "",
                            chapterTitle = binding.editTextChapterTitle.text.toString(),
                            storyImageUrl = storyImageUrl ?: "",
                            coinCost = selectedCoin,
                            isCoinOnly = isSelectOnlyCoin,
                            earlyAccessPeriod = selectedEarlyAccessDate,
                            earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
                            chapterSchedulePostModel = null
                        )
                        val fragment = ConfirmPublishBottomSheetDialogFragment.newInstance(model)
                        fragment.setOnButtonConfirmClicked(SaveAsShowAction(this))
                        fragment.show(
                            supportFragmentManager,
                            "ConfirmPublishBottomSheetDialogFragment"
                        )
                    }
                    CHAPTER_OPTION.SCHEDULE_POST -> {
                        openSetPublishTimeDialogFragment()
                    }
                    CHAPTER_OPTION.HIDE -> {
                        // Hiding a scheduled chapter asks first to clear the schedule and then
                        // runs SaveAsHideAction; any other status saves with publish set to false.
                        val isSchedule = mChapterInfo?.status == PublishStatus.SCHEDULE_POST.value
                        if (isSchedule) {
                            val fragment =
                                ClearSchedulePostBottomSheetDialogFragment.newInstance()
                            fragment.setOnButtonConfirmClick(SaveAsHideAction(this))
                            fragment.show(
                                supportFragmentManager,
                                "ClearSchedulePostBottomSheetDialogFragment"
                            )
                        } else {
                            onClickSave(false)
                        }
                    }
                    else -> Unit
                }
                fragment.dismiss()
            }
            fragment.show(supportFragmentManager, "ChapterOptionsBottomSheetDialogFragment")
        } else {
            showAddBubbleDialog()
        }
    }

    override fun showAddBubbleDialog() {
        showErrorDialog(message = getString(R.string.input_message_at_least_one))
    }

    /**
     * The schedule dialog starts from the chapter's own schedule, or from the one passed in the
     * intent when the chapter has none.
     */
    private fun openSetPublishTimeDialogFragment() {
        val schedulePostSettingModel = SchedulePostSettingModel(
            storyId = mChapterInfo?.storyId?.toString() ?: storyLocalId,
            chapterId = mChapterInfo?.chapterId?.toString() ?: chapterLocalId,
            storyTitle = storyTitle ?: "",
            chapterTitle = binding.editTextChapterTitle.text.toString(),
            storyImageUrl = storyImageUrl ?: "",
            coinCost = selectedCoin,
            isCoinOnly = isSelectOnlyCoin,
            earlyAccessPeriod = selectedEarlyAccessDate,
            earlyAccessEndDateUtc = mChapterInfo?.earlyAccessEndDateUtc,
            chapterSchedulePostModel = mChapterInfo?.chapterSchedulePublish
                ?: mChapterSchedulePostModel
        )

        val fragment = SchedulePostSettingDialogFragment.newInstance(schedulePostSettingModel)
        fragment.setSchedulePostListener(object :
                SchedulePostSettingDialogFragment.OnSchedulePostListener {
                // Setting a schedule creates or edits the chapter with SCHEDULE_POST status, and
                // the dialog receives the request's Result.
                override suspend fun onSetSchedule(model: ChapterSchedulePostModel?) = if (isNew()) {
                    createChapter(
                        status = PublishStatus.SCHEDULE_POST,
                        chapterSchedulePostModel = model
                    )
                } else {
                    editChapter(
                        status = PublishStatus.SCHEDULE_POST,
                        chapterSchedulePostModel = model
                    )
                }

                // Cancelling a schedule saves the chapter as HIDE with no schedule model.
                override suspend fun onCancelSchedule(model: ChapterSchedulePostModel?) = if (isNew()) {
                    createChapter(
                        status = PublishStatus.HIDE
                    )
                } else {
                    editChapter(
                        status = PublishStatus.HIDE
                    )
                }
            })
        fragment.show(
            supportFragmentManager,
            "SchedulePostSettingActivity"
        )
    }

    private fun openSetKeyCoinActivity() {
        // Returns without showing anything when storyLocalId is not numeric, or when an existing
        // chapter's id is not numeric. A new chapter always uses 0, because the elvis return
        // applies only to the else branch.
        val storyId = storyLocalId.toLongOrNull() ?: return
        val chapterId = if (isNew()) 0L else chapterLocalId.toLongOrNull() ?: return

        val fragment = SetKeyCoinDialogFragment.newInstance(
            storyId = storyId,
            chapterId = chapterId,
            selectedCoin = selectedCoin,
            isSelectOnlyCoin = isSelectOnlyCoin,
            contentType = DisplayContent.ContentType.CHAT.name,
            selectedEarlyAccessDate = selectedEarlyAccessDate
        )
        fragment.setOnKeyCoinListener(object : SetKeyCoinDialogFragment.OnKeyCoinListener {
            // Stores the dialog's choices and marks the chat changed so Save is enabled, then
            // refreshes the pricing panel. It always reports Success.
            override suspend fun onSetKeyCoinFinished(isCoinOnly: Boolean, coinCost: Int, earlyAccessDate: Int) = run {
                isSetCoin = true
                isChatChanged = true

                this@EditChatActivity.isSelectOnlyCoin = isCoinOnly
                selectedCoin = coinCost
                selectedEarlyAccessDate = earlyAccessDate

                refreshLayoutAttachCoin()
                checkEnabledButtonSave()
                Result.Success(Unit)
            }
        })
        fragment.show(
            supportFragmentManager,
            "SetKeyCoinDialogFragment"
        )
    }

    private fun refreshLayoutAttachCoin() {
        // Pushes the current selection and the minimum key amount for chat content from AppSetting
        // to the pricing view.
        binding.layoutEditStoryKeyCoin.writerPricingView.apply {
            isCoinOnly = isSelectOnlyCoin
            coinCost = selectedCoin
            minKey =
                AppSetting.instant.getMinimumKey(
                    this@EditChatActivity,
                    DisplayContent.ContentType.CHAT
                )
        }
    }

    private fun showTranslucentLoading() {
        translucentLoading.show()
    }

    internal fun dismissTranslucentLoading() {
        translucentLoading.dismiss()
    }

    private fun showLoadingDialog() {
        progressDialog.show()
    }

    override fun dismissLoadingDialog() {
        // Skips the dismiss once the activity is being torn down.
        if (isDestroyed || isFinishing) return
        progressDialog.dismiss()
    }

    override fun setChanged(changed: Boolean) {
        super.setChanged(changed)
        // Keeps the Save button in step with every change reported by the base class.
        checkEnabledButtonSave()
    }

    private fun checkEnabledButtonSave() {
        // Save is enabled by any pending change or by draft status. The menu is disabled only for
        // a brand-new, non-draft chapter whose adapter has 0 items. With one bubble added, or with
        // no adapter, the menu stays enabled, because a null itemCount is not equal to 0.
        getTextViewSave()?.isEnabled = isChatChanged || isDraft() || isModified
        binding.menuContent.isEnabled = !(isNew() && !isDraft() && (mAdapter?.itemCount == 0))
    }

    internal fun showErrorDialog(
        title: String? = null,
        message: String?,
        listener: ErrorBottomSheetDialogFragment.OnButtonConfirmClickListener? = null
    ) {
        // A null listener means the confirm button only closes the sheet.
        val fragment = ErrorBottomSheetDialogFragment.newInstance(title, message)
        fragment.setOnButtonConfirmClickListener(listener)
        fragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Inflated on first access, which can come from the base class calling setContentView or any
     * view getter.
     */
    private val binding by lazy { ActivityEditChatBinding.inflate(layoutInflater) }
    internal val mViewModel: EditChatViewModel by viewModels()

    companion object {
        const val EXTRA_IS_NEW = "is_new"
        // Callers outside the writer name the extras read by BaseEditChatActivity and onCreate.
        const val EXTRA_IS_NEW_CHAT = EXTRA_IS_NEW
        // Shares the base class's key, so callers and BaseEditChatActivity read the same extra.
        const val EXTRA_STORY_LOCAL_ID = BaseEditChatActivity.KEY_STORY_LOCAL_ID
        const val EXTRA_IS_DRAFT = "is_draft"
        const val EXTRA_STORY_TITLE = "extra_story_title"
        const val EXTRA_CATEGORY = "extra_category"
        const val EXTRA_CHAPTER_SCHEDULE_PUBLISH = "extra_chapter_schedule_publish"
        const val EXTRA_STORY_IMAGE_URL = "extra_story_image_url"
        // Request code that ties the writer-note result in onActivityResult to the launch in
        // initView.
        private const val REQUEST_WRITERS_NOTE = 148
    }
}
