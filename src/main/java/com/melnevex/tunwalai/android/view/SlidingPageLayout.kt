/*
 * Pages through fragments by dragging one of three reusable full-size containers (previous,
 * current, next) with a ViewDragHelper, along a vertical or horizontal axis. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into the helper, whose callback clamps movement by
 * per-position scroll locks and adapter bounds. On release, fling velocity or drag distance picks
 * expandView, collapseNextView, collapsePreviousView or endView, and each of these starts a smooth
 * slide. computeScroll advances that slide and, once it stops, finishScrolledSubject adjusts
 * fragment lifecycles, refills missing neighbours and emits state and position. The nested adapter
 * owns the fragment transactions, tags each fragment by position and keeps mPosition within the
 * item range.
 */
package com.melnevex.tunwalai.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Depends on onFinishInflate having created the drag helper and the three containers, and on
 * setAdapter being called before touch handling or any position call, because mAdapter is
 * lateinit.
 */
class SlidingPageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Created in onFinishInflate and null until then, which is why every use goes through a safe
     * call.
     */
    private var viewDragHelper: ViewDragHelper? = null

    /**
     * The roles rotate: captureNextView and capturePreviousView swap these references, so one
     * container object hosts different positions over time. Its tag holds the adapter position
     * last set by replaceFragment.
     */
    private var viewPrevious: SlidingPageFrameLayout? = null
    private var viewCurrent: SlidingPageFrameLayout? = null
    private var viewNext: SlidingPageFrameLayout? = null
    /**
     * Scratch slot used only during a rotation and reset to null right after.
     */
    private var viewTemp: SlidingPageFrameLayout? = null

    /**
     * The position that expandView commits to mAdapter.mPosition. For example, when EXPANDED at 4
     * and COLLAPSED_NEXT is dragged onward, onTouchEvent sets it to 5 and the following expandView
     * writes 5.
     */
    private var expectedPosition: Int = 0

    /**
     * True while a settle runs. It blocks onInterceptTouchEvent and onTouchEvent and pins clamped
     * positions to 0. It is cleared 50 ms after the finish handler, 100 ms after an expandView
     * that started no slide, or at once on a backward fling at position 0.
     */
    private var isAnimate = false
    /**
     * Set on the first move past slop in onTouchEvent and cleared on ACTION_DOWN and in
     * onViewReleased. Releases without it are ignored, and onLayout reapplies state offsets only
     * while it is false.
     */
    private var mDragging = false

    private lateinit var mAdapter: SlidingPageAdapter

    /**
     * Coordinates of the last ACTION_DOWN, shared by the intercept and touch handlers for the slop
     * test and the direction test.
     */
    private var x1: Float = 0.toFloat()
    private var y1: Float = 0.toFloat()

    /**
     * Read by the position comparator in setOnPageChangeListener. When it is false, one repeated
     * position passes through to the listener, and getAndSet then restores it to true.
     */
    private var shouldDistinct: AtomicBoolean = AtomicBoolean(true)

    /**
     * Per-position locks where true blocks that direction and a missing entry counts as unlocked.
     * setCurrentPosition sets both to true for the position it jumps to, so callers unlock through
     * setLockScrollNext or setLockScrollPrevious.
     */
    private var mLockScrollNext: MutableMap<Int, Boolean> = mutableMapOf()
    private var mLockScrollPrevious: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Gets onStateChange from the stateSubject subscription; position callbacks go to the listener
     * captured in setOnPageChangeListener.
     */
    private var mPageListener: OnPageChangeListener? = null
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept so a later setOnPageChangeListener can remove and dispose the previous position
     * subscription.
     */
    private var pageChangeDisposable: Disposable? = null

    /**
     * The subscription in init applies distinctUntilChanged, so the per-frame DRAGGING and
     * collapsed-state emissions reach the listener once per change.
     */
    private val stateSubject: PublishSubject<STATE> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a listener attached later gets the latest position immediately.
     */
    private val positionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    /**
     * Holds the first non-zero size, because onSizeChanged emits only when growing from 0×0.
     */
    private val sizeSubject: BehaviorSubject<Size> = BehaviorSubject.create()
    /**
     * Each emission re-subscribes to sizeSubject through switchMap, so container offsets are reset
     * from the latest size. If no size is known yet, nothing happens until one arrives.
     */
    private val switchSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Writing this field directly skips the offset reset that setOrientation triggers.
     */
    var mOrientation: ORIENTATION = ORIENTATION.VERTICAL
    /**
     * mState is only ever EXPANDED, COLLAPSED_PREVIOUS, COLLAPSED_NEXT or END_PAGE; DRAGGING goes
     * only to the listener. mLastState is recorded at each release and read when the next drag or
     * nextPage rotates containers.
     */
    private var mState: STATE = STATE.EXPANDED
    private var mLastState: STATE = STATE.EXPANDED
    /**
     * Set on the first move past slop in onTouchEvent: UP and LEFT head toward the next page, DOWN
     * and RIGHT toward the previous. It is reset to IDLE at the end of most onViewReleased paths.
     */
    private var mDragState: DRAG_STATE = DRAG_STATE.IDLE

    /**
     * Read once at construction. viewConfiguration is a getter with no backing field, so it can be
     * used here even though it is declared below.
     */
    private val scaledTouchSlop = viewConfiguration.scaledTouchSlop
    private val viewConfiguration: ViewConfiguration
        get() = ViewConfiguration.get(context)

    /**
     * Looked up again by mDraggableAreaId inside the current fragment's view on every intercepted
     * move.
     */
    private var mDraggableArea: View? = null
    private var mDraggableAreaId: Int? = null

    private val finishScrolledSubject = PublishSubject.create<Boolean>()
    /**
     * Reused across touches; emptied on ACTION_DOWN and whenever the draggable area is GONE.
     */
    private val draggableAreaRect = Rect()
    private val childRect = Rect()

    /**
     * Recomputed from the lock maps on each intercepted ACTION_DOWN, inverted so that true means
     * allowed.
     */
    var canScroll = CanScroll(true, true)

    companion object {}

    enum class DRAG_STATE {
        IDLE,
        DRAGGING_UP,
        DRAGGING_DOWN,
        DRAGGING_LEFT,
        DRAGGING_RIGHT
    }

    /**
     * value matches the splOrientation XML attribute; an unknown value falls back to VERTICAL.
     */
    enum class ORIENTATION(val value: Int) {
        VERTICAL(0),
        HORIZONTAL(1);

        companion object {
            fun getOrientation(value: Int) = values().find { it.value == value } ?: VERTICAL
        }
    }

    /**
     * An unknown value falls back to LR.
     */
    enum class HORIZONTAL_ORIENTATION(val value: Int) {
        LR(0),
        RL(1);

        companion object {
            fun getOrientation(value: Int) = values().find { it.value == value } ?: LR
        }
    }

    /**
     * COLLAPSED_NEXT and COLLAPSED_PREVIOUS mean the current container has slid a full size off
     * toward negative or positive offsets, before mPosition is committed. END_PAGE is the last
     * page slid off with no next page.
     */
    enum class STATE {
        EXPANDED,
        COLLAPSED_PREVIOUS,
        COLLAPSED_NEXT,
        END_PAGE,
        DRAGGING
    }

    /**
     * Captures any child, and the clamp methods decide where the captured view may go on each
     * move.
     */
    private inner class SlidingPageDragHelper : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        /**
         * A non-zero range only on the active axis lets the helper start drags along that axis
         * alone.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return if (mOrientation == ORIENTATION.VERTICAL) measuredHeight else 0
        }

        /**
         * The first matching check wins, and returning 0 holds the page at rest. With height 1000,
         * EXPANDED at position 0, top 0 and dy +30 give 30 > 0, so it returns 0 and the first page
         * cannot be pulled toward a previous one.
         */
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            if (mOrientation == ORIENTATION.HORIZONTAL) return 0
            if (isAnimate) return 0
            // Locks and canScroll apply only while EXPANDED; once collapsed, the page can be
            // dragged back regardless.
            if (mState == STATE.EXPANDED && (mLockScrollNext[getCurrentPosition()] == true || !canScroll.scrollNext) && top + dy < 0) {
                return 0
            }
            if (mState == STATE.EXPANDED && (mLockScrollPrevious[getCurrentPosition()] == true || !canScroll.scrollPrevious) && top + dy > 0) {
                return 0
            }
            if (mAdapter.mPosition == 0 && mState == STATE.EXPANDED && top + dy > 0) {
                return 0
            }
            // Last page in END_PAGE: with height 1000, top -980 and dy -50 would give -1030, so
            // the page is held at -1000, one full height off.
            if (mAdapter.mPosition == mAdapter.itemCount - 1 && mState == STATE.END_PAGE && top + dy < -height) {
                return -height
            }
            // On the last page in END_PAGE, a ConstraintLayout child stays at the current
            // container's top instead of following the finger.
            if (mAdapter.mPosition == mAdapter.itemCount - 1 && mState == STATE.END_PAGE && child is ConstraintLayout) {
                return viewCurrent?.top ?: 0
            }
            // Once a direction is set, the page cannot cross its rest position the other way.
            // After DRAGGING_UP, a move back to a positive top is held at 0.
            if (mState == STATE.EXPANDED && mDragState == DRAG_STATE.DRAGGING_UP && top + dy > 0) {
                return 0
            }
            if (mState == STATE.EXPANDED && mDragState == DRAG_STATE.DRAGGING_DOWN && top + dy < 0) {
                return 0
            }
            // Stores the offset so onLayout can put the container back if a layout pass happens
            // mid-drag.
            if (child is SlidingPageFrameLayout) {
                child.offsetY = top
            }
            // Emitted on every accepted move; the distinct filter in init passes only the first.
            stateSubject.onNext(STATE.DRAGGING)
            return top
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return if (mOrientation == ORIENTATION.HORIZONTAL) measuredWidth else 0
        }

        /**
         * Mirrors the vertical clamp on the x axis, using left and width in place of top and
         * height.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            if (mOrientation == ORIENTATION.VERTICAL) return 0
            if (isAnimate) return 0
            if (mState == STATE.EXPANDED && (mLockScrollNext[getCurrentPosition()] == true || !canScroll.scrollNext) && left + dx < 0) {
                return 0
            }
            if (mState == STATE.EXPANDED && (mLockScrollPrevious[getCurrentPosition()] == true || !canScroll.scrollPrevious) && left + dx > 0) {
                return 0
            }
            if (mAdapter.mPosition == 0 && mState == STATE.EXPANDED && left + dx > 0) {
                return 0
            }
            // Last page in END_PAGE: the page is held at one full width off to the left.
            if (mAdapter.mPosition == mAdapter.itemCount - 1 && mState == STATE.END_PAGE && left + dx < -width) {
                return -width
            }
            if (mAdapter.mPosition == mAdapter.itemCount - 1 && mState == STATE.END_PAGE && child is ConstraintLayout) {
                return viewCurrent?.width ?: 0
            }
            if (mState == STATE.EXPANDED && mDragState == DRAG_STATE.DRAGGING_LEFT && left + dx > 0) {
                return 0
            }
            if (mState == STATE.EXPANDED && mDragState == DRAG_STATE.DRAGGING_RIGHT && left + dx < 0) {
                return 0
            }
            if (child is SlidingPageFrameLayout) {
                child.offsetX = left
            }
            stateSubject.onNext(STATE.DRAGGING)
            return left
        }

        /**
         * Flings need at least 2500 px/s vertically or 3000 px/s horizontally in the given
         * direction. Slower releases fall to smoothScrollVertical or smoothScrollHorizontal, which
         * decide by distance. mLastState is taken before any branch changes mState.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // Only a release that follows a drag marked by onTouchEvent is handled.
            if (!mDragging) return
            mDragging = false
            if (isAnimate) {
                return
            }
            // Set before choosing a target so touches are ignored until the finish handler or
            // expandView clears it.
            isAnimate = true
            mLastState = mState
            if (mOrientation == ORIENTATION.VERTICAL) {
                if (mState == STATE.EXPANDED) {
                    when {
                        (yvel < 0 && abs(yvel) >= 2500) -> {
                            when {
                                // full collapse -> end view
                                (mAdapter.mPosition == mAdapter.itemCount - 1) -> {
                                    endView()
                                }
                                mDragState == DRAG_STATE.DRAGGING_DOWN -> {
                                    expandView()
                                }
                                else -> {
                                    if (canScroll.scrollNext) {
                                        collapseNextView()
                                    }
                                }
                            }
                        }
                        (yvel > 0 && abs(yvel) >= 2500) -> {
                            // A downward fling on the first page has nothing to show, so it clears
                            // isAnimate and returns before the invalidation and drag-state reset
                            // below.
                            if (mAdapter.mPosition == 0) {
                                isAnimate = false
                                return
                            }
                            when {
                                mDragState == DRAG_STATE.DRAGGING_UP -> {
                                    expandView()
                                }
                                else -> {
                                    if (canScroll.scrollPrevious) {
                                        collapsePreviousView()
                                    }
                                }
                            }
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollVertical(it) }
                        }
                    }
                } else if (mState == STATE.COLLAPSED_PREVIOUS) {
                    // From COLLAPSED_PREVIOUS, an upward fling either forces a next collapse, when
                    // the drag began downward, or returns the current container to rest.
                    when {
                        (yvel < 0 && abs(yvel) >= 2500) -> {
                            when {
                                mDragState == DRAG_STATE.DRAGGING_DOWN -> {
                                    collapseNextView(true)
                                }
                                else -> {
                                    expandView()
                                }
                            }
                        }
                        (yvel > 0 && abs(yvel) >= 2500) -> {
                            // Puts viewPrevious exactly one height above the layout. With top 200
                            // and height 1000, it offsets by -1200, giving top -1000.
                            viewPrevious?.let { it.offsetTopAndBottom(-it.top - it.height) }
                            when {
                                mDragState == DRAG_STATE.DRAGGING_UP -> {
                                    collapsePreviousView(true)
                                }
                                else -> {
                                    // If the current container is at or below rest, it is first
                                    // moved one height up, so expandView slides it down into
                                    // place.
                                    if ((viewCurrent?.top ?: 0) >= 0) {
                                        viewCurrent?.let { it.offsetTopAndBottom(-it.top - it.height) }
                                    }
                                    expandView()
                                }
                            }
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollVertical(it) }
                        }
                    }
                } else if (mState == STATE.COLLAPSED_NEXT) {
                    when {
                        (yvel < 0 && abs(yvel) >= 2500) -> {
                            // Puts viewNext one height below the layout. With top -300 and height
                            // 1000, it offsets by 1300, giving top 1000.
                            viewNext?.let { it.offsetTopAndBottom(-it.top + it.height) }
                            when {
                                mDragState == DRAG_STATE.DRAGGING_DOWN -> {
                                    collapseNextView(true)
                                }
                                else -> {
                                    // If the current container is at or above rest, it is first
                                    // moved one height down, so expandView slides it up into
                                    // place.
                                    if ((viewCurrent?.top ?: 0) <= 0) {
                                        viewCurrent?.let { it.offsetTopAndBottom(-it.top + it.height) }
                                    }
                                    expandView()
                                }
                            }
                        }
                        (yvel > 0 && abs(yvel) >= 2500) -> {
                            when {
                                mDragState == DRAG_STATE.DRAGGING_UP -> {
                                    collapsePreviousView(true)
                                }
                                else -> {
                                    expandView()
                                }
                            }
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollVertical(it) }
                        }
                    }
                } else if (mState == STATE.END_PAGE) {
                    // END_PAGE: a downward fling brings the last page back, and an upward fling
                    // keeps it at the end.
                    when {
                        (yvel > 0 && abs(yvel) >= 2500) -> {
                            expandView()
                        }
                        (yvel < 0 && abs(yvel) >= 2500) -> {
                            endView()
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollVertical(it) }
                        }
                    }
                }
            } else {
                if (mState == STATE.EXPANDED) {
                    when {
                        (xvel < 0 && abs(xvel) >= 3000) -> {
                            when {
                                // full collapse -> end view
                                (mAdapter.mPosition == mAdapter.itemCount - 1) -> {
                                    endView()
                                }
                                mDragState == DRAG_STATE.DRAGGING_RIGHT -> {
                                    expandView()
                                }
                                else -> {
                                    if (canScroll.scrollNext) {
                                        collapseNextView()
                                    }
                                }
                            }
                        }
                        (xvel > 0 && abs(xvel) >= 3000) -> {
                            if (mAdapter.mPosition == 0) {
                                isAnimate = false
                                return
                            }
                            when {
                                mDragState == DRAG_STATE.DRAGGING_LEFT -> {
                                    expandView()
                                }
                                else -> {
                                    if (canScroll.scrollPrevious) {
                                        collapsePreviousView()
                                    }
                                }
                            }
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollHorizontal(it) }
                        }
                    }
                } else if (mState == STATE.COLLAPSED_PREVIOUS) {
                    when {
                        (xvel < 0 && abs(xvel) >= 3000) -> {
                            when {
                                mDragState == DRAG_STATE.DRAGGING_RIGHT -> {
                                    collapseNextView(true)
                                }
                                else -> {
                                    expandView()
                                }
                            }
                        }
                        (xvel > 0 && abs(xvel) >= 3000) -> {
                            // Puts viewPrevious one width to the left. With left 100 and width
                            // 1080, it offsets by -1180, giving left -1080.
                            viewPrevious?.let { it.offsetLeftAndRight(-it.left - it.width) }
                            when {
                                mDragState == DRAG_STATE.DRAGGING_LEFT -> {
                                    collapsePreviousView(true)
                                }
                                else -> {
                                    expandView()
                                }
                            }
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollHorizontal(it) }
                        }
                    }
                } else if (mState == STATE.COLLAPSED_NEXT) {
                    when {
                        (xvel < 0 && abs(xvel) >= 3000) -> {
                            // Puts viewNext one width to the right of the layout before the branch
                            // below.
                            viewNext?.let { it.offsetLeftAndRight(-it.left + it.width) }
                            when {
                                mDragState == DRAG_STATE.DRAGGING_RIGHT -> {
                                    collapseNextView(true)
                                }
                                else -> {
                                    expandView()
                                }
                            }
                        }
                        (xvel > 0 && abs(xvel) >= 3000) -> {
                            when {
                                mDragState == DRAG_STATE.DRAGGING_LEFT -> {
                                    collapsePreviousView(true)
                                }
                                else -> {
                                    expandView()
                                }
                            }
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollHorizontal(it) }
                        }
                    }
                } else if (mState == STATE.END_PAGE) {
                    when {
                        (xvel > 0 && abs(xvel) >= 3000) -> {
                            expandView()
                        }
                        (xvel < 0 && abs(xvel) >= 3000) -> {
                            endView()
                        }
                        else -> {
                            viewCurrent?.let { smoothScrollHorizontal(it) }
                        }
                    }
                }
            }
            // Requests a frame so computeScroll runs and advances whatever slide was started.
            ViewCompat.postInvalidateOnAnimation(this@SlidingPageLayout)
            mDragState = DRAG_STATE.IDLE
        }
    }

    init {
        // Reads splOrientation before the subscriptions are set up; recycle runs in finally even
        // if reading fails.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingPageLayout)
        try {
            mOrientation = ORIENTATION.getOrientation(typedArray.getInt(R.styleable.SlidingPageLayout_splOrientation, 0))
        } finally {
            typedArray.recycle()
        }
        // State changes are delivered to the listener on the main thread.
        compositeDisposable.add(stateSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({ state ->
                mPageListener?.onStateChange(state)
            }, {
                it.printStackTrace()
            }))
        // computeScroll emits here on every frame after a settle ends while isAnimate is still
        // true, so throttleLatest limits the handler to about one run per 100 ms.
        compositeDisposable.add(finishScrolledSubject
            .throttleLatest(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                when (mState) {
                    STATE.COLLAPSED_PREVIOUS,
                    STATE.COLLAPSED_NEXT,
                    STATE.END_PAGE -> {
                        // Off-screen fragments are capped at STARTED: the current position, plus
                        // the previous or next neighbour that the collapse exposed.
                        mAdapter.pauseView(mAdapter.mPosition)
                        if (mState == STATE.COLLAPSED_PREVIOUS) {
                            mAdapter.pauseView(mAdapter.mPosition - 1)
                        } else if (mState == STATE.COLLAPSED_NEXT) {
                            mAdapter.pauseView(mAdapter.mPosition + 1)
                        }
                    }
                    else -> {
                    }
                }
                // After an expand, the state and position are emitted again and missing neighbours
                // are refilled. Neighbours that already exist keep their fragment, and
                // out-of-range positions are ignored by replaceFragment.
                if (mState == STATE.EXPANDED) {
                    stateSubject.onNext(mState)
                    positionSubject.onNext(mAdapter.mPosition)
                    val prevPosition = mAdapter.mPosition - 1
                    val nextPosition = mAdapter.mPosition + 1
                    if (mAdapter.getFragmentByPosition(prevPosition) == null) {
                        mAdapter.replaceFragment(prevPosition, viewPrevious)
                    }
                    if (mAdapter.getFragmentByPosition(nextPosition) == null) {
                        mAdapter.replaceFragment(nextPosition, viewNext)
                    }
                    // Recaptures the current container in the drag helper with pointer id 0 after
                    // the containers have rotated.
                    viewCurrent?.let { viewDragHelper?.captureChildView(it, 0) }
                    // If no fragment is tagged for the committed position, the current page is
                    // rebuilt.
                    if (mAdapter.getFragmentByPosition(mAdapter.mPosition) == null) {
                        //force
                        recreateCurrentPage()
                    }
                }
                // Clears isAnimate 50 ms later on the main looper (the handler runs on the main
                // thread through observeOn), which re-enables touch handling.
                Handler().postDelayed({ isAnimate = false }, 50)
            }, {
                it.printStackTrace()
            }))
        // The previous container goes one full size before, the current one to 0, and the next one
        // a full size after, on the active axis. onLayout reads these offsets only for whichever
        // container is current, so the neighbours' values matter once a rotation makes them
        // current.
        compositeDisposable.add(switchSubject
            .switchMap { sizeSubject }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ size ->
                if (mOrientation == ORIENTATION.VERTICAL) {
                    viewPrevious?.offsetX = 0
                    viewPrevious?.offsetY = -size.height
                } else {
                    viewPrevious?.offsetX = -size.width
                    viewPrevious?.offsetY = 0
                }
                viewCurrent?.offsetY = 0
                viewCurrent?.offsetX = 0
                if (mOrientation == ORIENTATION.VERTICAL) {
                    viewNext?.offsetX = 0
                    viewNext?.offsetY = size.height
                } else {
                    viewNext?.offsetX = size.width
                    viewNext?.offsetY = 0
                }
            }, {
                it.printStackTrace()
            }))
    }

    /**
     * Settles the current page after a vertical drag, based on how far it was moved.
     */
    private fun smoothScrollVertical(view: View) {
        if (mState == STATE.EXPANDED) {
            when {
                view.top >= height / 2 -> {
                    collapsePreviousView()
                }
                view.top >= -height / 2 -> {
                    expandView()
                }
                else -> {
                    if (mAdapter.mPosition == mAdapter.itemCount - 1) {
                        endView()
                    } else {
                        collapseNextView()
                    }
                }
            }
        } else if (mState == STATE.COLLAPSED_PREVIOUS) {
            // In collapsed states the same thresholds apply, but force=true is passed so the
            // scroll locks cannot stop the transition.
            when {
                view.top >= height / 2 -> {
                    collapsePreviousView(true)
                }
                view.top >= -height / 2 -> {
                    when {
                        mDragState == DRAG_STATE.DRAGGING_UP -> {
                            expandView()
                        }
                        else -> {
                            expandView()
                        }
                    }
                }
                else -> {
                    collapseNextView(true)
                }
            }
        } else if (mState == STATE.COLLAPSED_NEXT) {
            when {
                view.top >= height / 2 -> {
                    collapsePreviousView(true)
                }
                view.top >= -height / 2 -> {
                    when {
                        mDragState == DRAG_STATE.DRAGGING_DOWN -> {
                            expandView()
                        }
                        else -> {
                            expandView()
                        }
                    }
                }
                else -> {
                    collapseNextView(true)
                }
            }
        } else if (mState == STATE.END_PAGE) {
            // END_PAGE has only two outcomes: back to the last page or stay at the end.
            when {
                view.top >= -height / 2 -> {
                    expandView()
                }
                else -> {
                    endView()
                }
            }
        }
    }

    /**
     * Settles the current page after a horizontal drag, based on how far it was moved.
     */
    private fun smoothScrollHorizontal(view: View) {
        if (mState == STATE.EXPANDED) {
            when {
                view.left >= width / 2 -> {
                    collapsePreviousView()
                }
                view.left >= -width / 2 -> {
                    expandView()
                }
                else -> {
                    if (mAdapter.mPosition == mAdapter.itemCount - 1) {
                        endView()
                    } else {
                        collapseNextView()
                    }
                }
            }
        } else if (mState == STATE.COLLAPSED_PREVIOUS) {
            when {
                view.left >= width / 2 -> {
                    collapsePreviousView(true)
                }
                view.left >= -width / 2 -> {
                    when {
                        mDragState == DRAG_STATE.DRAGGING_LEFT -> {
                            expandView()
                        }
                        else -> {
                            expandView()
                        }
                    }
                }
                else -> {
                    collapseNextView(true)
                }
            }
        } else if (mState == STATE.COLLAPSED_NEXT) {
            when {
                view.left >= width / 2 -> {
                    collapsePreviousView(true)
                }
                view.left >= -width / 2 -> {
                    when {
                        mDragState == DRAG_STATE.DRAGGING_RIGHT -> {
                            expandView()
                        }
                        else -> {
                            expandView()
                        }
                    }
                }
                else -> {
                    collapseNextView(true)
                }
            }
        } else if (mState == STATE.END_PAGE) {
            when {
                view.left >= -width / 2 -> {
                    expandView()
                }
                else -> {
                    endView()
                }
            }
        }
    }

    /**
     * smoothSlideViewTo returns false when no settle was started, for example when the view is
     * already at (0,0). In that case computeScroll will not finish the animation, so EXPANDED is
     * emitted here and isAnimate is cleared after 100 ms. The mPosition setter clamps
     * expectedPosition to the item range.
     */
    private fun expandView() {
        viewCurrent?.let {
            if (viewDragHelper?.smoothSlideViewTo(it, 0, 0) != true) {
                Handler().postDelayed({ isAnimate = false }, 100)
                stateSubject.onNext(STATE.EXPANDED)
            }
        }
        mAdapter.mPosition = expectedPosition
        mState = STATE.EXPANDED
    }

    /**
     * Does nothing until the adapter has performed an in-range replaceFragment (isInitial). The
     * lock for the current position is honoured unless force is true. The current container slides
     * one full size toward negative; if no settle starts, the state is emitted directly.
     */
    private fun collapseNextView(force: Boolean = false) {
        if (!::mAdapter.isInitialized) return
        if (mAdapter.isInitial) {
            val lockPosition = mLockScrollNext[getCurrentPosition()]
            if (lockPosition == true && !force) return
            mState = STATE.COLLAPSED_NEXT
            viewCurrent?.let {
                var dx = 0
                var dy = 0
                if (mOrientation == ORIENTATION.HORIZONTAL) {
                    dx = -it.width
                } else {
                    dy = -it.height
                }
                if (viewDragHelper?.smoothSlideViewTo(it, dx, dy) != true) {
                    stateSubject.onNext(mState)
                }
            }
        }
    }

    /**
     * Either orientation checks the same previous-lock map, then the current container slides one
     * full size toward positive.
     */
    private fun collapsePreviousView(force: Boolean = false) {
        if (!::mAdapter.isInitialized) return
        if (mAdapter.isInitial) {
            if (mOrientation == ORIENTATION.HORIZONTAL) {
                val lockPosition = mLockScrollPrevious[getCurrentPosition()]
                if (lockPosition == true && !force) return
            } else {
                val lockPosition = mLockScrollPrevious[getCurrentPosition()]
                if (lockPosition == true && !force) return
            }
            mState = STATE.COLLAPSED_PREVIOUS
            viewCurrent?.let {
                var dx = 0
                var dy = 0
                if (mOrientation == ORIENTATION.HORIZONTAL) {
                    dx = it.width
                } else {
                    dy = it.height
                }
                if (viewDragHelper?.smoothSlideViewTo(it, dx, dy) != true) {
                    stateSubject.onNext(mState)
                }
            }
        }
    }

    /**
     * Checks the next lock without any force override, and slides by the layout's own width or
     * height.
     */
    private fun endView() {
        val lockPosition = mLockScrollNext[getCurrentPosition()]
        if (lockPosition == true) return
        viewCurrent?.let {
            var dx = 0
            var dy = 0
            if (mOrientation == ORIENTATION.HORIZONTAL) {
                dx = -width
            } else {
                dy = -height
            }
            val isSettling = viewDragHelper?.smoothSlideViewTo(it, dx, dy)
            // Set after the slide starts, so computeScroll reports END_PAGE on each frame of the
            // settle.
            mState = STATE.END_PAGE
            if (isSettling != true) {
                stateSubject.onNext(mState)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Sensitivity 1.0 is the helper's default touch-slop scale.
        viewDragHelper = ViewDragHelper.create(this, 1.0f, SlidingPageDragHelper())

        // One LayoutParams instance is shared by all three containers.
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // Generated ids are needed because fragment transactions place fragments by container id.
        // The containers are not added to the layout until setAdapter runs.
        viewPrevious = SlidingPageFrameLayout(context).apply {
            id = generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWindowBackground))
            isClickable = true
            layoutParams = params
        }
        viewCurrent = SlidingPageFrameLayout(context).apply {
            id = generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWindowBackground))
            isClickable = true
            layoutParams = params
        }
        viewNext = SlidingPageFrameLayout(context).apply {
            id = generateViewId()
            setBackgroundColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorWindowBackground))
            isClickable = true
            layoutParams = params
        }
    }

    /**
     * Only the first layout from 0×0 is emitted: 0×0 to 1080×1920 emits, but 1080×1920 to
     * 1920×1080 does not.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (oldw == 0 && w != oldw && oldh == 0 && h != oldh) {
            sizeSubject.onNext(Size(w, h))
        }
    }

    /**
     * Adds the containers at the end of the child list in the order previous, current, next, so
     * later ones draw above earlier ones. The parent checks keep repeated calls from adding them
     * twice.
     */
    fun setAdapter(adapter: SlidingPageAdapter) {
        mAdapter = adapter
        if (viewPrevious?.parent == null) {
            addView(viewPrevious, this.childCount)
        }
        if (viewCurrent?.parent == null) {
            addView(viewCurrent, this.childCount)
        }
        if (viewNext?.parent == null) {
            addView(viewNext, this.childCount)
        }
        // Triggers the offset reset from the latest size.
        switchSubject.onNext(Unit)
    }

    /**
     * Also emits on switchSubject so container offsets are recomputed for the new axis.
     */
    fun setOrientation(orientation: ORIENTATION) {
        mOrientation = orientation
        switchSubject.onNext(Unit)
    }

    /**
     * continueSettling(true) advances the helper by one step and returns true while a settle is
     * still running.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (viewDragHelper?.continueSettling(true) == true) {
            if (!isAnimate) {
                isAnimate = true
            }
            ViewCompat.postInvalidateOnAnimation(this)
            // While settling toward EXPANDED, the current fragment is resumed on each frame. Other
            // states emit state and position on each frame, and the distinct filters reduce these
            // to changes.
            when (mState) {
                STATE.EXPANDED -> {
                    mAdapter.resumeView()
                }
                else -> {
                    stateSubject.onNext(mState)
                    positionSubject.onNext(mAdapter.mPosition)
                }
            }
        } else {
            // Only a settle this layout marked as animating reports completion.
            if (isAnimate) {
                finishScrolledSubject.onNext(true)
            }
        }
    }

    /**
     * Nothing is intercepted while animating or before setAdapter. The helper still sees every
     * event from here on, so it tracks pointers for processTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isAnimate || !::mAdapter.isInitialized) return false
        viewDragHelper?.shouldInterceptTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = ev.x
                y1 = ev.y
                draggableAreaRect.setEmpty()
                //check scroll for page with unsaved scroll
                val position: Int = viewCurrent?.tag as? Int ?: mAdapter.mPosition
                val (scrollNext: Boolean, scrollPrevious: Boolean) = getLockScrollValue(position)
                // Locks mean blocked and CanScroll means allowed, hence the inversion.
                canScroll = CanScroll(!scrollNext, !scrollPrevious)
            }
            MotionEvent.ACTION_MOVE -> {
                // Below slop on both axes the child keeps the gesture.
                if (abs(ev.x - x1) < scaledTouchSlop &&
                    abs(ev.y - y1) < scaledTouchSlop
                ) {
                    return false
                }
                // EXPANDED: a negative position, which occurs only with an empty adapter, disables
                // paging. In horizontal mode a mostly vertical move over a CHAT item is left to
                // the child, and otherwise checkCanScroll decides. In collapsed states every move
                // past slop is taken.
                if (mState == STATE.EXPANDED) {
                    if (mAdapter.mPosition < 0) {
                        return false
                    }
                    if (mOrientation == ORIENTATION.HORIZONTAL) {
                        if (mAdapter.getItemViewType(mAdapter.mPosition) == DisplayContent.ContentType.CHAT.ordinal && abs(
                                ev.y - y1
                            ) > abs(
                                ev.x - x1
                            )
                        ) {
                            return false
                        }
                    }
                    return checkCanScroll(ev)
                } else {
                    return true
                }
            }
            // Intercepting an ACTION_UP that passed slop sends ACTION_CANCEL to the child, so a
            // drag is not treated as a click.
            MotionEvent.ACTION_UP -> {
                if (abs(ev.x - x1) > scaledTouchSlop ||
                    abs(ev.y - y1) > scaledTouchSlop
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Finds the scrollable view that the adapter names for the current item type inside the
     * current fragment, and the optional draggable area. The default id -1 equals View.NO_ID, for
     * which findViewById returns null, so the child counts as unable to scroll.
     */
    private fun checkCanScroll(event: MotionEvent): Boolean {
        val fCurrent: Fragment? = mAdapter.getFragmentByPosition(mAdapter.mPosition)
        val parent = fCurrent?.view
        val itemViewType = mAdapter.getItemViewType(mAdapter.mPosition)
        val viewId = mAdapter.getSlidingViewId(itemViewType)
        val childScrolling = parent?.findViewById<View>(viewId)
        mDraggableArea = mDraggableAreaId?.let { parent?.findViewById(it) }
        if (mDraggableArea?.visibility == View.GONE) {
            draggableAreaRect.setEmpty()
        } else {
            mDraggableArea?.getHitRect(draggableAreaRect)
        }
        // Horizontal intercepts only when the child cannot scroll that way and the touch began
        // inside the draggable area, or no area is set. Vertical intercepts when the child cannot
        // scroll or the touch began inside the area.
        if (mOrientation == ORIENTATION.HORIZONTAL) {
            if (!checkChildCanScroll(event, childScrolling)) {
                if (draggableAreaRect.contains(x1.toInt(), y1.toInt()) || draggableAreaRect.isEmpty) {
                    return true
                }
            }
        } else {
            if (!checkChildCanScroll(event, childScrolling) ||
                draggableAreaRect.contains(x1.toInt(), y1.toInt())) {
                return true
            }
        }
        return false
    }

    /**
     * A move toward positive coordinates asks whether the child can scroll back (-1), and a move
     * toward negative asks whether it can scroll forward (1). A null child gives false. Zero
     * movement on the axis, or any non-EXPANDED state, gives true, so nothing is intercepted on
     * that basis.
     */
    private fun checkChildCanScroll(event: MotionEvent, childScrolling: View?): Boolean {
        return when {
            mState == STATE.EXPANDED -> {
                when {
                    mOrientation == ORIENTATION.HORIZONTAL -> {
                        when {
                            event.x - x1 > 0 -> {
                                childScrolling?.canScrollHorizontally(-1) ?: false
                            }
                            event.x - x1 < 0 -> {
                                childScrolling?.canScrollHorizontally(1) ?: false
                            }
                            else -> {
                                true
                            }
                        }
                    }
                    else -> {
                        when {
                            event.y - y1 > 0 -> {
                                childScrolling?.canScrollVertically(-1) ?: false
                            }
                            event.y - y1 < 0 -> {
                                childScrolling?.canScrollVertically(1) ?: false
                            }
                            else -> {
                                true
                            }
                        }
                    }
                }
            }
            else -> {
                true
            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Same guard as interception: no dragging while animating or before setAdapter.
        if (isAnimate || !::mAdapter.isInitialized) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
                mDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(event.x - x1) < scaledTouchSlop &&
                    abs(event.y - y1) < scaledTouchSlop
                ) {
                    return false
                }
                // The direction is decided once per gesture, on the first move past slop.
                if (!mDragging) {
                    if (mOrientation == ORIENTATION.VERTICAL) {
                        when {
                            (event.y - y1 < 0) -> {
                                // scrolling to next page
                                if (canScroll.scrollNext == false && mState == STATE.EXPANDED) {
                                    return false
                                }
                                // Dragging further into a collapsed-next state rotates containers
                                // so the visible next page becomes current. After an EXPANDED
                                // release the target is mPosition + 1; after a collapsed one it is
                                // the position tagged on the newly current container.
                                if (mState == STATE.COLLAPSED_NEXT) {
                                    captureNextView()
                                    when (mLastState) {
                                        STATE.EXPANDED -> {
                                            expectedPosition = mAdapter.mPosition + 1
                                        }
                                        STATE.COLLAPSED_PREVIOUS,
                                        STATE.COLLAPSED_NEXT -> {
                                            expectedPosition = viewCurrent?.tag as Int
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                mDragState = DRAG_STATE.DRAGGING_UP
                            }
                            (event.y - y1 > 0) -> {
                                // scrolling to previous page
                                if (canScroll.scrollPrevious == false && mState == STATE.EXPANDED) {
                                    return false
                                }
                                // Mirror of the next case: the visible previous page becomes
                                // current, with target mPosition - 1 after an EXPANDED release.
                                if (mState == STATE.COLLAPSED_PREVIOUS) {
                                    capturePreviousView()
                                    when (mLastState) {
                                        STATE.EXPANDED -> {
                                            expectedPosition = mAdapter.mPosition - 1
                                        }
                                        STATE.COLLAPSED_PREVIOUS,
                                        STATE.COLLAPSED_NEXT -> {
                                            expectedPosition = viewCurrent?.tag as Int
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                mDragState = DRAG_STATE.DRAGGING_DOWN
                            }
                            else -> {
                            }
                        }
                    } else {
                        when {
                            (event.x - x1 < 0) -> {
                                // scrolling to next page
                                if (canScroll.scrollNext == false && mState == STATE.EXPANDED) {
                                    return false
                                }
                                if (mState == STATE.COLLAPSED_NEXT) {
                                    captureNextView()
                                    when (mLastState) {
                                        STATE.EXPANDED -> {
                                            expectedPosition = mAdapter.mPosition + 1
                                        }
                                        STATE.COLLAPSED_PREVIOUS,
                                        STATE.COLLAPSED_NEXT -> {
                                            expectedPosition = viewCurrent?.tag as Int
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                mDragState = DRAG_STATE.DRAGGING_LEFT
                            }
                            (event.x - x1 > 0) -> {
                                // scrolling to previous page
                                if (canScroll.scrollPrevious == false && mState == STATE.EXPANDED) {
                                    return false
                                }
                                if (mState == STATE.COLLAPSED_PREVIOUS) {
                                    capturePreviousView()
                                    when (mLastState) {
                                        STATE.EXPANDED -> {
                                            expectedPosition = mAdapter.mPosition - 1
                                        }
                                        STATE.COLLAPSED_PREVIOUS,
                                        STATE.COLLAPSED_NEXT -> {
                                            expectedPosition = viewCurrent?.tag as Int
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                mDragState = DRAG_STATE.DRAGGING_RIGHT
                            }
                            else -> {
                            }
                        }
                    }
                    mDragging = true
                }
            }
        }
        // The current container is recaptured with the first pointer's id on every event, as long
        // as it is attached to this layout.
        val fCurrent = viewCurrent
        if (fCurrent != null && fCurrent.parent is SlidingPageLayout) {
            viewDragHelper?.captureChildView(fCurrent, event.getPointerId(0))
        }
        // A second finger settles the page by distance right away and stops handling the gesture.
        if (event.pointerCount > 1) {
            if (mOrientation == ORIENTATION.VERTICAL)
                viewCurrent?.let { smoothScrollVertical(it) }
            else
                viewCurrent?.let { smoothScrollHorizontal(it) }
            ViewCompat.postInvalidateOnAnimation(this@SlidingPageLayout)
            return false
        } else {
            // Any exception from the helper is caught and dropped, and the event still counts as
            // handled.
            try {
                viewDragHelper?.processTouchEvent(event)
            } catch (ex: Exception) {
            }
        }
        return true
    }

    /**
     * Rotation toward previous: with previous, current, next holding A, B, C, current becomes A,
     * next becomes B and previous becomes C.
     */
    private fun capturePreviousView() {
        viewTemp = viewCurrent
        viewCurrent = viewPrevious
        viewPrevious = viewNext
        viewNext = viewTemp
        viewTemp = null
    }

    /**
     * Rotation toward next: with previous, current, next holding A, B, C, current becomes C,
     * previous becomes B and next becomes A.
     */
    private fun captureNextView() {
        viewTemp = viewCurrent
        viewCurrent = viewNext
        viewNext = viewPrevious
        viewPrevious = viewTemp
        viewTemp = null
    }

    /**
     * super.onLayout places every container at the origin. When not dragging, the current
     * container's stored offset is then reset from mState: 0 when EXPANDED, plus one size for
     * COLLAPSED_PREVIOUS, minus one size for COLLAPSED_NEXT and END_PAGE. Both axes are set, but
     * only the active axis is applied below.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        when {
            mState == STATE.EXPANDED && mDragging == false -> {
                viewCurrent?.offsetX = 0
                viewCurrent?.offsetY = 0
            }
            mState == STATE.COLLAPSED_PREVIOUS && mDragging == false -> {
                viewCurrent?.offsetX = width
                viewCurrent?.offsetY = height
            }
            mState == STATE.COLLAPSED_NEXT && mDragging == false -> {
                viewCurrent?.offsetX = -width
                viewCurrent?.offsetY = -height
            }
            mState == STATE.END_PAGE && mDragging == false -> {
                viewCurrent?.offsetX = -width
                viewCurrent?.offsetY = -height
            }
        }
        // The neighbours are placed relative to their own laid-out position: with width 1080,
        // previous ends up at left -1080, next at 1080, and current at its offsetX.
        if (mOrientation == ORIENTATION.HORIZONTAL) {
            viewPrevious?.apply {
                offsetTopAndBottom(0)
                offsetLeftAndRight(-this.left - this.width)
            }
            viewCurrent?.apply {
                offsetTopAndBottom(0)
                offsetLeftAndRight(offsetX)
            }
            viewNext?.apply {
                offsetTopAndBottom(0)
                offsetLeftAndRight(-this.left + this.width)
            }
        } else {
            viewPrevious?.apply {
                offsetTopAndBottom(-this.top - this.height)
                offsetLeftAndRight(0)
            }
            viewCurrent?.apply {
                offsetTopAndBottom(offsetY)
                offsetLeftAndRight(0)
            }
            viewNext?.apply {
                offsetTopAndBottom(-this.top + this.height)
                offsetLeftAndRight(0)
            }
        }
    }

    /**
     * Jumps without animation. It returns early when already at the position, unless force is set.
     * distinct=false lets a repeated position reach the listener. reuse is passed to getItem for
     * the current page only.
     */
    fun setCurrentPosition(
        position: Int,
        force: Boolean = false,
        reuse: Boolean = true,
        distinct: Boolean = false
    ) {
        if (mAdapter.isInitial) {
            if (mAdapter.mPosition == position && !force) return
        }
        val newPosition = when {
            // With itemCount 5: -3 becomes 0 and 7 becomes 4, while 5 passes this check and is
            // then clamped to 4 by the mPosition setter.
            position < 0 -> 0
            position > (mAdapter.itemCount) -> mAdapter.itemCount - 1
            else -> position
        }
        if (!distinct) {
            // do not distinct subject because this need to capture last position and reset it
            shouldDistinct.set(false)
        } else {
            shouldDistinct.set(true)
        }
        mAdapter.mPosition = newPosition
        expectedPosition = mAdapter.mPosition
        // Both directions are locked at the new position until the caller unlocks them.
        setLockScrollNext(mAdapter.mPosition, true)
        setLockScrollPrevious(mAdapter.mPosition, true)
        mAdapter.replaceFragment(mAdapter.mPosition, viewCurrent, reuse)
        positionSubject.onNext(mAdapter.mPosition)
        stateSubject.onNext(STATE.EXPANDED)
        // The next neighbour can be itemCount, which replaceFragment ignores as out of range. With
        // 5 items at position 4, only position 3 is refilled.
        if (mAdapter.mPosition - 1 >= 0) {
            mAdapter.replaceFragment(mAdapter.mPosition - 1, viewPrevious)
        }
        if (mAdapter.mPosition + 1 <= mAdapter.itemCount) {
            mAdapter.replaceFragment(mAdapter.mPosition + 1, viewNext)
        }
    }

    /**
     * Reads the lateinit adapter, so calling this before setAdapter throws
     * UninitializedPropertyAccessException.
     */
    fun getCurrentPosition(): Int {
        return mAdapter.mPosition
    }

    /**
     * Detaches and reattaches the existing fragments at the current position and its neighbours,
     * neighbours first, so their views are rebuilt. Positions without a tagged fragment are
     * skipped by reAttachFragment.
     */
    fun reattachPage() {
        val currentPosition = getCurrentPosition()
        val newPosition = when {
            currentPosition < 0 -> 0
            currentPosition > mAdapter.itemCount -> mAdapter.itemCount - 1
            else -> currentPosition
        }
        mAdapter.mPosition = newPosition
        expectedPosition = mAdapter.mPosition

        if (mAdapter.mPosition - 1 >= 0) {
            mAdapter.reAttachFragment(mAdapter.mPosition - 1)
        }
        if (mAdapter.mPosition + 1 <= mAdapter.itemCount) {
            mAdapter.reAttachFragment(mAdapter.mPosition + 1)
        }
        mAdapter.reAttachFragment(mAdapter.mPosition)

        // Passes the distinct filter only if the position changed or shouldDistinct was left
        // false.
        positionSubject.onNext(mAdapter.mPosition)
    }

    /**
     * Same as reattachPage, but for the current page only.
     */
    fun refreshCurrentPage() {
        val currentPosition = getCurrentPosition()
        val newPosition = when {
            currentPosition < 0 -> 0
            currentPosition > mAdapter.itemCount -> mAdapter.itemCount - 1
            else -> currentPosition
        }
        mAdapter.mPosition = newPosition
        expectedPosition = mAdapter.mPosition

        mAdapter.reAttachFragment(mAdapter.mPosition)
        positionSubject.onNext(mAdapter.mPosition)
    }

    /**
     * Replaces the current fragment with a new one from getItem, and clears shouldDistinct so the
     * listener hears the position even if it is unchanged.
     */
    internal fun recreateCurrentPage() {
        val currentPosition = getCurrentPosition()
        val newPosition = when {
            currentPosition < 0 -> 0
            currentPosition > mAdapter.itemCount -> mAdapter.itemCount - 1
            else -> currentPosition
        }
        mAdapter.mPosition = newPosition
        expectedPosition = mAdapter.mPosition

        shouldDistinct.set(false)
        mAdapter.replaceFragment(mAdapter.mPosition, viewCurrent)
        positionSubject.onNext(mAdapter.mPosition)
    }

    /**
     * set true for disable scroll to next page, false for enable scroll to next page
     */
    fun setLockScrollNext(position: Int, value: Boolean) {
        // Read directly by the clamp and collapse checks, and copied into canScroll on the next
        // intercepted ACTION_DOWN.
        mLockScrollNext.put(position, value)
    }

    /**
     * set true for disable scroll to previous page, false for enable scroll to previous page
     */
    fun setLockScrollPrevious(position: Int, value: Boolean) {
        mLockScrollPrevious.put(position, value)
    }

    /**
     * Commits a pending collapse. From COLLAPSED_NEXT it rotates to the next container and
     * advances the target. For example, at 3 after nextCollapsedPage, the target becomes 4 and
     * expandView sets mPosition to 4. From COLLAPSED_PREVIOUS it slides the current container back
     * without rotating. Other states do nothing.
     */
    fun nextPage() {
        if (!::mAdapter.isInitialized) return
        when (mState) {
            STATE.COLLAPSED_NEXT -> {
                when (mLastState) {
                    STATE.EXPANDED -> {
                        captureNextView()
                        expectedPosition = mAdapter.mPosition + 1
                    }
                    STATE.COLLAPSED_PREVIOUS -> {
                        captureNextView()
                        expectedPosition = expectedPosition + 1
                    }
                    STATE.COLLAPSED_NEXT -> {
                        captureNextView()
                        expectedPosition = expectedPosition + 1
                    }
                    else -> {
                    }
                }
                expandView()
            }
            STATE.COLLAPSED_PREVIOUS -> {
                expandView()
            }
            else -> {
            }
        }
        // Resynchronises with the committed position, which expandView has already updated.
        expectedPosition = mAdapter.mPosition
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Works only from EXPANDED, forcing past the next lock. mLastState is set afterward so a later
     * nextPage takes its EXPANDED branch.
     */
    fun nextCollapsedPage() {
        if (mState == STATE.EXPANDED) {
            collapseNextView(true)
            ViewCompat.postInvalidateOnAnimation(this)
            mLastState = STATE.EXPANDED
        }
    }

    /**
     * Works only from EXPANDED, forcing past the previous lock, and records EXPANDED as the last
     * state.
     */
    fun previousCollapsedPage() {
        if (mState == STATE.EXPANDED) {
            collapsePreviousView(true)
            ViewCompat.postInvalidateOnAnimation(this)
            mLastState = STATE.EXPANDED
        }
    }

    /**
     * Only one area id is kept, and a later call replaces it. The id is resolved inside the
     * current fragment's view during interception.
     */
    fun addDraggableArea(areaId: Int) {
        mDraggableAreaId = areaId
    }

    /**
     * Only one position subscription stays active, because the previous one is removed and
     * disposed from the composite. Since positionSubject is a BehaviorSubject, the new listener
     * gets the latest position at once.
     */
    fun setOnPageChangeListener(listener: OnPageChangeListener) {
        pageChangeDisposable?.let { compositeDisposable.remove(it) }
        // Consecutive equal positions are dropped only when shouldDistinct was already true. For
        // example, setCurrentPosition(3, force = true) twice with distinct=false lets the second 3
        // through, and the flag then returns to true.
        val disposable = positionSubject
            .distinctUntilChanged { t1, t2 ->
                t1 == t2 && shouldDistinct.getAndSet(true)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                listener.currentPage(it)
            }, {
                it.printStackTrace()
            })
        pageChangeDisposable = disposable
        compositeDisposable.add(disposable)
        mPageListener = listener
    }

    /**
     * first is the next-direction lock and second the previous one; true means locked, and a
     * missing entry gives false.
     */
    internal fun getLockScrollValue(position: Int): Pair<Boolean, Boolean> {
        val scrollNext = mLockScrollNext[position] ?: false
        val scrollPrevious = mLockScrollPrevious[position] ?: false
        return Pair(scrollNext, scrollPrevious)
    }

    /**
     * offsetX and offsetY hold the displacement this container should have along each axis.
     * onLayout and the drag clamp use them while it is the current container.
     */
    class SlidingPageFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr) {
        var offsetX: Int = 0
        var offsetY: Int = 0
    }

    /**
     * All fragment work goes through fm. A single pending transaction is reused and committed with
     * commitAllowingStateLoss.
     */
    abstract class SlidingPageAdapter(private val fm: FragmentManager) {

        /**
         * A transaction is begun at construction; finishUpdate clears the field after each commit.
         */
        private var fragmentTransaction: FragmentTransaction? = fm.beginTransaction()
        abstract fun getItem(index: Int, reuse: Boolean): Fragment
        abstract val itemCount: Int
        /**
         * By default each position is its own view type, and -1 means no scrollable child for
         * checkCanScroll.
         */
        open fun getItemViewType(position: Int): Int = position
        open fun getSlidingViewId(viewType: Int): Int = -1

        /**
         * Set by any in-range replaceFragment call; collapseNextView and collapsePreviousView do
         * nothing before that.
         */
        var isInitial: Boolean = false

        /**
         * Clamped to [0, itemCount - 1]. With itemCount 0, negative values store 0 and others
         * store -1, which is the case onInterceptTouchEvent guards with mPosition < 0.
         */
        var mPosition: Int = 0
            set(value) {
                field = when {
                    value < 0 -> 0
                    value > itemCount - 1 -> itemCount - 1
                    else -> value
                }
            }

        /**
         * Out-of-range positions are ignored. The container's tag is set to the position, which
         * touch handling reads back. The fragment is placed by container id under the tag
         * "fragment_<position>", which getFragmentByPosition relies on. Only the fragment for
         * mPosition may reach RESUMED; others are capped at CREATED, so callers set mPosition
         * first.
         */
        fun replaceFragment(position: Int, view: View?, reuse: Boolean = true) {
            if (position >= 0 && position < itemCount) {
                isInitial = true
                if (view != null) {
                    if (fragmentTransaction == null) {
                        fragmentTransaction = fm.beginTransaction()
                    }
                    view.tag = position
                    val f: Fragment = getItem(position, reuse)
                    fragmentTransaction
                        ?.replace(view.id, f, "fragment_$position")
                        ?.apply {
                            if (position == mPosition) {
                                setMaxLifecycle(f, Lifecycle.State.RESUMED)
                            } else {
                                setMaxLifecycle(f, Lifecycle.State.CREATED)
                            }
                        }
                    // Committed right away, one transaction per placed fragment.
                    finishUpdate()
                } else {
                    // With no container, nothing is placed; the position and an exception are
                    // recorded to Crashlytics instead.
                    FirebaseCrashlytics.getInstance().log("position = $position")
                    FirebaseCrashlytics.getInstance()
                        .recordException(TunwalaiErrorException("SlidingPageAdapter -> replaceFragment view = null"))
                }
            }
        }

        /**
         * Clears the field after commit so the next operation begins a fresh transaction.
         */
        private fun finishUpdate() {
            fragmentTransaction?.apply {
                commitAllowingStateLoss()
                fragmentTransaction = null
            }
        }

        /**
         * Runs as two committed transactions, a detach and then an attach with a lifecycle cap of
         * RESUMED for mPosition or CREATED otherwise. It does nothing when no fragment carries the
         * position's tag.
         */
        fun reAttachFragment(position: Int) {
            val f = getFragmentByPosition(position)
            if (f != null) {
                val state = when {
                    position == mPosition -> Lifecycle.State.RESUMED
                    else -> Lifecycle.State.CREATED
                }

                fragmentTransaction = fm.beginTransaction()
                fragmentTransaction
                    ?.detach(f)
                    ?.apply {
                        finishUpdate()
                    }

                fragmentTransaction = fm.beginTransaction()
                fragmentTransaction
                    ?.attach(f)
                    ?.apply {
                        setMaxLifecycle(f, state)
                    }

                finishUpdate()
            }
        }

        fun getCurrentFragment(): Fragment? {
            return getFragmentByPosition(mPosition)
        }

        fun getFragmentByPosition(position: Int): Fragment? {
            return getFragmentByTag("fragment_$position")
        }

        private fun getFragmentByTag(tag: String): Fragment? {
            return fm.findFragmentByTag(tag)
        }

        /**
         * Raises the cap to RESUMED. It is called on every frame of a settle toward EXPANDED, so
         * each call commits its own small transaction.
         */
        internal fun resumeView(position: Int = mPosition) {
            val f = getFragmentByPosition(position)
            f?.apply {
                if (fragmentTransaction == null) {
                    fragmentTransaction = fm.beginTransaction()
                }
                fragmentTransaction?.setMaxLifecycle(this, Lifecycle.State.RESUMED)
            }
            finishUpdate()
        }

        /**
         * Lowers the cap to STARTED for fragments pushed off screen after a collapse or end-page
         * settle; a missing fragment leaves nothing to commit.
         */
        internal fun pauseView(position: Int) {
            val f = getFragmentByPosition(position)
            f?.apply {
                if (fragmentTransaction == null) {
                    fragmentTransaction = fm.beginTransaction()
                }
                fragmentTransaction?.setMaxLifecycle(this, Lifecycle.State.STARTED)
            }
            finishUpdate()
        }
    }

    /**
     * Both callbacks arrive on the main thread: currentPage after the position distinct filter,
     * and onStateChange after the state one.
     */
    interface OnPageChangeListener {
        fun currentPage(position: Int)
        fun onStateChange(state: STATE)
    }

    /**
     * true means the direction is allowed, the inverse of the lock maps it is built from.
     */
    data class CanScroll(val scrollNext: Boolean, val scrollPrevious: Boolean)
}
