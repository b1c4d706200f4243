/*
 * Drives the screen for editing one ebook: it reads the book id from the launching intent, loads
 * the book and its online chapters from the server, and merges them with chapter drafts kept on
 * the device. It then shows the title, cover, intro, category, tags, content warnings and the
 * linked cross-sale books. initValue sets eBookId and wires the lists and buttons, and it must run
 * before anything touches the lazy chapter adapters, which capture the id when they are created.
 * initService is the single reload path: it reruns the chapter/draft merge and the linked-books
 * fetch, and most child screens trigger it on return. Server callbacks keep myEBookInfo,
 * listChapterOnline and selectCategory current, and the button handlers read them later.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoDescActivity
import com.melnevex.tunwalai.android.adapter.ChipKeywordAdapter
import com.melnevex.tunwalai.android.adapter.DraftEBookChapterAdapter
import com.melnevex.tunwalai.android.adapter.EDitEBookChapterAdapter
import com.melnevex.tunwalai.android.adapter.EditEbookDetailAdapter
import com.melnevex.tunwalai.android.adapter.PintoReaderThumbnailAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.AlertMessageBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.AlertMessageModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.controller.EbookUploadImageCenter
import com.melnevex.tunwalai.android.databinding.ActivityEditEbookDetailsBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipPintoBinding
import com.melnevex.tunwalai.android.databinding.PopupTooltipTextViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.ebook.EditChapterEbookActivity
import com.melnevex.tunwalai.android.ebook.controller.EbookUploadImagePool
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.writer.ebook.EbookCategoryViewModel
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DialogUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.EditEbookDetailViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each chapter-list load refills myEBookInfo and listChapterOnline, and the handlers that open the
 * chapter editor, sort screen and price screen read them.
 */
class EDitEBookDetailsActivity : BaseActivity() {
    internal lateinit var binding: ActivityEditEbookDetailsBinding
    internal var myEBookInfo: MyEBookInfo? = null
    /**
     * Starts at 0L and is replaced in initValue by the intent extra, which is also 0 when the
     * extra is missing; the code only ever assigns a Long to it.
     */
    internal var eBookId: Long? = 0L
    private var title: String? = ""
    internal var intro: String? = ""
    internal var urlImg: String? = ""
    /**
     * Group id of the book, copied from the loaded data in bindInfo; getCategoryList matches it
     * against the category list and may replace it once that list arrives.
     */
    internal var selectCategory: Int? = 0
    /**
     * String ids of the chapters currently online. The list is cleared when each chapter-list
     * request starts and refilled only when the request succeeds; the chapter editor receives it
     * as "allChapterId".
     */
    internal var listChapterOnline: MutableList<String> = mutableListOf()
    /**
     * Obtained through ViewModelProviders, while the category model below comes from Koin's
     * viewModel() delegate; both are tied to this activity.
     */
    internal val mViewModel by lazy {
        ViewModelProviders.of(this).get(EditEbookDetailViewModel::class.java)
    }

    private val ebookCategoryViewModel: EbookCategoryViewModel by viewModel()

    /**
     * Covers single actions such as uploads, chapter deletes and re-publishing; the error paths
     * shown here always dismiss it.
     */
    internal val translucentLoading by translucentLoadingDialog()


    /**
     * Shown only while getEbookList merges drafts with the server chapter list; it is dismissed on
     * both success and error.
     */
    private val fullScreenLoading: TransparentProgressDialog by lazy {
        TransparentProgressDialog(this)
    }
    val userInfoModel: UserInfoModel? by lazy { AppConfig.getInstance().userInfoModel }
    private val btnBack by lazy { binding.imageViewBack }
    private val chapterDraftCount by lazy { binding.txtChapterDraftCount }
    private val btnCreateNewChapter by lazy { binding.btnCreateNewChapter }
    private val txtTitleEBook by lazy { binding.txtEbookTitle }
    private val imgCover by lazy { binding.imageCover }
    private val chapterCount by lazy { binding.txtChapterContentCount }
    private val txtIntro by lazy { binding.txtEbookIntro }
    private val recyclerView by lazy { binding.listChapter }
    /**
     * Lazy, so the id string is taken on first use; initValue assigns eBookId before that point.
     * If the adapter were touched earlier, it would capture "0".
     */
    internal val adapterChapter by lazy {
        EDitEBookChapterAdapter(eBookId.toString())
    }
    private val btnSetPriceAndPublic by lazy { binding.btnSetPromotion }
    internal val btnEditCover by lazy { binding.btnEditCover }
    private val txtSortChapter by lazy { binding.txtSortChapter }
    internal val txtCategory by lazy { binding.txtCategory }

    /**
     * Built the same way as adapterChapter and likewise depends on eBookId being set before first
     * use.
     */
    internal val draftAdapter by lazy {
        DraftEBookChapterAdapter(eBookId.toString())
    }
    private val recyclerDraft by lazy { binding.listDraftChapter }
    private val imvInfo by lazy { binding.imvInfo }
    private val recyclerContent by lazy { binding.recyclerViewContentWarning }
    private val tvWarning by lazy { binding.tvWarningEdit }
    /**
     * Both lists are replaced in bindInfo on every load; a null list from the server becomes an
     * empty one.
     */
    internal var warningWordsList : List<String> = mutableListOf()
    internal var keywordsList : List<String> = mutableListOf()

    private var adapterContent: EditEbookDetailAdapter? = null
    private val storyKeywordAdapter = ChipKeywordAdapter()
    private val mPintoAdapter by lazy {
        PintoReaderThumbnailAdapter()
    }
    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.EDIT_EBOOK_DETAIL.screenName
    }

    /**
     * The offline alert does not stop setup: initValue, initService and initView still run while
     * it shows, and its OK button closes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditEbookDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!Util.isInternetAvailable(this)) {
            AlertDialog.Builder(this).apply {
                setMessage(getString(R.string.text_writer_no_internet_connection))
                setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                create()
                show()
            }
        }

        // eBookId must be set in initValue before initService sends requests with it, so the order
        // of these calls matters.
        initValue()
        initService()
        initView()
    }

    /**
     * EBOOK_ID is the intent extra read in initValue; the numeric codes tag the child screens so
     * onActivityResult can tell their results apart.
     */
    companion object {
        const val EBOOK_ID = "ebookId"
        const val CREATE_NEW_CHAPTER = 520
        const val PUBLISH_EBOOK = 212
        const val EDIT_CONTENT = 428
        const val REQUEST_PINTO = 845
    }

    /**
     * Wires the two tooltip popups, the store preview button, the linked-books section and the
     * promote-template button.
     */
    override fun initView() {
        imvInfo.setOnClickListener {
            val popupBinding = PopupTooltipTextViewBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.background_popup_window_with_border
                )
            )
            popupBinding.textView.text = getString(R.string.text_ebook_tooltip_warning)
            // The content is measured before it is shown so the popup can take its measured size;
            // the measured height is also used for placement below.
            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // x is a fixed 16 dp margin and y puts the popup's bottom at the icon's top. For
            // example, an icon at screen y 900 with a 200 px popup shows the popup at y 700.
            popupWindow.showAtLocation(
                binding.containerRoot,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height
            )
        }
        binding.buttonPreview.setOnClickListener {
            openShop()
        }

        binding.layoutPintoSection.iconPinto.setOnClickListener {
            val popupBinding = PopupTooltipPintoBinding.inflate(layoutInflater, null, false)
            val popupWindow = PopupWindow(this)
            popupWindow.contentView = popupBinding.root
            popupWindow.isOutsideTouchable = true
            popupWindow.isClippingEnabled = true
            popupWindow.isFocusable = true
            popupWindow.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.background_popup_window_with_border
                )
            )
            popupBinding.textViewPintoLink.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                // ACTION_VIEW hands the link to whatever app handles web pages.
                intent.data = Uri.parse("https://bookstore.example/about")
                startActivity(intent)
            }

            popupWindow.contentView.measure(50000, 50000)
            popupWindow.width = popupWindow.contentView.measuredWidth
            popupWindow.height = popupWindow.contentView.measuredHeight
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // Anchored to binding.root rather than containerRoot, and placed with the same rule as
            // the warning tooltip.
            popupWindow.showAtLocation(
                binding.root,
                Gravity.NO_GRAVITY,
                16.toPx(),
                location[1] - popupWindow.height
            )
        }

        binding.layoutPintoSection.buttonEditPinto.setOnClickListener {
            // The book id goes as a string, "0" when null, with navfrom 1. The result comes back
            // under REQUEST_PINTO, which reloads the screen.
            val intentPinto = Intent(this@EDitEBookDetailsActivity, PintoDescActivity::class.java)
            intentPinto.putExtra("resId", eBookId?.toString() ?: "0")
            intentPinto.putExtra("navfrom", 1)
            startActivityForResult(intentPinto, REQUEST_PINTO)
        }

        binding.layoutPintoSection.recyclerViewPinto.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.layoutPintoSection.recyclerViewPinto.adapter = mPintoAdapter

        binding.buttonPromoteTemplate.setOnClickListener {
            // A book that has not loaded yet (myEBookInfo null) counts as unpublished, so the
            // error sheet is shown instead.
            val isPublish = (myEBookInfo?.data?.isPublish ?: false)
            if (!isPublish) {
                val dialog = ErrorBottomSheetDialogFragment.newInstance(null,
                    getString(R.string.text_promote_template_only_publish_ebook),
                    )
                dialog.show(supportFragmentManager)
                return@setOnClickListener
            }

            eBookId?.let {
                // Runs in lifecycleScope, so the template collection is cancelled when the
                // activity is destroyed.
                this.lifecycleScope.launch {
                    EbookPromoteTemplateLoader(this@EDitEBookDetailsActivity, "$it").collectPromoteTemplate()
                }
            }
        }
    }

    /**
     * Called from the chapter-list success callback on every load. It rebinds all book fields and
     * installs a new chapter listener each time.
     */
    internal fun bindInfo(myEBookInfo: MyEBookInfo?) {
        myEBookInfo?.data?.exclusiveType?.let {
            // The banner container is hidden only for NoneExclusive. ExclusiveTunwalai shows the
            // exclusive layout; any other type shows the lead-time layout with the type's own
            // text, or a default message when that text is null. A null type leaves both layouts
            // as they were.
            binding.clExclusive.isVisible = it != ExclusiveType.NoneExclusive

            when(it) {
                ExclusiveType.ExclusiveTunwalai -> {
                    binding.layoutExclusive.root.visible()
                    binding.layoutLeadTime.root.gone()
                }
                else -> {
                    binding.layoutLeadTime.textViewSynopsis.text = getString(it.txt ?: R.string.lead_time_15_msg_banner)
                    binding.layoutExclusive.root.gone()
                    binding.layoutLeadTime.root.visible()
                }

            }
        }

        myEBookInfo?.run {
            warningWordsList = data.warningWords?.toMutableList() ?: mutableListOf()
            keywordsList = data.searchTags?.toMutableList() ?: mutableListOf()
            // The store preview button depends on both the publish status and the public flag; see
            // setButtonGoToShop.
            setButtonGoToShop(
                publishStatus = data.publishStatus,
                isPublic = data.isPublish
            )
            if (myEBookInfo != null) {
                //แท็ค
                addKeywordChipList(myEBookInfo.data.searchTags ?: arrayListOf())

                //คำเตือนเนื้อหา
                addContentWarningChipList(myEBookInfo.data.warningWords ?: arrayListOf())

                setTextSubmitButton(isPublic = myEBookInfo.data.isPublish)

                // Set before getCategoryList so the category name can be matched against this id
                // once the list arrives.
                selectCategory = myEBookInfo.data.groupId

                // Inside run, this is the MyEBookInfo being bound, not the activity.
                getCategoryList(this)
                Glide.with(this@EDitEBookDetailsActivity)
                    .load(myEBookInfo.data?.coverImageUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.cover)
                            .error(R.drawable.cover)
                    )
                    .into(imgCover)
                // Falls back to a "not specified" text when the description is null or empty.
                txtIntro.text = if (myEBookInfo.data?.description.isNullOrEmpty())
                    getString(R.string.txt_edit_ebook_not_specific)
                else myEBookInfo.data?.description
                txtTitleEBook.text = myEBookInfo.data?.title
                // The chapters must be set before checkChapterSize, which reads the adapter's new
                // size to update the count label, sort link and price button.
                adapterChapter.setInfo(myEBookInfo.data?.chapters.orEmpty())
                checkChapterSize()
                adapterChapter.setListenerChapter(object :
                    EDitEBookChapterAdapter.OnSelectChapterEBook {
                    // isDraft comes from the adapter and tells the editor to open the device draft
                    // of this online chapter instead of the server copy.
                    override fun onSelectItem(itemChapter: ChapterUpdateInfo?, isDraft: Boolean) {
                        val intent = Intent(
                            this@EDitEBookDetailsActivity,
                            EditChapterEbookActivity::class.java
                        )
                        intent.putExtra(
                            "storyLocalId",
                            eBookId.toString()
                        )
                        // A null item turns into the string "null" here.
                        intent.putExtra(
                            "chapterLocalId",
                            itemChapter?.id.toString()
                        )
                        // putStringArrayListExtra needs an ArrayList, so the online ids are copied
                        // into one.
                        intent.putStringArrayListExtra(
                            "allChapterId",
                            ArrayList(listChapterOnline)
                        )
                        intent.putExtra("key_is_draft_ebook", isDraft)
                        startActivityForResult(intent, EDIT_CONTENT)
                    }

                    override fun onDelete(chapterOnline: ChapterUpdateInfo) {
                        callServiceDeleteChapterEbook(chapterOnline)
                    }

                    override fun onDeleteDraft(chapterDraft: ChapterUpdateInfo) {
                        // Removes only the device draft of an online chapter, then reloads both
                        // lists once the delete finishes.
                        mViewModel.deleteDraft(chapterDraft.id.toString()) {
                            initService()
                        }
                    }

                    override fun onUploadToServer(chapterDraft: ChapterUpdateInfo) {
                        translucentLoading.show()
                        // Reads the stored draft content on the io scheduler and passes it to
                        // BindInfoUploadToServerAction on the main thread; on error the loading
                        // overlay is closed.
                        compositeDisposable.add(
                            mViewModel
                                .getEbookInfo(chapterDraft.id.toString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(BindInfoUploadToServerAction(this@EDitEBookDetailsActivity), {
                                    translucentLoading.dismiss()
                                })
                        )
                    }
                })
                adapterChapter.notifyDataSetChanged()
            }
        }
    }



    private fun setSortChapterState() {
        // With zero or one chapter there is nothing to reorder: a count of 1 hides the sort link
        // and a count of 2 shows it.
        txtSortChapter.visibility = if (adapterChapter.itemCount <= 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun openShop() {
        // Opens the store detail page for this book; nothing happens when eBookId is null.
        eBookId?.let {
            if (urlImg != null) {
                ActivityNavigate.getInstance()
                    .onOpenEbookDetailActivity(
                        this,
                        it.toString(),
                        null,
                        urlImg,
                        null,
                        null
                    )
            }
        }
    }

    @SuppressLint("LogNotTimber")
    override fun initValue() {
        // Read first, because the lazy chapter adapters used just below capture this id.
        eBookId = intent.getLongExtra(EBOOK_ID, 0)
        recyclerView.layoutManager = LinearLayoutManager(this@EDitEBookDetailsActivity)
        recyclerView.adapter = adapterChapter
        // Nested scrolling is turned off on each list so it scrolls together with the outer page.
        recyclerView.isNestedScrollingEnabled = false

        recyclerDraft.layoutManager = LinearLayoutManager(this@EDitEBookDetailsActivity)
        recyclerDraft.adapter = draftAdapter
        recyclerDraft.isNestedScrollingEnabled = false

        recyclerContent.layoutManager = LinearLayoutManager(this@EDitEBookDetailsActivity)
        adapterContent = EditEbookDetailAdapter(this)
        recyclerContent.adapter = adapterContent
        recyclerContent.isNestedScrollingEnabled = false

        binding.recyclerViewKeyWord.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewKeyWord.adapter = storyKeywordAdapter
        binding.recyclerViewKeyWord.isNestedScrollingEnabled = false

        btnBack.setOnClickListener {
            finish()
        }
        btnSetPriceAndPublic.setOnClickListener {
            // Price and publish are blocked while any non-preview device draft exists, including
            // drafts of online chapters. Otherwise the promotion screen opens with the id and the
            // loaded book data.
            this.isHaveDraftChapter {
                if (it == true) {
                    showDialogHasDraft(getString(R.string.txt_edit_ebook_save_content_draft))
                } else {
                    val intent = Intent(
                        this,
                        SetPromotionEBookActivity::class.java
                    )
                    intent.putExtra(SetPromotionEBookActivity.EBOOK_ID, eBookId ?: 0L)
                    intent.putExtra(SetPromotionEBookActivity.EBOOK_DETAIL_INFO, myEBookInfo?.data)
                    startActivityForResult(intent, SetPromotionEBookActivity.PUBLISH_EBOOK)
                }
            }
        }

        btnCreateNewChapter.setOnClickListener {
            // Connectivity is checked at tap time, not only in onCreate.
            if (Util.isInternetAvailable(this)) {
                openCreateNewChapterEBook()

            } else {
                AlertDialog.Builder(this).apply {
                    setMessage(getString(R.string.text_writer_no_internet_connection))
                    setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    create()
                    show()
                }
            }
        }

        txtSortChapter.setOnClickListener {
            openSortChapterActivity()
        }

        // The device-draft list always opens the editor in draft mode, unlike the online list,
        // where the adapter decides.
        draftAdapter.setListenerChapter(object :
            DraftEBookChapterAdapter.OnSelectChapterDraftEBook {
            override fun onSelectItem(infoDraft: MetaEbookChapterInfo?) {
                val intent = Intent(
                    this@EDitEBookDetailsActivity,
                    EditChapterEbookActivity::class.java
                )
                intent.putExtra(
                    "storyLocalId",
                    eBookId.toString()
                )
                intent.putExtra(
                    "chapterLocalId",
                    infoDraft?.id.toString()
                )
                intent.putStringArrayListExtra(
                    "allChapterId",
                    ArrayList(listChapterOnline)
                )
                intent.putExtra("key_is_draft_ebook", true)
                startActivityForResult(intent, EDIT_CONTENT)
            }

            override fun onDeleteDraft(chapterDraft: MetaEbookChapterInfo) {
                mViewModel.deleteDraft(chapterDraft.id.toString()) {
                    initService()
                }
            }

            // For device-only drafts, delete and delete-draft do the same thing: they remove the
            // local copy and reload.
            // OnSelectChapterDraftEBook has no onDelete, so this is a plain member nothing calls.
            fun onDelete(chapterDraft: MetaEbookChapterInfo) {
                mViewModel.deleteDraft(chapterDraft.id.toString()) {
                    initService()
                }
            }

            override fun onUploadToServer(chapterDraft: MetaEbookChapterInfo) {
                translucentLoading.show()
                // Same flow as the online-chapter upload, but InitValueUploadToServerAction
                // handles the loaded content.
                compositeDisposable.add(
                    mViewModel
                        .getEbookInfo(chapterDraft.id.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InitValueUploadToServerAction(this@EDitEBookDetailsActivity), {
                            translucentLoading.dismiss()
                        })
                )
            }
        })
    }

    /**
     * Merges device drafts with the server chapter list and splits them between the chapter list
     * and the "draft on device" section.
     */
    private fun getEbookList() {
        fullScreenLoading.show()
        val draftList = mViewModel
            .getEbookChapterList(eBookId.toString())
            // The editor's preview saves its draft under the id "preview" (the novel editor skips it too): not a draft.
            .map { drafts -> drafts.filter { it.id != "preview" } }
            .defaultIfEmpty(emptyList())
            .onErrorReturnItem(emptyList())

        // Creating this observable sends no request; the request and its side effects run when
        // combineLatest subscribes.
        val getEbookChapterList = callServiceGetEbookChapterList()

        compositeDisposable.add(
            Observable
                .combineLatest(
                    draftList,
                    getEbookChapterList,
                    { drafts: List<DraftEbookContentInfo>, _: EBookUpdateInfo ->
                        // Drafts of chapters that are already online are shown inside the chapter list
                        val onlineDrafts = drafts.filter { draft ->
                            adapterChapter.listInfo?.map { it.id.toString() }?.contains(draft.id) ?: false
                        }
                        // Drafts are keyed by id, with null ids mapped to "". For example, with
                        // online ids 11 and 12 and drafts "12" and "90", draft "12" is attached to
                        // chapter 12 and "90" goes to the device list.
                        adapterChapter.setDraftListInfo(
                            onlineDrafts.map { it.buildMeta() }.associateBy { it.id ?: "" }
                        )
                        // Drafts of chapters not yet online go to the device draft list
                        val localDrafts = drafts.filterNot { draft ->
                            adapterChapter.listInfo?.map { it.id.toString() }?.contains(draft.id) ?: false
                        }
                        val hasLocalDrafts = localDrafts.isNotEmpty()
                        // The device adapter is replaced only when local drafts exist; otherwise
                        // the draft section is hidden below.
                        if (hasLocalDrafts) {
                            draftAdapter.setInfo(localDrafts.map { it.buildMeta() })
                        }
                        // first is always true, so the chapter list is always refreshed; second
                        // decides whether the draft section is shown.
                        Pair(true, hasLocalDrafts)
                    })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.first) {
                        adapterChapter.notifyDataSetChanged()
                    }
                    if (result.second) {
                        binding.layoutDraft.visibility = View.VISIBLE
                        draftAdapter.notifyDataSetChanged()
                    } else {
                        binding.layoutDraft.visibility = View.GONE
                    }
                    fullScreenLoading.dismiss()
                }) {
                    fullScreenLoading.dismiss()
                }
        )
    }
    internal fun showDialogHasDraft(message: String) {
        AlertDialog.Builder(this@EDitEBookDetailsActivity).apply {
            setMessage(message)
            // Not cancelable, so only OK closes the dialog.
            setCancelable(false)
            setPositiveButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
            create()
            show()
        }
    }

    private fun openCreateNewChapterEBook() {
        val intent = Intent(
            this@EDitEBookDetailsActivity,
            EditChapterEbookActivity::class.java
        )

        // No draft flag is sent, unlike the edit paths. The result under CREATE_NEW_CHAPTER
        // reloads the screen whatever its result code.
        intent.putExtra(
            "storyLocalId",
            eBookId.toString()
        )
        // Chapter Id = System.currentTimeMillis Case create new chapter ebook
        intent.putExtra(
            "chapterLocalId",
            System.currentTimeMillis().toString()
        )
        intent.putStringArrayListExtra(
            "allChapterId",
            ArrayList(listChapterOnline)
        )
        startActivityForResult(intent, CREATE_NEW_CHAPTER)
    }

    /**
     * Reads the drafts once as a Single and reports on the main thread whether any draft other
     * than "preview" exists. A read error counts as no drafts, and a null id reads the "" key.
     */
    private fun isHaveDraftChapter(function: (Boolean) -> Unit) {
        compositeDisposable.add(mViewModel
            .getSingleEbookChapterList(eBookId?.toString() ?: "")
            .onErrorReturnItem(emptyList())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ function(it.any { draft -> draft.id != "preview" }) }, { }))
    }

    private fun getCategoryList(myEbookInfo: MyEBookInfo) {
        // Without a stored id the category label and the create button are left as they are.
        val melnevexID = UserStorage.getMelnevexIdOrNull() ?: return
        lifecycleScope.launch {
            // Each emission of the category flow is handled; emissions other than Success and
            // Error are ignored.
            ebookCategoryViewModel.getEbookCategory(melnevexID).collect {
                when(it) {
                    is Result.Success -> {
                        myEbookInfo.data?.run {
                            var cateName = ""
                            // The loop does not stop at the first match, so with duplicate ids the
                            // last matching name wins. Example: selectCategory 3 with groups 1 and
                            // 3 shows group 3's name; with selectCategory 7 no group matches and
                            // the hint is shown.
                            for(group in it.data) {
                                if(group.id == selectCategory){
                                    cateName = group.name
                                    txtCategory.text = cateName
                                }
                            }

                            if(cateName == ""){
                                txtCategory.text = getString(R.string.hint_select_category)
                            }

                            // For this exclusive type, the model's groupId is overwritten with
                            // -100 after the name is shown, and selectCategory follows it.
                            // EBookUpdateInfo.groupId is a val here, so the -100 is kept in
                            // selectCategory only and the model itself is left unchanged.
                            selectCategory = if (exclusiveType == ExclusiveType.ExclusiveTunwalai) -100 else groupId
                            // Both buttons are set here, only after the categories load
                            // successfully. Price and publish still need at least one chapter.
                            btnSetPriceAndPublic.isEnabled = adapterChapter.getInfo().size > 0
                            // The create button is enabled here, after a successful category load,
                            // whatever the chapter count.
                            btnCreateNewChapter.isEnabled = true
                        }
                    }
                    is Result.Error -> {
                        // The app's Result has no separate API-error case: an error answer from
                        // the server arrives as a TunwalaiErrorException carrying its ErrorInfo.
                        val error = it.throwable
                        if (error is com.melnevex.shared.models.common.TunwalaiErrorException) {
                            DialogUtil.showErrorMessage(
                                this@EDitEBookDetailsActivity,
                                error.errorInfo,
                                null
                            )
                        } else {
                            DialogUtil.showErrorMessage(this@EDitEBookDetailsActivity, getString(R.string.error_please_try_again_later))
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun openSortChapterActivity() {
        val intent = Intent(
            this@EDitEBookDetailsActivity,
            SortEBookChapterActivity::class.java
        )
        // The chapter list goes through a static field on the sort screen, not the intent; a
        // successful result under EDIT_ORDER_CHAPTER reloads.
        SortEBookChapterActivity.listInfo = adapterChapter.getInfo()
        intent.putExtra("extra_ebook_id", eBookId ?: 0L)
        startActivityForResult(intent, SortEBookChapterActivity.EDIT_ORDER_CHAPTER)
    }

    /**
     * Reloads everything: chapters with drafts, and the linked cross-sale books.
     */
    private fun initService() {
        getEbookList()
        getEbookPinto()
    }

    private fun callServiceGetEbookChapterList(): Observable<EBookUpdateInfo> {
        // Runs on each subscription. The online id list is emptied first and rebuilt only on
        // success. On error a dialog is shown and the error is passed on.
        return Observable.create { subscribeEvent ->
            listChapterOnline.clear()
            // Sends "" when no user is loaded and 0 when eBookId is null.
            EbookWriterAPI.getInstance().getListChapterInEBook(
                userInfoModel?.authorizeModel?.melnevexNumericId ?: "",
                eBookId ?: 0L,
                object : IRequestListener<MyEBookInfo> {
                    override fun onComplete(result: MyEBookInfo) {
                        // The order here matters: store the book, rebuild the ids, bind the UI and
                        // the re-publish button, then emit, so the combiner sees the bound
                        // adapter.
                        myEBookInfo = result
                        result.data.chapters?.forEach { listChapterOnline.add(it.id.toString()) }
                        bindInfo(result)
                        setEbookChangeRePublish()
                        subscribeEvent.onNext(result.data)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        DialogUtil.showErrorMessage(
                            this@EDitEBookDetailsActivity,
                            errorInfo
                        )
                        // The error is forwarded only while someone is still subscribed.
                        if (!subscribeEvent.isDisposed) {
                            subscribeEvent.onError(RuntimeException(errorInfo.message))
                        }
                    }
                }
            )
        }
    }

    internal fun getDraftChapter() {
        if (draftAdapter.itemCount == 0) {
            // The count is added only when non-empty; for example, 3 drafts give "label (3)".
            chapterDraftCount.text = "${getString(R.string.draft_on_device)}"
        } else {
            chapterDraftCount.text =
                "${getString(R.string.draft_on_device)} (${draftAdapter.itemCount})"
        }
        draftAdapter.notifyDataSetChanged()
    }

    private fun setTextSubmitButton(isPublic: Boolean) {
        if (isPublic) {
            btnSetPriceAndPublic.text = getString(R.string.edit_price_ebook)
        } else {
            btnSetPriceAndPublic.text = getString(R.string.edit_price_and_publish_ebook)
        }
    }

    private fun setButtonGoToShop(publishStatus: Int, isPublic: Boolean) {
        // The preview button shows only when publishStatus equals 2 and the book is public;
        // otherwise it is hidden.
        if (publishStatus == 2 && isPublic) {
            binding.buttonPreview.isEnabled = true
            binding.buttonPreview.visibility = View.VISIBLE
        }
        else {
            binding.buttonPreview.visibility = View.GONE
        }
    }

    /**
     * Appends a placeholder flagged isInvalidItem for each saved id that the query did not return,
     * after the items that were found. Example: ids a, b, c with results for a and c give a, c,
     * then a placeholder for b.
     */
    private fun checkInvalidItem(listIdOnline: List<String>, edges: List<PintoNodeEbookDetail>) {
        val listInvalid = mutableListOf<String>()
        for (id in listIdOnline) {
            val listId = edges.map { it.node?.id }
            if (!listId.contains(id)) {
                listInvalid.add(id)
            }
        }
        if (listInvalid.isNotEmpty()) {
            val listItems = edges.toMutableList()
            listInvalid.map {
                listItems.add(
                    PintoNodeEbookDetail(
                        PintoEbookDesc(
                            id = it,
                            isInvalidItem = true,
                        )
                    )
                )
            }
            mPintoAdapter.bindData(listItems.toList())
        } else {
            mPintoAdapter.bindData(edges)
        }
    }

    private fun setChapterCountState() {
        // An empty list shows the plain label; 5 chapters show "label (5)".
        if (adapterChapter.itemCount > 0) {
            chapterCount.text = "${getString(R.string.text_edit_ebook)} (${adapterChapter.itemCount})"
        } else {
            chapterCount.text = getString(R.string.text_edit_ebook)
        }
    }

    internal fun uploadImage(
        chapterId: String,
        listItem: List<BaseSegment>,
        finishTask: EbookUploadImagePool.OnFinishTaskListener?,
        isCreateNew : Boolean
    ) {
        // Existing chapters and first-time chapters use different upload types. The listener is
        // set before start so completion reaches finishTask.
        val imageUpload = EbookUploadImagePool(
            eBookId.toString(),
            chapterId,
            listItem,
            if(isCreateNew) EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE_FIRST_CREATE else {
                EbookUploadImageCenter.UploadType.EBOOK_CONTENT_IMAGE
            }
        )
        imageUpload.listener = finishTask
        imageUpload.start(this)
    }

    /**
     * Stops at the first segment that still points at a local file; an empty list gives false.
     */
    internal fun shouldUploadImages(list: List<BaseSegment>): Boolean {
        for (segment in list) {
            if (shouldUploadImage(segment)) {
                return true
            }
        }

        return false
    }

    private fun shouldUploadImage(segment: BaseSegment): Boolean {
        // An image segment needs upload when it has a local path; a social segment needs upload
        // when either its user image or its content image is local. All other segment types never
        // need upload.
        if (segment is SegmentImage) {
            if (!TextUtils.isEmpty(segment.localImagePath)) {
                return true
            }
        } else {
            if (segment is BaseSegmentSocial) {
                if (!TextUtils.isEmpty(segment.contentSocial?.localUserImageUrl)
                    || !TextUtils.isEmpty(segment.contentSocial?.localContentImageUrl)
                ) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Sends a draft to the server, creating a chapter or updating the one with the draft's id. On
     * success the device draft is deleted and the screen reloads; on error the draft stays.
     */
    internal fun uploadContentToServer(
        contentInfo: DraftEbookContentInfo,
        isCreateNewContent: Boolean
    ) {
        if (isCreateNewContent) {
            EbookWriterAPI.getInstance().postCreateNewChapterEBook(
                UserStorage.getMelnevexId().toString(),
                eBookId?.toInt() ?: 0,
                contentInfo,
                contentInfo.title.orEmpty(),
                object : IRequestListener<CoreEbookContentInfo> {
                    override fun onComplete(result: CoreEbookContentInfo) {
                        translucentLoading.dismiss()
                        // The screen reloads right away and again once the draft delete finishes,
                        // so the draft section ends up without the uploaded draft.
                        mViewModel.deleteDraft(contentInfo.id) {
                            initService()
                        }
                        initService()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(
                            this@EDitEBookDetailsActivity,
                            errorInfo
                        )
                    }
                }
            )
        } else {
            EbookWriterAPI.getInstance().updateEditDataEBookChapter(
                UserStorage.getMelnevexId().toString(),
                eBookId.toString(),
                contentInfo.id,
                contentInfo.title.orEmpty(),
                contentInfo,
                object : IRequestListener<CoreEbookContentInfo> {
                    override fun onComplete(result: CoreEbookContentInfo) {
                        translucentLoading.dismiss()
                        mViewModel.deleteDraft(contentInfo.id) {
                            initService()
                        }
                        initService()
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(
                            this@EDitEBookDetailsActivity,
                            errorInfo
                        )
                    }
                }
            )
        }
    }

    private fun checkChapterSize() {
        // Price and publish need at least one online chapter.
        btnSetPriceAndPublic.isEnabled = adapterChapter.getInfo().size > 0
        setChapterCountState()
        setSortChapterState()
    }

    /**
     * Deletes an online chapter on the server. On success the list is updated in place, without a
     * full reload.
     */
    private fun callServiceDeleteChapterEbook(chapterOnline: ChapterUpdateInfo) {
        translucentLoading.show()

        EbookWriterAPI.getInstance().deleteEbookChapter(
            Integer.parseInt(UserStorage.getMelnevexId() ?: "0")
            , eBookId?.toInt() ?: 0, chapterOnline.id.toInt(),
            object : IRequestListener<CoreBooleanModel> {
                override fun onComplete(result: CoreBooleanModel) {
                    translucentLoading.dismiss()
                    if (result.data.isSuccess) {
                        // Also drops any device draft of that chapter, so it cannot reappear in
                        // the merged list.
                        mViewModel.deleteDraft(chapterOnline.id.toString())
                        adapterChapter.removeChapter(chapterOnline)
                        checkChapterSize()
                        // The content time is set to now, in the same string format the server
                        // uses, so the re-publish check below sees content newer than the publish
                        // time.
                        myEBookInfo?.data?.let { ebookInfo ->
                            ebookInfo.contentUpdateAt = DateTimeUtils.getStringDateTimeFormatted(
                                OffsetDateTime.now().getUtcToZoneDefault(),
                                "yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"
                            ).orEmpty()
                        }
                        setEbookChangeRePublish()
                    } else {
                        Toast.makeText(
                            this@EDitEBookDetailsActivity,
                            "Cannot delete chapter. Please try again",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                    translucentLoading.dismiss()
                    DialogUtil.showErrorMessage(this@EDitEBookDetailsActivity, errorInfo)
                }
            }
        )
    }

    private fun addContentWarningChipList(list: List<String>?) {
        // A null list changes nothing; an empty list hides the title, list, info icon and spacer.
        list?.run {
            if(isEmpty()) {
                tvWarning.visibility = View.GONE
                recyclerContent.visibility = View.GONE
                imvInfo.visibility = View.GONE
                binding.vSpaceWarningEdit.visibility = View.GONE
            } else {
                tvWarning.visibility = View.VISIBLE
                recyclerContent.visibility = View.VISIBLE
                imvInfo.visibility = View.VISIBLE
                binding.vSpaceWarningEdit.visibility = View.VISIBLE
            }
            adapterContent?.bindContent(list)
        }
    }

    private fun addKeywordChipList(list: List<String>?) {
        // Same rule as the warning chips: an empty list hides the label, list and divider line.
        list?.run {
            if(isEmpty()) {
                binding.labelKeyWord.visibility = View.GONE
                binding.recyclerViewKeyWord.visibility = View.GONE
                binding.lineKeyword.visibility = View.GONE
            } else {
                binding.labelKeyWord.visibility = View.VISIBLE
                binding.recyclerViewKeyWord.visibility = View.VISIBLE
                binding.lineKeyword.visibility = View.VISIBLE
            }
            storyKeywordAdapter.setKeywordList(list)
        }
    }

    /**
     * Each check is separate, so one result code can match only its own branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful result under 808 closes this screen and returns OK to the caller.
        if (requestCode == 808 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }

        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            // With data, the screen closes only when the book was deleted. Without data, it
            // reports OK to its caller and reloads.
            if (data != null) {
                val isDelete = data.getBooleanExtra("isDeleteThisEbook", false)
                if (isDelete) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

            } else {
                setResult(Activity.RESULT_OK)
                initService()
            }
        }
        if (requestCode == SortEBookChapterActivity.EDIT_ORDER_CHAPTER && resultCode == Activity.RESULT_OK) {
            initService()
        }
        // Marks OK so the caller knows the book changed, then reloads.
        if (requestCode == 434 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK)
            initService()
        }
        if (requestCode == EDIT_CONTENT && resultCode == Activity.RESULT_OK) {
            initService()
        }
        // Reloads whether the editor returned OK or was cancelled.
        if (requestCode == CREATE_NEW_CHAPTER) {
            initService()
        }
        // The linked books reload on any result.
        if (requestCode == REQUEST_PINTO) {
            initService()
        }
    }

    /**
     * Shows the update button when content changed after the last publish. Example: publish 10:00
     * and content update 11:00 show the button. If either time is missing or does not parse,
     * visibility stays as it was.
     */
    internal fun setEbookChangeRePublish() {
        myEBookInfo?.let {
            val contentUpdateAt = DateUtils.parseToDate(it.data?.contentUpdateAt)
            val publishAt = DateUtils.parseToDate(it.data?.publishAt.orEmpty())
            if (contentUpdateAt != null && publishAt != null) {
                if (contentUpdateAt.isAfter(publishAt)) {
                    binding.btnUpdateEbook.visibility = View.VISIBLE
                } else {
                    binding.btnUpdateEbook.visibility = View.GONE
                }
            }
            // The click listener is replaced on each call, so only the latest one is active.
            binding.btnUpdateEbook.setOnClickListener { _ ->
                val alertMessageBottomSheet =
                    AlertMessageBottomSheet.newInstance(
                        AlertMessageModel(
                            getString(R.string.text_update_ebook),
                            getString(R.string.text_update_ebook_desc),
                            getString(R.string.cancel),
                            getString(R.string.update)
                        )
                    )
                alertMessageBottomSheet.listener =
                    object : AlertMessageBottomSheet.AlertDialogListener {
                        // The bottom sheet is dismissed after the re-publish check starts; the
                        // check itself runs asynchronously.
                        override fun onRePublishConfirmed() {
                            checkUpdateEbook()
                            alertMessageBottomSheet.dismiss()
                        }
                    }
                alertMessageBottomSheet.show(
                    this.supportFragmentManager,
                    "AlertMessageBottomSheet"
                )
            }
        }
    }

    internal fun checkUpdateEbook() {
        // Re-publishing is refused while any device draft exists, the same rule as price and
        // publish.
        this.isHaveDraftChapter {
            if (it == true) {
                showDialogHasDraft(getString(R.string.txt_edit_ebook_save_content_draft))
            } else {
                // Clicks are disabled while the request runs, so a second tap cannot send a second
                // re-publish; both callbacks enable them again.
                binding.btnUpdateEbook.isClickable = false
                translucentLoading.show()
                EbookWriterAPI.getInstance().rePublishEBook(userInfoModel?.authorizeModel?.melnevexNumericId.orEmpty(), eBookId ?: 0L, object : IRequestListener<BaseUpdateChapterInfo> {
                    override fun onComplete(data: BaseUpdateChapterInfo) {
                        binding.btnUpdateEbook.isClickable = true
                        translucentLoading.dismiss()
                        binding.btnUpdateEbook.visibility = View.GONE
                        // Tells the caller that the book changed, without closing this screen.
                        this@EDitEBookDetailsActivity.setResult(RESULT_OK)
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        binding.btnUpdateEbook.isClickable = true
                        translucentLoading.dismiss()
                        DialogUtil.showErrorMessage(this@EDitEBookDetailsActivity, errorInfo)
                    }
                })
            }
        }
    }

    private fun getEbookPinto() {
        // Nothing is requested when no user id is loaded.
        AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.let {
            EbookWriterAPI.getInstance().getAllMyEBookPinto(
                it, eBookId?.toString() ?: "0",
                object : IRequestListener<ApiResult<PintoEbookIdModel>> {
                    override fun onComplete(data: ApiResult<PintoEbookIdModel>) {
                        // With linked ids the button reads "edit", loses its icon and the details
                        // are fetched; with none the section shows its empty text and an "add"
                        // button.
                        if (data.data.pintoEbookIds.isNotEmpty()) {
                            binding.layoutPintoSection.textViewPinto.visibility = View.GONE
                            binding.layoutPintoSection.recyclerViewPinto.visibility = View.VISIBLE
                            binding.layoutPintoSection.buttonEditPinto.text =
                                getString(R.string.edit)
                            binding.layoutPintoSection.buttonEditPinto.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            val ids = data.data.pintoEbookIds

                            bindPinto(ids.toMutableList())

                        } else {
                            binding.layoutPintoSection.buttonEditPinto.text =
                                getString(R.string.add)
                            binding.layoutPintoSection.textViewPintoCount.visibility = View.GONE
                            binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
                            binding.layoutPintoSection.textViewPinto.visibility = View.VISIBLE
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        // A 404 hides the whole section without a dialog; any other error shows
                        // the empty state and a dialog.
                        if (errorInfo.code == 404) {
                            binding.layoutPintoSection.root.gone()
                        } else {
                            binding.layoutPintoSection.buttonEditPinto.text =
                                getString(R.string.add)
                            binding.layoutPintoSection.textViewPintoCount.visibility = View.GONE
                            binding.layoutPintoSection.recyclerViewPinto.visibility = View.GONE
                            binding.layoutPintoSection.textViewPinto.visibility = View.VISIBLE
                            showErrorDialog(getString(R.string.text_error_dialog_title), errorInfo.message)
                        }
                    }

                })
        }
    }

    /**
     * Puts the ids into a JSON array used as whitelistIds in the ebooks query, then lists the
     * results. Example: ids a and b become ["a","b"] in the filter.
     */
    fun bindPinto(res: List<String>) {
        val param = JSONArray(res).toString()
        val mQuery =
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discount { endedAt } description discountRatio } } } }"
        val data = DataModal(mQuery, "{ \"filter\": { \"whitelistIds\" : $param } }")

        PintoCrossSaleApi.getApiService().pathQueryManyPinto(data).subscribeOn(
            TunwalaiScheduler.ioScheduler()
        )
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver {
                    if (it.isSuccess) {
                        it.getOrNull()?.let { value ->
                            if (value.data.ebooks.edges.isNotEmpty()) {
                                binding.layoutPintoSection.textViewPintoCount.text =
                                    " (" + value.data.ebooks.edges.size + ") "
                            }
                            // Compares against the requested ids, so books the query did not
                            // return still appear as placeholders.
                            checkInvalidItem(res, value.data.ebooks.edges)
                        }
                    } else {
                        it.exceptionOrNull()?.let { throwable ->
                            showErrorDialog(
                                getString(R.string.text_error_dialog_title),
                                throwable.message
                            )
                        }
                    }
                })
    }

    /**
     * Shows the shared error sheet; the dismiss listener is optional and is null in every call
     * shown here.
     */
    private fun showErrorDialog(
        title: String? = null,
        message: String?, listener: DialogInterface.OnDismissListener? = null
    ) {
        val errorBottomSheetDialogFragment =
            ErrorBottomSheetDialogFragment.newInstance(title, message)
        errorBottomSheetDialogFragment.setOnDismissListener(listener)
        errorBottomSheetDialogFragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }
}
