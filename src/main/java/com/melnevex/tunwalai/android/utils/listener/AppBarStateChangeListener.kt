/*
 * Turns AppBarLayout offsets into three states and reports only changes between them, keeping the
 * last state in _state.
 */
package com.melnevex.tunwalai.android.utils.listener

import com.google.android.material.appbar.AppBarLayout

/**
 * [AppBarLayout.OnOffsetChangedListener] which allows you to handle when the [AppBarLayout]
 * enters an expanded, collapsed, or idle state.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Because it starts as IDLE, a first offset in the middle range fires no callback.
     */
    private var _state = State.IDLE

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    fun getState(): State {
        return _state
    }

    /**
     * Offset 0 is EXPANDED. An offset whose absolute value reaches totalScrollRange is COLLAPSED,
     * for example -300 with a range of 300. Anything between is IDLE. The callback runs before
     * _state is updated, so getState inside onStateChanged returns the previous state.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        when {
            i == 0 -> {
                if (_state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                _state = State.EXPANDED
            }
            Math.abs(i) >= appBarLayout.totalScrollRange -> {
                if (_state != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                _state = State.COLLAPSED
            }
            else -> {
                if (_state != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE)
                }
                _state = State.IDLE
            }
        }
    }
}
