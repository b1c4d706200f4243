/*
 * Runs a rich-text chapter editor: a WriterEditText holds the text, and images and social-post
 * widgets are embedded in it as spans whose live views sit in a FrameLayout above the text. Typing
 * and span events arrive through WriterEditTextHandler, which sets isModified, refreshes the count
 * and moves the overlaid widget views. Tapping a span opens one floating WidgetEditView, whose
 * close, delete and edit actions lead to dialogs, the crop picker or a social editor activity.
 * Those results come back through the crop launcher or onActivityResult and either replace the
 * span held in editingWidgetSpan or insert a new one when it is null. Loaded content is converted
 * off the main thread by SpannedParser and installed by onParseSpanSuccess, while a handler
 * runnable tries an autosave every minute between onStart and onStop.
 */
package activity

import adapters.EbookChapterInterface
import adapters.EbookControllerInterface
import adapters.SocialComponentListAdapter
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import com.melnevex.lib.chatnovel.activity.PickCropImage
import com.google.gson.Gson
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.editor.Selection
import com.melnevex.library.writer.novel.editor.WriterEditText
import com.melnevex.library.writer.novel.editor.WriterToolbarView
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.NovelContentYoutube
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.model.SegmentType
import com.melnevex.library.writer.novel.model.SegmentYoutubeSocial
import com.melnevex.library.writer.novel.spans.ResizeImageSpan
import com.melnevex.library.writer.novel.spans.WidgetItem
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.spans.WidgetSpanFactory
import com.melnevex.library.writer.novel.widget.WidgetScrollView
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.novel.model.NovelContentSocial
import com.melnevex.shared.models.novel.model.SegmentWidget
import com.melnevex.tunwalai.android.writer.novel.widget.BaseContentSocialWidget
import com.melnevex.tunwalai.android.writer.novel.widget.JStagramContentSocialWidget
import com.melnevex.tunwalai.android.writer.novel.widget.JWitterContentSocialWidget
import com.melnevex.tunwalai.android.writer.novel.widget.PhotoWidget
import com.melnevex.tunwalai.android.writer.novel.widget.WidgetEditView
import com.melnevex.tunwalai.android.writer.novel.widget.YoutubeContentSocialWidget
import com.melnevex.library.writer.novel.widget.JBookContentSocialWidget
import misatra.isHttp
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.locks.ReentrantLock
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ContentSocial
import utils.SpaceItemDecorator
import utils.Utils

/**
 * Base activity that concrete editor screens extend; subclasses must implement updateTextCount and
 * may override the open hooks such as getContentView, getPathImageFromServer, onStyleChanged and
 * onImageModified.
 */
abstract class BaseEditEbookActivity : FragmentActivity(), EbookControllerInterface,
    EbookChapterInterface {

    /**
     * Taken from the runtime class, so each concrete subclass logs under its own simple name.
     */
    private val TAG = javaClass.simpleName

    /**
     * Created with the constructing thread's looper, the main thread for an activity, so
     * autoSaveRunner always runs on the UI thread.
     */
    private val handler: Handler = Handler()
    val screenName: String
        get() = ""

    /**
     * Parent of every coroutine SpannedParser launches; onDestroy cancels its children so a parse
     * finishing late never touches a destroyed activity.
     */
    private val job = Job()
    /**
     * Main dispatcher plus job, so code after withContext(Dispatchers.IO) in the parser resumes on
     * the UI thread.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.Main + job) }
    /**
     * Only ever queried with isLocked here: autosave is skipped while any thread holds it.
     */
    private val draftLock = ReentrantLock()
    /**
     * Local image files that are no longer referenced; addDeleteImagePath keeps entries unique and
     * deleteAllImagePath deletes them and empties the list.
     */
    private val deleteImagePathArray = ArrayList<String>()

    // UI references.
    val txtChapterName: TextView? by lazy { findViewById<TextView>(R.id.textView_chapterName_chatActivity) }
    /**
     * These lazy lookups use !!, so they throw if the layout set in onCreate lacks the id, and
     * they must not be read before setContentView.
     */
    val imgBack by lazy { findViewById<ImageView>(R.id.image_view_back)!! }
    private val frameContainer by lazy { findViewById<FrameLayout>(R.id.frameContainer)!! }
    private val layoutContainer by lazy { findViewById<LinearLayout>(R.id.layoutContainer)!! }
    val editText by lazy { findViewById<WriterEditText>(R.id.editText)!! }
    val toolbar by lazy { findViewById<WriterToolbarView>(R.id.editorToolbar)!! }
    /**
     * Falls back to "0" when the intent carries no story id.
     */
    val storyLocalId: String by lazy {
        intent?.getStringExtra(
            KEY_STORY_LOCAL_ID
        ) ?: "0"
    }
    /**
     * Without the extra, the id becomes the current epoch milliseconds at first access, and lazy
     * keeps that value fixed for the rest of the activity's life.
     */
    val chapterLocalId: String by lazy {
        intent?.getStringExtra(
            KEY_CHAPTER_LOCAL_ID
        ) ?: System.currentTimeMillis().toString()

    }
    val textChangeTitle: TextView? by lazy { findViewById<TextView>(R.id.txt_change_title) }
    /**
     * Set by typing, style changes, widget insert, change or removal and image edits, and cleared
     * after content is loaded; it gates autosave, the back-press save prompt and the menu choices.
     */
    var isModified: Boolean = false
    private var isBind : Boolean = false
    /**
     * True only while showEditView runs, so the focus listener in initValue does not tear down the
     * overlay that is being built.
     */
    private var isPreparingEditView: Boolean = false
    /**
     * The single WidgetEditView overlay on screen; showEditView replaces any earlier one and
     * hideEditView clears it.
     */
    private var currentEditView: WidgetEditView? = null
    /**
     * Holds the caret range across a text replacement in onParseSpanSuccess, then is reset to
     * null.
     */
    private var currentSelection: Selection? = null
    /**
     * Span whose photo or social content is being replaced by a pending picker or editor result;
     * null means the result inserts a new span at the cursor.
     */
    private var editingWidgetSpan: WidgetSpan? = null
    /**
     * Set by updateWidgetSpan and read once by onWidgetSpanChanged, which moves the widgets below
     * only for this span and then clears it.
     */
    private var updatedWidgetSpan: WidgetSpan? = null
    private var imgSave: ImageView? = null
    var textTitle: TextView? = null
    private lateinit var textCount: TextView
    /**
     * Number of option dialogs currently open: incremented after show and decremented (never below
     * 0) on dismiss; autosave waits until it is 0.
     */
    var showDialogCount = 0
    private lateinit var frameShadow: FrameLayout
    private lateinit var layoutAddComponent: View
    private var layoutEditChapterName: LinearLayout? = null
    private lateinit var scrollview: WidgetScrollView
    /**
     * When true, every edit overlay is created with isViewMode set.
     */
    var isViewModeOnly: Boolean = false
    var isIntro: Boolean = false
    /**
     * When not null, it is passed as the "extra_image_matcher" extra to each social editor
     * activity.
     */
    var mEbookImageMatcher: HashMap<String, String>? = null
    var isServerData: Boolean = false
    private lateinit var socialListView: RecyclerView
    /**
     * Saves only when no lock is held, the user is not mid-typing, there are unsaved edits and no
     * option dialog is open. It always reschedules itself, whether or not it saved: 1 * 60 * 1000
     * = 60000 ms, so one attempt per minute until stopAutoSaveDraft removes it.
     */
    private val autoSaveRunner = object : Runnable {
        override fun run() {
            if (!draftLock.isLocked &&
                !editText.isTyping &&
                isModified &&
                showDialogCount == 0
            ) {
                this@BaseEditEbookActivity.saveDraft()
                Toast.makeText(
                    this@BaseEditEbookActivity,
                    R.string.auto_save_draft,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            handler.postDelayed(this, 1 * 60 * 1000.toLong())
        }
    }

    /**
     * Registered at construction, as the activity-result API requires before the activity starts.
     * A crop result with a file path either swaps the image of the photo widget being edited or
     * inserts a new photo span.
     */
    private var cropImage: ActivityResultLauncher<CropImageContractOptions> = registerForActivityResult(PickCropImage()) {
        if (it.isSuccessful) {
            // Use the returned uri.
            val uriFilePath = it.getUriFilePath(applicationContext, true)
            var widgetItem: PhotoWidget?
            var photoWidgetSpan = editingWidgetSpan?.widget

            // Chooses replace over insert only when the span under edit holds a PhotoWidget; a
            // social span under edit leads to a new photo being inserted.
            if (photoWidgetSpan is PhotoWidget) {
                widgetItem = photoWidgetSpan
            } else {
                widgetItem = null
            }

            // A successful result without a file path changes nothing.
            if (uriFilePath != null) {
                if (widgetItem != null) {
                    val oldImagePath = widgetItem.segmentImage.localImagePath
                    // Queuing the old path lets deleteAllImagePath remove the replaced file from
                    // disk later.
                    if (oldImagePath != null) { // the replaced local image is no longer needed
                        addDeleteImagePath(oldImagePath)
                    }
                    widgetItem.segmentImage.localImagePath = uriFilePath
                    widgetItem.refreshContent()

                    isModified = true
                    onImageModified()
                } else {
                    // A new SegmentImage that has only a local path; the widget item is wrapped in
                    // a WidgetSpan and inserted at the cursor, which updates the count and marks
                    // the chapter modified.
                    val segmentImage = SegmentImage()
                    segmentImage.localImagePath = uriFilePath

                    // add to editText
                    val item = PhotoWidgetItem(
                        this,
                        segmentImage
                    )
                    val widgetSpan = WidgetSpan(item)
                    // The callback must be set before the span is inserted, because
                    // PhotoWidgetItem hands it to its PhotoWidget only when that widget is first
                    // created.
                    item.setCallback(
                        CropImageLoadListener(
                            this@BaseEditEbookActivity,
                            widgetSpan
                        )
                    )
                    editText.insertWidgetSpan(widgetSpan)

                    updateTextCount()

                    isModified = true
                    onImageModified()
                }
            }
        }
        // Runs for failed or cancelled crops too, so a later crop does not replace the same photo;
        // a social span under edit is left as it is.
        if (editingWidgetSpan?.widget is PhotoWidget)
            editingWidgetSpan = null
    }
    /**
     * All fields default to empty strings, so the title view starts empty until something else
     * fills it.
     */
    private val ebookWriterInfo = EbookWriterInfo()
    /**
     * Shares the activity's coroutine scope, so its work is cancelled with the activity.
     */
    val spannedParser: SpannedParser by lazy { SpannedParser(this, coroutineScope) }
    val loading: ProgressDialog? by lazy { ProgressDialog(this) }

    /**
     * Default resolves an image path to itself; widget load callbacks call it before loading, so
     * subclasses can map server paths to full URLs.
     */
    open fun getPathImageFromServer(path: String): String {
        return path
    }

    open fun onStyleChanged() {

    }

    /**
     * A non-null view returned here is used as the content view instead of the layout id from
     * getContentViewID.
     */
    open fun getContentView(): View? {
        return null
    }

    open fun getContentViewID(): Int {
        return R.layout.activity_editor_ebook
    }

    open fun getToastPleaseInputMessage(): String {
        return getString(R.string.input_message_at_least_one_joy)
    }

    /**
     * initView must run before initValue, because initValue uses socialListView, a lateinit set in
     * initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getContentView()?.let {
            setContentView(it)
        } ?: setContentView(getContentViewID())

        initView()
        initValue()
    }

    open fun initValue() {
        editText.setText("333")

        editText.setText("")
        // Padding is in raw pixels, 12 on each side.
        editText.setPadding(12, 12, 12, 12)
        editText.setToolbar(toolbar)
        editText.setListener(WriterEditTextHandler(this))
        // Taking focus back into the text closes any edit overlay, except while showEditView
        // itself is moving focus.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !isPreparingEditView) {
                hideEditView()
            }
        }
        editText.viewTreeObserver.addOnGlobalLayoutListener(
            AfterMeasuredListener(
                editText,
                this
            )
        )
        // Tapping the area around the text puts the caret at the end when the editor is not
        // focused, then opens the soft keyboard.
        layoutContainer.setOnClickListener {
            if (!editText.isFocused) {
                editText.setSelection(editText.length())
                editText.requestFocus()
            }
            showKeyboard()
        }

        // Posted so it runs after the pending layout and initialisation messages on the main
        // thread.
        toolbar.post {
            toolbar.isEnableMenuAddComponent(false)
        }


        // List order matters: the clicked position is passed to createSocialWidget as the widget
        // type, so icons 0, 1 and 2 must line up with the types 0, 1 and 2 that editSocialWidget
        // and updateSocialWidget use.
        val socialImages = arrayListOf(
            ContextCompat.getDrawable(this, R.drawable.ic_tunbook),
            ContextCompat.getDrawable(this, R.drawable.ic_tunwitter),
            ContextCompat.getDrawable(this, R.drawable.ic_tunstagram)
        )

        val adapter = SocialComponentListAdapter(socialImages)
        adapter.setOnItemClickListener { _, pos -> createSocialWidget(pos) }
        socialListView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        socialListView.adapter = adapter
        socialListView.addItemDecoration(SpaceItemDecorator(this))
    }

    fun initView() {
        // Same rule as onBackPressed, except that it does not first close the add-component panel.
        imgBack.setOnClickListener {
            if (isModified && editText.text.isNotEmpty()) {
                showSaveDraftAlertDialog()
            } else finish()
            hideKeyboard()
        }
        imgSave = findViewById(R.id.img_save)
        imgSave?.setOnClickListener {
            val builder = AlertDialog.Builder(this)

            // Intro screens only offer SAVE; an unmodified chapter that is not a draft offers
            // renaming and preview; every other case adds SAVE_TO_SYSTEM first.
            val list = when {
                isIntro -> arrayOf(
                    SAVE
                )
                !isModified && !isDraft() -> arrayOf(
                    CHANGE_CHAPTER_NAME,
                    OPEN_PREVIEW
                )
                else -> arrayOf(
                    SAVE_TO_SYSTEM,
                    CHANGE_CHAPTER_NAME,
                    OPEN_PREVIEW
                )
            }
            // Choices are matched by their label objects from the companion, so list and when
            // branches must use the same constants.
            builder.setItems(list) { dialog, which ->
                when (list[which]) {
                    SAVE, SAVE_TO_SYSTEM -> {
                        // An empty editor refuses both save choices with a toast and returns
                        // before create or update is called.
                        if (editText.length() < 1) {
                            Toast.makeText(
                                this@BaseEditEbookActivity,
                                getToastPleaseInputMessage(),
                                Toast.LENGTH_SHORT
                            ).show()
                            return@setItems
                        }
                        if (isNew()) create() else update()
                        dialog.dismiss()
                    }
                    CHANGE_CHAPTER_NAME -> {
                        showEditChapterDialog()
                        dialog.dismiss()
                    }
                    OPEN_PREVIEW -> {
                        openPreview()
                        dialog.dismiss()
                    }
                }
            }
            builder.setNegativeButton(getString(R.string.cancel), null)
            builder.setTitle("ตัวเลือก")
            builder.setOnDismissListener {
                showDialogCount = (showDialogCount - 1).coerceAtLeast(0)
            }
            builder.show()
            // Counted after show; the dismiss listener above balances it, so autosave stays paused
            // while the menu is up.
            showDialogCount++
        }

        textCount = findViewById<TextView>(R.id.txt_count)!!
        // 153 out of 255 gives the counter's background about 60% opacity.
        textCount.background.alpha = 153

        textTitle = findViewById<TextView>(R.id.text_view_write_novel)
        textTitle?.text = ebookWriterInfo.title
        textTitle?.setOnClickListener { showEditChapterDialog() }
        layoutEditChapterName = findViewById<LinearLayout>(R.id.layout_edit_chapter_name)
        layoutEditChapterName?.setOnClickListener { this@BaseEditEbookActivity.showEditChapterDialog() }

        scrollview = findViewById<WidgetScrollView>(R.id.scrollview)!!
        scrollview.isSmoothScrollingEnabled = true
        frameShadow = findViewById<FrameLayout>(R.id.frame_shadow)!!
        frameShadow.setOnClickListener { hideAddComponent() }

        layoutAddComponent = findViewById<View>(R.id.layout_add_component)!!
        socialListView = findViewById<RecyclerView>(R.id.recycler_view_social)!!
    }

    /**
     * Launches the cropper with guidelines shown. Whether the result replaces or inserts depends
     * on editingWidgetSpan when the result arrives, so callers set or clear it around this call.
     */
    private fun pickPhoto() {
        cropImage.launch(options {
            setGuidelines(CropImageView.Guidelines.ON)
        })
    }

    /**
     * Places one overlay exactly over a tapped image or widget span. Only image and widget spans
     * produce a rectangle; any other span leaves the screen unchanged.
     */
    private fun showEditView(span: Any) {
        val rect = when (span) {
            is ImageSpan -> editText.getImageRect(span)
            is WidgetSpan -> {
                // The widget rect can be larger than the widget, so the span's own size is centred
                // inside it: a rect 1000 px wide holding an 800 px span gives left += 100 and
                // right = left + 800.
                val rect = editText.getWidgetRect(span)
                rect.top += (rect.height() - span.height) / 2
                rect.left += (rect.width() - span.width) / 2
                rect.right = rect.left + span.width
                rect.bottom = rect.top + span.height

                rect
            }
            else -> null
        }
        if (rect != null) {
            isPreparingEditView = true

            // Sized to the span and offset by margins from the top-left of frameContainer, so the
            // overlay lines up with the span inside the scrolling content.
            val layoutParams =
                FrameLayout.LayoutParams(rect.width(), rect.height())
            layoutParams.setMargins(rect.left, rect.top, 0, 0)
            layoutParams.gravity = Gravity.START or Gravity.TOP


            val editView =
                WidgetEditView(
                    this
                )

            editView.layoutParams = layoutParams
            // Only widget spans get an edit action; plain image spans can just be closed or
            // deleted.
            editView.isEditable = false
            editView.targetSpan = span

            if (span is WidgetSpan) {
                editView.isEditable = true
            }

            if (isViewModeOnly) {
                editView.isViewMode = true
            }

            editView.actionListener = (object : WidgetEditView.ActionListener {
                override fun actionPerformed(
                    view: WidgetEditView,
                    event: WidgetEditView.ActionEvent
                ) {
                    if (event == WidgetEditView.ActionEvent.Close) {
                        frameContainer.removeView(view)
                        if (view == currentEditView)
                            currentEditView = null
                    }

                    // Title and message depend on the widget: social widgets with content and
                    // photo widgets get text, while image spans and empty social widgets get an
                    // empty dialog.
                    if (event == WidgetEditView.ActionEvent.Delete) {
                        var dialogTitle = ""
                        var dialogMessage = ""

                        (view.targetSpan as? WidgetSpan)?.let {
                            val widget = (view.targetSpan as WidgetSpan).widget
                            if (widget is BaseContentSocialWidget) {
                                if (widget.segmentSocial.contentSocial != null) {
                                    dialogTitle =
                                        "ลบธัญโซเชียล"
                                    dialogMessage =
                                        "คุณต้องการจะลบธัญโซเชียลนี้หรือไม่ ?"

                                }
                            } else if (widget is PhotoWidget) {
                                dialogTitle =
                                    "ลบรูปภาพ"
                                dialogMessage =
                                    "คุณต้องการจะลบรูปภาพนี้หรือไม่ ?"
                            }
                        }

                        val builder =
                            AlertDialog.Builder(this@BaseEditEbookActivity)
                        builder.setTitle(dialogTitle)
                        builder.setMessage(dialogMessage)
                        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        builder.setPositiveButton(
                            getString(R.string.ok)
                        ) { dialog, _ ->
                            dialog.dismiss()

                            frameContainer.removeView(view)
                            // The span is removed only if this overlay is still the current one;
                            // an outdated overlay is just taken off the screen.
                            if (view == currentEditView) {
                                val editTarget = view.targetSpan
                                if (editTarget != null) {
                                    // Read before removal, because the start is lost afterwards;
                                    // getSpanStart gives -1 when the span is absent, so the caret
                                    // moves only for a real position.
                                    val spanPos =
                                        editText.text.getSpanStart(editTarget)
                                    val removed =
                                        editText.removeReplacementSpan(
                                            editTarget
                                        )
                                    if (removed) {
                                        if (spanPos >= 0) {
                                            editText.setSelection(
                                                spanPos,
                                                spanPos
                                            )
                                            editText.requestFocus()
                                        }

                                        updateTextCount()
                                    }
                                }
                                currentEditView = null
                            }
                        }
                        builder.create().show()
                    }

                    // Social widgets with content open their editor, an empty Youtube widget opens
                    // the search, and photos open the cropper. editingWidgetSpan is set after each
                    // launch, which still comes before the asynchronous result, so the result
                    // updates this span.
                    if (event == WidgetEditView.ActionEvent.Edit) {
                        val widgetSpan = view.targetSpan as? WidgetSpan
                        if (widgetSpan != null) {
                            if (widgetSpan.widget is BaseContentSocialWidget) {
                                val widget =
                                    widgetSpan.widget as BaseContentSocialWidget

                                val contentSocial = widget.segmentSocial.contentSocial
                                if (contentSocial != null) {
                                    editSocialWidget(contentSocial, widget.getType())
                                    editingWidgetSpan = widgetSpan
                                } else if (widget is YoutubeContentSocialWidget) {
                                    searchYoutube()
                                    editingWidgetSpan = widgetSpan
                                }
                            }

                            if (widgetSpan.widget is PhotoWidget) {
                                pickPhoto()
                                editingWidgetSpan = widgetSpan
                            }
                        }

                    }
                }
            })

            // Replaces any earlier overlay so at most one is ever shown.
            frameContainer.removeView(currentEditView)
            frameContainer.addView(editView)
            currentEditView = editView

            // Moving focus from the text to the container hides the caret and lets the keyboard
            // close without the focus listener removing the new overlay.
            editText.clearFocus()
            frameContainer.isFocusable = true
            frameContainer.isFocusableInTouchMode = true
            frameContainer.requestFocus()

            hideKeyboard()
            // Scrolls so the span's top sits 30 dp below the visible top edge.
            scrollview.smoothScrollTo(0, rect.top - Utils.dpToPx(30f).toInt())
            isPreparingEditView = false
        }
    }

    open fun showAddComponent() {
        frameShadow.visibility = View.VISIBLE
        layoutAddComponent.visibility = View.VISIBLE
        toolbar.showAddComponent()

        hideKeyboard()
    }

    open fun hideAddComponent() {
        frameShadow.visibility = View.GONE
        layoutAddComponent.visibility = View.GONE
        toolbar.hideAddComponent()
    }

    /**
     * Also undoes the focusability that showEditView gave frameContainer, so taps return focus to
     * the text.
     */
    private fun hideEditView() {
        if (currentEditView != null) {
            frameContainer.isFocusable = false
            frameContainer.isFocusableInTouchMode = false
            frameContainer.removeView(currentEditView)
            currentEditView = null
        }
    }

    /**
     * Types 0 to 2 start a new social post with a random UUID and open its editor, and type 3
     * opens the video search. Clearing editingWidgetSpan afterwards makes the returned result
     * insert a new span rather than change an existing one.
     */
    private fun createSocialWidget(widgetType: Int) {
        when (widgetType) {
            in 0..2 -> {
                UUID.randomUUID().toString().apply {
                    editSocialWidget(
                        NovelContentSocial(this),
                        widgetType
                    )
                }
            }
            3 -> {
                searchYoutube()
            }
        }

        editingWidgetSpan = null
    }


    /**
     * Hands content to the editor activity through the shared BaseSocialActivity.mContentSocial
     * field, converting the model with a Gson round trip. Types 0, 1 and 2 each start their own
     * activity under their own request code; any other type only sets the shared field.
     */
    private fun editSocialWidget(contentSocial: NovelContentSocial, type: Int) {
        val contentSocialJson = Gson().toJson(contentSocial)
        BaseSocialActivity.mContentSocial = Gson().fromJson(contentSocialJson, ContentSocial::class.java)


        when (type) {
            0 -> {
                val intent = Intent(this, FacebookActivity::class.java)
                mEbookImageMatcher?.let {
                    intent.putExtra("extra_image_matcher", it)
                }
                startActivityForResult(intent, REQ_CODE_JBOOK)
            }
            1 -> {
                val intent = Intent(this, TwitterActivity::class.java)
                mEbookImageMatcher?.let {
                    intent.putExtra("extra_image_matcher", it)
                }
                startActivityForResult(intent, REQ_CODE_JWITTER)
            }
            2 -> {
                val intent = Intent(this, JoystagramActivity::class.java)
                mEbookImageMatcher?.let {
                    intent.putExtra("extra_image_matcher", it)
                }
                startActivityForResult(intent, REQ_CODE_JSTAGRAM)
            }
        }
    }

    /**
     * Called after an editor returns RESULT_SAVE: it reads the shared content back, converts it to
     * the novel model and wraps it in a segment whose type follows the same 0/1/2 numbering;
     * unknown numbers use the same type as 0.
     */
    private fun updateSocialWidget(type: Int) {
        if (BaseSocialActivity.mContentSocial == null)
            return


        isModified = true

        val contentSocialJson = Gson().toJson(BaseSocialActivity.mContentSocial)
        val contentSocial = Gson().fromJson(
            contentSocialJson,
            NovelContentSocial::class.java
        )

        val segmentSocial = BaseSegmentSocial(contentSocial)
        segmentSocial.type = when (type) {
            0 -> SegmentType.Facebook
            1 -> SegmentType.Twitter
            2 -> SegmentType.Instagram
            else -> SegmentType.Facebook
        }

        // With a span under edit, its social widget gets the new segment; with none, a new widget
        // span is inserted at the cursor.
        editingWidgetSpan?.let { editingWidgetSpan ->
            val widgetItem = editingWidgetSpan.widget as? BaseContentSocialWidget

            if (widgetItem != null) {
                widgetItem.segmentSocial.contentSocial?.let {
                    // An old local image is queued for deletion only when it existed, the new path
                    // differs and the new path is not empty. For example, old "a.jpg" with new
                    // "b.jpg" queues "a.jpg", but old "a.jpg" with new "" keeps it.
                    if (it.localUserImageUrl != null && it.localUserImageUrl != contentSocial.localUserImageUrl && !TextUtils.isEmpty(
                            contentSocial.localUserImageUrl
                        )
                    ) {
                        addDeleteImagePath(
                            it.localUserImageUrl!!
                        )
                    }

                    if (it.localContentImageUrl != null && it.localContentImageUrl != contentSocial.localContentImageUrl && !TextUtils.isEmpty(
                            contentSocial.localContentImageUrl
                        )
                    ) {
                        addDeleteImagePath(
                            it.localContentImageUrl!!
                        )
                    }
                }

                widgetItem.segmentSocial = segmentSocial
                // On image load the span is refreshed, which resizes it and lets
                // onWidgetSpanChanged move the widgets below.
                widgetItem.callback = (object : PhotoWidget.OnLoadListener {

                    override fun onGetPathLinkUrl(path: String): String {
                        return getPathImageFromServer(path)
                    }

                    override fun onResourceReady() {
                        updateWidgetSpan(editingWidgetSpan)
                    }

                    override fun onLoadFailed() {}
                })
                widgetItem.refreshContent()

                isModified = true
            }


        } ?: run {
            // add to editText
            val item = ContentSocialWidgetItem(
                this,
                segmentSocial
            )
            val widgetSpan = WidgetSpan(item)

            editText.insertWidgetSpan(widgetSpan)
            updateTextCount()
            isModified = true
        }


        // Always cleared, so the next editor result starts as an insert unless another edit sets
        // it again.
        editingWidgetSpan = null
    }

    /**
     * Replaces the segment of the video widget being edited, otherwise inserts a new one. If
     * editingWidgetSpan holds a widget of another kind, the inner let yields null and the elvis
     * branch inserts a new span instead.
     */
    private fun updateYoutubeWidget(contentYoutube: NovelContentYoutube) {
        val segmentSocial = SegmentYoutubeSocial()
        segmentSocial.contentYoutube = contentYoutube

        editingWidgetSpan?.let { editingWidgetSpan ->
            (editingWidgetSpan.widget as? YoutubeContentSocialWidget)?.let {
                it.segmentSocial = segmentSocial
                isModified = true
            }

        } ?: run {
            // add to editText
            val item = ContentSocialWidgetItem(
                this,
                segmentSocial
            )
            val widgetSpan = WidgetSpan(item)

            editText.insertWidgetSpan(widgetSpan)
            updateTextCount()
            isModified = true
        }

        editingWidgetSpan = null
    }

    /**
     * Posted to the text view's queue so it runs after the current layout pass. An overlay on this
     * span is closed because its size may change, and the span is recorded so onWidgetSpanChanged
     * can shift the widgets under it.
     */
    fun updateWidgetSpan(widgetSpan: WidgetSpan) {
        editText.post {
            if (currentEditView?.targetSpan == widgetSpan) {
                hideEditView()
            }
            updatedWidgetSpan = widgetSpan
            editText.updateWidgetSpan(widgetSpan)
        }
    }

    /**
     * Reuses the single lazy ProgressDialog and closes any open one first; when cancelable,
     * cancelling it finishes the activity.
     */
    open fun showLoadingDialog(message: String, cancelable: Boolean = false) {
        dismissLoadingDialog()

        loading?.let { ld ->
            ld.setMessage(message)
            ld.setCancelable(cancelable)
            ld.setOnCancelListener {
                finish()
            }
            ld.show()
        }
    }

    open fun dismissLoadingDialog() {
        if (loading?.isShowing == true) loading?.dismiss()
    }

    /**
     * Shows a cancelable loading dialog, so backing out while loading closes the editor.
     */
    internal fun loadData() {
        showLoadingDialog(getString(R.string.loading), true)
        loadDataFromServer()
    }

    abstract fun updateTextCount()

    private fun showKeyboard() {
        editText.requestFocus()
        editText.requestFocusFromTouch()

        // A safe cast, so a missing input service simply skips showing the keyboard.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        // Nothing to hide when no view in the window has focus.
        currentFocus?.let {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun addDeleteImagePath(imagePath: String) {
        if (!deleteImagePathArray.contains(imagePath))
            deleteImagePathArray.add(imagePath)
    }

    /**
     * Tries each queued path once; an exception on one path is printed and the loop goes on, and
     * the queue is emptied whatever the outcome.
     */
    fun deleteAllImagePath() {
        for (imagePath in deleteImagePathArray) {
            try {
                val file = File(imagePath)
                file.delete()
                Log.d(TAG, "Deleted local image: $imagePath")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        deleteImagePathArray.clear()
    }

    /**
     * Starts a Glide bitmap load for each ResizeImageSpan whose URL isHttp accepts; other paths
     * are not loaded here.
     */
    private fun loadImageIntoSpan() {
        val editTextEditable = editText.text
        val spans = editTextEditable.getSpans(
            0,
            editTextEditable.length,
            ResizeImageSpan::class.java
        )

        for (span in spans) {
            val imagePath = span.getImageUrl()
            if (imagePath.isHttp()) {
                val target = ImageSpanTarget(
                    editTextEditable,
                    span,
                    this
                )
                Glide.with(this).asBitmap().load(span.getImageUrl()).into(target)
            }
        }
    }

    /**
     * After new text is set, gives each widget span's view centred layout params and load
     * callbacks, adds it to frameContainer and refreshes the span to its current size. Only social
     * widgets are refreshed here; photo widgets only get their callback.
     */
    private fun loadWidgetIntoSpan() {
        val text = editText.text
        val spans = text.getSpans(0, text.length, WidgetSpan::class.java)

        for (span in spans) {
            val rect = editText.getWidgetRect(span)
            val widgetItem = span.widget
            val layoutParams = FrameLayout.LayoutParams(span.width, span.height)
            layoutParams.setMargins(
                rect.left + (rect.width() - span.width) / 2,
                rect.top + (rect.height() - span.height) / 2,
                0,
                0
            )
            layoutParams.gravity = Gravity.START or Gravity.TOP
            widgetItem.layoutParams = layoutParams

            if (widgetItem is PhotoWidget) {
                widgetItem.callback = (object :
                    PhotoWidget.OnLoadListener {
                    override fun onGetPathLinkUrl(path: String): String {
                        return getPathImageFromServer(path)
                    }

                    override fun onResourceReady() {
                        updateWidgetSpan(span)
                    }

                    override fun onLoadFailed() {}
                })

            } else if (widgetItem is BaseContentSocialWidget) {
                widgetItem.callback = (object :
                    PhotoWidget.OnLoadListener {
                    override fun onGetPathLinkUrl(path: String): String {
                        return getPathImageFromServer(path)
                    }

                    override fun onResourceReady() {
                        updateWidgetSpan(span)
                    }

                    override fun onLoadFailed() {}
                })

                widgetItem.refreshContent()

            }


            frameContainer.addView(widgetItem)
            editText.updateWidgetSpan(span)
        }
    }

    /**
     * Installs parsed content: the caret is saved, the text replaced, isModified reset because
     * loading is not an edit, and images and widgets attached. The old caret is clamped to the new
     * length; a selection of 120..130 in a 100-character result becomes 100..100.
     */
    private fun onParseSpanSuccess(spannable: Spannable) {
        currentSelection = editText.selection

        editText.setNewText(spannable)
        isModified = false

        loadImageIntoSpan()
        loadWidgetIntoSpan()

        currentSelection?.let {
            editText.setSelection(
                min(it.start, spannable.length),
                min(it.end, spannable.length)
            )
            currentSelection = null
        }
    }

    /**
     * Each social request code calls updateSocialWidget with its type number; other result codes
     * leave editingWidgetSpan as it is until the next creation or update clears it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CODE_JBOOK -> {
                if (resultCode == BaseSocialActivity.RESULT_SAVE) {
                    updateSocialWidget(0)
                }
            }
            REQ_CODE_JWITTER -> {
                if (resultCode == BaseSocialActivity.RESULT_SAVE) {
                    updateSocialWidget(1)
                }
            }
            REQ_CODE_JSTAGRAM -> {
                if (resultCode == BaseSocialActivity.RESULT_SAVE) {
                    updateSocialWidget(2)
                }
            }

        }
    }
    /**
     * Hides the function bar and disables the editor; subclasses can override to change what view
     * mode locks.
     */
    open fun viewMode() {
        findViewById<LinearLayout>(R.id.layout_function)?.visibility = View.GONE
        editText.isEnabled = false
        editText.isClickable = false
    }

    /**
     * The first autosave attempt comes a full minute after start; the runnable then reschedules
     * itself.
     */
    private fun startAutoSaveDraft() {
        handler.postDelayed(autoSaveRunner, 1 * 60 * 1000.toLong())
    }

    fun stopAutoSaveDraft() {
        handler.removeCallbacks(autoSaveRunner)
    }

    /**
     * Autosave restarts on every start, matching its removal in onStop.
     */
    override fun onStart() {
        super.onStart()

        startAutoSaveDraft()
        // isBind is never reset, so the title prompt below runs once per activity instance.
        if (isBind) return
        else
            isBind = true

        // Opens the title editor automatically only for a new chapter with no content and no
        // title.
        if (isNew() && isEmptyContentAndTitle()) textTitle?.callOnClick()
    }

    /**
     * Leaving the screen closes the edit overlay and the add-component panel and stops autosave
     * until the next onStart.
     */
    override fun onStop() {
        super.onStop()
        hideEditView()
        hideAddComponent()
        stopAutoSaveDraft()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel all the coroutines started by this job
        job.cancelChildren()
    }

    /**
     * Back first closes the add-component panel; only with that closed does it prompt for unsaved
     * non-empty text or finish.
     */
    override fun onBackPressed() {
        if (toolbar.isShowAddComponent) {
            hideAddComponent()
            return
        }

        if (isModified && editText.text.isNotEmpty()) {
            showSaveDraftAlertDialog()
        } else {
            finish()
        }
    }

    /**
     * The draft option is left out for intro screens. Choosing the draft option saves and finishes
     * and the discard option just finishes, while the system save runs create or update and leaves
     * finishing to them.
     */
    private fun showSaveDraftAlertDialog() {
        val builder = AlertDialog.Builder(this)

        val list = if (isIntro)
            arrayOf(
                "บันทึกเข้าสู่ระบบ",
                "ไม่บันทึก"
            )
        else
            arrayOf(
                "บันทึกเข้าสู่ระบบ",
                "บันทึกไว้บนเครื่อง (ดราฟต์)",
                "ไม่บันทึก"
            )

        // Choices are matched by their label text, so the strings here must stay identical to
        // those in the arrays above.
        builder.setItems(list) { dialog, which ->
            when (list[which].toString()) {
                "ไม่บันทึก" -> {
                    dialog.dismiss()
                    finish()
                }
                "บันทึกไว้บนเครื่อง (ดราฟต์)" -> {
                    saveDraft()

                    dialog.dismiss()
                    finish()
                }
                "บันทึกเข้าสู่ระบบ" -> {
                    if (isNew()) create() else update()
                    dialog.dismiss()
                }
            }
        }
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.setTitle("มีการแก้ไขเนื้อหา คุณต้องการบันทึกไว้หรือไม่")
        builder.setOnDismissListener {
            showDialogCount = (showDialogCount - 1).coerceAtLeast(0)
        }
        builder.show()
        showDialogCount++
    }

    /**
     * Hook called after a photo is replaced or inserted; empty by default.
     */
    open fun onImageModified() {}

    /**
     * Turns parsed segments back into widget items: image segments become photo items, social
     * segments become social items, and anything else gives null.
     */
    class CustomWidgetSpanFactory(private val editNovel: BaseEditEbookActivity) :
        WidgetSpanFactory() {

        override fun createWidgetItem(segment: SegmentWidget): WidgetItem? {
            return when (segment) {
                is SegmentImage -> PhotoWidgetItem(
                    editNovel,
                    segment
                )
                is BaseSegmentSocial -> {
                    return ContentSocialWidgetItem(
                        editNovel,
                        segment
                    )
                }
                else -> null
            }
        }
    }

    /**
     * Wraps a SegmentImage and creates its PhotoWidget lazily, on first view, size or segment
     * request.
     */
    class PhotoWidgetItem(
        private val editNovel: BaseEditEbookActivity,
        private val segmentImage: SegmentImage
    ) : WidgetItem() {
        private var photoWidget: PhotoWidget? = null
        private var containerWidth: Int
        private var callback: PhotoWidget.OnLoadListener? = null

        init {
            // Captured once at construction: the text view's width minus its horizontal padding,
            // which is 0 or less if the view has not been laid out yet.
            containerWidth = editNovel.editText.width - editNovel.editText.paddingLeft - editNovel.editText.paddingRight
        }

        override fun getView(): View {
            ensureWidget()
            return photoWidget!!
        }

        /**
         * On the main thread the photo is scaled to the container width with its aspect ratio
         * kept: an 800x600 photo in a 400 px container gives 400x300. On other threads no widget
         * is built and the height is 0.
         */
        override fun getSize(): Point {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ensureWidget()
                val size = photoWidget!!.photoSize
                val targetSize = Point(containerWidth, (size.y * (containerWidth.toFloat() / size.x)).toInt())

                return targetSize
            }
            return Point(containerWidth, 0)
        }

        override fun getSegment(): SegmentWidget {
            ensureWidget()
            return photoWidget!!.segmentImage
        }

        /**
         * Runs only once per item. The callback is copied only at creation, so setCallback must
         * come before the first getView, getSize or getSegment.
         */
        fun ensureWidget() {
            if (photoWidget != null) return

            photoWidget = PhotoWidget(
                editNovel,
                segmentImage
            )

            photoWidget!!.segmentImage = segmentImage
            photoWidget?.callback = callback
        }

        fun setCallback(callback: PhotoWidget.OnLoadListener?) {
            this.callback = callback
        }
    }

    /**
     * Wraps a social segment and creates the matching widget class lazily, then caches the size
     * measured on the main thread.
     */
    class ContentSocialWidgetItem(
        private val editNovel: BaseEditEbookActivity,
        private val segmentSocial: BaseSegmentSocial
    ) : WidgetItem() {
        private var contentSocialWidget: BaseContentSocialWidget? = null
        private var width = 0
        private var height = 0
        private var containerWidth: Int

        init {
            containerWidth = editNovel.editText.width - editNovel.editText.paddingLeft - editNovel.editText.paddingRight
        }

        override fun getView(): View {
            ensureWidget()
            return contentSocialWidget!!
        }

        /**
         * Video widgets get 270 dp by 270 × 0.5625 dp (16:9); at 2 px per dp that is 540x303.
         * Other kinds are measured with the container width as an unspecified spec for both
         * dimensions. Off the main thread the last cached size is returned, which starts at 0x0.
         */
        override fun getSize(): Point {

            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (segmentSocial.type == SegmentType.Youtube) {
                    val size = Utils.dpToPx(270f)
                    width = size.toInt()
                    height = (size * 0.5625).toInt()
                } else {
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        containerWidth,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    view.measure(
                        widthSpec,
                        widthSpec
                    )
                    height = view.measuredHeight
                    width = view.measuredWidth
                }
            }
            return Point(width, height)
        }

        override fun getSegment(): SegmentWidget {
            ensureWidget()
            return contentSocialWidget!!.segmentSocial
        }

        fun ensureWidget() {
            if (contentSocialWidget != null) return

            // A segment type not listed falls back to the same widget class as
            // SegmentType.Facebook.
            contentSocialWidget = when (segmentSocial.type) {
                SegmentType.Facebook -> JBookContentSocialWidget(
                    editNovel
                )
                SegmentType.Twitter -> JWitterContentSocialWidget(
                    editNovel
                )
                SegmentType.Instagram -> JStagramContentSocialWidget(
                    editNovel
                )

                SegmentType.Youtube -> YoutubeContentSocialWidget(
                    editNovel
                )
                else -> JBookContentSocialWidget(
                    editNovel
                )
            }

            contentSocialWidget!!.segmentSocial = segmentSocial
        }
    }

    /**
     * Plain holder for the chapter's writer data; only title is read in this class.
     */
    class EbookWriterInfo(
        var id: String = "",
        var writerName: String = "",
        var title: String = "",
        var imageLocalPath: String = ""
    )

    /**
     * Bridges WriterEditText events to the activity: it marks edits, updates the count and keeps
     * the widget views in frameContainer placed over their spans.
     */
    class WriterEditTextHandler(private val editNovel: BaseEditEbookActivity) :
        WriterEditText.WriterEditTextListener {

        override fun onStartTyping(editText: WriterEditText) {
            editNovel.isModified = true
        }

        override fun onStopTyping(editText: WriterEditText) {
            // The count updates when typing pauses, not on every keystroke.
            editNovel.updateTextCount()
        }

        override fun onStyleChanged(editText: WriterEditText) {
            editNovel.isModified = true

            editNovel.onStyleChanged()
        }

        /**
         * Clearing the span under edit makes the crop result insert a new photo.
         */
        override fun onInsertImageSelected() {
            editNovel.editingWidgetSpan = null
            editNovel.pickPhoto()
        }

        override fun onImageSpanClicked(span: ImageSpan) {
            editNovel.editingWidgetSpan = null
            editNovel.showEditView(span)
        }

        /**
         * Places a newly added widget's view centred over its span and pushes every other overlaid
         * view whose top lies below the new top down by the new widget's height. Removing then
         * re-adding the view moves it to the end of the child list, drawn above the others.
         */
        override fun onWidgetSpanAdded(span: WidgetSpan) {
            val rect = editNovel.editText.getWidgetRect(span)
            val widgetItem = span.widget
            val newRect = FrameLayout.LayoutParams(span.width, span.height)
            newRect.setMargins(
                rect.left + (rect.width() - span.width) / 2,
                rect.top + (rect.height() - span.height) / 2,
                0,
                0
            )
            newRect.gravity = Gravity.START or Gravity.TOP

            val childCount = editNovel.frameContainer?.childCount ?: 0
            for (i in 0 until childCount) {
                val child = editNovel.frameContainer.getChildAt(i)
                if (child != editNovel.editText && child != widgetItem) {
                    val childLayout =
                        child.layoutParams as FrameLayout.LayoutParams
                    if (childLayout.topMargin > newRect.topMargin) {
                        childLayout.topMargin += newRect.height
                        child.layoutParams = childLayout
                    }
                }
            }

            widgetItem.layoutParams = newRect
            editNovel.frameContainer?.removeView(widgetItem)
            editNovel.frameContainer?.addView(widgetItem)

            editNovel.isModified = true
        }

        /**
         * Moves the widget view to its span's new place. Views below are shifted only for the span
         * recorded by updateWidgetSpan and only when its bottom moved down: old top 200 with
         * height 100 to new top 200 with height 150 shifts them by 50, while a smaller widget
         * shifts nothing.
         */
        override fun onWidgetSpanChanged(span: WidgetSpan) {
            val rect = editNovel.editText.getWidgetRect(span)
            val widgetItem = span.widget
            val newRect = FrameLayout.LayoutParams(span.width, span.height)
            newRect.setMargins(
                rect.left + (rect.width() - span.width) / 2,
                rect.top + (rect.height() - span.height) / 2,
                0,
                0
            )
            newRect.gravity = Gravity.START or Gravity.TOP
            if (span == editNovel.updatedWidgetSpan) {
                val itemRect =
                    widgetItem.layoutParams as FrameLayout.LayoutParams
                val shiftDiff = newRect.topMargin + newRect.height - (itemRect.topMargin + itemRect.height)
                if (shiftDiff > 0) {
                    val frameChildCount =
                        editNovel.frameContainer.childCount

                    for (i in 0 until frameChildCount) {
                        val child =
                            editNovel.frameContainer.getChildAt(i)
                        if (child != editNovel.editText && child != widgetItem) {
                            val childLayout =
                                child.layoutParams as FrameLayout.LayoutParams
                            if (childLayout.topMargin > newRect.topMargin) {
                                childLayout.topMargin += shiftDiff
                                child.layoutParams = childLayout
                            }
                        }
                    }
                }
            }

            editNovel.scrollview.skipFocusAtOnce = true
            widgetItem.layoutParams = newRect

            // An open overlay on this span follows its new place and size.
            if (editNovel.currentEditView != null && editNovel.currentEditView!!.targetSpan == span) {
                editNovel.currentEditView!!.layoutParams = newRect
            }

            editNovel.updatedWidgetSpan = null
        }

        override fun onWidgetSpanRemoved(span: WidgetSpan) {
            // Queue the span's local image files for deletion
            when (val segment = span.segment) {
                is BaseSegmentSocial -> {
                    val contentSocial = segment.contentSocial
                    if (contentSocial != null) {
                        contentSocial.localUserImageUrl?.let {
                            editNovel.addDeleteImagePath(
                                it
                            )
                        }

                        contentSocial.localContentImageUrl?.let {
                            editNovel.addDeleteImagePath(
                                it
                            )
                        }
                    }
                }
                is SegmentImage -> {
                    segment.localImagePath?.let { editNovel.addDeleteImagePath(it) }
                }
            }

            // The widget's view leaves frameContainer with its span, and the chapter is marked
            // modified.
            editNovel.frameContainer.removeView(span.widget)
            editNovel.isModified = true
        }

        /**
         * Opening an overlay for a widget does not clear editingWidgetSpan; the edit actions set
         * it themselves.
         */
        override fun onWidgetSpanClicked(span: WidgetSpan) {
            editNovel.showEditView(span)
        }

        /**
         * The overlay is closed before the panel opens, so both never show together.
         */
        override fun onShowAddComponent() {
            editNovel.hideEditView()
            editNovel.showAddComponent()
        }

        override fun onHideAddComponent() {
            editNovel.hideAddComponent()
        }
    }

    /**
     * Converts stored content, a segment list or a JSON string, into a Spannable on the IO
     * dispatcher and applies it on the main thread. Both overloads share one flow: an optional
     * posted runnable, the background conversion, then onParseSpanSuccess and closing the loading
     * dialog.
     */
    class SpannedParser(
        internal val editNovel: BaseEditEbookActivity,
        private val scope: CoroutineScope
    )   {

        private var isParsing = false
        private val handler = Handler()
        // Posted while parsing; currently does nothing.
        private val showProgressDialogRunnable = Runnable { }

        fun parse(listSegment : ListSegmentInfo, delay: Boolean) {
            isParsing = true

            // With delay, the runnable is due after 500 ms; a parse that finishes sooner removes
            // it before it runs.
            if (delay)
                handler.postDelayed(showProgressDialogRunnable, 500)
            scope.launch {
                val result  = withContext(Dispatchers.IO) {
                    SpannableFromSegment(
                        this@SpannedParser,
                        listSegment
                    )()
                }

                clearPendingProgressDialog()
                // Runs back on the scope's main dispatcher, so the editor's text can be replaced
                // directly.
                editNovel.onParseSpanSuccess(result)
                editNovel.dismissLoadingDialog()

                isParsing = false
            }
        }

        /**
         * Same flow as the segment overload, with the JSON string as input.
         */
        fun parse(json: String, delay: Boolean) {
            isParsing = true

            if (delay)
                handler.postDelayed(
                    showProgressDialogRunnable,
                    500
                )

            scope.launch {
                val result  = withContext(Dispatchers.IO) {
                    SpannableFromJson(
                        this@SpannedParser,
                        json
                    )()
                }

                clearPendingProgressDialog()
                editNovel.onParseSpanSuccess(result)
                editNovel.dismissLoadingDialog()

                isParsing = false
            }
        }

        fun clearPendingProgressDialog() {
            handler.removeCallbacks(showProgressDialogRunnable)
        }
    }

    /**
     * Intent keys, option labels and request codes shared by the activity and its nested classes.
     */
    companion object {
        const val DATE_FORMAT = "yyyyMMdd_HHmmss"
        const val FILE_NAMING_PREFIX = "JPEG_"
        const val FILE_NAMING_SUFFIX = "_"
        const val FILE_FORMAT = ".jpg"
        const val AUTHORITY_SUFFIX = ".cropper.fileprovider"

        /**
         * Extra names read by the lazy storyLocalId and chapterLocalId properties.
         */
        const val KEY_STORY_LOCAL_ID = "storyLocalId"
        const val KEY_CHAPTER_LOCAL_ID = "chapterLocalId"
        const val KEY_IS_DRAFT_CHAPTER = "isDraftChapter"
        const val KEY_ALL_CHAPTER_ID = "allChapterId"

        /**
         * These objects fill the option menu and are matched again with when, so each label must
         * stay distinct.
         */
        private val SAVE : CharSequence = "บันทึก"
        private val SAVE_TO_SYSTEM : CharSequence = "บันทึกเข้าสู่ระบบ"
        private val CHANGE_CHAPTER_NAME : CharSequence = "แก้ไขชื่อตอน"
        private val OPEN_PREVIEW : CharSequence = "ดูตัวอย่าง"

        /**
         * Request codes for the three social editors, matched in onActivityResult to widget types
         * 0, 1 and 2.
         */
        private const val REQ_CODE_JBOOK = 101
        private const val REQ_CODE_JWITTER = 102
        private const val REQ_CODE_JSTAGRAM = 103

        private const val REQ_CODE_YOUTUBE = 104
    }
}
