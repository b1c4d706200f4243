/*
 * Runs a chat-chapter editor screen. A composer at the bottom builds one bubble at a time through
 * a shared Bubble builder, and the send button either appends that bubble, inserts it at a chosen
 * row, or copies it over the bubble being edited in the CreateChatAdapter list. Tapping a bubble
 * loads it back into the builder and previews it in GenerateLayoutMessage, and insert mode,
 * editingContentEvent and currentPosition together decide where the next send lands. Non-text
 * bubbles are filled in by dialogs, the crop launcher and child activities whose results come back
 * through onActivityResult. A TextWatcher matches @mentions against getCharacters(),
 * lastSeenAlignment keeps each sender on one side, and saving is handed to overridable hooks such
 * as doSaveDraft and onClickSave.
 */
package com.melnevex.lib.chatnovel.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.activities.BaseSocialActivity
import com.melnevex.lib.chatnovel.activities.FacebookActivity
import com.melnevex.lib.chatnovel.activities.JoystagramActivity
import com.melnevex.lib.chatnovel.activities.TwitterActivity
import com.melnevex.lib.chatnovel.adapter.CharacterListAdapter
import com.melnevex.lib.chatnovel.adapter.OthersComponentListAdapter
import com.melnevex.lib.chatnovel.adapter.SimpleMoveItemAdapter
import com.melnevex.lib.chatnovel.adapter.chat_adapter.CreateChatAdapter
import com.melnevex.lib.chatnovel.customview.ChapterInputDescriptionDialog
import com.melnevex.lib.chatnovel.customview.CustomListDialog
import com.melnevex.lib.chatnovel.customview.InputTimeCallingDialog
import com.melnevex.lib.chatnovel.customview.SwipeViewHelper
import com.melnevex.lib.chatnovel.customview.SwipeViewLayout
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.fragments.ChooseCharacterFragment
import com.melnevex.lib.chatnovel.fragments.QuickDialogFragment
import com.melnevex.lib.chatnovel.interfaceclass.IOnClickSocialEditorListener
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.mention.MentionEdittext
import com.melnevex.lib.chatnovel.mention.MentionViewModel
import com.melnevex.lib.chatnovel.mention.TagCharacterAdapter
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.services.model.StoryChapterInfo
import com.melnevex.lib.chatnovel.services.model.StoryInfo
import com.melnevex.lib.chatnovel.viewmanager.CharacterItemDecorator
import com.melnevex.lib.chatnovel.writer.Bubble
import com.melnevex.lib.chatnovel.writer.GenerateLayoutMessage
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentSocial
import com.melnevex.shared.utils.extension.retrieveDrawable
import com.melnevex.shared.utils.isInternetAvailable
import com.ixdarex.android.core.model.impl.MediaCollection
import com.ixdarex.android.core.model.impl.Result

import java.io.File
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseEditChatActivity : BaseActivity() {

    companion object {
        /**
         * Codes returned by builder.getCurrentErrorMessageCode(); the send handler maps each one
         * to a toast, and any other code falls back to the select-character message.
         */
        const val ERROR_CHARACTER = 1
        const val ERROR_MESSAGE = 2
        const val ERROR_SOCIAL = 3

        const val TYPE_JOYBOOK = 5
        const val TYPE_JWITTER = 6
        const val TYPE_JOYSTAGRAM = 7
        const val TYPE_YOUTUBE = 8

        /**
         * Intent extra keys read lazily by storyLocalId and chapterLocalId.
         */
        const val KEY_STORY_LOCAL_ID = "storyLocalId"
        const val KEY_CHAPTER_LOCAL_ID = "chapterLocalId"

        /**
         * Number of autoSave() calls after which a draft save runs.
         */
        private const val MAX_STACK = 5
        /**
         * Request codes for startActivityForResult; onActivityResult switches on them to decide
         * which preview and builder setup to apply.
         */
        private const val OPEN_JOYSTAGRAM = 101
        private const val OPEN_FACEBOOK = 102
        private const val OPEN_JWITTER = 103
        private const val OPEN_YOUTUBE = 104
        private const val OPEN_GIF_SEARCH = 694
    }

    private var imgSend: ImageView? = null
    var mCharacterList: RecyclerView? = null
    var mCharacterAdapter: CharacterListAdapter? = null

    /**
     * Characters chosen by hand. bindData appends them after the characters that already speak in
     * the chat, so the picker also lists them.
     */
    var mSelectedCharacterList: List<CharacterInfo> = ArrayList()

    private var imgChooseCharacter: ImageView? = null
    var mOtherAdapter: OthersComponentListAdapter? = null
    private var recyclerViewComponent: RecyclerView? = null
    var layoutAddComponent: View? = null
    private var imgMoreComponent: ImageView? = null
    private var imgAddComponent: ImageView? = null
    private var layoutToolbar: LinearLayout? = null
    private var imgAddImage: ImageView? = null
    private var groupMention: View? = null
    private var recyclerViewCharacterTag: RecyclerView? = null
    private var textCancelInserting: View? = null
    private var layoutInserting: View? = null

    /**
     * Adapter row of the bubble being edited or the insert target. -1 means neither is in
     * progress, and the cancel handlers restore it to -1.
     */
    open var currentPosition: Int = -1

    /**
     * Exposed through open getters so subclasses can supply the view, since this class only reads
     * it through the getter.
     */
    open fun getTextViewSave(): TextView? {
        return textViewSave
    }

    private var textViewSave: TextView? = null

    /**
     * Starts as an empty StoryInfo. storyChapterInfo may become null, and onStart finishes the
     * screen when it is.
     */
    var mInfo: StoryInfo = StoryInfo()
    var storyChapterInfo: StoryChapterInfo? = StoryChapterInfo()

    private var editTextMessage: MentionEdittext? = null
    open fun getEditTextMessage(): MentionEdittext? {
        return editTextMessage
    }

    open fun setEditTextMessage(editTextMessage: MentionEdittext?) {
        this.editTextMessage = editTextMessage
    }

    var imgBack: ImageView? = null

    /**
     * Single builder shared by every composer path. Each setter adds to the pending bubble until
     * build() is called or reset() clears it, so any flow that abandons a bubble must reset it.
     */
    private val builder = Bubble.Companion.Builder()

    var layoutEditChapterName: LinearLayout? = null
    var textChapterName: TextView? = null

    private var layoutContainer: RelativeLayout? = null
    private var layoutContainerMessage: GenerateLayoutMessage? = null

    /**
     * Dirty flag set through setChanged, which subclasses may override to react to edits.
     */
    var isChatChanged: Boolean = false

    private var layoutScrollViewMessage: ScrollView? = null

    /**
     * Index passed to insertContentEvent in insert mode. openInsertMode sets it and onClickClose
     * resets it to 0.
     */
    private var toPosition = 0

    /**
     * Created on the first call to enableMovableAdapter and kept in sync with the chat list
     * through updateData.
     */
    var mMoveAbleAdapter: SimpleMoveItemAdapter<ContentEvent>? = null

    var mAdapter: CreateChatAdapter? = null

    var recyclerViewChat: RecyclerView? = null
    /**
     * Holds the row being dragged so its highlight can be removed when the drag ends.
     */
    private var mTempViewHolder: RecyclerView.ViewHolder? = null
    private var editOrderChat: TextView? = null

    open fun getEditOrderChat(): TextView? {
        return editOrderChat
    }

    private var mTextCount: TextView? = null

    open fun getMTextCount(): TextView? {
        return mTextCount
    }

    /**
     * When true the next send inserts at toPosition instead of appending at the end.
     */
    private var isInsertMode = false
    open fun isInsertMode(): Boolean {
        return isInsertMode
    }

    open fun setInsertMode(insertMode: Boolean) {
        isInsertMode = insertMode
    }

    private var layoutCancelEditing: View? = null

    open fun getLayoutCancelEditing(): View? {
        return layoutCancelEditing
    }

    open fun getLayoutInserting(): View? {
        return layoutInserting
    }

    open fun getTextCancelInserting(): View? {
        return textCancelInserting
    }

    open fun getRecyclerViewCharacterTag(): RecyclerView? {
        return recyclerViewCharacterTag
    }

    open fun getGroupMention(): View? {
        return groupMention
    }

    /**
     * Single character just before the cursor, captured in beforeTextChanged. "empty" marks a
     * cursor at the start of the text, which counts like a space for starting a mention.
     */
    var textBeforeCursor: String = ""
    /**
     * Set in beforeTextChanged when a deletion falls inside a mention span, so onTextChanged
     * removes that span's styling instead of searching for a new mention.
     */
    var isRemovedMention: Boolean = false

    var mentionViewModel: MentionViewModel? = null

    val adapterTag: TagCharacterAdapter by lazy {
        TagCharacterAdapter()
    }

    /**
     * Existing list item being edited. While it is non-null, send copies the built bubble into
     * this object instead of adding a new one.
     */
    private var editingContentEvent: ContentEvent? = null

    private var txtCancelEditing: TextView? = null

    open fun getTxtCancelEditing(): TextView? {
        return txtCancelEditing
    }

    /**
     * Path of the last cropped image. onClickClose deletes the file when the new bubble is
     * abandoned, and a successful send clears the reference.
     */
    private var tempPickImageUri: Uri? = null

    private var inputTimeCallingDialog: InputTimeCallingDialog? = null
    private var mChapterInputDescriptionDialog: ChapterInputDescriptionDialog? = null
    private var groupSelectCharacters: ConstraintLayout? = null

    /**
     * Characters of the story; subclasses override it. Alignment lookups, the mention search and
     * the character picker all read from it.
     */
    open fun getCharacters(): List<CharacterInfo> = ArrayList()

    /**
     * Read from the intent once, on first access. A missing story id becomes "0", and a missing
     * chapter id becomes the current time in milliseconds, so it stays the same for the life of
     * the activity.
     */
    val storyLocalId: String by lazy {
        intent?.getStringExtra(KEY_STORY_LOCAL_ID) ?: "0"
    }
    val chapterLocalId: String by lazy {
        intent?.getStringExtra(KEY_CHAPTER_LOCAL_ID) ?: System.currentTimeMillis().toString()
    }

    /**
     * Getter builds a new list on every read. The order is fixed: mOtherAdapter's click handler
     * maps positions 0 to 8 to the text box, missed call, no response, call, gif, Joybook,
     * Jwitter, Joystagram and Youtube actions in this order.
     */
    private val otherDrawableList: List<Drawable>
        get() {
            return listOf(
                retrieveDrawable(R.drawable.ic_textbox),
                retrieveDrawable(R.drawable.ic_misscall_chat),
                retrieveDrawable(R.drawable.ic_no_response_chat),
                retrieveDrawable(R.drawable.ic_talking_chat),
                retrieveDrawable(R.drawable.ic_gif),
                retrieveDrawable(R.drawable.ic_tunbook),
                retrieveDrawable(R.drawable.ic_tunwitter),
                retrieveDrawable(R.drawable.ic_tunstagram),
                retrieveDrawable(R.drawable.ic_tuntube)
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // SwipeViewHelper.reset runs before any rows are bound. initView must come before
        // initValue because initValue attaches listeners to the views that initView looked up.
        super.onCreate(savedInstanceState)
        setContentView(View(this))
        SwipeViewHelper.reset()
        initView()
        initValue()
    }

    /**
     * Counts autoSave calls since the last draft save; it stays in the range 0 to MAX_STACK - 1.
     */
    private var autoSaveStack = 0

    private fun limitChat() {
        // Assigning the array replaces any filters already on the field and caps the message at
        // 300 characters.
        getEditTextMessage()?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(300))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        recyclerViewChat = findViewById<RecyclerView>(R.id.recycler_view_chat)
        imgBack = findViewById<ImageView>(R.id.image_view_back)
        layoutEditChapterName = findViewById<LinearLayout>(R.id.layout_edit_chapter_name)
        textChapterName = findViewById<TextView>(R.id.textView_chapterName_chatActivity)
        layoutScrollViewMessage = findViewById<ScrollView>(R.id.scrollView1)
        setEditTextMessage(findViewById<MentionEdittext>(R.id.editText_message_chat))
        groupSelectCharacters = findViewById<ConstraintLayout>(R.id.layout_select_character)
        // Returning false lets the edit text handle the touch as usual (focus, cursor). The
        // listener only collapses the toolbar and resets the soft-input mode first.
        getEditTextMessage()?.setOnTouchListener { _, _ ->
            getEditTextMessage()?.requestLayout()
            hideToolbar()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
            false
        }
        mCharacterList = findViewById<RecyclerView>(R.id.recyclerView_characterList_newChapterActivity)
        mCharacterList?.visibility = View.GONE
        groupSelectCharacters?.visibility = View.GONE

        imgAddComponent = findViewById<ImageView>(R.id.imageView_add_component)
        imgMoreComponent = findViewById<ImageView>(R.id.imageView_more_component)
        imgChooseCharacter = findViewById<ImageView>(R.id.imageView_choose_character)

        // The !! makes the layout's choose-character image view required; the round placeholder
        // shows until a character is picked.
        Glide.with(this).load(avatarPlaceholder).into(imgChooseCharacter!!)

        imgSend = findViewById<ImageView>(R.id.imageView_send)
        imgAddImage = findViewById<ImageView>(R.id.imageView_add_image)
        layoutToolbar = findViewById<LinearLayout>(R.id.layout_toolbar)
        layoutAddComponent = findViewById(R.id.layout_add_component)
        recyclerViewComponent = findViewById(R.id.recycler_view_component)

        // Abandons the bubble being edited. The edited item in the list is left as it was, and the
        // builder, preview and text field go back to a blank composer.
        getTxtCancelEditing()?.setOnClickListener {
            editingContentEvent = null
            currentPosition = -1
            builder.reset()
            layoutContainerMessage?.removeAllViews()
            getEditTextMessage()?.setText("")
            showEditTextMessage()
            getLayoutCancelEditing()?.visibility = View.GONE
        }

        // Toggles drag-to-reorder. The label shows "ok" while reordering is on and "edit" while it
        // is off, based on the adapter's own edit-mode flag.
        getEditOrderChat()?.setOnClickListener {
            val isEnabled = mAdapter?.isEnableEditMode ?: false
            if (!isEnabled) {
                getEditOrderChat()?.setText(R.string.ok)
                enableMovableAdapter()
            } else {
                getEditOrderChat()?.setText(R.string.edit)
                disableMovebleAdapter()
            }
        }

        // Leaves insert mode without adding anything, and clears the builder and composer in the
        // same way as cancelling an edit.
        getTextCancelInserting()?.setOnClickListener {
            currentPosition = -1
            setInsertMode(false)
            builder.reset()
            layoutContainerMessage?.removeAllViews()
            getEditTextMessage()?.setText("")
            showEditTextMessage()
            getLayoutInserting()?.visibility = View.GONE
        }
    }

    open fun onBottomComponentChanged() {}

    override fun initValue() {
        val manager = LinearLayoutManager(this)
        recyclerViewChat?.layoutManager = manager

        // Send pipeline. The typed text is first copied into the builder, then isReady() decides
        // between committing the bubble and showing the builder's error code as a toast.
        imgSend?.setOnClickListener {
            checkEditTextMessage()
            if (builder.isReady()) {
                setChanged(true)
                // In insert mode the bubble goes in at toPosition and insert mode is switched off
                // before the edit check below.
                if (isInsertMode()) {
                    bubbleBuild()
                    editingContentEvent = null
                    setInsertMode(false)
                    layoutContainerMessage?.removeAllViews()
                    showEditTextMessage()
                    hideKeyboard()
                    showToolbar()
                }

                if (editingContentEvent != null) {
                    // Text bubbles take a remembered alignment only if the sender already has one.
                    // Other types fall back to the character's own align, or "left", and record
                    // it, so later bubbles from that sender follow the same side.
                    when (editingContentEvent?.content?.type) {
                        "text" -> {
                            val temBubble = builder.build()
                            if (lastSeenAlignment.containsKey(temBubble.contentEvent.senderId)) {
                                temBubble.contentEvent.alignment =
                                    lastSeenAlignment[temBubble.contentEvent.senderId]
                            }
                            // copy() writes the new values into the existing object, so the
                            // adapter list keeps the same instance and indexOf below can still
                            // find its row.
                            editingContentEvent?.copy(temBubble.contentEvent)
                        }
                        else -> {
                            val temBubble = builder.build()
                            val currentEvent = temBubble.contentEvent

                            if (lastSeenAlignment.containsKey(currentEvent.senderId)) {
                                currentEvent.alignment = lastSeenAlignment[currentEvent.senderId]
                            } else {
                                val charImp =
                                    getCharacterBySenderId(currentEvent.senderId).align ?: "left"
                                lastSeenAlignment[currentEvent.senderId] = charImp
                                currentEvent.alignment = charImp
                            }

                            editingContentEvent?.copy(currentEvent)
                        }
                    }
                    // indexOf gives -1 if the event is no longer in the list; the notify and
                    // scroll calls then receive -1.
                    val position = mAdapter?.contentEventList?.indexOf(editingContentEvent!!) ?: -1
                    mAdapter?.notifyItemChanged(position)
                    recyclerViewChat?.scrollToPosition(position)
                    layoutContainerMessage?.removeAllViews()
                    editingContentEvent = null
                    showEditTextMessage()
                    hideKeyboard()
                    showToolbar()
                } else {
                    bubbleBuild()
                    layoutContainerMessage?.removeAllViews()
                    showEditTextMessage()
                    showToolbar()
                }
                // Clean-up common to all successful sends; autoSave runs last, so every fifth send
                // saves a draft.
                getLayoutInserting()?.gone()
                getLayoutCancelEditing()?.visibility = View.GONE
                tempPickImageUri = null
                getEditTextMessage()?.setText("")
                autoSave()
            } else {
                when (builder.getCurrentErrorMessageCode()) {
                    ERROR_CHARACTER -> showToast(getString(R.string.select_character))
                    ERROR_MESSAGE -> showToast(getString(R.string.select_message))
                    ERROR_SOCIAL -> showToast(getString(R.string.select_social))
                    else -> showToast(getString(R.string.select_character))
                }
            }
        }
        imgBack?.setOnClickListener {
            onBackPressed()
        }

        getTextViewSave()?.setOnClickListener { v ->
            showSaveChatDialog()
        }

        // The add-component panel and the character picker are exclusive: opening one closes the
        // other, and either button first closes the mention list.
        imgAddComponent?.setOnClickListener { v ->
            hideListCharacter()
            if (layoutAddComponent?.visibility == View.VISIBLE) {
                hideLayoutComponent()
            } else {
                if (mCharacterList?.visibility == View.VISIBLE) {
                    // hide select characters
                    mCharacterList?.visibility = View.GONE
                    groupSelectCharacters?.visibility = View.GONE
                }
                showLayoutComponent()
            }
        }

        // The more-component icon, shown while the toolbar is hidden, acts as the close button for
        // the current preview.
        imgMoreComponent?.setOnClickListener { v -> onClickSocialEditorListener.onClickClose() }

        imgChooseCharacter?.setOnClickListener { v ->
            hideListCharacter()
            if (mCharacterList?.visibility == View.VISIBLE) {
                mCharacterList?.visibility = View.GONE
                groupSelectCharacters?.visibility = View.GONE
            } else {
                if (layoutAddComponent?.visibility == View.VISIBLE) {
                    hideLayoutComponent()
                }
                mCharacterList?.visibility = View.VISIBLE
                groupSelectCharacters?.visibility = View.VISIBLE
            }
        }

        imgAddImage?.setOnClickListener { v ->
            pickPhoto()
        }

        layoutEditChapterName?.setOnClickListener { v ->
            onEditChapterTitleClick()
        }
        this.layoutContainer = findViewById<RelativeLayout>(R.id.layout_message_container)
        // The !! requires the layout to contain the message container; all previews are drawn into
        // it.
        layoutContainerMessage = GenerateLayoutMessage(layoutContainer!!)
        if ((storyChapterInfo != null) && !TextUtils.isEmpty(storyChapterInfo?.title)) {
            textChapterName?.text = storyChapterInfo?.title
        } else {
            textChapterName?.text = ""
        }

        mentionViewModel = ViewModelProvider(this).get(MentionViewModel::class.java)
        // Gives the mention view model the current character list once, at setup.
        mentionViewModel?.characters?.value = getCharacters()

        // mention detection while typing
        getEditTextMessage()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                getEditTextMessage()?.let {
                    // While the edit text has a tag, mention tracking is skipped in both
                    // callbacks.
                    if (it.tag != null) return

                    // after == 0 means characters are being removed. fromIndex clamps to 0 so the
                    // substring of the character before the cursor stays in range.
                    if (after == 0) {
                        val fromIndex = if (it.selectionStart - 1 == -1) 0 else it.selectionStart - 1
                        // A deletion on the first or last index of a mention is not counted as
                        // removing it; only deletions strictly inside the span are.
                        isRemovedMention =
                            (if (it.isFirstOrLastIndexOfMentionText(start)) false else it.isInRangeOfMentionText(start))
                        val text =
                            it.text.toString().substring(fromIndex, it.selectionStart)
                        // Deleting back to a bare "@" drops the mention attempt and closes the
                        // list.
                        if (text == "@") {
                            isRemovedMention = true
                            hideListCharacter()
                        }
                    }
                    textBeforeCursor = if (it.selectionStart - 1 == -1) {
                        "empty"
                    } else {
                        it.text.toString()
                            .substring(it.selectionStart - 1, it.selectionStart)
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                getEditTextMessage()?.let {
                    // An emptied field with a tag set is left alone.
                    if ((s?.length ?: 0) == 0 && it.tag != null) return

                    if (isRemovedMention) {
                        it.removeTextStyleColor(it.selectionStart)
                        it.requestFocus()
                        isRemovedMention = false
                        return
                    }
                    // Deletions and replacements (before != 0) go on only while the mention list
                    // is open, so backspacing through ordinary text does not open it.
                    if (before != 0 && getRecyclerViewCharacterTag()?.visibility != View.VISIBLE) {
                        return
                    }
                    // Typing inside an existing mention clears its style, turning it back into
                    // plain text.
                    if (it.isInRangeOfMentionText(it.selectionStart) && it.tag == null) {
                        it.clearTextStyleColor(it.selectionStart)
                    } else {
                        // Looks for the last "@" before the cursor. Example: "hi @ann" with the
                        // cursor at 7 gives index 3 and calIndex 4, which is within 1..9, so
                        // "@ann" is searched. Ten or more characters after the "@" closes the
                        // list.
                        val symPosition = it.selectionStart
                        val text = s.toString().substring(0, it.selectionStart)
                        val index = text.lastIndexOf("@")
                        val calIndex = symPosition - index
                        if (index != -1 && (calIndex in 1..9)) {
                            // The list opens only when the "@" followed a space or the start of
                            // the text, or when it is already open. After "mail@" the character
                            // before is "l", so no list. Once a query matches nobody the list
                            // hides, and further letters do not reopen it.
                            if (textBeforeCursor == " " || textBeforeCursor == "empty" || getRecyclerViewCharacterTag()?.visibility == View.VISIBLE) {
                                val selectTextAfter = s.toString().substring(index, it.selectionStart)
                                showListCharacters(selectTextAfter, index)
                            }
                        } else {
                            hideListCharacter()
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        )

        // limit message length
        limitChat()
    }

    private fun pickPhoto() {
        // Opens the cropper with guidelines on; the result is handled by the cropImage launcher.
        cropImage.launch(options { setGuidelines(CropImageView.Guidelines.ON) })
    }

    private fun showEditTextMessage() {
        getEditTextMessage()?.visibility = View.VISIBLE
        getEditTextMessage()?.requestFocus()
    }

    open fun showKeyboard() {
        // Uses SHOW_FORCED with toggleSoftInputFromWindow, so the call toggles the keyboard rather
        // than only opening it.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(
            getEditTextMessage()?.applicationWindowToken,
            InputMethodManager.SHOW_FORCED, 0
        )
    }

    open fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard for whichever view has focus; with no focused view the token passed
        // is null.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Toolbar and more-component icon are shown in turn: a preview or typing hides the toolbar and
     * shows the icon that closes it.
     */
    private fun hideToolbar() {
        layoutToolbar?.visibility = View.GONE
        imgMoreComponent?.visibility = View.VISIBLE
    }

    private fun showToolbar() {
        layoutToolbar?.visibility = View.VISIBLE
        imgMoreComponent?.visibility = View.GONE
        getEditTextMessage()?.visibility = View.VISIBLE
    }

    fun showLayoutComponent() {
        layoutAddComponent?.visibility = View.VISIBLE
        // Rotation 0 versus -45 shows whether the panel is open; both calls notify subclasses
        // through onBottomComponentChanged.
        imgAddComponent?.rotation = 0F
        onBottomComponentChanged()
    }

    fun hideLayoutComponent() {
        layoutAddComponent?.visibility = View.GONE
        imgAddComponent?.rotation = -45F
        onBottomComponentChanged()
    }

    private fun checkEditTextMessage() {
        val temp = getEditTextMessage()?.text
        // An empty field leaves the builder's text unchanged, so a bubble with no text relies on
        // whatever the builder already holds (for example a social or image payload).
        val hasMessage = !TextUtils.isEmpty(temp.toString())
        if (hasMessage) {
            // Sends the mention-encoded form rather than the displayed text, so tagged characters
            // keep their sender ids.
            builder.setText(getEditTextMessage()?.getConvertToMentionFormat() ?: "")
        }
    }

    private fun hideListCharacter() {
        // Empties the tag adapter as well as hiding it, so stale matches are not shown when it
        // reopens.
        getGroupMention()?.visibility = View.GONE
        adapterTag.clearList()
        adapterTag.notifyDataSetChanged()
        getRecyclerViewCharacterTag()?.visibility = View.GONE
    }

    open fun showSaveChatDialog() {
        // With at least one bubble, offers a three-item menu: item 0 calls onClickSave(true), item
        // 1 onClickSave(false), and item 2 only dismisses. An empty chat shows the add-bubble
        // warning instead.
        val totalItem = mAdapter?.itemCount ?: 0
        if (totalItem > 0) {
            val listMenu = CustomListDialog(this)
            listMenu.setTitle(getString(R.string.save_to_system))
            listMenu.setMessage(getString(R.string.save_to_system_confirmation))
            listMenu.setCancelable(true)
            listMenu.setItems(resources.getStringArray(R.array.publish_chat_menu),
                OnItemClickListener<Dialog> { dialog, position ->
                    when (position) {
                        0 -> {
                            dialog.dismiss()
                            onClickSave(true)
                        }
                        1 -> {
                            dialog.dismiss()
                            onClickSave(false)
                        }
                        2 -> dialog.dismiss()
                    }
                })
            listMenu.show()
        } else {
            showAddBubbleDialog()
        }
    }

    open fun showAddBubbleDialog() {
        val msg = getString(R.string.input_message_at_least_one)
        showAlertDialog("ผิดพลาด", msg, true, false, { positiveDialog, _ ->
            positiveDialog.dismiss()
        })
    }

    override fun onStart() {
        super.onStart()
        // A missing chapter ends the screen before the event bus registration.
        if (storyChapterInfo == null) {
            finish()
            return
        }
        // Registration lasts from onStart to onStop, so bus events reach the subscribers below
        // only while the screen is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditChat(event: ContentEvent) {
        setChanged(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowExtraMenu(info: ShowExtraMenuEditBubble) {
        val menuAction = QuickDialogFragment.newInstance(this, info.view)
        // The items are added after the listener is set but before show(). The listener finds the
        // chosen item by position and then compares its text. For a text bubble the order is
        // typing toggle, swap, swap all; for other bubbles it is swap, swap all.
        val listActions = ArrayList<QuickDialogFragment.ActionItem>()
        menuAction.setListener(object : QuickDialogFragment.OnActionSelectListener {
            override fun onSelected(pos: Int) {
                val actionItem = listActions.getOrNull(pos)
                menuAction.dismiss()
                when (actionItem?.text) {
                    getString(R.string.menu_quickaction_swap) -> {
                        // Stores the bubble's alignment as it is before swapAlignment runs. The
                        // bubble itself is flipped on the next line, and it must exist at
                        // info.position.
                        refreshLastAlignmentSenderId(mAdapter?.getContentEvent(info.position)!!)
                        mAdapter?.getContentEvent(info.position)?.swapAlignment()
                        mAdapter?.notifyItemChanged(info.position)
                        setChanged(true)
                    }
                    getString(R.string.menu_quickaction_swapAll) -> {
                        swapAllCharacter(info.position)
                        setChanged(true)
                    }
                    getString(R.string.txt_delete_typing) -> {
                        // The row to refresh comes from indexOfMessage, with 0 if the adapter is
                        // missing.
                        val indexOfMessage = mAdapter?.indexOfMessage(info.position) ?: 0
                        // The editor shows no typing rows, so only the bubble's own row changes.
                        mAdapter?.getContentEvent(info.position)?.isTyping = false
                        mAdapter?.notifyItemChanged(indexOfMessage)
                        setChanged(true)
                    }
                    getString(R.string.txt_add_typing) -> {
                        val contentEvent = mAdapter?.getContentEvent(info.position)
                        val indexOfMessage = mAdapter?.indexOfMessage(info.position) ?: 0
                        contentEvent?.isTyping = true
                        mAdapter?.notifyItemChanged(indexOfMessage)
                        setChanged(true)
                    }
                }
            }
        })
        // Only text bubbles get the typing toggle, and it offers remove or add depending on the
        // bubble's current isTyping flag.
        if (info.contentEvent.content.type == "text") {
            if (info.contentEvent.isTyping) {
                listActions.add(
                    QuickDialogFragment.ActionItem(
                        R.drawable.ic_minus,
                        getString(R.string.txt_delete_typing),
                        null
                    )
                )
            } else {
                listActions.add(
                    QuickDialogFragment.ActionItem(
                        R.drawable.ic_plus_long,
                        getString(R.string.txt_add_typing),
                        null
                    )
                )
            }
        }

        listActions.add(
            QuickDialogFragment.ActionItem(
                R.drawable.ic_swap,
                getString(R.string.menu_quickaction_swap),
                null
            )
        )
        listActions.add(
            QuickDialogFragment.ActionItem(
                R.drawable.ic_swap,
                getString(R.string.menu_quickaction_swapAll),
                null
            )
        )

        menuAction.setListMenu(listActions)
        menuAction.show(supportFragmentManager, "Dialog")
    }

    /**
     * Hook called by deleteContent before the item is removed, while its position is still valid.
     */
    open fun onDeleteBubble(contentEvent: ContentEvent?, adapterPosition: Int) {}

    internal fun refreshLastAlignmentSenderId(currentEvent: ContentEvent) {
        // The alignment must be non-null here (!!). The value stored is the bubble's side before
        // any swap, per the comment at the call site.
        lastSeenAlignment.remove(currentEvent.senderId)
        lastSeenAlignment[currentEvent.senderId] = currentEvent.alignment!!
    }

    internal fun swapAllCharacter(adapterPosition: Int) {
        // With fewer than two items only the tapped bubble is flipped.
        val endOfDataSet = (mAdapter?.itemCount ?: 0) < 2
        if (endOfDataSet) {
            mAdapter?.getContentEvent(adapterPosition)?.swapAlignment()
            mAdapter?.notifyItemChanged(adapterPosition)
        } else {
            // Example: rows [A left, B right, A left, A left] and a tap on row 2 give align
            // "right" for rows 2 and 3. Row 0 keeps "left" because the sublist starts at the
            // tapped row. B is untouched. A's remembered side becomes "right" for new bubbles.
            val listFromPosition =
                mAdapter?.contentEventList?.subList(adapterPosition, mAdapter?.itemCount ?: 0)
            if (listFromPosition != null) {
                val currentEvent = listFromPosition.first()
                val senderId = currentEvent.senderId
                // Anything other than "left", including null, becomes "left".
                val align = if (currentEvent.alignment == "left") "right" else "left"

                listFromPosition.forEach {
                    if (senderId == it.senderId) {
                        it.alignment = align
                    }
                }
                lastSeenAlignment[senderId] = align
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    open fun isDraft(): Boolean {
        return false
    }

    private fun getCharacterByName(name: String): List<CharacterInfo> {
        val listChar = getCharacters()
        // Case-sensitive substring match. An empty query, such as a lone "@", matches every
        // character whose name is set.
        val matchedList = listChar.filter { it.name?.contains(name) ?: false }
        return matchedList.toMutableList()
    }

    private fun saveDraft() {
        doSaveDraft()
    }

    /**
     * Empty hook; the optional callback receives a String from subclasses that implement it.
     */
    open fun doSaveDraft(function: ((String) -> Unit)? = null) {

    }

    open fun isNew(): Boolean {
        return true
    }

    fun bindData(contentEvents: MutableList<ContentEvent>) {
        // Replaces the adapter's list with the given instance, so later edits through the adapter
        // change the caller's list.
        mAdapter?.contentEventList = contentEvents
        mAdapter?.notifyDataSetChanged()

        // Bubbles without an alignment take their character's align. Each sender's remembered side
        // ends up as that of its last bubble in the list. The !! fails if both are missing.
        contentEvents.forEach {
            if (TextUtils.isEmpty(it.alignment)) {
                it.alignment = getCharacterBySenderId(it.senderId).align
            }
            lastSeenAlignment[it.senderId] = it.alignment!!
        }

        // characters already used in the chat, followed by manually selected ones
        val totalCharacterList = contentEvents.filter {
            it.senderId > 0
        }.map {
            getCharacterBySenderId(it.senderId)
        }.distinct().toMutableList()

        mSelectedCharacterList.forEach {
            if (!totalCharacterList.contains(it)) {
                totalCharacterList.add(it)
            }
        }

        mCharacterAdapter?.setCharacterList(totalCharacterList)
        // When every story character is listed, the add button in the picker is turned off.
        if (totalCharacterList.size == getCharacters().size) {
            mCharacterAdapter?.setCharacterAddable(
                false,
                null
            )
        }
        notifyMovableAdapterChange()
        if ((mAdapter?.itemCount ?: 0) > 0) {
            // Posted so the scroll runs after the RecyclerView has laid out the new data.
            recyclerViewChat?.post {
                val positionLast = (mAdapter?.itemCount ?: 0) - 1
                recyclerViewChat?.scrollToPosition(positionLast)
            }
        }
    }

    open fun loadFromDatabase() {

    }

    open fun loadFromServer() {

    }

    open fun onClickSave(isChapterSave: Boolean) {

    }

    private fun getCharacterBySenderId(senderId: Long): CharacterInfo {
        // Unknown ids produce a dummy character rather than null, so callers always get an object,
        // even for an id no story character has.
        return getCharacters().find { it.senderId == senderId }
            ?: CharacterInfo.dummyCharacter(senderId)
    }

    // Callback methods
    private val onClickSocialEditorListener = object : IOnClickSocialEditorListener {
        override fun onClickEditGif() {
            openGifSearchActivity()
        }

        override fun onClickEditSocial(contentSocial: ContentSocial) {
            // While editing an existing bubble its stored type decides which editor opens;
            // otherwise the type of the bubble being built does.
            val type =
                if (editingContentEvent != null) editingContentEvent?.content?.type else builder.getCurrentBuildingType()
            getEditTextMessage()?.setText("")
            when (type) {
                "social/facebook" -> this@BaseEditChatActivity.openJoybookActivity(
                    contentSocial
                )
                "social/twitter" -> this@BaseEditChatActivity.openJwitterActivity(
                    contentSocial
                )
                "social/instagram" -> this@BaseEditChatActivity.openJoystagramActivity(
                    contentSocial
                )
                else -> {

                }
            }
        }

        override fun onClickEditYoutube() {
            openYoutubeSearch()
        }

        override fun onClickEditCalling() {
            // Only an edited bubble of type "called" reopens the time dialog, prefilled with its
            // stored seconds; for a new call bubble this does nothing.
            if (editingContentEvent?.content?.type == "called") {
                showTagCall(editingContentEvent?.content?.timeSeconds ?: 0L)
            }
        }

        override fun onClickReselectImage() {
            pickPhoto()
        }

        override fun onClickClose() {
            showEditTextMessage()
            showToolbar()
            // For a new bubble, closing throws it away: the cropped image file is deleted and the
            // builder and insert state are reset. When editing, only the preview is cleared, and
            // the builder and editingContentEvent stay as they are.
            if (editingContentEvent == null) {
                if (editingContentEvent == null && tempPickImageUri != null) {
                    try {
                        val path = tempPickImageUri?.path ?: ""
                        File(path).delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                setInsertMode(false)
                toPosition = 0
                editingContentEvent = null
                tempPickImageUri = null
                builder.reset()
                layoutContainerMessage?.removeAllViews()
            } else {
                layoutContainerMessage?.removeAllViews()
            }
        }

    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. Only a successful crop with a resolvable file path reaches
     * onImagePicked.
     */
    private val cropImage = registerForActivityResult(PickCropImage()) { result ->
        if (result.isSuccessful) {
            val uriFilePath = result.getUriFilePath(this, true)
            if (uriFilePath != null) {
                tempPickImageUri = Uri.parse(uriFilePath)
                onImagePicked(tempPickImageUri)
            }
        }
    }

    /**
     * Decoded once, on first use, and shared by every avatar load as placeholder and error image.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.placeholder_chat_avatar
        )
        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap).apply {
            isCircular = true
        }
        drawable
    }

    /**
     * Closes the picker, shows the character's round avatar on the choose button, and makes them
     * the sender of the next bubble.
     */
    private fun selectedCharacter(characterInfo: CharacterInfo) {
        mCharacterList?.visibility = View.GONE
        groupSelectCharacters?.visibility = View.GONE
        ImageLoaderExtension.loadWithMetaSize(this, characterInfo.imageUrl ?: "")
            .apply(
                RequestOptions.fitCenterTransform().circleCrop()
                    .placeholder(avatarPlaceholder).error(avatarPlaceholder)
            )
            .into(imgChooseCharacter!!)
        builder.setCharacter(characterInfo)
    }

    private var contentSocial: ContentSocial? = null

    private fun openJoystagramActivity(contentSocial: ContentSocial? = null) {
        // Edits the given content, or creates one with a random UUID id. The same object is kept
        // in the contentSocial field and in the static BaseSocialActivity.mContentSocial, which is
        // how the editor activity receives it and how onActivityResult gets it back.
        val saveContentSocial = contentSocial?.apply {
            this@BaseEditChatActivity.contentSocial = this
        } ?: ContentSocial(UUID.randomUUID().toString()).apply {
            this@BaseEditChatActivity.contentSocial = this
        }
        BaseSocialActivity.mContentSocial = saveContentSocial
        val intent = Intent(this, JoystagramActivity::class.java)
        startActivityForResult(intent, OPEN_JOYSTAGRAM)
    }

    private fun openJwitterActivity(contentSocial: ContentSocial? = null) {
        val saveContentSocial = contentSocial?.apply {
            this@BaseEditChatActivity.contentSocial = this
        } ?: ContentSocial(UUID.randomUUID().toString()).apply {
            this@BaseEditChatActivity.contentSocial = this
        }
        BaseSocialActivity.mContentSocial = saveContentSocial
        startActivityForResult(Intent(this, TwitterActivity::class.java), OPEN_JWITTER)
    }

    private fun openJoybookActivity(contentSocial: ContentSocial? = null) {
        val saveContentSocial = contentSocial?.apply {
            this@BaseEditChatActivity.contentSocial = this
        } ?: ContentSocial(UUID.randomUUID().toString()).apply {
            this@BaseEditChatActivity.contentSocial = this
        }
        BaseSocialActivity.mContentSocial = saveContentSocial
        startActivityForResult(Intent(this, FacebookActivity::class.java), OPEN_FACEBOOK)
    }

    fun openYoutubeSearch() {
        // Its result arrives in onActivityResult under OPEN_YOUTUBE with the video in the "info"
        // extra.
        startActivityForResult(Intent(this, SearchInYoutubeActivity::class.java), OPEN_YOUTUBE)
    }

    private fun openGifSearchActivity() {
        // Its result arrives under OPEN_GIF_SEARCH with a Result in the "gif_media" extra.
        startActivityForResult(Intent(this, GifSearchActivity::class.java), OPEN_GIF_SEARCH)
    }

    fun initRecyclerView() {
        // The adapters must exist before any load. Drafts load from the database. Existing
        // chapters load from the server only while online, and a new or offline chapter starts
        // empty.
        initSuperRecyclerView()
        if (isDraft()) {
            loadFromDatabase()
        } else {
            if (!isNew() && this@BaseEditChatActivity.isInternetAvailable) {
                loadFromServer()
            }
        }
    }

    fun initSuperRecyclerView() {
        val config = ReaderConfigV2()
        config.setTheme(Theme.LIGHT)
        config.autoScrollDuration = 1800
        // The adapter gets the character list as it is at this moment, with a light theme and an
        // auto-scroll duration of 1800.
        mAdapter = CreateChatAdapter(
            this,
            getCharacters(),
            config
        )
        mAdapter?.setOnSwipeMenuClick(object : CreateChatAdapter.OnSwipMenuClickListener {
            override fun onClickedDelete(position: Int) {
                showConfirmDeleteDialog(mAdapter?.getContentEvent(position), position)
            }

            override fun onClickedAdd(characterInfo: CharacterInfo, position: Int) {
                openInsertMode(characterInfo, position)
            }

            // Selection highlights at most one row; both branches redraw the whole list.
            override fun onSelected(position: Int, selected: Boolean) {
                if (selected) {
                    mAdapter?.setSelectedIndex(position)
                    mAdapter?.notifyDataSetChanged()
                } else {
                    mAdapter?.clearSelectedIndex()
                    mAdapter?.notifyDataSetChanged()
                }
            }

        })

        mAdapter?.setOnContentSizeChanged(object : CreateChatAdapter.OnContentSizeChanged {
            @SuppressLint("SetTextI18n")
            override fun onSizeChanged(size: Int) {
                // Shows the bubble count reported by the adapter with a fixed suffix.
                getMTextCount()?.text = "$size ธัญแท็ป"
            }
        })

        // Tapping a bubble leaves insert mode and loads that bubble into the builder as the edit
        // target. Narratives open the description dialog; every other type shows the cancel bar
        // and a typed preview.
        mAdapter?.onClickListener = OnItemClickListener { contentEvent, adapterPosition ->
            getLayoutInserting()?.gone()
            setInsertMode(false)
            mAdapter?.clearSelectedIndex()
            mAdapter?.notifyDataSetChanged()
            editingContentEvent = contentEvent
            builder.setEditContentEvent(contentEvent!!)
            currentPosition = adapterPosition
            if (contentEvent.type == "narrative") {
                showChapterDescriptionDialog(contentEvent.content.text)
            } else {
                getLayoutCancelEditing()?.visibility = View.VISIBLE
                val content = contentEvent.content

                when (content.type) {
                    "text" -> {
                        // A plain text bubble goes back into the edit text with its mentions
                        // rebuilt. A text bubble with an image shows the image instead, using the
                        // local path before the remote URL.
                        if (content.localImagePath == null && TextUtils.isEmpty(content.imageUrl)) {
                            addMention(content.text)
                        } else {
                            getEditTextMessage()?.setText("")
                            getEditTextMessage()?.visibility = View.GONE
                            val imagePath = content.localImagePath ?: content.imageUrl
                            layoutContainerMessage?.generateImage(imagePath, onClickSocialEditorListener)
                            hideToolbar()
                        }
                    }
                    "social/instagram" -> {
                        layoutContainerMessage?.generateJoystagram(
                            content.contentSocial,
                            onClickSocialEditorListener
                        )
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    "social/facebook" -> {
                        layoutContainerMessage?.generateJoybook(
                            content.contentSocial,
                            onClickSocialEditorListener
                        )
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    "social/twitter" -> {
                        layoutContainerMessage?.generateJwitter(
                            content.contentSocial,
                            onClickSocialEditorListener
                        )
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    "gif" -> {
                        layoutContainerMessage?.generateGif(
                            content.imageUrl,
                            onClickSocialEditorListener
                        )
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    "social/youtube" -> {
                        // Without a youtube id no preview is drawn, yet the cancel bar and the
                        // character below are still set.
                        content.contentYoutube?.youtubeId?.let { youtubeId ->
                            layoutContainerMessage?.generateYoutube(youtubeId, onClickSocialEditorListener)
                            getEditTextMessage()?.setText("")
                            getEditTextMessage()?.visibility = View.GONE
                            hideToolbar()
                        }
                    }
                    "called" -> {
                        layoutContainerMessage?.generateCalling(
                            content.timeSeconds,
                            onClickSocialEditorListener
                        )
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    "misscalled" -> {
                        layoutContainerMessage?.generateMisscall(onClickSocialEditorListener)
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    "cancelcalled" -> {
                        layoutContainerMessage?.generateNotResponds(onClickSocialEditorListener)
                        getEditTextMessage()?.setText("")
                        getEditTextMessage()?.visibility = View.GONE
                        hideToolbar()
                    }
                    else -> {
                    }
                }
                // For every type, including ones with no preview, the bubble's sender becomes the
                // builder's character and its avatar is shown on the choose button.
                val characterInfo = getCharacterBySenderId(contentEvent.senderId)
                builder.setCharacter(characterInfo)
                ImageLoaderExtension.loadWithMetaSize(this, characterInfo.imageUrl ?: "")
                    .apply(
                        RequestOptions.fitCenterTransform().circleCrop()
                            .placeholder(avatarPlaceholder).error(avatarPlaceholder)
                    )
                    .into(imgChooseCharacter!!)
            }
        }

        recyclerViewChat?.adapter = mAdapter

        mCharacterAdapter = CharacterListAdapter()
        mCharacterAdapter?.setOnItemClickListener { character, _ ->
            selectedCharacter(character)
        }
        mCharacterAdapter?.setCharacterAddable(true, object :
            CharacterListAdapter.OnCharacterAddClickListener {
            override fun onClick() {
                val dialog = ChooseCharacterFragment.newInstance()
                val currentCharacter = mCharacterAdapter?.characterList?.toMutableList() ?: mutableListOf()
                // The dialog is offered only the characters whose senderId is not already in the
                // picker.
                getCharacters().filter { currentCharacter.findLast { r -> r.senderId == it.senderId } == null }
                    .let {
                        dialog.setCharacters(it)
                    }

                dialog.apply {
                    setOnCharacterAddedListener(object :
                        ChooseCharacterFragment.OnCharacterAddedListener {
                        override fun onAdded(characters: MutableList<CharacterInfo>) {
                            // Each current character is put at index 0 in turn, so their order is
                            // reversed ahead of the new ones. Example: current [X, Y] with [Z]
                            // added gives [Y, X, Z]. distinctBy keeps the first entry for each
                            // senderId.
                            currentCharacter.forEach {
                                characters.add(0, it)
                            }
                            mCharacterAdapter?.setCharacterList(characters.distinctBy { l -> l.senderId }
                                .toMutableList())
                            // The size is checked on the combined list before de-duplication.
                            if (characters.size == getCharacters().size) {
                                // every character has been added
                                mCharacterAdapter?.setCharacterAddable(
                                    false,
                                    null
                                )
                            }
                            notifyMovableAdapterChange()
                        }
                    })
                    show(supportFragmentManager, "ChooseCharacterFragment")
                }
            }
        })
        mCharacterList?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mCharacterList?.addItemDecoration(CharacterItemDecorator(this))
        mCharacterList?.adapter = mCharacterAdapter

        mOtherAdapter = OthersComponentListAdapter(otherDrawableList)
        mOtherAdapter?.setOnItemClickListener { _, position ->
            hideLayoutComponent()
            when (position) {
                0 -> showChapterDescriptionDialog()
                1 -> showTagMissCall()
                2 -> showTagNoResponding()
                3 -> showTagCall()
                4 -> openGifSearchActivity()
                5 -> openJoybookActivity()
                6 -> openJwitterActivity()
                7 -> openJoystagramActivity()
                8 -> openYoutubeSearch()
            }
        }
        // Four columns, so the nine components take three rows of 4, 4 and 1.
        recyclerViewComponent?.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        recyclerViewComponent?.adapter = mOtherAdapter
    }

    open fun showConfirmDeleteDialog(contentEvent: ContentEvent?, position: Int) {
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setMessage(getString(R.string.confirm_delete))
        alertBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        alertBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            setChanged(true)
            // The swipe state is keyed by the row position as a string; it is closed before the
            // row is removed. The !! requires a non-null event.
            SwipeViewHelper.setState(position.toString(), SwipeViewLayout.SwipeViewState.STATE_CLOSE)
            deleteContent(contentEvent!!, position)
            dialog.dismiss()
        }
        alertBuilder.show()
    }

    fun deleteContent(contentEvent: ContentEvent, position: Int) {
        // Order matters: the local image file and the subclass hook see the item before it leaves
        // the list. The movable adapter is then re-synced so dragging works on the updated list.
        contentEvent.deleteLocalImage()
        onDeleteBubble(contentEvent, position)
        mAdapter?.remove(position)
        mAdapter?.notifyItemRemoved(position)
        mAdapter?.clearSelectedIndex()
        mMoveAbleAdapter?.updateData(mAdapter?.contentEventList)
    }

    /**
     * Prepares the composer to insert before the given row: any edit is dropped, the builder is
     * reset, and both currentPosition and toPosition point at that row.
     */
    private fun openInsertMode(characterInfo: CharacterInfo, position: Int) {
        editingContentEvent = null
        getLayoutCancelEditing()?.visibility = View.GONE
        builder.reset()
        layoutContainerMessage?.removeAllViews()
        getEditTextMessage()?.setText("")
        getLayoutInserting()?.visible()
        setInsertMode(true)
        currentPosition = position
        toPosition = position
        // A senderId of -1 leaves the reset builder without a character, so send reports a missing
        // character until one is picked.
        if (characterInfo.senderId != -1L) {
            builder.setCharacter(characterInfo)
        }
        builder.setText("")
        ImageLoaderExtension.loadWithMetaSize(this, characterInfo.imageUrl ?: "")
            .apply(
                RequestOptions.fitCenterTransform().circleCrop()
                    .placeholder(avatarPlaceholder).error(avatarPlaceholder)
            )
            .into(imgChooseCharacter!!)
        showEditTextMessage()
        showToolbar()
        showKeyboard()
    }

    private fun notifyMovableAdapterChange() {
        mMoveAbleAdapter?.updateData(mAdapter?.contentEventList)
    }

    fun showTagMissCall() {
        // Missed-call and no-response bubbles have no input, so the builder only records the type
        // and the text field is hidden.
        layoutContainerMessage?.generateMisscall(onClickSocialEditorListener)
        hideToolbar()
        getEditTextMessage()?.setText("")
        getEditTextMessage()?.visibility = View.GONE
        builder.misscall()
    }

    fun showTagNoResponding() {
        layoutContainerMessage?.generateNotResponds(onClickSocialEditorListener)
        hideToolbar()
        getEditTextMessage()?.setText("")
        getEditTextMessage()?.visibility = View.GONE
        builder.cancelCall()
    }

    @JvmOverloads
    fun showChapterDescriptionDialog(text: String = "") {
        mChapterInputDescriptionDialog = ChapterInputDescriptionDialog()
        mChapterInputDescriptionDialog?.setText(text)
        // Dismissing, whether after submitting or not, drops the edit target and resets the
        // builder.
        mChapterInputDescriptionDialog?.setOnDismissListener { _ ->
            layoutContainerMessage?.removeAllViews()
            editingContentEvent = null
            builder.reset()
        }
        mChapterInputDescriptionDialog?.setOnDescriptionPass(object :
            ChapterInputDescriptionDialog.OnDescriptionPass {
            override fun onDesPass(description: String) {
                // Editing copies the rebuilt narrative into the existing object and refreshes its
                // row; otherwise bubbleBuild adds it. Both paths count toward autoSave.
                if (editingContentEvent != null) {
                    builder.setNarrator(description)
                    editingContentEvent?.copy(builder.build().contentEvent)
                    val position = mAdapter?.contentEventList?.indexOf(editingContentEvent!!) ?: 0
                    mAdapter?.notifyItemChanged(position)
                    recyclerViewChat?.scrollToPosition(position)
                    layoutContainerMessage?.removeAllViews()
                    editingContentEvent = null
                } else {
                    builder.setNarrator(description)
                    bubbleBuild()
                }
                autoSave()
            }
        })
        mChapterInputDescriptionDialog?.show(
            supportFragmentManager,
            ChapterInputDescriptionDialog::class.java.name
        )
    }

    private fun autoSave() {
        // Example: calls 1 to 4 only count up; the 5th saves the draft and resets the count to 0.
        autoSaveStack += 1
        if (autoSaveStack >= MAX_STACK) {
            saveDraft()
            autoSaveStack = 0
        }
    }

    /**
     * Maps senderId to the side ("left" or "right") last used for that sender. New and edited
     * bubbles copy it so one speaker stays on one side; swaps and bindData update it.
     */
    private val lastSeenAlignment = HashMap<Long, String>()

    private fun bubbleBuild() {
        // Does nothing unless the builder holds a complete bubble. Narratives skip alignment; all
        // other bubbles get their sender's remembered side, or the character's align, or "left".
        if (builder.isReady()) {
            val temBubble = builder.build()
            if (temBubble.contentEvent.type == "narrative") {
                if (isInsertMode()) {
                    mAdapter?.insertContentEvent(temBubble.contentEvent, toPosition)
                    mAdapter?.notifyItemChanged(toPosition)
                    recyclerViewChat?.scrollToPosition(toPosition)
                    setChanged(true)
                    getLayoutCancelEditing()?.visibility = View.GONE
                } else {
                    mAdapter?.addContentEvent(temBubble.contentEvent)
                    mAdapter?.notifyDataSetChanged()
                    recyclerViewChat?.smoothScrollToPosition(mAdapter?.itemCount ?: 0)
                    setChanged(true)
                    getLayoutCancelEditing()?.visibility = View.GONE
                }
            } else {
                // A bubble without a character is looked up and stored under sender id 0.
                if (lastSeenAlignment.containsKey(temBubble.character?.senderId ?: 0)) {
                    temBubble.contentEvent.alignment =
                        lastSeenAlignment[temBubble.character?.senderId]
                } else {
                    val charImp =
                        getCharacterBySenderId(temBubble.character?.senderId ?: 0).align ?: "left"
                    lastSeenAlignment[temBubble.character?.senderId ?: 0] = charImp
                    temBubble.contentEvent.alignment = charImp
                }
                if (isInsertMode()) {
                    mAdapter?.insertContentEvent(temBubble.contentEvent, toPosition)
                    mAdapter?.notifyItemChanged(toPosition)
                    recyclerViewChat?.scrollToPosition(toPosition)
                    // The scroll is repeated after 300 ms so it lands once the inserted row has
                    // been laid out.
                    recyclerViewChat?.postDelayed({
                        recyclerViewChat?.scrollToPosition(toPosition)
                    }, 300)
                } else {
                    mAdapter?.addContentEvent(temBubble.contentEvent)
                    mAdapter?.notifyItemChanged((mAdapter?.itemCount ?: 0) - 1)
                    recyclerViewChat?.scrollToPosition((mAdapter?.itemCount ?: 0) - 1)
                    recyclerViewChat?.postDelayed({
                        // Scrolls smoothly toward itemCount, one past the last index, after the
                        // new row is laid out.
                        recyclerViewChat?.smoothScrollToPosition(mAdapter?.itemCount ?: 0)
                    }, 300)
                }
                // Closes any swipe menu open on the target row, then the whole list is redrawn.
                SwipeViewHelper.close(toPosition.toString())

                mAdapter?.notifyDataSetChanged()
                setChanged(true)
                getLayoutCancelEditing()?.visibility = View.GONE
            }
        }
    }

    @JvmOverloads
    fun showTagCall(timeSecond: Long = 0) {
        // The confirmed time is drawn as a call preview and stored in the builder. setInfo runs
        // after show and passes the starting time, which is 0 for a new call.
        inputTimeCallingDialog = InputTimeCallingDialog()
        inputTimeCallingDialog?.setOnChooseTimeCalling(object : InputTimeCallingDialog.OnPassData {
            override fun onTimeChange(time: Long) {
                layoutContainerMessage?.generateCalling(time, onClickSocialEditorListener)
                hideToolbar()
                getEditTextMessage()?.setText("")
                getEditTextMessage()?.visibility = View.GONE
                builder.called(time)
            }
        })
        inputTimeCallingDialog?.show(supportFragmentManager, InputTimeCallingDialog::class.java.name)
        inputTimeCallingDialog?.setInfo(timeSecond)
    }

    override fun onBackPressed() {
        // Back first closes an open mention list; otherwise the draft is saved and the screen
        // closes.
        if (getRecyclerViewCharacterTag()?.visibility == View.VISIBLE) {
            hideListCharacter()
        } else {
            saveDraft()
            finish()
        }
    }

    open fun onEditChapterTitleClick() {

    }

    open fun setChanged(isChanged: Boolean) {
        isChatChanged = isChanged
    }

    // prepare the builder for a gif bubble
    private fun prepareBuildBubbleGif(result: Result) {
        // Each prepare method clears contentSocial and hides the text field, leaving only the
        // preview shown.
        builder.gif(result)
        contentSocial = null
        getEditTextMessage()?.setText("")
        getEditTextMessage()?.visibility = View.GONE
        hideToolbar()
    }

    // prepare the builder for a youtube bubble
    private fun prepareBuildBubbleYoutube(info: YoutubeVideoInfo) {
        builder.youtube(info)
        hideToolbar()
        contentSocial = null
        getEditTextMessage()?.clearFocus()
        getEditTextMessage()?.visibility = View.GONE
        getEditTextMessage()?.setText("")
    }

    // prepare the builder for a social bubble
    private fun prepareBuildBubbleSocial(type: String) {
        hideToolbar()
        // Consumes the static content the social editor worked on and then clears it, so a second
        // call without a new editor result fails on the !!.
        builder.setSocialInfo(BaseSocialActivity.mContentSocial!!, type)
        contentSocial = null
        BaseSocialActivity.mContentSocial = null
        getEditTextMessage()?.clearFocus()
        getEditTextMessage()?.visibility = View.GONE
        getEditTextMessage()?.setText("")

    }

    fun onImagePicked(imageUri: Uri?) {
        if (imageUri != null) {
            hideToolbar()
            // The preview and the builder both get the URI's string form.
            layoutContainerMessage?.generateImage(imageUri.toString(), onClickSocialEditorListener)
            builder.setLocalImageUrl(imageUri.toString())
            getEditTextMessage()?.visibility = View.GONE
            getEditTextMessage()?.setText("")
            getEditTextMessage()?.clearFocus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            OPEN_JOYSTAGRAM -> {
                // Only RESULT_SAVE commits. The preview uses the contentSocial field, which is set
                // when the editor was opened, and the builder takes the static copy.
                if (resultCode == BaseSocialActivity.RESULT_SAVE) {
                    contentSocial?.let {
                        layoutContainerMessage?.generateJoystagram(it, onClickSocialEditorListener)
                        prepareBuildBubbleSocial("social/instagram")
                    }
                }

            }
            OPEN_FACEBOOK -> {
                if (resultCode == BaseSocialActivity.RESULT_SAVE) {
                    contentSocial?.let {
                        layoutContainerMessage?.generateJoybook(it, onClickSocialEditorListener)
                        prepareBuildBubbleSocial("social/facebook")
                    }
                }

            }
            OPEN_JWITTER -> {
                if (resultCode == BaseSocialActivity.RESULT_SAVE) {
                    contentSocial?.let {
                        layoutContainerMessage?.generateJwitter(it, onClickSocialEditorListener)
                        prepareBuildBubbleSocial("social/twitter")
                    }
                }

            }
            OPEN_YOUTUBE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val info = data.extras?.get("info") as YoutubeVideoInfo?
                    info?.let {
                        // The !! requires the returned video to have an id.
                        layoutContainerMessage?.generateYoutube(it.id!!, onClickSocialEditorListener)
                        prepareBuildBubbleYoutube(it)
                    }
                }

            }
        }
        when (requestCode) {
            OPEN_GIF_SEARCH -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val result = data.extras?.get("gif_media") as Result?
                    if (result != null) {
                        // Uses the first media entry's "GIF_TINY" rendition for the preview; the
                        // !! requires that entry to exist.
                        val gifImageUrl = (result.medias[0] as MediaCollection).get("GIF_TINY")!!.url
                        layoutContainerMessage?.generateGif(gifImageUrl, onClickSocialEditorListener)
                        prepareBuildBubbleGif(result)
                    }
                }

            }
        }
    }

    // notifies the adapter once the recycler view is no longer computing a layout
    private fun postAndNotifyAdapter(
        handler: Handler, recyclerView: RecyclerView?,
        adapter: RecyclerView.Adapter<*>?
    ) {
        // RecyclerView throws if notified while computing a layout, so the call is re-posted to
        // the handler until the layout pass has finished.
        handler.post {
            if (recyclerView?.isComputingLayout != true) {
                adapter?.notifyDataSetChanged()
            } else {
                postAndNotifyAdapter(handler, recyclerView, adapter)
            }
        }
    }

    /**
     * Created while the activity is being constructed, so it posts to the thread that builds the
     * activity.
     */
    private val handler = Handler()

    fun enableMovableAdapter() {
        // The touch helper is created and attached only once. Later toggles switch the adapter's
        // edit mode, and getMovementFlags returns 0 while it is off, which blocks drags.
        mAdapter?.enableEditMode(true)
        mAdapter?.notifyDataSetChanged()
        if (mMoveAbleAdapter == null) {
            mMoveAbleAdapter =
                object : SimpleMoveItemAdapter<ContentEvent>(mAdapter, mAdapter?.contentEventList) {
                    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                        super.onSelectedChanged(holder, actionState)
                        // A dragged row gets padding and a grey background, and its swipe menu is
                        // closed. When the drag ends the styling is removed and the list is
                        // refreshed after layout.
                        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                            mTempViewHolder = holder
                            val viewHolder = mTempViewHolder?.itemView?.findViewById<View>(R.id.root_layout)
                            viewHolder?.setPadding(1, 1, 5, 4)
                            viewHolder?.setBackgroundColor(Color.parseColor("#e9e7e7"))
                            val position = holder?.adapterPosition ?: 0
                            SwipeViewHelper.close(position.toString())
                        } else {
                            if (mTempViewHolder != null) {
                                mTempViewHolder?.itemView?.setBackgroundColor(ContextCompat.getColor(this@BaseEditChatActivity, android.R.color.transparent))
                                mTempViewHolder?.itemView?.findViewById<View>(R.id.root_layout)?.setPadding(0, 0, 0, 0)
                                mTempViewHolder?.itemView?.findViewById<View>(R.id.root_layout)
                                    ?.setBackgroundColor(Color.parseColor("#00E9E7E7"))
                                mTempViewHolder = null
                                postAndNotifyAdapter(
                                    this@BaseEditChatActivity.handler,
                                    this@BaseEditChatActivity.recyclerViewChat,
                                    this@BaseEditChatActivity.mAdapter
                                )
                            }
                        }
                    }

                    override fun onMoving(viewHolder: RecyclerView.ViewHolder) {
                    }

                    override fun onDataChanged() {
                        // Any reorder reported by the helper marks the chapter as changed.
                        super.onDataChanged()
                        setChanged(true)
                    }

                    override fun getMovementFlags(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ): Int {
                        if (this@BaseEditChatActivity.mAdapter?.isEnableEditMode == true) {
                            return super.getMovementFlags(recyclerView, viewHolder)
                        }
                        return 0
                    }
                }
            val mTouchHelper = ItemTouchHelper(mMoveAbleAdapter!!)
            mTouchHelper.attachToRecyclerView(recyclerViewChat)
        }
    }

    fun disableMovebleAdapter() {
        mAdapter?.enableEditMode(false)
        mAdapter?.notifyDataSetChanged()
    }

    private fun addMention(label: String) {
        getEditTextMessage()?.setText("")
        layoutContainerMessage?.removeAllViews()
        // Rebuilds the mention spans from the stored label so the edit text shows the names while
        // keeping the encoded ids for the next send.
        getEditTextMessage()?.generateDisplayText(label)
        getEditTextMessage()?.visibility = View.VISIBLE
        hideToolbar()
    }

    private fun showListCharacters(valueAtRange: String, nearByAtPosition: Int) {
        // Removes every "@" in the query before matching by name.
        val name = valueAtRange.replace("@", "")
        val matchedList = getCharacterByName(name)
        adapterTag.setListCharacter(matchedList)
        adapterTag.setListener(object : TagCharacterAdapter.OnSelectCharacter {
            override fun onSelect(characterInfo: CharacterInfo) {
                // Replaces the typed query (valueAtRange) starting at the "@" position with a
                // styled "@name" tied to the character's senderId.
                getEditTextMessage()?.applyTextStyleColor(
                    "@${characterInfo.name}",
                    nearByAtPosition,
                    characterInfo.senderId.toString(),
                    valueAtRange,
                    false
                )
                getEditTextMessage()?.requestFocus()
                hideListCharacter()
            }

        })
        // With no match both mention views are hidden; with matches the character picker is closed
        // so that only the mention list shows.
        if (matchedList.isEmpty()) {
            getRecyclerViewCharacterTag()?.visibility = View.GONE
            getGroupMention()?.visibility = View.GONE
        } else {
            groupSelectCharacters?.visibility = View.GONE
            getRecyclerViewCharacterTag()?.visibility = View.VISIBLE
            getGroupMention()?.visibility = View.VISIBLE
        }
        adapterTag.notifyDataSetChanged()
        // Also closes the add-component panel and the character list, so the mention list is the
        // only bottom panel open.
        hideLayoutComponent()
        mCharacterList?.visibility = View.GONE
        onBottomComponentChanged()
    }
}
