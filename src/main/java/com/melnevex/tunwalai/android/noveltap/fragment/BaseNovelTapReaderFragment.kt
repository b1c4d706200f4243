/*
 * Runs a tap-to-advance novel reader. setData hands chapter segments to a NovelTapParser off the
 * main thread, and the resulting content events go to a NovelTapStateControl. The control's
 * callbacks then add, remove or rebuild bubble views inside layoutContentTapNovel. Touches on
 * layoutSpace pass through a GestureDetector: taps in the top band show the toolbar, and other
 * taps go into an Rx subject that delays, throttles and forwards them to pressNext or
 * pressPrevious on the main thread. Subclasses supply ads, tooltips, the end-of-chapter view,
 * toolbar handling and saving of the last read position. onViewCreated fixes the setup order: the
 * parser must exist before data is parsed, and the adapter and font are built inside initValue.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.bumptech.glide.Glide
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.utils.SharePrefChatUtils
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.tunwalai.android.databinding.FragmentNovelTapReaderBinding
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.chat.WriterNoteViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.NovelViewTapAdapter
import com.melnevex.tunwalai.android.noveltap.adapter.TapAdsViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapEndChapterViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapNarrativeViewHolder
import com.melnevex.tunwalai.android.noveltap.adapter.TapSocialViewHolder
import com.melnevex.tunwalai.android.noveltap.controller.NovelTapParser
import com.melnevex.tunwalai.android.noveltap.controller.NovelTapStateControl
import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import com.melnevex.tunwalai.android.noveltap.utils.toPx
import com.melnevex.tunwalai.android.utils.showToast
import com.melnevex.tunwalai.android.widget.FixedFontTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import parser.HtmlParser
import timber.log.Timber

abstract class BaseNovelTapReaderFragment : BaseFragment() {

    companion object {
        /**
         * Starting value of fontColor, used until refreshFont replaces it with the result of
         * getFontColor.
         */
        private const val defaultFontColor = "#FFFFFF"
    }

    /**
     * Holds the tap subscription made in setupNovelTap. It is cleared in onDestroyView and
     * disposed in onDestroy.
     */
    val novelCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Each emission is a pair from onSingleTapUp. The first value is true when the tap is in the
     * lower half of the screen, meaning "next". The second is true when the first child is an ads
     * view, which makes setupNovelTap delay that tap by 500 ms.
     */
    private val novelTapSubject: PublishSubject<Pair<Boolean, Boolean>> = PublishSubject.create()
    var chatView: ChatView? = null
    /**
     * Cached so that setUpEndChapterView runs at most once per fragment, and every "end" event
     * reuses the same view.
     */
    private var endChapterViewHolder: TapEndChapterViewHolder? = null
    /**
     * Taps and long presses on views of these classes do not navigate. The match uses exact class
     * equality, so subclasses of WriterNoteViewHolder are not matched.
     */
    private val clickExceptionList: MutableList<KClass<out View>> =
        mutableListOf(
            WriterNoteViewHolder::class
        )
    /**
     * Shows the failure message as a toast, only while the fragment has a context; a null message
     * becomes an empty toast. convertDataToNovelFormat installs it on its launch.
     */
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        context?.let { it.showToast(throwable.message ?: "") }
    }
    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed conversion does
     * not cancel the scope. Its children are cancelled in onDestroyView, and the scope itself is
     * cancelled in onDestroy.
     */
    private val mainScope: CoroutineScope = MainScope()
    /**
     * Created on first access. It holds the parsed events and drives the callbacks registered in
     * initValue.
     */
    val novelTapControl: NovelTapStateControl by lazy {
        NovelTapStateControl(
            false
        )
    }

    /**
     * Built in initValue. Until then it is null, and the touch listener returns false.
     */
    private var gestureFreeSpace: GestureDetectorCompat? = null
    /**
     * Replacing the content restarts parsing. The parser must already be set by initialParser;
     * otherwise the lateinit access fails inside the coroutine and the exception handler shows it
     * as a toast.
     */
    fun setData(listOfAllContent: List<GodSegmentInfo>?) {
        this.listAllContent = listOfAllContent
        convertDataToNovelFormat()
    }

    /**
     * Registers the navigation callbacks on novelTapControl, builds the font settings and adapter
     * through initRecyclerView, works out the height of the toolbar tap band, and attaches the
     * gesture detector to layoutSpace.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun initValue() {
        novelTapControl.setListener(object : NovelTapStateControl.StateCallback {
            override fun onPreviousBubbleInSamePage(event: NovelTapContentEvent?) {
                // Going back inside a page clears any end content and the ended flag. The last
                // bubble is removed only when more than one child exists, so the page never
                // becomes empty; with 3 children, index 2 is removed.
                binding.layoutEndContent?.removeAllViews()
                isEndedContent = false
                val childCount = binding.layoutContentTapNovel?.childCount ?: 0
                if (childCount > 1) {
                    // The transition is chosen before the removal so that the removal uses it.
                    setLayoutAnimation(event)
                    binding.layoutContentTapNovel?.removeViewAt(childCount - 1)
                }
                saveLastRead()
                hideToolbar()
            }

            override fun onNextBubbleInSamePage(event: NovelTapContentEvent?) {
                isEndedContent = false
                // With a null event nothing is added, but the position is still saved and the
                // toolbar hidden.
                event?.let {
                    setLayoutAnimation(event)

                    binding.layoutEndContent?.removeAllViews()

                    // beginDelayedTransition must run before addView so that the new bubble is
                    // captured and faded in.
                    setFadeInAnimation()

                    binding.layoutContentTapNovel?.addView(
                        generateChatView(event)
                    )
                }
                saveLastRead()
                hideToolbar()
            }

            override fun onNextPage(event: NovelTapContentEvent?) {
                isEndedContent = false
                // A new page starts from an empty container. clearAllView turns off the transition
                // and drops every child, then only the first bubble of the page is added.
                clearAllView()

                event?.let {

                    binding.layoutEndContent?.removeAllViews()
                    setFadeInAnimation()
                    binding.layoutContentTapNovel?.addView(
                        generateChatView(event)
                    )
                }
                saveLastRead()
                hideToolbar()
            }

            override fun onPreviousPage(listOfAllContentEventInPreviousPage: List<NovelTapContentEvent>) {
                isEndedContent = false
                clearAllView()
                binding.layoutEndContent?.removeAllViews()
                // A single-bubble page gets the layout transition only when it has no display
                // image; image bubbles appear without one. A page with several bubbles always uses
                // the transition and re-adds each bubble in order.
                if (listOfAllContentEventInPreviousPage.size == 1) {
                    val messageImage =
                        listOfAllContentEventInPreviousPage.first().content.displayImageUrl
                    if (messageImage.isNullOrEmpty()) {
                        binding.layoutContentTapNovel?.layoutTransition = layoutTransition
                    } else {
                        binding.layoutContentTapNovel?.layoutTransition = null
                    }
                    val event = listOfAllContentEventInPreviousPage[0]
                    setFadeInAnimation()
                    binding.layoutContentTapNovel?.addView(generateChatView(event))

                } else {
                    binding.layoutContentTapNovel?.layoutTransition = layoutTransition
                    listOfAllContentEventInPreviousPage.forEach { event ->
                        setFadeInAnimation()
                        binding.layoutContentTapNovel?.addView(generateChatView(event))
                    }

                }
                saveLastRead()
                hideToolbar()
            }

            override fun onEndChapter() {
                hideToolbar()
                // The end position is saved even when the end view is disabled; only the end UI is
                // skipped.
                saveLastRead(true)
                if (isDisableEndView) return

                // A tooltip is added here only when no ads page was shown. onShowAdsBottom adds
                // its own tooltip and sets isAds, so the tooltip is not added twice.
                if (isAds.not()) {
                    binding.layoutContentTapNovel?.addView(generateToolTip())
                }

                showEndContentLayout()
            }

            override fun onShowAdsBottom() {
                // This class never resets isAds, so once the ads page has been shown, later
                // end-of-chapter events add no tooltip.
                isAds = true
                clearAllView()
                binding.layoutEndContent?.removeAllViews()
                setFadeInAnimation()
                binding.layoutContentTapNovel?.addView(
                    generateAds()
                )
                binding.layoutContentTapNovel?.addView(generateToolTip())
                hideToolbar()
                onAdsShow()
                showEndContentLayout()
            }


            // Hides the loading overlay about 200 ms later on the lifecycle scope; the wait runs
            // on the default dispatcher and then returns to the main thread. If the reader had
            // already reached the end, it only saves and marks the end; otherwise it rebuilds the
            // stored bubbles. The returned flag tells the control whether the end state was kept.
            override fun onRestore(allListBubble: List<NovelTapContentEvent>?): Boolean {
                lifecycleScope.launch {
                    withContext(Dispatchers.Default) {
                        delay(200)
                    }
                    binding.layoutLoading.root.visibility = View.GONE
                }

                if (isEndedContent) {
                    saveLastRead(true)
                    showEndContentLayout()
                } else {
                    restoreReadingHistory(allListBubble)
                }
                return isEndedContent
            }
        })

        // Must come before any bubble is built: generateChatView returns null for non-end events
        // while mAdapter is still null.
        initRecyclerView(mConfig)
        val screenHeight: Int = resources.displayMetrics.heightPixels

        // Taps above the action bar height (or 15% of the screen) show the toolbar
        val tv = TypedValue()
        // Resolves the action bar size from the activity theme. When that fails, the fallback is
        // 15% of the screen height; for example, 2000 px gives 300 px.
        val actionBarHeight = if (activity?.theme?.resolveAttribute(com.facebook.R.attr.actionBarSize,
                tv,
                true) == true
        ) {
            TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
        } else {
            screenHeight * 15 / 100
        }

        gestureFreeSpace =
            GestureDetectorCompat(requireContext(), object : GestureDetector.OnGestureListener {
                override fun onShowPress(e: MotionEvent) {
                }

                // When exactly one child is shown, a tap inside an end-chapter, ads, social or
                // excepted view is left to that view. Ads and social views get clickBubble, and
                // false is returned so no navigation happens.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (!canReadNovelTap()) return false
                    if ((binding.layoutContentTapNovel?.childCount ?: 0) == 1) {
                        val child = binding.layoutContentTapNovel?.getChildAt(0)
                        // Check if click inside Ads
                        if (child is TapEndChapterViewHolder || child is TapAdsViewHolder) {
                            // Raw screen coordinates are used because isPointInsideView compares
                            // against getLocationOnScreen.
                            if (isPointInsideView(e.rawX, e.rawY, child)) {
                                if (child is TapAdsViewHolder) {
                                    child.clickBubble()
                                }
                                return false
                            }
                        } else if (child is TapSocialViewHolder) {
                            if (isPointInsideView(e.rawX, e.rawY, child)) {
                                child.clickBubble()
                                return false
                            }
                        }

                        clickExceptionList.forEach { exception ->
                            if (child != null && child::class == exception) {
                                if (isPointInsideView(e.rawX, e.rawY, child)) {
                                    return false
                                }
                            }
                        }
                    }

                    // e.y is relative to layoutSpace. Taps below the band go to the subject: with
                    // screenHeight 2000, a tap at y 1200 means next, and one at y 500 means
                    // previous.
                    if (e.y < actionBarHeight) {
                        showToolbar()
                    } else {
                        // True only when the container's first child is an ads view. setupNovelTap
                        // then waits 500 ms before handling the tap.
                        val isFirstView =
                            binding.layoutContentTapNovel?.let { layout ->
                                if (layout.childCount > 0) {
                                    layout.getChildAt(0) is TapAdsViewHolder
                                } else {
                                    false
                                }
                            } ?: run {
                                false
                            }
                        novelTapSubject.onNext(
                            Pair(
                                e.y >= screenHeight / 2,
                                isFirstView,
                            )
                        )
                    }
                    // The tap is consumed whether it showed the toolbar or queued navigation.
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    // Scrolls are consumed and do nothing, so they never reach views underneath.
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    // Long presses are ignored on an empty page, on a page holding only the ads
                    // view, or when the first child's class is in clickExceptionList. Only the
                    // first child is checked.
                    if (binding.layoutContentTapNovel.childCount == 0) return
                    if (binding.layoutContentTapNovel.childCount == 1 && binding.layoutContentTapNovel.getChildAt(
                            0) is TapAdsViewHolder)
                        return

                    val v = binding.layoutContentTapNovel.getChildAt(0)
                    clickExceptionList.forEach { exception ->
                        if (v != null && v::class == exception) {
                            return
                        }
                    }

                    onLongPressed()
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float,
                ): Boolean {
                    // Only flings faster than the platform minimum count. An upward fling
                    // (negative velocityY) at the end of the content calls flingNext. A downward
                    // fling at the start calls flingPrevious. Both do nothing unless a subclass
                    // overrides them.
                    if (abs(velocityY) > ViewConfiguration.get(requireContext())
                            .scaledMinimumFlingVelocity
                    ) {
                        if (velocityY < 0 && novelTapControl.isEndContent()) {
                            flingNext()
                        } else if (velocityY > 0 && novelTapControl.isStartContent()) {
                            flingPrevious()
                        }
                    }
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    // Returning true on down keeps the detector receiving the rest of the gesture,
                    // so taps and flings can be recognised.
                    return true
                }

            })


        // When reading is not allowed, false lets the touch pass through without reaching the
        // detector.
        binding.layoutSpace.setOnTouchListener { _, event ->
            if (canReadNovelTap().not()) return@setOnTouchListener false
            return@setOnTouchListener gestureFreeSpace?.onTouchEvent(event) ?: false
        }
    }

    /**
     * concatMap handles taps one at a time in arrival order, each delayed 0 or 500 ms.
     * throttleLatest then passes the first result and at most the latest one per 300 ms window.
     * For example, undelayed taps at 0, 100 and 200 ms give calls at 0 and 300 ms, and the 100 ms
     * tap is dropped. Results reach handleNovelTab on the main thread, so it can touch views.
     */
    fun setupNovelTap() {
        val disposable = novelTapSubject.concatMap {

            val delay: Long = if (!it.second) {
                0
            } else {
                500
            }

            Observable.fromCallable {
                it.first
            }.delay(delay, TimeUnit.MILLISECONDS)
        }.throttleLatest(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isNext ->


                handleNovelTab(isNext)

            }, { throwable -> Timber.e(throwable) })
        novelCompositeDisposable.add(disposable)
    }


    /**
     * "Next" is ignored once isEndedContent is true. "Previous" is always forwarded, and the
     * control's callbacks reset the flag.
     */
    fun handleNovelTab(isNext: Boolean) {
        if (isNext) {
            if (!isEndedContent) {
                novelTapControl.pressNext()
            }
        } else {
            novelTapControl.pressPrevious()
        }
    }

    fun setDisableEndView(isDisableEndView: Boolean) {
        this.isDisableEndView = isDisableEndView
    }


    /**
     * The interpolator maps progress v to (v - 0.5) * 2. Over the 150 ms it gives -1 at the start,
     * 0 at the midpoint, 0.5 at v 0.75 and 1 at the end, so the visible fade-in happens in the
     * second half.
     */
    fun setFadeInAnimation() {
        val transitionSet =
            TransitionSet().addTransition(Fade(Fade.IN).setInterpolator { v -> (v - 0.5f) * 2 })
                .setDuration(150)
        TransitionManager.beginDelayedTransition(binding.layoutContentTapNovel, transitionSet)
    }


    /**
     * One buffer is reused across calls so that a hit test allocates nothing.
     */
    private val locationPointer = IntArray(2)
    /**
     * The bounds are strict: a point exactly on an edge counts as outside.
     */
    fun isPointInsideView(x: Float, y: Float, view: View): Boolean {
        view.getLocationOnScreen(locationPointer)
        val viewX = locationPointer[0]
        val viewY = locationPointer[1]

        // point is inside view bounds
        return x > viewX && x < viewX + view.width && y > viewY && y < viewY + view.height
    }

    /**
     * Null makes convertDataToNovelFormat do nothing. An empty list is still parsed.
     */
    var listAllContent: List<GodSegmentInfo>? = emptyList()

    /**
     * Adds no views. It only sets the end flag, and only while layoutEndContent is empty; the flag
     * then blocks "next" taps in handleNovelTab.
     */
    fun showEndContentLayout() {
        if (binding.layoutEndContent?.childCount == 0) {
            isEndedContent = true
        }
    }

    val segmentList = mutableListOf<GodSegmentInfo>()

    /**
     * Inflated once per fragment instance, so every onCreateView returns the same root and its
     * children.
     */
    val binding: FragmentNovelTapReaderBinding by lazy {
        FragmentNovelTapReaderBinding.inflate(layoutInflater)
    }
    /**
     * Set by initialParser, which onViewCreated calls before initValue.
     */
    lateinit var parser: NovelTapParser
    /**
     * Created in initRecyclerView. It builds bubble views by BubbleType.
     */
    private var mAdapter: NovelViewTapAdapter? = null
    /**
     * Read from shared preferences once, on first access.
     */
    val mConfig: ReaderConfigV2 by lazy {
        SharePrefChatUtils.getReaderConfig(requireContext())
    }
    /**
     * Changes only when refreshFont loads a font asset successfully; a failed load keeps the
     * previous value.
     */
    var typeFace: Typeface? = null
        private set
    /**
     * One shared 150 ms transition. setLayoutAnimation and the page callbacks attach it to, or
     * remove it from, layoutContentTapNovel for each event.
     */
    val layoutTransition = LayoutTransition().apply {
        setDuration(150)
    }

    /**
     * Set by showEndContentLayout and cleared by the page callbacks. It gates "next" taps and
     * decides which branch onRestore takes.
     */
    var isEndedContent = false
    internal var isDisableEndView: Boolean = false
    private var isAds: Boolean = false

    /**
     * These hold the starting values until refreshFont reads the reader settings; generateChatView
     * and refreshFont apply them to text views.
     */
    private var novelFontSize = 14
    private var fontPath = ""
    private var fontColor = defaultFontColor

    /**
     * One fixed text color per stored reader mode. Modes 1 and 2 are the ones refreshViewTheme
     * maps to DARK and SEPIA. Modes 3 and 4 share white, and 0 or any other value gives black.
     */
    fun getFontColor(context: Context): String {
        return when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> {
                "#b7b7b7"
            }

            2 -> {
                "#0c0702"
            }

            3, 4 -> {
                "#FFFFFF"
            }
            else -> {
                "#000000"
            }
        }
    }

    /**
     * Checked on every touch and single tap. False disables all reader gestures.
     */
    abstract fun canReadNovelTap(): Boolean

    open fun flingPrevious() {

    }

    open fun flingNext() {

    }


    @SuppressLint("InflateParams")
    abstract fun generateAds(): View?
    abstract fun generateToolTip(): View?
    abstract fun setUpEndChapterView(): TapEndChapterViewHolder?
    abstract fun getChapterName(): String
    abstract fun getWriterName(): String
    abstract fun getStoryImageUrl(): String
    /**
     * true marks the end of the chapter; the page callbacks call it without an argument.
     */
    abstract fun saveLastRead(isEndChapter: Boolean = false)
    abstract fun hideToolbar()
    abstract fun showToolbar()
    open fun onAdsShow() {}
    abstract fun onLongPressed()

    abstract fun onContentReady()


    /**
     * Parsing runs on the IO dispatcher with the current typeface, a chapter title and the writer
     * name prefixed with "by : ", and the events are stored in the control. onContentReady then
     * runs back on the main dispatcher. If parsing throws, onContentReady is skipped and the
     * handler shows a toast.
     */
    open fun convertDataToNovelFormat() {
        listAllContent?.let {
            mainScope.launch(coroutineExceptionHandler) {

                withContext(Dispatchers.IO) {
                    parser.setFontText(typeFace)
                    val list = parser.parseForOnlineContent(it,
                        chapterTitle = getChapterName(),
                        writerName = "by : ${getWriterName()}")
                    novelTapControl.setAllContentEvent(list)
                }
                onContentReady()
            }
        }
    }

    open fun initialParser() {
        parser = NovelTapParser(requireContext())
    }

    /**
     * "end" content always returns the single cached end-chapter view. Other events get a bubble
     * from the adapter, typed by getBubbleType. If that bubble has a narrative text view, it is
     * styled, filled with the event's spans and then handed its event through setInfo.
     */
    open fun generateChatView(contentEvent: NovelTapContentEvent): View? {
        var tv: FixedFontTextView? = null
        if (contentEvent.content?.type == "end") {
            if (endChapterViewHolder == null)
                endChapterViewHolder = setUpEndChapterView()
            return endChapterViewHolder
        } else {
            val view = mAdapter?.createBubbleViewHolder(
                binding.layoutContentTapNovel,
                getBubbleType(contentEvent)
            )
            if (view != null) {
                tv = view.findViewById(R.id.textView_bubbleNarrative)
            }
            // Color.parseColor throws on a malformed color string. The catch then falls back to
            // black text, and any styling steps after the failure are skipped.
            try {
                tv?.textSize = novelFontSize.toFloat()
                tv?.setTextColor(Color.parseColor(fontColor))
                if (typeFace != null) {
                    tv?.setTypeface(typeFace!!, fontPath)
                }
                tv?.apply {
                    setLineHeightDisplay(this)
                }
                // Only the left, center and right alignment values change gravity; any other value
                // keeps the layout's own gravity.
                val novelAlign = contentEvent.novelTabBubbleAlignment
                if (novelAlign == ParagraphAlignment.Left.value) {
                    tv?.gravity = Gravity.START

                } else if (novelAlign == ParagraphAlignment.Center.value) {
                    tv?.gravity = Gravity.CENTER

                } else if (novelAlign == ParagraphAlignment.Right.value) {
                    tv?.gravity = Gravity.END

                }
                // Spans are appended after styling, so they build on whatever text the view
                // already holds.
                contentEvent.listOfNovelTapSpannableString?.forEach { t ->
                    tv?.append(t)
                }
                // A header page overrides the color and alignment set above: it is always
                // centered, bold and brown.
                if (contentEvent.isHeaderPage) {
                    tv?.apply {
                        setTextColor(ContextCompat.getColor(
                            requireContext(),
                            com.melnevex.shared.models.R.color.colorTunwalaiBrown
                        ))
                        gravity = Gravity.CENTER
                        setTypeface(typeface, Typeface.BOLD)
                    }
                }
            } catch (e: Exception) {
                tv?.setTextColor(Color.BLACK)
            }
            view?.setInfo(contentEvent, CharacterInfo.dummyCharacter(0), false)
            return view
        }
    }

    /**
     * Transitions are turned off so the restored bubbles appear at once. Both containers are
     * emptied and every stored event is re-added in order before the position is saved.
     */
    open fun restoreReadingHistory(listOfIO: List<NovelTapContentEvent>?) {
        binding.layoutContentTapNovel?.layoutTransition = null
        binding.layoutEndContent?.removeAllViews()
        binding.layoutContentTapNovel?.removeAllViews()
        listOfIO?.forEach {
            binding.layoutContentTapNovel?.addView(generateChatView(it))
        }
        saveLastRead()
    }

    /**
     * Line height setting 1 gives a multiplier of 1.0 with 5 top padding, setting 2 gives 1.2 with
     * 10, and any other value gives 1.4 with 15. All values go through toPx, with 8 on each side.
     */
    fun setLineHeightDisplay(textView: TextView) {
        when (SharePrefNovelUtils.getReaderLineHeight(requireContext())) {
            1 -> {
                textView.setLineSpacing(0.0f, 1.0f)
                textView.setPadding(8.toPx(), 5.toPx(), 8.toPx(), 0)
            }
            2 -> {
                textView.setLineSpacing(0.0f, 1.2f)
                textView.setPadding(8.toPx(), 10.toPx(), 8.toPx(), 0)
            }
            else -> {
                textView.setLineSpacing(0.0f, 1.4f)
                textView.setPadding(8.toPx(), 15.toPx(), 8.toPx(), 0)
            }
        }
    }

    /**
     * Only "message" events look at content.type. For example, a message with "gif" becomes
     * GIF_RIGHT, and "text" with a non-empty imageUrl becomes IMAGE_RIGHT. Narrative events,
     * unknown event types and unknown content types all become NARRATIVE.
     */
    fun getBubbleType(contentEvent: NovelTapContentEvent): BubbleType {
        return if (contentEvent.type == "narrative") {
            BubbleType.NARRATIVE
        } else if (contentEvent.type == "message") {
            when (contentEvent.content.type) {
                "text" ->
                    if (contentEvent.content.imageUrl.isNullOrEmpty()) BubbleType.NARRATIVE
                    else BubbleType.IMAGE_RIGHT
                "gif" -> BubbleType.GIF_RIGHT
                "end" -> BubbleType.CHAPTER_END
                "misscalled" -> BubbleType.MISS_CALLED_RIGHT
                "called" -> BubbleType.CALLED_RIGHT
                "cancelcalled" -> BubbleType.CANCEL_CALLED_RIGHT
                "social/facebook" -> BubbleType.FACEBOOK_RIGHT
                "social/instagram" -> BubbleType.JOYSTAGRAM_RIGHT
                "social/twitter" -> BubbleType.TWITTER_RIGHT
                "social/youtube" -> BubbleType.YOUTUBE_RIGHT
                else -> BubbleType.NARRATIVE
            }
        } else BubbleType.NARRATIVE
    }

    /**
     * An event that asks to show in one page gets no transition; any other event gets the shared
     * one. A null event leaves the current transition as it is.
     */
    fun setLayoutAnimation(event: NovelTapContentEvent?) {
        event?.let {
            if (event.requestShowInOnePage) {
                binding.layoutContentTapNovel?.layoutTransition = null
            } else {
                binding.layoutContentTapNovel?.layoutTransition = layoutTransition
            }
        }

    }

    open fun initView() {}


    /**
     * The transition is removed first so the removals are not animated. removeAllViewsInLayout
     * does not request a new layout itself; the addView calls that follow in the callbacks do.
     */
    fun clearAllView() {
        binding.layoutContentTapNovel?.layoutTransition = null

        binding.layoutContentTapNovel?.removeAllViewsInLayout()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the lazily inflated root, so recreating the view reuses the same hierarchy.
        return binding.root
    }

    /**
     * Order matters: the tap stream is subscribed first, then the parser is created, then subclass
     * views are set up, and initValue last builds the adapter and gestures that depend on them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNovelTap()
        initialParser()
        initView()
        initValue()
    }

    /**
     * Font settings are loaded before the adapter exists, so the first bubbles use the stored
     * size, color and typeface.
     */
    private fun initRecyclerView(v: ReaderConfigV2) {
        refreshFont()

        mAdapter = NovelViewTapAdapter(BannerAdsStorage(activity, ""), v)
    }

    /**
     * clear keeps the CompositeDisposable usable if the view is created again. dispose in
     * onDestroy ends it for good. Running conversions are cancelled here, and mainScope stays
     * usable until onDestroy.
     */
    override fun onDestroyView() {
        novelCompositeDisposable.clear()
        mainScope.coroutineContext.cancelChildren()
        // Stops any running animation on chatView before its view is torn down.
        chatView?.clearAnimation()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After this, mainScope can no longer launch, so setData stops parsing for this fragment.
        novelCompositeDisposable.dispose()
        mainScope.cancel()
        super.onDestroy()
    }


    /**
     * Reads the font size, font asset and mode color from the reader settings. With reload true,
     * all bubbles are dropped and the content is parsed again with the new typeface. Otherwise the
     * existing narrative bubbles are restyled in place and writer notes are recolored.
     */
    fun refreshFont(reload: Boolean? = false) {
        novelFontSize =
            HtmlParser.getReaderTextSize(
                SharePrefNovelUtils.getReaderFontFamily(requireContext()).fontName,
                requireContext()) * 1
        val fontFamily = SharePrefNovelUtils.getReaderFontFamily(requireContext()).fontFamily
        fontColor = getFontColor(requireContext())

        // A font asset that fails to load is ignored, keeping the previous typeface and font path.
        if (fontFamily.isNotEmpty()) {
            try {
                typeFace = Typeface.createFromAsset(activity?.assets, fontFamily)
                fontPath = fontFamily
            } catch (e: Exception) {
            }
        }
        if (reload == true) {
            binding.layoutContentTapNovel?.removeAllViews()
            convertDataToNovelFormat()
        } else {
            val size = binding.layoutContentTapNovel?.childCount ?: 0
            (0..size).forEach {
                val child: View? = binding.layoutContentTapNovel?.getChildAt(it)

                if (child is TapNarrativeViewHolder) {
                    val textView = child.findViewById<FixedFontTextView>(R.id.textView_bubbleNarrative)
                    try {
                        if (typeFace != null) {
                            textView?.setTypeface(typeFace!!, fontPath)
                        }

                        // The text is reset to an empty spannable before the spans are appended
                        // again, so content is not duplicated.
                        textView?.setText("", TextView.BufferType.SPANNABLE)
                        textView?.textSize = novelFontSize.toFloat()
                        textView?.apply {
                            setLineHeightDisplay(this)
                            setTextColor(Color.parseColor(fontColor))
                        }
                        val contentEvent = child.contentEvent
                        contentEvent?.listOfNovelTapSpannableString?.forEach { t ->
                            textView?.append(t)
                        }
                        // Header pages get the same brown, centered, bold override as in
                        // generateChatView.
                        if (contentEvent?.isHeaderPage == true) {
                            textView?.apply {
                                setTextColor(ContextCompat.getColor(
                                    requireContext(),
                                    com.melnevex.shared.models.R.color.colorTunwalaiBrown
                                ))
                                gravity = Gravity.CENTER
                                setTypeface(typeface, Typeface.BOLD)
                            }
                        }
                    } catch (e: Exception) {
                        textView?.setTextColor(Color.BLACK)
                    }
                } else if (child is WriterNoteViewHolder) {
                    // Writer notes only get the new text color. The inner view is bound by id, and
                    // the !! throws if that id is missing.
                    val binding = VhWriterNoteBubbleBinding.bind(child.findViewById(R.id.writer_note_view)!!)
                    binding.writerNoteView.setTextColor(Color.parseColor(fontColor))
                }
            }
        }
    }

    /**
     * Writes the theme code for the stored reader mode into the given config, then reapplies the
     * fonts and the background. Modes outside 0 to 4 leave the config's theme unchanged.
     */
    open fun refreshViewTheme(readerConfig: ReaderConfigV2) {
        when (SharePrefNovelUtils.getReaderMode(requireContext())) {
            0 ->
                readerConfig.theme = Theme.LIGHT.code
            1 ->
                readerConfig.theme = Theme.DARK.code
            2 ->
                readerConfig.theme = Theme.SEPIA.code
            3 ->
                readerConfig.theme = Theme.GRAY.code
            4 ->
                readerConfig.theme = Theme.DEFAULT.code
        }
        refreshFont()
        setBackgroundColor(readerConfig)
    }


    private fun setBackgroundColor(v: ReaderConfigV2) {
        // The background image is hidden first, so only image mode shows it.
        binding.imageViewBackground?.visibility = View.GONE
        // Skipped when the fragment is not added, since the mode methods call requireContext.
        if (isAdded) {
            when {
                v.theme == Theme.DARK.code -> {
                    setDarkMode()
                }
                v.theme == Theme.SEPIA.code -> {
                    setSepiaMode()
                }
                v.theme == Theme.GRAY.code -> {
                    setGrayMode()
                }
                v.theme == Theme.DEFAULT.code -> {
                    setImageMode()
                }
                else -> {
                    setLightMode()
                }
            }
        }
    }

    fun setDarkMode() {
        binding.rootView?.setBackgroundColor(ContextCompat.getColor(requireContext(),
            com.melnevex.shared.models.R.color.colorReaderBackgroundDark))
    }

    fun setSepiaMode() {
        binding.rootView?.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.colorBgChatSepia))
    }

    /**
     * Only shows the image view and loads the story image with Glide. The root background color
     * stays whatever the previous mode set.
     */
    fun setImageMode() {
        binding.imageViewBackground?.visibility = View.VISIBLE
        if (binding.imageViewBackground != null) {

            Glide.with(this)
                .load(getStoryImageUrl())
                .into(binding.imageViewBackground)
        }
    }

    fun setLightMode() {
        binding.rootView?.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.colorBgChatLight))
    }

    fun setGrayMode() {
        binding.rootView?.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.colorBgChatGray))
    }

}
